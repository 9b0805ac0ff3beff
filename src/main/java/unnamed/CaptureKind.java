/*
 * The kinds that captureKindOf gives a camera use case.
 */
package unnamed;

public enum CaptureKind {
    PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING, UNDEFINED
}
