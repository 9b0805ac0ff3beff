/*
 * Recognises video-capture use cases.
 */
package unnamed;

final class VideoUseCases {
    private VideoUseCases() {}

    /**
     * Subclasses of VideoCaptureUseCase count too; null yields false, as instanceof does.
     */
    static boolean isVideoCapture(CameraUseCase useCase) {
        return useCase instanceof VideoCaptureUseCase;
    }
}
