/*
 * Shows MediaPlayerManager's state through an Android media session, so headset buttons and system
 * media controls can drive it. init, called by the playback service, creates and activates the
 * session. The manager then calls updateMetaData and updatePlaybackState after changes, and the
 * session callback sends incoming commands back to the manager. updatePlaybackState and the null
 * branch of updateMetaData use the session without checking it, so they must not run before init.
 */
package com.selmerio.yanxi.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.dao.Music;

/**
 * 功能： 音频控制会话
 */

public class MediaPlayerSessionManager {
    private static final String TAG = "MediaPlayerSessionManager";
    // 能做的操作
    private static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;
    private static MediaPlayerSessionManager instance;
    private MediaPlayerService playService;
    private MediaSessionCompat mediaSession;
    /**
     * Default artwork, decoded on the first metadata update and reused for every song.
     */
    private Bitmap cover;


    private MediaPlayerSessionManager() {
    }

    public static MediaPlayerSessionManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerSessionManager.class) {
                instance = new MediaPlayerSessionManager();
            }
        }
        return instance;
    }

    public void init(MediaPlayerService service) {
        playService = service;
        setupMediaSession();
    }

    /**
     * 创建并激活媒体会话
     */
    private void setupMediaSession() {
        // Releases any earlier session first, so running init again does not leave two sessions
        // taking media buttons.
        release();
        mediaSession = new MediaSessionCompat(playService, TAG);
        // 同时使用了FLAG_HANDLES_MEDIA_BUTTONS 和 FLAG_HANDLES_TRANSPORT_CONTROLS标记.
        // FLAG_HANDLES_MEDIA_BUTTONS 表示就可以通过 media buttons (非触屏事件), 例如 headphone 起作用
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // 设置跟这个session关联的callback
        mediaSession.setCallback(callback);
        // 设置激活之
        mediaSession.setActive(true);
    }

    /**
     * Runs before init makes a new session and when the service is destroyed: the old session
     * stops taking media buttons and is released.
     */
    public void release() {
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
    }

    /**
     * Play and pause both go to playPause(), but only when the player's state differs from the
     * command that was sent (a song still loading counts as playing, as updatePlaybackState reports).
     */
    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            if (!MediaPlayerManager.getInstance().isPlaying() && !MediaPlayerManager.getInstance().isPreparing()) {
                MediaPlayerManager.getInstance().playPause();
            }
        }

        @Override
        public void onPause() {
            if (MediaPlayerManager.getInstance().isPlaying() || MediaPlayerManager.getInstance().isPreparing()) {
                MediaPlayerManager.getInstance().playPause();
            }
        }

        @Override
        public void onSkipToNext() {
            // Skip, stop and seek go straight through; next and prev apply the saved play mode
            // themselves.
            MediaPlayerManager.getInstance().next();
        }

        @Override
        public void onSkipToPrevious() {
            MediaPlayerManager.getInstance().prev();
        }

        @Override
        public void onStop() {
            MediaPlayerManager.getInstance().stopPlayer();
        }

        @Override
        public void onSeekTo(long position) {
            // The session gives milliseconds as a long; MediaPlayer.seekTo takes an int.
            MediaPlayerManager.getInstance().seekTo((int) position);
        }
    };


    /**
     * 更新播放状态
     */
    public void updatePlaybackState() {
        // A song still loading is shown as playing. The position is 0 while loading, and the speed
        // is reported as 1.
        int state = MediaPlayerManager.getInstance().isPlaying() || MediaPlayerManager.getInstance().isPreparing()
                ? PlaybackStateCompat.STATE_PLAYING
                : PlaybackStateCompat.STATE_PAUSED;
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, MediaPlayerManager.getInstance().getAudioPosition(), 1)
                .build();
        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * 更新播放歌曲信息,方法
     */
    public void updateMetaData(Music music) {
        // 没有正在播放歌曲信息
        if (music == null) {
            // With no song, the session's metadata is cleared.
            mediaSession.setMetadata(null);
            return;
        }
        // 获取要放置的专辑图片
        if (cover == null) {
            cover = BitmapFactory.decodeResource(playService.getResources(), R.mipmap.fra_main_mine_default);
        }

        // Title and album both use the song name, artist is getMv_orisinger and album artist
        // getCover_intro; the duration is the one stored once the player was prepared.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getCover_name())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getMv_orisinger())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getCover_name())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, music.getCover_intro())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover);
        if (mediaSession != null) {
            mediaSession.setMetadata(builder.build());
        }
    }

}
