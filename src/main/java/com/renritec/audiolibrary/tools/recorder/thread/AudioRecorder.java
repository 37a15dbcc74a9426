/*
 * Runs one take on its own thread: run opens the microphone, reports onStart, then reads
 * fixed-size blocks until stopRecord clears running, and finally releases the recorder, closes the
 * PCM file and reports onEnd. setPause, setEarReturn and stopRecord are called from other threads.
 * They only set volatile flags that the loop reads on each block, so a change takes effect at the
 * next block. Each saved block is measured for loudness and pitch and reported through
 * RecordCallback with the running duration. It is also handed to an EarReturnPlayer thread, which
 * the loop starts and stops as the ear-return flag changes.
 */
package com.renritec.audiolibrary.tools.recorder.thread;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.renritec.audiolibrary.utils.FFTJavaUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The recording thread: reads the microphone through AudioRecord (16-bit mono at SAMPLE_RATE),
 * appends what it hears to a PCM file unless paused, and measures the loudness and pitch of each
 * block. With ear return on, what it hears is also played back to the headset.
 */
public class AudioRecorder extends Thread {

    private static final String TAG = "AudioRecorder";
    public static final int SAMPLE_RATE = FFTJavaUtil.SAMPLE_RATE;
    /** One block: 2048 samples, about 46 ms. */
    public static final int BLOCK_BYTES = 4096;

    private final String pcmPath;
    private final RecordCallback callback;
    /**
     * Cleared by stopRecord. The loop finishes its current read before it sees the change, so a
     * take ends up to one block after the call.
     */
    private volatile boolean running = true;
    private volatile boolean paused;
    private volatile boolean earReturn;
    /**
     * Created, fed and stopped only by the recording thread, in playEarReturn and in run's
     * cleanup; setPause reads it from the caller's thread.
     */
    private EarReturnPlayer earReturnPlayer;

    public AudioRecorder(String pcmPath, RecordCallback callback) {
        super("AudioRecorder");
        this.pcmPath = pcmPath;
        this.callback = callback;
    }

    public void setPause(boolean pause) {
        paused = pause;
        // Read once into a local, so the null check and the call use the same player even if the
        // recording thread drops it in between.
        EarReturnPlayer player = earReturnPlayer;
        if (player != null) {
            if (pause) {
                player.setOnPauseRecord();
            } else {
                player.setOnRestartRecord();
            }
        }
    }

    /**
     * Turns playing the microphone back to the headset on or off.
     */
    public void setEarReturn(boolean on) {
        earReturn = on;
    }

    /**
     * Ends the take; the thread closes the file and reports onEnd.
     */
    public void stopRecord() {
        running = false;
    }

