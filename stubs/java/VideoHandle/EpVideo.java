// Plain stand-in for EpMedia's (VideoHandle, an ffmpeg video editor) EpVideo, which no registry serves:
// a source video with the texts and pictures to lay over it. The ffmpeg renderer can't be had, so
// EpEditor keeps the overlays but does not draw them.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {

    private final String videoPath;
    private final List<EpText> texts = new ArrayList<>();
    private final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public void addText(EpText text) {
        texts.add(text);
    }

    public void addDraw(EpDraw draw) {
        draws.add(draw);
    }

    String getVideoPath() {
        return videoPath;
    }
}
