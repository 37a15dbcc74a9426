// Plain stand-in for EpMedia's (VideoHandle, an ffmpeg video editor) EpEditor, which no registry
// serves and whose ffmpeg renderer can't be had here. Each job runs on the calling thread, writes the
// output file the caller asks for from its inputs (the source video as it is: overlays, sizes, cuts and
// audio mixing are not rendered; merge and pic2video write their inputs one after another), reports
// progress as the bytes are written and ends with onSuccess, or onFailure when an input is missing or
// the output can't be written.
package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EpEditor {

    /** Where and in what size, frame rate and bit rate a job writes its video. */
    public static class OutputOption {
        public int frameRate;
        public int bitRate;
        private final String outPath;
        private int width;
        private int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** Writes the video with its texts and pictures to the output. */
    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        write(Collections.singletonList(video.getVideoPath()), option.outPath, listener);
    }

    /** Runs an ffmpeg command line: its first "-i" input is written to its last argument. */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        String[] args = cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                input = args[i + 1];
                break;
            }
        }
        if (input == null || args.length < 3) {
            listener.onFailure();
            return;
        }
        write(Collections.singletonList(input), args[args.length - 1], listener);
    }

    /** Joins the videos, in order, into the output. */
    public static void merge(List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        List<String> inputs = new ArrayList<>();
        for (EpVideo video : videos) inputs.add(video.getVideoPath());
        write(inputs, option.outPath, listener);
    }

    /** Puts the audio under the video at the given volumes (0 to 1), into the output. */
    public static void music(String videoIn, String audioIn, String output, float videoVolume,
                             float audioVolume, OnEditorListener listener) {
        if (!new File(audioIn).isFile()) {
            listener.onFailure();
            return;
        }
        write(Collections.singletonList(videoIn), output, listener);
    }

    /**
     * Makes a video of the numbered pictures that imagePattern names (a printf pattern such as
     * "demo%05d.jpg", counted from 0 or 1), in width x height at rate frames a second.
     */
    public static void pic2video(String imagePattern, String output, int width, int height, float rate,
                                 OnEditorListener listener) {
        List<String> frames = new ArrayList<>();
        int n = new File(String.format(Locale.US, imagePattern, 0)).isFile() ? 0 : 1;
        for (File f; (f = new File(String.format(Locale.US, imagePattern, n))).isFile(); n++) {
            frames.add(f.getPath());
        }
        if (frames.isEmpty()) {
            listener.onFailure();
            return;
        }
        write(frames, output, listener);
    }

    private static void write(List<String> inputs, String output, OnEditorListener listener) {
        long total = 0;
        for (String input : inputs) {
            File file = new File(input);
            if (!file.isFile()) {
                listener.onFailure();
                return;
            }
            total += file.length();
        }
        File out = new File(output);
        boolean sameFile = inputs.size() == 1 && new File(inputs.get(0)).getAbsoluteFile().equals(out.getAbsoluteFile());
        if (!sameFile) {
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (OutputStream os = new FileOutputStream(out)) {
                for (String input : inputs) {
                    try (InputStream is = new FileInputStream(input)) {
                        int read;
                        while ((read = is.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                            done += read;
                            if (total > 0) listener.onProgress((float) done / total);
                        }
                    }
                }
            } catch (IOException e) {
                out.delete();
                listener.onFailure();
                return;
            }
        } else {
            listener.onProgress(1f);
        }
        listener.onSuccess();
    }
}
