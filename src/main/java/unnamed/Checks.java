/*
 * Fails a check that a caller made.
 */
package unnamed;

final class Checks {
    private Checks() {}

    // Always throws IllegalStateException.
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
