/*
 * Questions about the parts of a type: constructors, parameters, arguments and captured types,
 * plus the hook called once a constructor was checked.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Methods take the handle interfaces, not the model's classes; TypeSystemSupport answers many of
 * the same questions with static helpers of matching names.
 */
public interface TypeMarkerOperations {
    boolean isDenotableConstructor(TypeConstructorHandle constructor);
    ConcreteTypeConstructor typeConstructorOf(SimpleTypeHandle type);
    CapturedConstructorImpl capturedTypeConstructor(CapturedTypeHandle type);
    /**
     * The argument's use-site variance; parameterVariance gives the parameter's declared one.
     */
    VarianceKind getVariance(TypeArgumentHandle argument);
    CapturedTypeHandle asCapturedType(ConcreteSimpleType type);
    CapturedArguments capturedArgumentsOf(SimpleTypeHandle type);
    Set correspondingSupertypes(SimpleTypeHandle type);
    ResolvedType argumentType(TypeArgumentHandle argument);
    void verifySimpleType(SimpleTypeHandle type);
    /**
     * The counterpart of argumentListSize; TypeSystemSupport.verifySimpleType throws when a type's
     * argument count differs from its constructor's parameter count.
     */
    int parametersCount(TypeConstructorHandle constructor);
    boolean hasRecursiveBounds(TypeParameterHandle parameter, TypeConstructorHandle constructor);
    boolean identicalArguments(SimpleTypeHandle first, SimpleTypeHandle second);
    TypeParameterHandle getParameter(TypeConstructorHandle constructor, int index);
    boolean areEqualTypeConstructors(TypeConstructorHandle first, TypeConstructorHandle second);
    boolean hasCapturedType(SimpleTypeHandle type);
    void verifyRigidType(SimpleTypeHandle type);
    boolean isFreshCapturedType(CapturedTypeHandle type);
    boolean isStarProjection(TypeArgumentHandle argument);
    int argumentListSize(ArgumentListHandle list);
    ConcreteTypeConstructor typeConstructorOfType(TypeHandle type);
    boolean isIntersectionConstructor(TypeConstructorHandle constructor);
    boolean isIntegerLiteralConstructor(TypeConstructorHandle constructor);
    /**
     * CaptureState has only FOR_SUBTYPING, so any status returned is that value.
     */
    CaptureState captureStatus(CapturedTypeHandle type);
    VarianceKind parameterVariance(TypeParameterHandle parameter);
    CapturedTypeHandle capturedTypeOf(SimpleTypeHandle type);
    boolean isFinalClassConstructor(TypeConstructorHandle constructor);
    /**
     * For the model's CapturedConstructorImpl this is the projection that the captured type
     * replaced.
     */
    TypeArgumentHandle typeConstructorProjection(CapturedConstructorHandle constructor);
    boolean isOldCapturedType(CapturedTypeHandle type);
    boolean isClassConstructor(TypeConstructorHandle constructor);
    boolean isNothingConstructor(TypeConstructorHandle constructor);
    TypeArgumentHandle argumentAt(ArgumentListHandle list, int index);
    boolean isAnyConstructor(TypeConstructorHandle constructor);
    TypeArgumentHandle getArgumentOrNull(SimpleTypeHandle type, int index);
    TypeArgumentHandle getArgument(TypeHandle type, int index);
    boolean hasDifferentBoundConstructors(TypeHandle type);
    /**
     * In the model this is the in projection's type, and null for out and star projections.
     */
    ResolvedType lowerType(CapturedTypeHandle type);
    void onConstructorChecked(SimpleTypeHandle type, TypeConstructorHandle constructor);
    /**
     * The model keeps only direct supertypes on a constructor.
     */
    Collection supertypesOf(TypeConstructorHandle constructor);
    /**
     * SimpleTypeHandle extends ArgumentListHandle, so the type itself can serve as the list for
     * argumentListSize and argumentAt.
     */
    ArgumentListHandle asArgumentList(SimpleTypeHandle type);
}
