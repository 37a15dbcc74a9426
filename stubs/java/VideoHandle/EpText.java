// Plain stand-in for EpMedia's (VideoHandle, an ffmpeg video editor) EpText, which no registry serves:
// a text to lay over a video at x, y in a size, colour and font, shown between two times (seconds).
package VideoHandle;

public class EpText {

    private final int x;
    private final int y;
    private final float size;
    private final Color color;
    private final String ttf;
    private final String text;
    private final Time time;

    public EpText(int x, int y, float size, Color color, String ttf, String text, Time time) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.color = color;
        this.ttf = ttf;
        this.text = text;
        this.time = time;
    }

    /** A text colour, as an ARGB int. */
    public static class Color {
        public static final Color White = new Color(0xFFFFFFFF);
        public static final Color Black = new Color(0xFF000000);

        private final int argb;

        private Color(int argb) {
            this.argb = argb;
        }

        public static Color ToColor(int argb) {
            return new Color(argb);
        }
    }

    /** When a text is shown: from start to end, in seconds. */
    public static class Time {
        private final int start;
        private final int end;

        public Time(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
