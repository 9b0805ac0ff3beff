/*
 * Null-safe comparisons.
 */
package unnamed;

import java.util.Objects;

final class ObjectChecks {
    private ObjectChecks() {}

    /**
     * True when both are null or first.equals(second); null never throws.
     */
    static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
