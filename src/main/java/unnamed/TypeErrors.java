/*
 * Fails on a kind of type that the caller does not handle.
 */
package unnamed;

final class TypeErrors {
    private TypeErrors() {}

    // Always throws IllegalStateException.
    static void unexpected() {
        throw new IllegalStateException("Unexpected type");
    }
}
