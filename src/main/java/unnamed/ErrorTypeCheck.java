/*
 * Recognises error types.
 */
package unnamed;

final class ErrorTypeCheck {
    private ErrorTypeCheck() {}

    // A flexible type is an error type when either bound is.
    static boolean isError(ResolvedType type) {
        if (type instanceof FlexibleBoundsType) {
            FlexibleBoundsType flexible = (FlexibleBoundsType) type;
            return isError(flexible.lowerBound) || isError(flexible.upperBound);
        }
        return ((ConcreteSimpleType) type).constructor.hasFlag(ConcreteTypeConstructor.ERROR);
    }
}
