/*
 * Makes type-check states.
 */
package unnamed;

final class TypeCheckStates {
    private TypeCheckStates() {}

    // Each set bit of defaultsMask marks a parameter left at its default value.
    static TypeCheckState create(boolean lenient, Object context, Object refiner, int defaultsMask) {
        // Bits 1 and 4 reset lenient to false and refiner to null. The context has no default, and
        // higher bits mark no parameter of this form.
        if ((defaultsMask & 1) != 0) {
            lenient = false;
        }
        if ((defaultsMask & 4) != 0) {
            refiner = null;
        }
        return new TypeCheckState(lenient, context, refiner);
    }
}
