/*
 * State lives in a few flags beside one lazily created MediaPlayer. prepared gates every call into
 * the player, and startWhenPrepared defers a start until onPrepared. stopped makes the next start
 * reload the same url, since a stopped MediaPlayer must be prepared again. The update loop is a
 * single Runnable on the main-looper Handler that reposts itself while playing. It is removed on
 * every pause, stop, completion, error, load, reset and release, and builder-style setters return
 * this so a player can be set up and loaded in one chain.
 */
package com.selmerio.yanxi.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * A MediaPlayer for one url at a time: load prepares it asynchronously, autoStart plays it once
 * prepared, and the Listener hears every state change. With updates enabled, the UpdateListener
 * gets duration and position every updateDelayed ms while playing.
 */
public class SoundPlayer {

    /**
     * Each callback receives this SoundPlayer, not the MediaPlayer. The value onError returns is
     * passed back to MediaPlayer as "handled".
     */
    public interface Listener {
        void onPrepared(SoundPlayer player);

        void onCompletion(SoundPlayer player);

        boolean onError(SoundPlayer player, int what, int extra);

        void onStart(SoundPlayer player);

        void onPause(SoundPlayer player);

        void onStop(SoundPlayer player);
    }

    public interface UpdateListener {
        void onUpdate(SoundPlayer player, int duration, int currentPosition);
    }

    private MediaPlayer mediaPlayer;
    private Listener mListener;
    private UpdateListener mUpdateListener;
    private boolean autoStart = false;
    private boolean updateEnable = false;
    /**
     * Milliseconds between updates; a change takes effect at the next repost.
     */
    private long updateDelayed = 1000;
    private boolean prepared = false;
    /** start() was called before prepare finished. */
    private boolean startWhenPrepared = false;
    /** stop() left the loaded url unprepared. */
    private boolean stopped = false;
    /**
     * Kept so a start after stop can reload the same source.
     */
    private String playerUrl = "";
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Checking isPlaying again before reposting lets a pause or completion between posts
            // end the loop.
            if (mUpdateListener != null && isPlaying()) {
                mUpdateListener.onUpdate(SoundPlayer.this, getDuration(), getCurrentPosition());
            }
            if (isPlaying()) {
                handler.postDelayed(this, updateDelayed);
            }
        }
    };

    public SoundPlayer autoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public SoundPlayer updateEnable(boolean enable) {
        this.updateEnable = enable;
        return this;
    }

    public SoundPlayer listener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public SoundPlayer updateListener(UpdateListener listener) {
        this.mUpdateListener = listener;
        return this;
    }

    public void setUpdateDelayed(long delayed) {
        this.updateDelayed = delayed;
    }

    /**
     * Builds the player once and wires its callbacks. release nulls it, so the next call builds a
     * fresh one.
     */
    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if (mListener != null) {
                        mListener.onPrepared(SoundPlayer.this);
                    }
                    // The flag is cleared before start so a deferred start runs once. A start made
                    // before preparation has already fired onStart, so it reports onStart again
                    // here.
                    if (autoStart || startWhenPrepared) {
                        startWhenPrepared = false;
                        start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion ends the update loop. prepared stays true, so a later start plays
                    // again from the beginning.
                    handler.removeCallbacks(updateTask);
                    if (mListener != null) {
                        mListener.onCompletion(SoundPlayer.this);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A MediaPlayer in error must be reset before reuse, which load and reset do.
                    // Until then prepared stays false and every call into the player is gated off.
                    prepared = false;
                    handler.removeCallbacks(updateTask);
                    // Returning false, which also happens when no listener is set, makes
                    // MediaPlayer call onCompletion next.
                    return mListener != null && mListener.onError(SoundPlayer.this, what, extra);
                }
            });
        }
        return mediaPlayer;
    }

    /**
     * Drops what was loaded and prepares url.
     */
    public SoundPlayer load(String url) {
        MediaPlayer mp = player();
        handler.removeCallbacks(updateTask);
        // reset returns the player to the idle state, the only state in which setDataSource is
        // accepted.
        mp.reset();
        prepared = false;
        stopped = false;
        startWhenPrepared = false;
        playerUrl = url;
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
        return this;
    }

    /**
     * Plays; before prepare has finished, playing begins once it has.
     */
    public SoundPlayer start() {
        // There are three cases. A prepared player plays now. After stop the url is reloaded and
        // plays on onPrepared. Otherwise a pending prepare will play it, but a start before any
        // load is dropped because the next load clears the flag.
        if (prepared) {
            player().start();
            if (updateEnable) {
                // Removing the task first keeps repeated starts from running two update loops.
                handler.removeCallbacks(updateTask);
                handler.post(updateTask);
            }
        } else if (stopped) {
            // load clears startWhenPrepared, so the flag has to be set after it.
            load(playerUrl);
            startWhenPrepared = true;
        } else {
            startWhenPrepared = true;
        }
        if (mListener != null) {
            mListener.onStart(this);
        }
        return this;
    }

    public SoundPlayer pause() {
        startWhenPrepared = false;
        // Only a prepared player that is playing is paused. During a pending prepare, pause just
        // cancels the deferred start.
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(updateTask);
        if (mListener != null) {
            mListener.onPause(this);
        }
        return this;
    }

    public SoundPlayer stop() {
        startWhenPrepared = false;
        if (prepared && mediaPlayer != null) {
            mediaPlayer.stop();
            // A stopped MediaPlayer can't start until it is prepared again, so start sees stopped
            // and reloads.
            prepared = false;
            stopped = true;
        }
        handler.removeCallbacks(updateTask);
        if (mListener != null) {
            mListener.onStop(this);
        }
        return this;
    }

    public SoundPlayer seekTo(int position) {
        if (prepared && mediaPlayer != null) {
            // Ignored before preparation; the position isn't kept for later.
            mediaPlayer.seekTo(position);
        }
        return this;
    }

    /**
     * Keeps the MediaPlayer and its listeners for a later load. The url is cleared, so a start
     * afterwards waits for a load.
     */
    public void reset() {
        handler.removeCallbacks(updateTask);
        prepared = false;
        stopped = false;
        startWhenPrepared = false;
        playerUrl = "";
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Frees the native player. The object stays usable, because player() builds a new one on the
     * next load.
     */
    public void release() {
        handler.removeCallbacks(updateTask);
        prepared = false;
        stopped = false;
        startWhenPrepared = false;
        playerUrl = "";
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        // prepared is checked first because MediaPlayer getters aren't valid in every state. An
        // unprepared player reads as not playing, with duration and position 0.
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }
}
