/*
 * Reads hexadecimal digits.
 */
package unnamed;

final class HexChars {
    private HexChars() {}

    // 0-9 for '0'-'9', 10-15 for 'a'-'f' and 'A'-'F', and -1 for anything else.
    static int digitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
