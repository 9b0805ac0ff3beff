/*
 * Makes flexible types.
 */
package unnamed;

final class FlexibleTypeFactory {
    private FlexibleTypeFactory() {}

    // Equal bounds need no flexible type, so the bound itself is returned.
    static ResolvedType flexibleType(ResolvedType lowerBound, ResolvedType upperBound) {
        if (lowerBound == upperBound) {
            return lowerBound;
        }
        return new FlexibleBoundsType((ConcreteSimpleType) lowerBound, (ConcreteSimpleType) upperBound, false);
    }
}
