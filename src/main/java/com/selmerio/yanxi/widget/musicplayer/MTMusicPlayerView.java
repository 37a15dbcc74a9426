/*
 * A compact audio player control that inflates its own layout, hands playback to the
 * VoicePlayerEngine singleton and receives engine events through VoicePlayerInterface callbacks.
 * startPlay pauses the MediaPlayerManager player, then plays either a cached local file or the
 * URL. playVoiceBegin sizes the seek bar and enables the controls, which stay disabled until then.
 * A one-second Timer reads the engine position on a background thread and posts it to a
 * main-looper Handler that updates the time label and seek bar. playState decides whether a button
 * tap pauses or resumes, and the optional callback is told of each change.
 */
package com.selmerio.yanxi.widget.musicplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface;
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine;
import com.selmerio.yanxi.Constants;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.net.DownloadFilesKt;
import com.selmerio.yanxi.service.MediaPlayerManager;
import com.selmerio.yanxi.util.ImageUtilsKt;
import com.selmerio.yanxi.util.TimeUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音乐播放控制
 */

public class MTMusicPlayerView extends RelativeLayout implements VoicePlayerInterface {

    private Context context;
    private Handler hangler = new Handler();
    private int totalTime;
    private TextView tvMusicTime;
    private TextView tvTotalTime;
    private static final int TYPE_UPDATE = 1;
    private ImageView ivControlButton;
    private SeekBar seekBar;
    private TimerTask playerTask;
    private MediaPlayer mediaPlayer;
    private Timer timerPlayer;
    private ImageView ivCancel;
    private TextView tvMusicName;
    private TextView tvMusicAuthor;
    private ImageView ivLeftHead;
    private boolean isStop;
    private onMTPlayerControlCallBack callback;
    private String urlPath;
    /**
     * True while the user drags the seek bar. ESSeekBarListener sets and clears it, and the
     * handler reads it so timer ticks don't pull the thumb back mid-drag.
     */
    private boolean isChanging;
    /**
     * The running progress timer, or null when none runs. setPlayMusic relies on the null check to
     * avoid starting a second one.
     */
    private Timer progressTimer;
    //播放状态 false:停止状态
    private boolean playState = false;
    /**
     * Bound to the main looper because the TimerTask runs on the Timer's own thread, and views may
     * only be touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_UPDATE:
                    int currentPosition = (int) msg.obj;
                    // Positions up to 1000 ms show 00:00 without calling TimeUtil. For example,
                    // 800 shows 00:00, while 65000 goes through getConvertResult.
                    if (currentPosition > 1000) {
                        String currentStr = TimeUtil.getConvertResult(currentPosition);
                        tvMusicTime.setText(currentStr);
                    } else {
                        tvMusicTime.setText("00:00");
                    }
                    if (!isChanging) {
                        // Progress is in milliseconds because playVoiceBegin sets the seek bar max
                        // to the duration.
                        seekBar.setProgress(currentPosition);
                    }
                    break;
            }
        }
    };

    public MTMusicPlayerView(Context context) {
        super(context);
        init(context, null);
    }

    public MTMusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated without a parent, so layout_* attributes on the layout's root are not applied.
        // addView below attaches it with default params.
        View mainView = LayoutInflater.from(context).inflate(R.layout.music_layout_main_view, null);
        ivLeftHead = (ImageView) mainView.findViewById(com.zaltatro.djy.R.id.iv_head);
        ivControlButton = (ImageView) mainView.findViewById(R.id.iv_play_control_button);
        tvMusicName = (TextView) mainView.findViewById(com.zaltatro.djy.R.id.tv_song_name);
        tvMusicAuthor = (TextView) mainView.findViewById(R.id.tv_username);
        tvMusicTime = (TextView) mainView.findViewById(R.id.tv_music_time);
        tvTotalTime = (TextView) mainView.findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) mainView.findViewById(R.id.seekBar);
        ivCancel = (ImageView) mainView.findViewById(R.id.iv_cancel);

        seekBar.setOnSeekBarChangeListener(new ESSeekBarListener());
        //销毁播放器
        ivCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the timer and engine first, then tells the host through
                // onDismissPlayer.
                onDestory();
                if (callback != null) {
                    callback.onDismissPlayer();
                }
            }
        });
        // Both controls stay disabled until playVoiceBegin reports that playback started and the
        // duration is known.
        ivControlButton.setEnabled(false);
        seekBar.setEnabled(false);
        ivControlButton.setOnClickListener(new MusicOnClickListener());
        addView(mainView);
    }

    /**
     * 设置左部的头像
     *
     * @param head
     */
    public void setLeftHead(String head) {
        ImageUtilsKt.imageLoadCircleCrop(context, head, ivLeftHead, R.mipmap.fra_home_photo_default, R.mipmap.fra_home_photo_default);
    }

    /**
     * 设置播放的音频名称
     *
     * @param name
     */
    public void setTvMusicName(String name) {
        String s = name;
        // Names over 15 characters are cut: a 20-character name keeps its first 15 plus "...". The
        // result is wrapped in 《》, and startPlay reuses this label text.
        if (name.length() > 15) {
            s = name.substring(0, 15) + "...";
        }
        tvMusicName.setText("《" + s + "》");
    }

    /**
     * 设置作者名字
     *
     * @param author
     */
    public void setTvMusicAuthor(String author) {
        tvMusicAuthor.setText(author);
    }

