/*
 * Answers CoreUtils' type-system questions from the model's objects. A flexible type's simple
 * questions, such as its arguments, are answered from its lower bound.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

final class TypeSystemSupport {
    private TypeSystemSupport() {}

    // Null for anything that is not simple, such as a flexible type.
    static ConcreteSimpleType asSimpleType(TypeHolder holder) {
        return holder instanceof ConcreteSimpleType ? (ConcreteSimpleType) holder : null;
    }

    static FlexibleBoundsType asFlexibleType(TypeHandle type) {
        return type instanceof FlexibleBoundsType ? (FlexibleBoundsType) type : null;
    }

    // Only a flexible type marked dynamic is dynamic.
    static DynamicTypeHandle asDynamicType(TypeHandle type) {
        FlexibleBoundsType flexible = asFlexibleType(type);
        return flexible != null && flexible.dynamic ? flexible : null;
    }

    static NotNullWrapperType asDefinitelyNotNullType(SimpleTypeHandle type) {
        return type instanceof NotNullWrapperType ? (NotNullWrapperType) type : null;
    }

    static ConcreteSimpleType lowerBound(FlexibleBoundsType type) {
        return type.lowerBound;
    }

    static ConcreteSimpleType upperBound(FlexibleBoundsType type) {
        return type.upperBound;
    }

    static ResolvedType createFlexibleType(CoreUtils context, RigidTypeHandle lowerBound, RigidTypeHandle upperBound) {
        return FlexibleTypeFactory.flexibleType((ResolvedType) lowerBound, (ResolvedType) upperBound);
    }

    /**
     * Class types and definitely-not-null types only lose their nullable mark; any other type, such
     * as a type parameter, gets a definitely-not-null wrapper. A flexible type has both bounds
     * changed.
     */
    static TypeHandle makeDefinitelyNotNullOrNotNull(CoreUtils context, TypeHandle type) {
        FlexibleBoundsType flexible = asFlexibleType(type);
        if (flexible != null) {
            return FlexibleTypeFactory.flexibleType(notNull(flexible.lowerBound), notNull(flexible.upperBound));
        }
        return notNull((ConcreteSimpleType) type);
    }

    private static ConcreteSimpleType notNull(ConcreteSimpleType type) {
        if (type instanceof NotNullWrapperType || type.constructor.hasFlag(ConcreteTypeConstructor.CLASS)) {
            return withNullability(type, false);
        }
        return new NotNullWrapperType(type);
    }

    // Null for a type that was not captured.
    static CapturedTypeHandle asCapturedType(CoreUtils context, RigidTypeHandle type) {
        return type instanceof CapturedTypeHandle ? (CapturedTypeHandle) type : null;
    }

    static CaptureState captureStatus(CapturedTypeHandle type) {
        return ((FreshCapturedType) type).status;
    }

    static CapturedConstructorImpl capturedTypeConstructor(CapturedTypeHandle type) {
        return (CapturedConstructorImpl) ((FreshCapturedType) type).constructor;
    }

    static TypeArgumentHandle typeConstructorProjection(CapturedConstructorHandle constructor) {
        return ((CapturedConstructorImpl) constructor).projection;
    }

    static ResolvedType lowerType(CapturedTypeHandle type) {
        return ((FreshCapturedType) type).lowerType;
    }

    // The model makes only fresh captured types, so any other captured type is an old one.
    static boolean isOldCapturedType(CapturedTypeHandle type) {
        return !(type instanceof FreshCapturedType);
    }

    /**
     * Replaces every in, out or star argument with a fresh captured type for subtyping; an in
     * projection's type becomes the captured type's lower type. A type whose arguments are all
     * invariant has nothing to capture and gives null.
     */
    static CapturedArguments capturedArguments(CoreUtils context, SimpleTypeHandle type) {
        CapturedArguments captured = new CapturedArguments();
        boolean changed = false;
        for (TypeArgumentHandle argument : ((ConcreteSimpleType) type).arguments) {
            if (!argument.star && argument.variance == VarianceKind.INVARIANT) {
                captured.add(argument);
                continue;
            }
            ResolvedType lowerType = !argument.star && argument.variance == VarianceKind.IN ? argument.type : null;
            FreshCapturedType capturedType = new FreshCapturedType(new CapturedConstructorImpl(argument),
                    CaptureState.FOR_SUBTYPING, lowerType, false);
            captured.add(new TypeArgumentHandle(capturedType, VarianceKind.INVARIANT, false));
            changed = true;
        }
        return changed ? captured : null;
    }

    /**
     * The same type when it already has the mark. Making a definitely-not-null wrapper nullable
     * gives its original made nullable.
     */
    static ConcreteSimpleType withNullability(SimpleTypeHandle type, boolean nullable) {
        ConcreteSimpleType simple = (ConcreteSimpleType) type;
        if (simple.nullable == nullable) {
            return simple;
        }
        if (simple instanceof NotNullWrapperType) {
            return withNullability(((NotNullWrapperType) simple).original, nullable);
        }
        if (simple instanceof FreshCapturedType) {
            FreshCapturedType captured = (FreshCapturedType) simple;
            return new FreshCapturedType((CapturedConstructorImpl) captured.constructor, captured.status, captured.lowerType, nullable);
        }
        return new ConcreteSimpleType(simple.constructor, simple.arguments, nullable);
    }

    // A flexible type is marked nullable only when its lower bound is.
    static boolean isMarkedNullable(TypeHandle type) {
        return simpleOrLower(type).nullable;
    }

    // A flexible type may hold null when its upper bound may.
    static boolean isNullable(TypeHandle type) {
        return FlexibleTypes.upperIfFlexible(unwrap(type)).nullable;
    }

    // A simple type is its own argument list.
    static ArgumentListHandle asArgumentList(SimpleTypeHandle type) {
        return type;
    }

    static TypeArgumentHandle getArgument(TypeHandle type, int index) {
        return simpleOrLower(type).arguments.get(index);
    }

    static int argumentsCount(TypeHandle type) {
        return simpleOrLower(type).arguments.size();
    }

    static ResolvedType argumentType(CoreUtils context, TypeArgumentHandle argument) {
        return argument.type;
    }

    static VarianceKind getVariance(TypeArgumentHandle argument) {
        return argument.variance;
    }

    static boolean isStarProjection(TypeArgumentHandle argument) {
        return argument.star;
    }

    // True when both lists hold the same types with the same variances and star marks.
    static boolean identicalArguments(SimpleTypeHandle first, SimpleTypeHandle second) {
        TypeArgumentList firstArguments = ((ConcreteSimpleType) first).arguments;
        TypeArgumentList secondArguments = ((ConcreteSimpleType) second).arguments;
        if (firstArguments.size() != secondArguments.size()) {
            return false;
        }
        for (int index = 0; index < firstArguments.size(); index++) {
            TypeArgumentHandle a = firstArguments.get(index);
            TypeArgumentHandle b = secondArguments.get(index);
            if (a.star != b.star || a.variance != b.variance || a.type != b.type) {
                return false;
            }
        }
        return true;
    }

    static ConcreteTypeConstructor typeConstructor(SimpleTypeHandle type) {
        return ((ConcreteSimpleType) type).constructor;
    }

    static boolean isNothingConstructor(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.NOTHING);
    }

    static boolean isAnyConstructor(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.ANY);
    }

    static boolean isClassConstructor(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.CLASS);
    }

    static boolean isFinalClassConstructor(TypeConstructorHandle constructor) {
        return isClassConstructor(constructor) && ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.FINAL);
    }

    static boolean isIntegerLiteralConstructor(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.INTEGER_LITERAL);
    }

    static boolean isIntersection(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.INTERSECTION);
    }

    static boolean isDenotable(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).hasFlag(ConcreteTypeConstructor.DENOTABLE);
    }

    static boolean isStubType(SimpleTypeHandle type) {
        return typeConstructor(type).hasFlag(ConcreteTypeConstructor.STUB);
    }

    // Every supertype of the type's constructor, direct ones first, each once.
    static Set correspondingSupertypes(CoreUtils context, SimpleTypeHandle type) {
        Set<ResolvedType> supertypes = new LinkedHashSet<>();
        addSupertypes(typeConstructor(type), supertypes);
        return supertypes;
    }

    private static void addSupertypes(ConcreteTypeConstructor constructor, Set<ResolvedType> supertypes) {
        for (ResolvedType supertype : constructor.supertypes) {
            if (supertypes.add(supertype)) {
                addSupertypes(simpleOrLower(supertype).constructor, supertypes);
            }
        }
    }

    static Collection supertypes(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).supertypes;
    }

    static int parametersCount(TypeConstructorHandle constructor) {
        return ((ConcreteTypeConstructor) constructor).parameters.size();
    }

    static TypeParameterHandle getParameter(TypeConstructorHandle constructor, int index) {
        return ((ConcreteTypeConstructor) constructor).parameters.get(index);
    }

    // True when a bound of the parameter mentions the constructor, e.g. T : Comparable<T> for Comparable.
    static boolean hasRecursiveBounds(TypeParameterHandle parameter, TypeConstructorHandle constructor) {
        for (ResolvedType bound : parameter.descriptor().bounds) {
            if (mentions(bound, constructor)) {
                return true;
            }
        }
        return false;
    }

    private static boolean mentions(ResolvedType type, TypeConstructorHandle constructor) {
        FlexibleBoundsType flexible = asFlexibleType(type);
        if (flexible != null) {
            return mentions(flexible.lowerBound, constructor) || mentions(flexible.upperBound, constructor);
        }
        ConcreteSimpleType simple = (ConcreteSimpleType) type;
        if (simple.constructor == constructor) {
            return true;
        }
        for (TypeArgumentHandle argument : simple.arguments) {
            if (!argument.star && mentions(argument.type, constructor)) {
                return true;
            }
        }
        return false;
    }

    static boolean areEqualTypeConstructors(TypeConstructorHandle first, TypeConstructorHandle second) {
        return ObjectChecks.areEqual(first, second);
    }

    // A definitely-not-null wrapper's original; any other simple type is its own original.
    static ConcreteSimpleType originalType(SimpleTypeHandle type) {
        NotNullWrapperType wrapper = asDefinitelyNotNullType(type);
        return wrapper != null ? wrapper.original : (ConcreteSimpleType) type;
    }

    static ResolvedType unwrap(TypeHandle type) {
        return (ResolvedType) type;
    }

    // Throws when the number of arguments differs from the constructor's number of parameters.
    static void verifySimpleType(SimpleTypeHandle type) {
        ConcreteSimpleType simple = (ConcreteSimpleType) type;
        int parameters = simple.constructor.parameters.size();
        if (simple.arguments.size() != parameters) {
            throw new IllegalStateException(simple + " has " + simple.arguments.size() + " arguments for " + parameters + " parameters");
        }
    }

    // The model's rigid types are its simple types, so the check is the same.
    static void verifyRigidType(SimpleTypeHandle type) {
        verifySimpleType(type);
    }

    private static ConcreteSimpleType simpleOrLower(TypeHandle type) {
        FlexibleBoundsType flexible = asFlexibleType(type);
        return flexible != null ? flexible.lowerBound : (ConcreteSimpleType) type;
    }
}
