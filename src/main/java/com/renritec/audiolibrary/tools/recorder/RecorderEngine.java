package com.renritec.audiolibrary.tools.recorder;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.renritec.audiolibrary.Variable;
import com.renritec.audiolibrary.tools.interfaces.VoiceRecorderOperateInterface;
import com.renritec.audiolibrary.tools.recorder.thread.AudioRecorder;
import com.renritec.audiolibrary.utils.AudioEncodeUtil;

import java.io.File;

/**
 * Records the singer's takes. readyRecord names the take; startRecordVoice starts it (or resumes it
 * when paused); stopRecordVoice ends it and writes it as a WAV file, "wav/NAME.wav" under the
 * storage directory (Variable.StorageDirectoryPath, by default the app's "djy/corver/" folder on
 * external storage), while the raw PCM is kept in "pcm/NAME.pcm" until deletePcm. Events reach
 * the listener on the main thread.
 */
public class RecorderEngine {

    private static RecorderEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AudioRecorder recorder;
    private TakeCallback take;
    private VoiceRecorderOperateInterface listener;
    private String fileName = "mysound";
    private volatile boolean recording;
    private volatile boolean pauseState;
    private boolean earFan;

    public static synchronized RecorderEngine getInstance() {
        if (instance == null) {
            instance = new RecorderEngine();
        }
        return instance;
    }

    private RecorderEngine() {
    }

    /**
     * Names the next take; the files are NAME.wav and NAME.pcm.
     */
    public void readyRecord(String fileName) {
        this.fileName = fileName;
    }

    /**
     * True from the start of a take until it is stopped or cancelled, paused or not.
     */
    public boolean isRecording() {
        return recording;
    }

    public boolean getPauseState() {
        return pauseState;
    }

    /**
     * Whether a headset is on: then the microphone is played back to it while recording.
     */
    public void setEarFan(boolean earFan) {
        this.earFan = earFan;
        if (recorder != null) {
            recorder.setEarReturn(earFan);
        }
    }

    /**
     * Starts a new take, or resumes the paused one.
     */
    public void startRecordVoice(VoiceRecorderOperateInterface listener) {
        this.listener = listener;
        if (recording) {
            if (pauseState) {
                pauseState = false;
                recorder.setPause(false);
            }
            return;
        }
        String pcmPath = getPcmPath();
        new File(pcmPath).getParentFile().mkdirs();
        recording = true;
        pauseState = false;
        take = new TakeCallback();
        recorder = new AudioRecorder(pcmPath, take);
        recorder.setEarReturn(earFan);
        recorder.start();
    }

    public void pauseRecordVoice() {
        if (recording && !pauseState) {
            pauseState = true;
            recorder.setPause(true);
            final VoiceRecorderOperateInterface l = listener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.recordPause();
                    }
                }
            });
        }
    }

    /**
     * Ends the take; once the WAV is written the listener hears recordVoiceFinish. Does nothing
     * when no take runs.
     */
    public void stopRecordVoice() {
        if (!recording) {
            return;
        }
        recording = false;
        pauseState = false;
        recorder.stopRecord();
        recorder = null;
        take = null;
    }

    /**
     * Ends the take without a WAV or any event, and drops its PCM.
     */
    public void onCancelVoice() {
        if (recorder != null) {
            take.cancelled = true;
            recorder.stopRecord();
        }
        recorder = null;
        take = null;
        recording = false;
        pauseState = false;
    }

    /**
     * Deletes the PCM of the current take name.
     */
    public void deletePcm() {
        File file = new File(getPcmPath());
        if (file.exists()) {
            file.delete();
        }
    }

    private String getRoot() {
        String root = Variable.StorageDirectoryPath;
        if (root == null) {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/djy/corver/";
        }
        return root.endsWith("/") ? root : root + "/";
    }

    private String getPcmPath() {
        return getRoot() + "pcm/" + fileName + ".pcm";
    }

    private String getWavPath() {
        return getRoot() + "wav/" + fileName + ".wav";
    }

    /**
     * Takes one take's reports from the recording thread to the main thread. After onCancelVoice
     * it reports nothing more.
     */
    private class TakeCallback implements AudioRecorder.RecordCallback {

        private final String pcmPath = getPcmPath();
        private final String wavPath = getWavPath();
        private volatile boolean cancelled;

        @Override
        public void onStart(final boolean ok) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled || listener == null) {
                        return;
                    }
                    if (ok) {
                        listener.recordVoiceBegin();
                    } else {
                        if (take == TakeCallback.this) {
                            recording = false;
                            recorder = null;
                            take = null;
                        }
                        listener.recordVoiceFail();
                    }
                }
            });
        }

        @Override
        public void onBlock(final int volume, final int midi, final long recordDuration) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled && listener != null) {
                        listener.recordVoiceStateChanged(volume, midi, recordDuration);
                    }
                }
            });
        }

        @Override
        public void onEnd(boolean ok) {
            if (cancelled) {
                new File(pcmPath).delete();
                return;
            }
            final boolean written = ok && AudioEncodeUtil.convertPcm2Wav(pcmPath, wavPath, AudioRecorder.SAMPLE_RATE, 1);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    if (take == TakeCallback.this) {
                        recording = false;
                        pauseState = false;
                        recorder = null;
                        take = null;
                    }
                    if (listener == null) {
                        return;
                    }
                    if (written) {
                        listener.recordVoiceFinish();
                    } else {
                        listener.recordVoiceFail();
                    }
                }
            });
        }
    }
}
