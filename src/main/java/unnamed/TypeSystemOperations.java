/*
 * Type-level questions: simple, flexible and dynamic forms, nullability, bounds and
 * intersections.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Each bound question has two forms: the IfFlexible ones accept any type, while lowerBoundOf,
 * upperBoundOf, flexibleLowerBound and flexibleUpperBound need a FlexibleBoundsType.
 */
public interface TypeSystemOperations {
    ResolvedType createFlexibleType(RigidTypeHandle lowerBound, RigidTypeHandle upperBound);
    ConcreteSimpleType lowerBoundOf(FlexibleBoundsType type);
    TypeHandle makeDefinitelyNotNullOrNotNull(TypeHandle type);
    boolean isDefinitelyNotNullType(TypeHandle type);
    /**
     * Takes TypeHolder, the top of the handle hierarchy, so anything that may hold a type can be
     * asked.
     */
    ConcreteSimpleType simpleTypeOf(TypeHolder holder);
    boolean isDefinitelyNotNull(SimpleTypeHandle type);
    boolean isIntersectionType(SimpleTypeHandle type);
    ResolvedType unwrapType(TypeHandle type);
    ConcreteSimpleType upperBoundIfFlexible(TypeHandle type);
    ConcreteSimpleType asNotNullable(SimpleTypeHandle type);
    ConcreteSimpleType asNullable(SimpleTypeHandle type);
    ResolvedType intersectTypes(ArrayList types);
    /**
     * In the model only FlexibleBoundsType implements DynamicTypeHandle, so a result is always a
     * flexible type.
     */
    DynamicTypeHandle asDynamicType(TypeHandle type);
    ConcreteSimpleType upperBoundOf(FlexibleBoundsType type);
    boolean isSpecialType(TypeHandle type);
    int argumentsCount(TypeHandle type);
    boolean isStubType(SimpleTypeHandle type);
    FlexibleBoundsType asFlexibleType(TypeHandle type);
    void checkFlexibleType(TypeHandle type);
    ConcreteSimpleType originalTypeOf(SimpleTypeHandle type);
    ConcreteSimpleType asSimpleType(TypeHandle type);
    boolean isNothing(SimpleTypeHandle type);
    boolean isClassType(SimpleTypeHandle type);
    boolean hasFlexibleNullability(ResolvedType type);
    ConcreteSimpleType flexibleLowerBound(FlexibleBoundsType type);
    ConcreteSimpleType flexibleUpperBound(FlexibleBoundsType type);
    /**
     * In TypeSystemSupport a flexible type's mark is read from its lower bound, while whether it
     * may hold null comes from its upper bound.
     */
    boolean isMarkedNullable(TypeHandle type);
    ConcreteSimpleType lowerBoundIfFlexible(TypeHandle type);
}
