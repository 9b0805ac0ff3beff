/*
 * A simple type: a constructor, its arguments and a nullable mark, printed as Name<Arguments>?.
 */
package unnamed;

/**
 * Implements both SimpleTypeHandle and RigidTypeHandle, so any simple type can also serve as a
 * bound of a flexible type.
 */
public class ConcreteSimpleType extends ResolvedType implements SimpleTypeHandle, RigidTypeHandle {
    public final ConcreteTypeConstructor constructor;
    public final TypeArgumentList arguments;
    public final boolean nullable;

    public ConcreteSimpleType(ConcreteTypeConstructor constructor, TypeArgumentList arguments, boolean nullable) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    @Override
    public String toString() {
        // ArrayList prints its elements as [a, b], so a Map with arguments K and out V reads
        // Map<K, out V>; a type with no arguments gives the bare name, never <>.
        String text = arguments.isEmpty() ? constructor.name : constructor.name + arguments.toString().replace('[', '<').replace(']', '>');
        return nullable ? text + "?" : text;
    }
}
