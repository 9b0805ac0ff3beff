/*
 * Takes still pictures.
 */
package unnamed;

public class ImageCaptureUseCase implements CameraUseCase {}
