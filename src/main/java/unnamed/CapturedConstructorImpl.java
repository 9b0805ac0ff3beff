/*
 * The constructor of a captured type. An out projection's type is its one supertype; a star or
 * in projection gives none.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class CapturedConstructorImpl extends ConcreteTypeConstructor implements CapturedConstructorHandle {
    public final TypeArgumentHandle projection;

    public CapturedConstructorImpl(TypeArgumentHandle projection) {
        super("Captured(" + projection + ")", 0, Collections.emptyList(),
                !projection.star && projection.variance == VarianceKind.OUT
                        ? List.of(projection.type) : Collections.emptyList());
        this.projection = projection;
    }
}