    @Override
    public void run() {
        AudioRecord audioRecord = null;
        OutputStream out = null;
        boolean ok = false;
        try {
            // The buffer holds at least two blocks, so one block can be read while the next one
            // fills.
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, BLOCK_BYTES * 2));
            // A failed init reports onStart(false) and returns from inside the try. Cleanup still
            // releases the AudioRecord, but this path never reports onEnd.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                callback.onStart(false);
                return;
            }
            // If opening the file or the AudioRecord constructor throws, onStart is never
            // reported, and the catch leads to onEnd(false).
            out = new FileOutputStream(pcmPath);
            audioRecord.startRecording();
            callback.onStart(true);
            byte[] block = new byte[BLOCK_BYTES];
            long written = 0;
            while (running) {
                int read = audioRecord.read(block, 0, BLOCK_BYTES);
                if (read < 0) {
                    // A negative result is an AudioRecord error code; throwing ends the take with
                    // onEnd(false).
                    throw new IOException("AudioRecord.read returned " + read);
                }
                // While paused the microphone is still read, so blocks are drained and discarded
                // rather than saved. A block read after stopRecord is dropped too, so neither kind
                // counts toward the file or the duration.
                if (read == 0 || paused || !running) {
                    continue;
                }
                out.write(block, 0, read);
                written += read;
                playEarReturn(block, read);
                int volume = volume(block, read);
                int midi = 0;
                // Pitch is only sought when the block reaches 5 dB, a mean square of about 3.2 or
                // more. Quieter blocks report midi 0, as does a frequency of 0 or less.
                if (volume >= 5) {
                    double frequency = FFTJavaUtil.processSampleData(block, read);
                    if (frequency > 0) {
                        // Frequency to MIDI note number, with 440 Hz as 69 and 12 notes per
                        // octave: 220 Hz gives 69 − 12 = 57, and 261.6 Hz rounds to 60.
                        midi = (int) Math.round(69 + 12 * Math.log(frequency / 440.0) / Math.log(2));
                    }
                }
                // Duration in ms of the saved audio at two bytes per mono sample: written equal to
                // 2 × SAMPLE_RATE bytes reports 1000.
                callback.onBlock(volume, midi, written * 1000 / (SAMPLE_RATE * 2));
            }
            // Reached only when the loop ends because stopRecord cleared running.
            ok = true;
        } catch (Exception e) {
            Log.e(TAG, "recording failed", e);
        } finally {
            if (audioRecord != null) {
                try {
                    // stop is only called while recording, and an IllegalStateException from it is
                    // ignored so that release still runs.
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // A failed close means buffered bytes may not have reached the file, so the
                    // take is reported as failed.
                    ok = false;
                }
            }
            if (earReturnPlayer != null) {
                earReturnPlayer.stopErReturn();
                earReturnPlayer = null;
            }
        }
        // Runs after all cleanup, so the PCM file is already closed when the callback converts it.
        callback.onEnd(ok);
    }

    private void playEarReturn(byte[] block, int length) {
        // Checked on every saved block, so toggling setEarReturn mid-take starts or stops a player
        // at the next block. Paused blocks never reach this point, so no player starts while
        // paused.
        if (earReturn && earReturnPlayer == null) {
            earReturnPlayer = new EarReturnPlayer();
            earReturnPlayer.start();
        } else if (!earReturn && earReturnPlayer != null) {
            earReturnPlayer.stopErReturn();
            earReturnPlayer = null;
        }
        if (earReturnPlayer != null) {
            earReturnPlayer.play(block, length);
        }
    }

    /**
     * Loudness of a block in dB of its mean square: 0 for silence, about 87 for a full-scale sine.
     */
    private static int volume(byte[] block, int length) {
        int samples = length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            // Little-endian 16-bit sample: the high byte keeps its sign and the low byte is
            // masked, so the bytes 0x00, 0x80 give −32768.
            short s = (short) ((block[2 * i + 1] << 8) | (block[2 * i] & 0xff));
            sum += s * (double) s;
        }
        double mean = sum / samples;
        // A mean square of 1 or less counts as silence, which also keeps the result at 0 or above.
        return mean <= 1 ? 0 : (int) (10 * Math.log10(mean));
    }

    /**
     * What the recording thread reports; the calls come on the recording thread.
     */
    public interface RecordCallback {
        void onStart(boolean ok);

        void onBlock(int volume, int midi, long recordDuration);

        void onEnd(boolean ok);
    }

    /**
     * Plays the sound being recorded back to the headset ("ear return") through an AudioTrack,
     * while it has sound and recording is not paused.
     */
    public static class EarReturnPlayer extends Thread {

        /**
         * Holds at most 8 blocks; offer drops a new block when the queue is full, so playback
         * never lags by more than 8 blocks.
         */
        private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>(8);
        private volatile boolean haveSound = true;
        private volatile boolean recordPaused;
        private volatile boolean running = true;

        public EarReturnPlayer() {
            super("EarReturnPlayer");
        }

        public void setHaveSound() {
            haveSound = true;
        }

        public void setNoSound() {
            haveSound = false;
            queue.clear();
        }

        public void setOnPauseRecord() {
            recordPaused = true;
            // Queued blocks are discarded so that stale sound is not played when recording
            // resumes.
            queue.clear();
        }

        public void setOnRestartRecord() {
            recordPaused = false;
        }

        public void stopErReturn() {
            running = false;
            queue.clear();
        }

        /**
         * Queues a copy of the block; it is dropped when playback lags behind.
         */
        public void play(byte[] data, int length) {
            if (running && haveSound && !recordPaused) {
                // A copy is needed because the recorder reuses its block array for the next read.
                byte[] copy = new byte[length];
                System.arraycopy(data, 0, copy, 0, length);
                queue.offer(copy);
            }
        }

        @Override
        public void run() {
            int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, BLOCK_BYTES * 2), AudioTrack.MODE_STREAM);
            try {
                track.play();
                while (running && !isInterrupted()) {
                    // The 100 ms timeout lets the loop notice stopErReturn, which only clears
                    // running, even when no block arrives.
                    byte[] data = queue.poll(100, TimeUnit.MILLISECONDS);
                    // haveSound and recordPaused are checked again because they may change after a
                    // block was queued.
                    if (data != null && haveSound && !recordPaused) {
                        track.write(data, 0, data.length);
                    }
                }
            } catch (InterruptedException e) {
                // interrupt ends the ear return like stopErReturn
            } catch (IllegalStateException e) {
                Log.e(TAG, "ear return failed", e);
            } finally {
                try {
                    track.stop();
                } catch (IllegalStateException ignored) {
                }
                track.release();
            }
        }
    }
}
