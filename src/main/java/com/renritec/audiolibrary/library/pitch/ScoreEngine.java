package com.renritec.audiolibrary.library.pitch;

import com.renritec.audiolibrary.library.mylrc.LrcBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores a take against the song's pitch file, line by line. Every block of sound recorded while a
 * note should be sung counts once for the lyric line it falls in; it is a hit when the singer is
 * heard (volume at least MIN_VOLUME) within TOLERANCE semitones of the note. When the take passes
 * the end of a line that has notes, the line gets 100 times its share of hits, and the callback
 * hears the line, the total so far and the time. The total is the sum of the line scores divided by
 * the number of lines with notes, so a take that hits everything ends at 100.
 */
public class ScoreEngine {

    /** Quieter sound (in dB) counts as silence. */
    public static final int MIN_VOLUME = 5;
    /** How many semitones off a sung note may be and still hit. */
    public static final int TOLERANCE = 2;

    private static ScoreEngine instance;

    private final List<PitchBean> listPitch = new ArrayList<>();
    private final List<LrcBean> listLrc = new ArrayList<>();
    private CallBack callBack;

    private int lineIndex;
    private int lineSamples;
    private int lineHits;
    private int scoredLineSum;
    private int linesWithNotes;

    public static synchronized ScoreEngine getInstance() {
        if (instance == null) {
            instance = new ScoreEngine();
        }
        return instance;
    }

    private ScoreEngine() {
    }

    /**
     * Sets the notes to sing and starts a new take.
     */
    public void setPitch(List<PitchBean> pitch) {
        listPitch.clear();
        if (pitch != null) {
            listPitch.addAll(pitch);
        }
        reset();
    }

    public List<PitchBean> getListPitch() {
        return listPitch;
    }

    /**
     * Sets the lyric lines to score by and starts a new take.
     */
    public void setLrc(List<LrcBean> lrc) {
        listLrc.clear();
        if (lrc != null) {
            listLrc.addAll(lrc);
        }
        reset();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Counts one block of the take.
     *
     * @param recordDuration time of the block in the take, ms
     * @param midi           sung MIDI note, 0 or less for none
     * @param volume         loudness in dB
     */
    public void manageScore(long recordDuration, int midi, int volume) {
        // Lines the take has passed are scored first, so a block lands in the line it belongs to.
        while (lineIndex < listLrc.size() && recordDuration >= listLrc.get(lineIndex).getEnd()) {
            closeLine(true);
        }
        if (lineIndex >= listLrc.size() || recordDuration < listLrc.get(lineIndex).getStart()) {
            return;
        }
        PitchBean note = findNote(recordDuration / 1000.0);
        if (note == null) {
            return;
        }
        lineSamples++;
        if (volume >= MIN_VOLUME && midi > 0 && Math.abs(midi - note.getNormMidi()) <= TOLERANCE) {
            lineHits++;
        }
    }

    /**
     * Scores the line the take ended in and returns the final total (0 to 100). The next take
     * starts from zero.
     */
    public int finishScore() {
        if (lineIndex < listLrc.size()) {
            closeLine(false);
        }
        int total = getSumScore();
        reset();
        return total;
    }

    private void closeLine(boolean notify) {
        LrcBean line = listLrc.get(lineIndex);
        lineIndex++;
        if (lineSamples == 0) {
            lineHits = 0;
            return;
        }
        scoredLineSum += Math.round(100f * lineHits / lineSamples);
        lineSamples = 0;
        lineHits = 0;
        if (notify && callBack != null) {
            callBack.callBack(line.getLrc(), getSumScore(), (long) line.getEnd());
        }
    }

    private int getSumScore() {
        return linesWithNotes == 0 ? 0 : Math.round((float) scoredLineSum / linesWithNotes);
    }

    private PitchBean findNote(double seconds) {
        for (PitchBean bean : listPitch) {
            if (bean.getStartTime() <= seconds && seconds < bean.getEndTime()) {
                return bean;
            }
        }
        return null;
    }

    private void reset() {
        lineIndex = 0;
        lineSamples = 0;
        lineHits = 0;
        scoredLineSum = 0;
        linesWithNotes = 0;
        for (LrcBean line : listLrc) {
            for (PitchBean bean : listPitch) {
                if (bean.getStartTime() * 1000 < line.getEnd() && bean.getEndTime() * 1000 > line.getStart()) {
                    linesWithNotes++;
                    break;
                }
            }
        }
    }

    /**
     * Hears each scored line.
     */
    public interface CallBack {
        /**
         * @param lrc      the line's text
         * @param sumScore total score so far, 0 to 100
         * @param time     end of the line, ms
         */
        void callBack(String lrc, int sumScore, long time);
    }

    /**
     * Hears each scored line as a score and the most it could have been.
     */
    public interface ScoreCallBack {
        void callBackScore(int score, int totalScore);
    }
}
