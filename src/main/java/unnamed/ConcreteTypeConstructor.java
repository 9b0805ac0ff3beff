/*
 * A type constructor: a name, its parameters, its direct supertypes and a set of flags.
 */
package unnamed;

import java.util.List;

public class ConcreteTypeConstructor implements TypeConstructorHandle {
    /**
     * Each flag is its own bit, so flags may combine them: CLASS | FINAL is 3, and hasFlag answers
     * true for either.
     */
    public static final int CLASS = 1;
    public static final int FINAL = 2;
    public static final int ANY = 4;
    public static final int NOTHING = 8;
    public static final int INTEGER_LITERAL = 0x10;
    public static final int INTERSECTION = 0x20;
    public static final int DENOTABLE = 0x40;
    public static final int ERROR = 0x80;
    public static final int STUB = 0x100;

    public final String name;
    public final int flags;
    public final List<ParameterDescriptor> parameters;
    /**
     * Only direct supertypes; an intersection keeps its members here, and
     * TypeSystemSupport.correspondingSupertypes walks them transitively.
     */
    public final List<ResolvedType> supertypes;

    public ConcreteTypeConstructor(String name, int flags, List<ParameterDescriptor> parameters, List<ResolvedType> supertypes) {
        this.name = name;
        this.flags = flags;
        this.parameters = parameters;
        this.supertypes = supertypes;
    }

    /**
     * With a mask of several bits this is true when any one of them is set.
     */
    boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
