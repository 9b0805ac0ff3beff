/*
 * Hands frames to an analyser.
 */
package unnamed;

public class ImageAnalysisUseCase implements CameraUseCase {}
