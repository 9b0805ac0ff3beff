/*
 * The state of one type check: whether it is lenient, the type-system context it asks, and the
 * refiner it uses, which may be null.
 */
package unnamed;

public final class TypeCheckState {
    public final boolean lenient;
    public final Object context;
    public final Object refiner;

    TypeCheckState(boolean lenient, Object context, Object refiner) {
        this.lenient = lenient;
        this.context = context;
        this.refiner = refiner;
    }
}
