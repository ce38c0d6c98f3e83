// Stand-in for the ffmpeg wrapper's listener (videoeditor.FfmpegCallback, the EpMedia
// `OnEditorListener` shape). VideoEditor calls it on its worker thread, not the main thread.
package videoeditor;

public interface FfmpegCallback {
    void onSuccess();

    void onFailure();

    /** Share of the work done, 0 to 1. */
    void onProgress(float progress);
}
