/*
 * The kinds of return value that getReturnType reports.
 */
package unnamed;

public enum ReturnKind {
    UNKNOWN
}
