/*
 * A flexible type that may be used as anything from its lower bound up to its upper bound. A
 * dynamic one is also the model's dynamic type.
 */
package unnamed;

public final class FlexibleBoundsType extends ResolvedType implements DynamicTypeHandle {
    public final ConcreteSimpleType lowerBound;
    public final ConcreteSimpleType upperBound;
    public final boolean dynamic;

    public FlexibleBoundsType(ConcreteSimpleType lowerBound, ConcreteSimpleType upperBound, boolean dynamic) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.dynamic = dynamic;
    }

    @Override
    public String toString() {
        return "(" + lowerBound + ".." + upperBound + ")";
    }
}