    /**
     * 启动播放器
     *
     * @param url
     */
    public void startPlay(String url) {
        MediaPlayerManager.getInstance().pausePlayer();
        // The last URL segment names the cache file. For ".../a/song.mp3" the file is
        // Corver_CACHE_PATH + "《name》_song.mp3", so setTvMusicName must run before this call or
        // the cache key won't match.
        String[] split = url.split("/");
        File file = new File(Constants.Corver_CACHE_PATH + tvMusicName.getText().toString() + "_" + split[split.length - 1]);
        // A cached copy is played from disk; otherwise the URL is handed to the engine directly.
        if (file != null && file.exists()) {
            VoicePlayerEngine.getInstance().playVoice(file.getAbsolutePath(), this);
        } else {
            VoicePlayerEngine.getInstance().playVoice(url, this);
            if(url.contains("http://")){
                DownloadFilesKt.downMusicCache("" + url, "" + tvMusicName.getText().toString(), "" + split[split.length - 1], false);
            }
        }
    }

    /**
     * 获取当前播放进度
     *
     * @return
     */
    public int getCurrentPosition() {
        return VoicePlayerEngine.getInstance().getCurrentPosition();
    }

    /**
     * 媒体播放器总时长
     *
     * @return
     */
    public int getDuraction() {
        return VoicePlayerEngine.getInstance().getDuraction();
    }


    private class MusicOnClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // If playing, the tap stops the timer and pauses the engine; otherwise it resumes. The
            // callback receives the engine's current URL either way.
            if (playState) {
                cancelTimer();
                setPauseMusic();
                playState = false;

                if (callback != null) {
                    callback.onPausePlay(VoicePlayerEngine.getInstance().getPlayingUrl());
                }
            } else {
                startTimer();
                setPlayMusic();
                playState = true;

                if (callback != null) {
                    callback.onStartPlay(VoicePlayerEngine.getInstance().getPlayingUrl());
                }
            }
        }
    }

    private class ESSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only on release, in milliseconds. Clearing isChanging afterwards
            // lets timer ticks move the thumb again.
            VoicePlayerEngine.getInstance().seekTo(seekBar.getProgress());
            isChanging = false;
        }
    }

    @Override
    public void playVoiceBegin(String url) {
        // Engine callback for playback start. The duration read here becomes the seek bar max, so
        // both progress values are in milliseconds.
        ivControlButton.setImageResource(R.mipmap.sing_pause_player);

        int duraction = VoicePlayerEngine.getInstance().getDuraction();
        String duractionStr = TimeUtil.getConvertResult(duraction);
        seekBar.setMax(duraction);
        tvTotalTime.setText(duractionStr);
        startTimer();
        playState = true;
        seekBar.setEnabled(true);
        ivControlButton.setEnabled(true);
    }

    /**
     * 启动更新播放进度线程
     */
    private void startTimer() {
        // Cancelling first keeps at most one timer alive, since both playVoiceBegin and the button
        // call this.
        cancelTimer();
        progressTimer = new Timer();
        //核心部分，定时读取当前播放进度
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                int currentPosition = VoicePlayerEngine.getInstance().getCurrentPosition();
                android.os.Message msg = android.os.Message.obtain();
                msg.what = TYPE_UPDATE;
                msg.obj = currentPosition;
                handler.sendMessage(msg);
            }
        };
        // Fires immediately, then every 1000 ms. Each tick runs off the UI thread and only posts a
        // Message.
        progressTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * 取消进度线程
     */
    private void cancelTimer() {
        if (progressTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the reference is dropped and
            // startTimer builds a fresh one.
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public void playVoiceFinish(String url) {

    }

    @Override
    public void playCompelte(String url) {
        // Resets the label and seek bar to zero and rewinds the engine. Since playState becomes
        // false, the next tap goes through setPlayMusic.
        cancelTimer();
        if (callback != null) {
            callback.onPlayComplete(url);
        }
        tvMusicTime.setText("00:00");
        seekBar.setProgress(0);
        playState = false;
        ivControlButton.setImageResource(R.mipmap.sing_start_player);
        VoicePlayerEngine.getInstance().seekTo(0);
    }

    @Override
    public void playVoiceFail(String url) {

    }

    @Override
    public void playBufferPosition(int bufferPosition) {
        // bufferPosition is a percentage: with max 200000 ms and 40, the secondary progress is
        // 80000. The int product max*100 fits only while max stays under 21474836 ms.
        seekBar.setSecondaryProgress(seekBar.getMax() * bufferPosition / 100);
    }

    public void setPauseMusic() {
        cancelTimer();
        playState = false;
        ivControlButton.setImageResource(R.mipmap.sing_start_player);
        VoicePlayerEngine.getInstance().pause();
    }

    public void setPlayMusic() {
        // Starts a timer only when none exists, whereas startTimer always replaces the current
        // one.
        if (progressTimer == null) {
            startTimer();
        }
        playState = true;
        ivControlButton.setImageResource(R.mipmap.sing_pause_player);
        VoicePlayerEngine.getInstance().reStart();
    }

    /**
     * 获取正在播放的URL
     *
     * @return
     */
    public String getUrlPath() {
        return VoicePlayerEngine.getInstance().getPlayingUrl();
    }

    public void onDestory() {
        // Cancelling first stops ticks from calling getCurrentPosition on the engine after
        // destroy.
        cancelTimer();
        VoicePlayerEngine.getInstance().destroy(false);
    }

    /**
     * Holds a single listener that a later call replaces. Passing null silences notifications,
     * since every call site checks for null.
     */
    public void setMTPlayerControlListener(onMTPlayerControlCallBack callBack) {
        this.callback = callBack;
    }

    /**
     * Dismiss comes from the cancel icon, start and pause from the control button with the
     * engine's playing URL, and completion from playCompelte.
     */
    public interface onMTPlayerControlCallBack {
        //销毁播放器
        void onDismissPlayer();

        //播放
        void onStartPlay(String url);

        //暂停
        void onPausePlay(String url);

        //播放完成
        void onPlayComplete(String url);
    }
}
