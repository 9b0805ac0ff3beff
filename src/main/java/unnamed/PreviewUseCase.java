/*
 * Shows the camera's frames on screen.
 */
package unnamed;

public class PreviewUseCase implements CameraUseCase {}
