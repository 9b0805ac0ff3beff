/*
 * Reads the variance of a type parameter.
 */
package unnamed;

final class Variances {
    private Variances() {}

    static VarianceKind convert(ParameterDescriptor descriptor) {
        return descriptor.variance;
    }
}
