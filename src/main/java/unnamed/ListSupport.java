/*
 * List helpers.
 */
package unnamed;

import java.util.List;

final class ListSupport {
    private ListSupport() {}

    // The only element; a list of any other size throws IllegalArgumentException.
    static Object single(List list) {
        if (list.size() != 1) {
            throw new IllegalArgumentException("List has " + list.size() + " elements, expected one.");
        }
        return list.get(0);
    }
}
