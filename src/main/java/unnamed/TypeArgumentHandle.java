/*
 * A type argument: a type with a variance, or a star projection, printed as *, in T, out T or T.
 */
package unnamed;

import java.util.Locale;

public final class TypeArgumentHandle {
    public final ResolvedType type;
    public final VarianceKind variance;
    public final boolean star;

    public TypeArgumentHandle(ResolvedType type, VarianceKind variance, boolean star) {
        this.type = type;
        this.variance = variance;
        this.star = star;
    }

    @Override
    public String toString() {
        if (star) {
            return "*";
        }
        return variance == VarianceKind.INVARIANT ? String.valueOf(type) : variance.name().toLowerCase(Locale.US) + " " + type;
    }
}
