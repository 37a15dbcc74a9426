// Plain stand-in for EpMedia's (VideoHandle, an ffmpeg video editor) EpDraw, which no registry serves:
// a picture to lay over a video at x, y with a width and height, optionally animated, optionally only
// between two times (seconds).
package VideoHandle;

public class EpDraw {

    private final String picPath;
    private final int x;
    private final int y;
    private final float width;
    private final float height;
    private final boolean animation;
    private final int start;
    private final int end;

    public EpDraw(String picPath, int x, int y, float width, float height, boolean animation) {
        this(picPath, x, y, width, height, animation, 0, 0);
    }

    public EpDraw(String picPath, int x, int y, float width, float height, boolean animation, int start, int end) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.animation = animation;
        this.start = start;
        this.end = end;
    }

    public EpDraw(String picPath, int x, int y, int width, int height, boolean animation) {
        this(picPath, x, y, (float) width, (float) height, animation, 0, 0);
    }

    public EpDraw(String picPath, int x, int y, int width, int height, boolean animation, int start, int end) {
        this(picPath, x, y, (float) width, (float) height, animation, start, end);
    }
}
