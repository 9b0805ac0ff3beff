/*
 * Shares one camera stream between several use cases.
 */
package unnamed;

public class StreamSharingUseCase implements CameraUseCase {}
