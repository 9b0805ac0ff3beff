/*
 * A definitely-not-null type: original with null excluded, printed as original!!. It keeps the
 * original's constructor and arguments.
 */
package unnamed;

public final class NotNullWrapperType extends ConcreteSimpleType implements SpecialTypeHandle {
    public final ConcreteSimpleType original;

    public NotNullWrapperType(ConcreteSimpleType original) {
        super(original.constructor, original.arguments, false);
        this.original = original;
    }

    @Override
    public String toString() {
        return original + "!!";
    }
}
