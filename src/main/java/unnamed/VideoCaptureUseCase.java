/*
 * Records video.
 */
package unnamed;

public class VideoCaptureUseCase implements CameraUseCase {}
