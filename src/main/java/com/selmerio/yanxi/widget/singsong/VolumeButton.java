/*
 * Shows a volume icon that, when tapped, widens into a SeekBar bound to the device's music stream,
 * then collapses after a pause in changes. The bar's range is the stream maximum. Its position is
 * re-read from AudioManager when the bar opens and when a volume key is pressed, and moving it
 * writes the level straight back to the stream. Opening and closing are ValueAnimators that set
 * rlVolumeParent's width on every frame, and isOpenState records whether the bar is fully open. A
 * main-thread Handler message triggers the collapse; it is posted when opening ends and posted
 * again on every change.
 */
package com.selmerio.yanxi.widget.singsong;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.util.DensityUtil;

/**
 * 调整音量按钮
 */
public class VolumeButton extends RelativeLayout {
    private AudioManager mAudioManager;//音频管理器

    /**
     * The only message the handler uses. removeMessages in resetTime depends on this value.
     */
    private static final int MOBILE_QUERY=0x000001;//消息
    /**
     * Given in dp and passed through DensityUtil.dip2px to get width_30 and width_130, the closed
     * and open widths in pixels.
     */
    private static final int MINWIDTH=40;//最小宽度
    private static final int MAXWIDTH=200;//最大宽度
    /**
     * Milliseconds without a volume change before the bar collapses.
     */
    private static final int DISMISS_TIME=3000;//消失的时间

    private int width_30;
    private int width_130;

    /**
     * False while the open animation runs, because it is set only when that animation ends.
     */
    private boolean isOpenState=false;   //当前的状态

    private View mainView;      //主视图
    private RelativeLayout rlVolume;       //隐藏的音量调节布局
    private RelativeLayout rlVolumeParent; //调节音量的包裹布局
    private int currentVolume;     //当前的音量
    private int maxVolume;         //最大的音量
    private SeekBar seekBar;                //音量的拖动条
    private ImageView ivVolumeButton;         //调整音量的按钮

    public VolumeButton(Context context) {
        super(context);
        initView(context);
    }

    public VolumeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this as the parent, so the layout is attached directly.
        mainView= LayoutInflater.from(context).inflate(R.layout.layout_volume_button,this);
        rlVolume = mainView.findViewById(R.id.rl_volume);
        seekBar =  mainView.findViewById(R.id.seekBar);
        ivVolumeButton = mainView.findViewById(R.id.iv_volume_button);
        rlVolumeParent=mainView.findViewById(R.id.rl_main_parent);

        width_30= DensityUtil.dip2px(context,MINWIDTH);
        width_130= DensityUtil.dip2px(context,MAXWIDTH);
        initData(context);
        initListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void initData(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The bar covers 0 to the stream maximum, so each progress step is one stream volume step.
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekBar.setMax(maxVolume);
        getCurrentVolume();
    }
    //获取当前的音量
    public void getCurrentVolume() {
        // If the value differs from the bar, setProgress fires onProgressChanged. That writes the
        // level back to the stream and restarts the collapse timer, even while the bar is closed.
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (seekBar != null)
            seekBar.setProgress(currentVolume);
    }

    //收起音量调节的布局
    public void dissMissVolume() {
        // Does nothing while the bar is closed or still opening.
        if (isOpenState){
            isOpenState=false;
            disMissAnimation();
        }
    }

    //设置改变音量大小
    public void setCurrentVolume(int volumeN) {
        if (mAudioManager != null)
            seekBar.setProgress(volumeN);
        // Flags 0 keeps the system volume panel hidden. This call also sets the stream when the
        // progress did not change and so fired no callback.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeN, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each volume key makes the bar re-read the stream, and the key is passed on so the system
        // still handles it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                getCurrentVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                getCurrentVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                getCurrentVolume();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    //初始化监听事件
    private void initListener() {
        ivVolumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while open. The icon is also hidden once the open animation
                // starts.
                if (!isOpenState){
                    getCurrentVolume();
                    openAnimation();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, and each change pushes the
                // collapse back by DISMISS_TIME.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                resetTime();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    //开启动画
    private void openAnimation(){
        // A 500 ms animation from the closed to the open width, written into rlVolumeParent's
        // layout params on each frame.
        ValueAnimator valueAnimator=ValueAnimator.ofInt(width_30,width_130);
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ivVolumeButton.setVisibility(GONE);
                rlVolume.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isOpenState=true;
                Message msg = mtimeHandler.obtainMessage(MOBILE_QUERY);
                // The first collapse timer starts only once the bar is fully open.
                mtimeHandler.sendMessageDelayed(msg,DISMISS_TIME);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                rlVolumeParent.getLayoutParams().width = value;
                rlVolumeParent.requestLayout();
            }
        });
        valueAnimator.start();
    }

    //消失动画
    private void disMissAnimation(){
        // isOpenState is cleared again when this collapse ends. Both callers clear it before
        // starting.
        final ValueAnimator valueAnimator=ValueAnimator.ofInt(width_130,width_30);
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The icon comes back and the bar hides only after the width is back at the closed
                // size.
                ivVolumeButton.setVisibility(VISIBLE);
                isOpenState=false;
                rlVolume.setVisibility(GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {

            }
            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value=(Integer) valueAnimator.getAnimatedValue();
                rlVolumeParent.getLayoutParams().width=value;
                rlVolumeParent.requestLayout();
            }
        });
        valueAnimator.start();
    }


    //重置时间
    public void resetTime(){
        // Removing pending messages first keeps a single timer, so the bar closes DISMISS_TIME
        // after the last change. For example, changes at 0 s and 2 s close it at 5 s.
        mtimeHandler.removeMessages(MOBILE_QUERY);
        Message msg = mtimeHandler.obtainMessage(MOBILE_QUERY);
        mtimeHandler.sendMessageDelayed(msg, DISMISS_TIME);
    }

    /**
     * Bound to the main looper, so the collapse animation starts on the UI thread. As a field
     * initializer it exists before initView runs in the constructor.
     */
    private Handler mtimeHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives while the bar is closed, such as one posted by a change made
            // with the bar shut, does nothing.
            if (isOpenState){
                isOpenState=false;
                disMissAnimation();
            }
        }
    };
}
