/*
 * The stored code of an enum value.
 */
package unnamed;

final class EnumCodes {
    private EnumCodes() {}

    // The code is the ordinal, so it follows the order of the constants.
    static int codeOf(Enum value) {
        return value.ordinal();
    }
}
