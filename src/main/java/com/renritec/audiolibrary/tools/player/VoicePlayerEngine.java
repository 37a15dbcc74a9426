package com.renritec.audiolibrary.tools.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface;

/**
 * Plays one song file or URL at a time through a MediaPlayer and reports to a
 * VoicePlayerInterface. Two tracks play side by side with VoicePlayerTwoEngine (for example the
 * original and the accompaniment); each engine has its own player. Call it from the main thread.
 */
public class VoicePlayerEngine {

    private static final String TAG = "VoicePlayerEngine";
    private static VoicePlayerEngine instance;

    private MediaPlayer mediaPlayer;
    private VoicePlayerInterface listener;
    private String playingUrl;
    private boolean noPlay;
    private boolean prepared;

    public static synchronized VoicePlayerEngine getInstance() {
        if (instance == null) {
            instance = new VoicePlayerEngine();
        }
        return instance;
    }

    protected VoicePlayerEngine() {
    }

    /**
     * Makes the next playVoice only prepare the file: the caller starts getMediaPlayer() itself.
     */
    public void setNoPlay() {
        noPlay = true;
    }

    /**
     * Stops what plays and starts url; playVoiceBegin comes once it is prepared.
     */
    public void playVoice(final String url, final VoicePlayerInterface listener) {
        release();
        this.listener = listener;
        this.playingUrl = url;
        final boolean startWhenPrepared = !noPlay;
        noPlay = false;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (startWhenPrepared) {
                    mp.start();
                }
                if (listener != null) {
                    listener.playVoiceBegin(url);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer && listener != null && !mp.isLooping()) {
                    listener.playCompelte(url);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mp == mediaPlayer && listener != null) {
                    listener.playBufferPosition(percent);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    Log.e(TAG, "play failed: " + url + " what=" + what + " extra=" + extra);
                    release();
                    if (listener != null) {
                        listener.playVoiceFail(url);
                    }
                }
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play failed: " + url, e);
            release();
            if (listener != null) {
                listener.playVoiceFail(url);
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Position in ms, 0 before the file is prepared.
     */
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Length in ms, 0 before the file is prepared.
     */
    public int getDuraction() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Resumes a paused (or prepared, not started) file.
     */
    public void reStart() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Volume of this track, 0 (silent) to 1; it lasts until the next playVoice.
     */
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setLooping(boolean looping) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * Stops and releases the player, without any event.
     */
    public void stopVoice() {
        release();
    }

    /**
     * Stops and releases the player; the listener hears playVoiceFinish.
     */
    public void finishVoice() {
        destroy(true);
    }

    /**
     * Stops and releases the player and forgets the listener, which hears playVoiceFinish first
     * when isWantReturn.
     */
    public void destroy(boolean isWantReturn) {
        boolean hadPlayer = mediaPlayer != null;
        VoicePlayerInterface l = listener;
        String url = playingUrl;
        release();
        listener = null;
        noPlay = false;
        if (isWantReturn && hadPlayer && l != null) {
            l.playVoiceFinish(url);
        }
    }

    private void release() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }
}
