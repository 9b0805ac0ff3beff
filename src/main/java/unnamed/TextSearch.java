/*
 * Character searches in strings.
 */
package unnamed;

final class TextSearch {
    private TextSearch() {}

    // Each set bit of defaultsMask marks a parameter left at its default value.
    static int indexOf(String text, char c, int from, int defaultsMask) {
        // Bit 2 resets from to 0. ignoreCase comes only from the mask: its default is false, so it
        // is on only when bit 4 is clear.
        if ((defaultsMask & 2) != 0) {
            from = 0;
        }
        boolean ignoreCase = (defaultsMask & 4) == 0;
        for (int index = Math.max(from, 0); index < text.length(); index++) {
            char charAt = text.charAt(index);
            if (charAt == c || ignoreCase && Character.toLowerCase(charAt) == Character.toLowerCase(c)) {
                return index;
            }
        }
        return -1;
    }

    static boolean contains(String text, char c) {
        return indexOf(text, c, 0, 4) != -1;
    }
}
