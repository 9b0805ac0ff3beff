/*
 * A type parameter: its name, its declared variance and its upper bounds. bounds may be filled
 * after the constructor that owns the parameter exists, so a bound can mention that constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParameterDescriptor implements TypeParameterHandle {
    public final String name;
    public final VarianceKind variance;
    public final List<ResolvedType> bounds = new ArrayList<>();

    public ParameterDescriptor(String name, VarianceKind variance) {
        this.name = name;
        this.variance = variance;
    }

    @Override
    public ParameterDescriptor descriptor() {
        return this;
    }
}
