/*
 * Intersects simple types.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

final class IntersectionTypes {
    static final IntersectionTypes INSTANCE = new IntersectionTypes();

    private IntersectionTypes() {}

    /**
     * Repeats are removed and a single type left is returned as is. Otherwise the result has an
     * intersection constructor whose supertypes are the members, and it is nullable only when
     * every member is.
     */
    ResolvedType intersect(List types) {
        List<ResolvedType> members = new ArrayList<>(new LinkedHashSet<ResolvedType>(types));
        if (members.size() == 1) {
            return members.get(0);
        }
        boolean nullable = true;
        List<String> names = new ArrayList<>();
        for (ResolvedType member : members) {
            nullable &= TypeSystemSupport.isMarkedNullable(member);
            names.add(member.toString());
        }
        ConcreteTypeConstructor constructor = new ConcreteTypeConstructor("{" + String.join(" & ", names) + "}",
                ConcreteTypeConstructor.INTERSECTION, Collections.emptyList(), members);
        return new ConcreteSimpleType(constructor, new TypeArgumentList(), nullable);
    }
}
