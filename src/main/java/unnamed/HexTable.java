/*
 * The sixteen uppercase hexadecimal digits, indexed by their value.
 */
package unnamed;

final class HexTable {
    static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexTable() {}
}
