/*
 * Streams a 16-bit mono 44100 Hz PCM file to an AudioTrack on its own thread. run reads
 * buffer-sized chunks and writes each one to the track, waiting on lock while paused. setPause and
 * stopPlay change the volatile flags under that lock and wake the loop. onPlayerPause is posted
 * from setPause at once; onPlayerFinish is posted only after the file is read to its end without
 * stopPlay. stopPlay cannot be undone.
 */
package com.renritec.audiolibrary.tools.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a raw PCM file (16-bit mono at 44100 Hz, as RecorderEngine records) through an AudioTrack.
 * The listener hears, on the main thread, when it pauses and when it has played to the end.
 */
public class MyPlayThread extends Thread {

    private static final String TAG = "MyPlayThread";
    private static final int SAMPLE_RATE = 44100;

    private final String pcmPath;
    private final MyPlayerThreadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the pause wait: flags changed under it with notifyAll wake a run loop blocked in
     * wait.
     */
    private final Object lock = new Object();
    private volatile boolean paused;
    private volatile boolean stopped;

    public MyPlayThread(String pcmPath, MyPlayerThreadListener listener) {
        super("MyPlayThread");
        this.pcmPath = pcmPath;
        this.listener = listener;
    }

    public void setPause(boolean pause) {
        synchronized (lock) {
            paused = pause;
            lock.notifyAll();
        }
        // Posted as soon as the flag is set, possibly before the loop has stopped writing.
        if (pause && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayerPause();
                }
            });
        }
    }

    /**
     * Ends playback without onPlayerFinish.
     */
    public void stopPlay() {
        synchronized (lock) {
            // Also wakes a paused loop, so the thread ends instead of waiting forever.
            stopped = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Each chunk holds at least 8192 bytes, which is about 93 ms of audio (8192 / 2 bytes per
        // sample / 44100 Hz).
        int bufferSize = Math.max(minBuffer, 8192);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        InputStream in = null;
        boolean ended = false;
        try {
            in = new FileInputStream(pcmPath);
            track.play();
            byte[] buffer = new byte[bufferSize];
            int n;
            while (!stopped && (n = in.read(buffer)) > 0) {
                synchronized (lock) {
                    // A loop, not an if, so a wake-up that leaves the player paused waits again;
                    // checking stopped lets stopPlay end the wait.
                    while (paused && !stopped) {
                        lock.wait();
                    }
                }
                // A chunk read just before stopPlay is dropped rather than played.
                if (!stopped) {
                    track.write(buffer, 0, n);
                }
            }
            // Stays false when stopPlay broke the loop or an exception was thrown, so
            // onPlayerFinish follows only a natural end.
            ended = !stopped;
        } catch (IOException | InterruptedException | IllegalStateException e) {
            Log.e(TAG, "play failed: " + pcmPath, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            try {
                // stop throws if the track never started; the catch lets release still run.
                track.stop();
            } catch (IllegalStateException ignored) {
            }
            track.release();
        }
        if (ended && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayerFinish();
                }
            });
        }
    }

    public interface MyPlayerThreadListener {
        void onPlayerFinish();

        void onPlayerPause();
    }
}
