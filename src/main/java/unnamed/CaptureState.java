/*
 * Why a type was captured.
 */
package unnamed;

public enum CaptureState {
    FOR_SUBTYPING
}
