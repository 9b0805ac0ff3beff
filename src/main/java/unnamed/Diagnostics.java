/*
 * Reports internal errors.
 */
package unnamed;

final class Diagnostics {
    private Diagnostics() {}

    // Always throws IllegalStateException with the message and the class it concerns.
    static void report(CharSequence message, Object type) {
        throw new IllegalStateException(message + " (" + type + ")");
    }
}
