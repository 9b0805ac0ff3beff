/*
 * A use of the camera, such as a preview or an image capture.
 */
package unnamed;

public interface CameraUseCase {}
