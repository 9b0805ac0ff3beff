/*
 * Builds small type models by hand from ConcreteTypeConstructor and ConcreteSimpleType and checks
 * the type-system queries of CoreUtils.DEFAULT on them: nullability wrappers, flexible bounds,
 * argument access, intersections, constructor and parameter queries, captured types and type-check
 * state. Constructors built with flags 0 carry no kind flags, unlike the CLASS, ANY, DENOTABLE,
 * FINAL and NOTHING constructors.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class TypeModelTest {
    private static final CoreUtils TYPES = CoreUtils.DEFAULT;

    private static ConcreteSimpleType type(String name, int flags, boolean nullable, TypeArgumentHandle... arguments) {
        TypeArgumentList list = new TypeArgumentList();
        list.addAll(Arrays.asList(arguments));
        // One INVARIANT parameter per argument keeps the constructor's parameter list as long as
        // its argument list.
        List<ParameterDescriptor> parameters = new ArrayList<>();
        for (TypeArgumentHandle ignored : arguments) {
            parameters.add(new ParameterDescriptor("T", VarianceKind.INVARIANT));
        }
        return new ConcreteSimpleType(new ConcreteTypeConstructor(name, flags, parameters, new ArrayList<>()), list, nullable);
    }

    private static ConcreteSimpleType classType(String name) {
        return type(name, ConcreteTypeConstructor.CLASS, false);
    }

    @Test
    public void nullability() {
        ConcreteSimpleType text = classType("Text");
        // asNullable marks the type nullable, while asNotNullable on an already non-nullable type
        // hands back the same instance.
        ConcreteSimpleType nullableText = TYPES.asNullable(text);
        assertTrue(TYPES.isMarkedNullable(nullableText));
        assertSame(text, TYPES.asNotNullable(text));
        assertTrue(TYPES.isMarkedNullable(TYPES.makeNullable(text)));
        ConcreteSimpleType nothing = type("Nothing", ConcreteTypeConstructor.NOTHING, false);
        assertTrue(TYPES.isNothing(nothing));
        // A nullable Nothing no longer counts as Nothing.
        assertFalse(TYPES.isNothing(TYPES.asNullable(nothing)));
        // A nullable type with flags 0 gets a definitely-not-null wrapper that also counts as
        // special and gives back the same original; a nullable class type does not become
        // definitely-not-null.
        ConcreteSimpleType parameter = type("T", 0, true);
        TypeHandle notNull = TYPES.makeDefinitelyNotNullOrNotNull(parameter);
        assertTrue(TYPES.isDefinitelyNotNullType(notNull));
        assertTrue(TYPES.isSpecialType(notNull));
        assertSame(parameter, TYPES.originalIfDefinitelyNotNull((SimpleTypeHandle) notNull));
        assertFalse(TYPES.isDefinitelyNotNullType(TYPES.makeDefinitelyNotNullOrNotNull(nullableText)));
        // An OUT argument is captured, and the captured type is still found when wrapped in a
        // NotNullWrapperType.
        ConcreteSimpleType list = type("List", ConcreteTypeConstructor.CLASS, false, new TypeArgumentHandle(text, VarianceKind.OUT, false));
        ConcreteSimpleType captured = (ConcreteSimpleType) TYPES.capturedArgumentsOf(list).get(0).type;
        assertTrue(TYPES.hasCapturedType(new NotNullWrapperType(captured)));
        assertFalse(TYPES.hasCapturedType(text));
    }

    @Test
    public void flexibleTypes() {
        ConcreteSimpleType text = classType("Text");
        ConcreteSimpleType other = classType("Other");
        // From Text to Text?: the lower bound is the same non-null Text, the upper is nullable,
        // and the result is neither a simple nor a dynamic type.
        ResolvedType flexible = TYPES.createFlexibleType(text, TYPES.asNullable(text));
        assertSame(text, TYPES.lowerBoundIfFlexible(flexible));
        assertTrue(TYPES.upperBoundIfFlexible(flexible).nullable);
        assertNull(TYPES.asSimpleType(flexible));
        assertNull(TYPES.asDynamicType(flexible));
        // Flexible nullability holds when only nullability differs; different bound constructors
        // are reported only for a pair like Text..Other.
        assertTrue(TYPES.hasFlexibleNullability(flexible));
        assertFalse(TYPES.hasFlexibleNullability(text));
        assertFalse(TYPES.hasDifferentBoundConstructors(flexible));
        assertTrue(TYPES.hasDifferentBoundConstructors(TYPES.createFlexibleType(text, other)));
        assertSame(text.constructor, TYPES.typeConstructorOfType(flexible));
        // Equal bounds collapse to the bound itself rather than a flexible type.
        assertSame(text, TYPES.createFlexibleType(text, text));
    }

    @Test
    public void arguments() {
        ConcreteSimpleType text = classType("Text");
        TypeArgumentHandle argument = new TypeArgumentHandle(text, VarianceKind.IN, false);
        ConcreteSimpleType box = type("Box", ConcreteTypeConstructor.CLASS, false, argument);
        assertEquals(1, TYPES.argumentsCount(box));
        assertSame(argument, TYPES.getArgumentOrNull(box, 0));
        // getArgumentOrNull gives null for any index outside 0..size-1, here 1 and -1.
        assertNull(TYPES.getArgumentOrNull(box, 1));
        assertNull(TYPES.getArgumentOrNull(box, -1));
        assertEquals(1, TYPES.argumentListSize(box));
        assertSame(argument, TYPES.argumentAt(box, 0));
        assertEquals(1, TYPES.argumentListSize(box.arguments));
        assertSame(argument, TYPES.argumentAt(box.arguments, 0));
        assertEquals(VarianceKind.IN, TYPES.getVariance(argument));
        assertSame(text, TYPES.argumentType(argument));
        // An anonymous ArgumentListHandle is not a TypeArgumentList, so both list queries throw
        // IllegalStateException naming the unknown list type.
        ArgumentListHandle foreign = new ArgumentListHandle() {};
        IllegalStateException reported = assertThrows(IllegalStateException.class, () -> TYPES.argumentListSize(foreign));
        assertTrue(reported.getMessage().startsWith("unknown type argument list type: "));
        assertThrows(IllegalStateException.class, () -> TYPES.argumentAt(foreign, 0));
        // verifySimpleType accepts Box with its argument; verifyRigidType is expected to reject
        // Box rebuilt with no arguments, one fewer than its constructor's parameter.
        TYPES.verifySimpleType(box);
        assertThrows(IllegalStateException.class, () -> TYPES.verifyRigidType(
                new ConcreteSimpleType(box.constructor, new TypeArgumentList(), false)));
    }

    @Test
    public void intersectTypes() {
        // Intersecting A? and B gives a non-nullable intersection whose constructor lists both as
        // supertypes in order; a list holding a twice comes back as a itself.
        ConcreteSimpleType a = TYPES.asNullable(classType("A"));
        ConcreteSimpleType b = classType("B");
        ConcreteSimpleType both = (ConcreteSimpleType) TYPES.intersectTypes(new ArrayList<>(List.of(a, b)));
        assertTrue(TYPES.isIntersectionType(both));
        assertEquals(List.of(a, b), TYPES.supertypesOf(both.constructor));
        assertFalse(both.nullable);
        assertTrue(TYPES.intersectTypes(new ArrayList<>(List.of(a, a))) == a);
        // Adding a flexible member makes the result flexible, with a non-null lower bound and a
        // nullable upper bound.
        ResolvedType flexible = TYPES.createFlexibleType(b, TYPES.asNullable(b));
        FlexibleBoundsType mixed = (FlexibleBoundsType) TYPES.intersectTypes(new ArrayList<>(List.of(a, flexible)));
        assertFalse(mixed.lowerBound.nullable);
        assertTrue(mixed.upperBound.nullable);
        // An error member turns the result into an error type whose name lists the members,
        // starting with A?; a lone error comes back unchanged, and an empty list throws.
        ResolvedType error = ErrorTypeFactory.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, new String[] {"x"});
        ConcreteSimpleType failed = (ConcreteSimpleType) TYPES.intersectTypes(new ArrayList<>(List.of(a, error)));
        assertTrue(ErrorTypeCheck.isError(failed));
        assertTrue(failed.constructor.name.contains("[A?, "));
        assertSame(error, TYPES.intersectTypes(new ArrayList<>(List.of(error))));
        assertThrows(IllegalStateException.class, () -> TYPES.intersectTypes(new ArrayList<>()));
    }

    @Test
    public void constructorsAndParameters() {
        // Models Comparable with a parameter T bounded by Comparable<T>, a recursive bound, and
        // Any as its supertype.
        ParameterDescriptor t = new ParameterDescriptor("T", VarianceKind.OUT);
        ConcreteSimpleType any = type("Any", ConcreteTypeConstructor.CLASS | ConcreteTypeConstructor.ANY, false);
        ConcreteTypeConstructor comparable = new ConcreteTypeConstructor("Comparable",
                ConcreteTypeConstructor.CLASS | ConcreteTypeConstructor.DENOTABLE, List.of(t), List.of(any));
        ConcreteSimpleType tType = type("T", 0, false);
        TypeArgumentList arguments = new TypeArgumentList();
        arguments.add(new TypeArgumentHandle(tType, VarianceKind.INVARIANT, false));
        // The bound is added after the constructor exists, since it refers to that constructor.
        t.bounds.add(new ConcreteSimpleType(comparable, arguments, false));
        assertEquals(1, TYPES.parametersCount(comparable));
        assertSame(t, TYPES.getParameter(comparable, 0));
        assertEquals(VarianceKind.OUT, TYPES.parameterVariance(t));
        // The recursion is found through Comparable but not through Any.
        assertTrue(TYPES.hasRecursiveBounds(t, comparable));
        assertFalse(TYPES.hasRecursiveBounds(t, any.constructor));
        assertEquals(List.of(any), TYPES.supertypesOf(comparable));
        // Number is final with Comparable<T> as its only supertype; correspondingSupertypes must
        // give Comparable<T> and then Any, in that order.
        ConcreteSimpleType number = new ConcreteSimpleType(new ConcreteTypeConstructor("Number",
                ConcreteTypeConstructor.CLASS | ConcreteTypeConstructor.FINAL, List.of(), List.of(t.bounds.get(0))), new TypeArgumentList(), false);
        Set supertypes = TYPES.correspondingSupertypes(number);
        assertEquals(List.of(t.bounds.get(0), any), new ArrayList<>(supertypes));
        assertTrue(TYPES.isClassConstructor(comparable) && TYPES.isDenotableConstructor(comparable));
        assertFalse(TYPES.isFinalClassConstructor(comparable));
        assertTrue(TYPES.isFinalClassConstructor(number.constructor));
        assertTrue(TYPES.isAnyConstructor(any.constructor) && !TYPES.isAnyConstructor(comparable));
        // The flags-0 type is neither a class nor a stub type, and Comparable is not an
        // integer-literal constructor.
        assertFalse(TYPES.isClassType(tType) || TYPES.isStubType(tType) || TYPES.isIntegerLiteralConstructor(comparable));
        // A constructor compares equal to the one read back from its own bound type.
        assertTrue(TYPES.areEqualTypeConstructors(comparable, TYPES.typeConstructorOf((ConcreteSimpleType) t.bounds.get(0))));
    }

    @Test
    public void capturedTypes() {
        ConcreteSimpleType text = classType("Text");
        // An IN argument gets captured: the captured type is fresh, not old, captured for
        // subtyping, with Text as its lower type, and its constructor's projection is Sink's
        // original argument.
        ConcreteSimpleType sink = type("Sink", ConcreteTypeConstructor.CLASS, false, new TypeArgumentHandle(text, VarianceKind.IN, false));
        CapturedArguments captured = TYPES.capturedArgumentsOf(sink);
        ConcreteSimpleType capturedType = (ConcreteSimpleType) captured.get(0).type;
        CapturedTypeHandle handle = TYPES.capturedTypeOf(capturedType);
        assertTrue(TYPES.isFreshCapturedType(handle) && !TYPES.isOldCapturedType(handle));
        assertEquals(CaptureState.FOR_SUBTYPING, TYPES.captureStatus(handle));
        assertSame(text, TYPES.lowerType(handle));
        assertSame(sink.arguments.get(0), TYPES.typeConstructorProjection(TYPES.capturedTypeConstructor(handle)));
        // A plain class type has no captured type, and a type whose only argument is INVARIANT
        // yields no captured arguments.
        assertNull(TYPES.capturedTypeOf(text));
        assertNull(TYPES.capturedArgumentsOf(type("Box", ConcreteTypeConstructor.CLASS, false, new TypeArgumentHandle(text, VarianceKind.INVARIANT, false))));
    }

    @Test
    public void newTypeCheckState() {
        // Each call gives a new state bound to this context, with no refiner and not lenient.
        TypeCheckState state = TYPES.newTypeCheckState();
        assertSame(TYPES, state.context);
        assertNull(state.refiner);
        assertFalse(state.lenient);
        assertNotSame(state, TYPES.newTypeCheckState());
    }
}
