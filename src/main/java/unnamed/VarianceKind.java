/*
 * The variance of a type argument or parameter.
 */
package unnamed;

public enum VarianceKind {
    INVARIANT, IN, OUT
}
