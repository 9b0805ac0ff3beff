/*
 * Literal text replacement.
 */
package unnamed;

final class TextReplace {
    private TextReplace() {}

    // Replaces every occurrence of old, left to right.
    static String replace(String text, String old, String replacement) {
        return text.replace(old, replacement);
    }
}
