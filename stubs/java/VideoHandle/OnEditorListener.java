// Plain stand-in for EpMedia's (VideoHandle, an ffmpeg video editor) OnEditorListener, which no
// registry serves: how EpEditor reports progress (0 to 1) and the end of a job.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
