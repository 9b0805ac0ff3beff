/*
 * Copies a run of one array into another.
 */
package unnamed;

final class ArrayCopy {
    private ArrayCopy() {}

    // Each set bit of defaultsMask marks a parameter left at its default value.
    static void copyInto(int destinationOffset, int startIndex, int defaultsMask, Object[] source, Object[] destination) {
        // Bits 2 and 4 reset destinationOffset and startIndex to 0. The end index is not a
        // parameter: it is always at its default, source.length.
        if ((defaultsMask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaultsMask & 4) != 0) {
            startIndex = 0;
        }
        System.arraycopy(source, startIndex, destination, destinationOffset, source.length - startIndex);
    }
}
