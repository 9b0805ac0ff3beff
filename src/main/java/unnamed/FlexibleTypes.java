/*
 * Reads the bounds of possibly flexible types.
 */
package unnamed;

final class FlexibleTypes {
    private FlexibleTypes() {}

    // A simple type is its own upper bound.
    static ConcreteSimpleType upperIfFlexible(ResolvedType type) {
        return type instanceof FlexibleBoundsType ? ((FlexibleBoundsType) type).upperBound : (ConcreteSimpleType) type;
    }
}
