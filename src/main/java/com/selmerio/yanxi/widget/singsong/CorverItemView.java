/*
 * Builds one list row with avatar, user name, info text, pin icon, a like control with count, a
 * play control and a right-hand strip of plain text buttons. Callers fill it through chained
 * setters and setPosition, then call setOnCorverClickListener to wire up the taps. Like, play,
 * head and name taps each report the row position to the CorverItemListener. Only the play tap
 * changes local state: it takes the listener's answer as the new isPlaying and passes it on to
 * OnPlayListener. The like icon and count change only through setLiked and setLikeNume.
 */
package com.selmerio.yanxi.widget.singsong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.util.AnimationUtils;
import com.selmerio.yanxi.util.DensityUtil;
import com.selmerio.yanxi.util.ImageUtilsKt;
import com.selmerio.yanxi.widget.likeimageview.LikeImageView;
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener;

import java.util.List;

public class CorverItemView extends RelativeLayout {

    private Context context;
    private ImageView ivHead;
    private LinearLayout llZan;
    private LikeImageView likeImage;
    private TextView tvZannum;
    private LinearLayout llPlay;
    private ImageView ivPlayer;
    /**
     * Set by setPlaying or from the CorverItemListener's answer on each play tap; it controls only
     * the play icon.
     */
    private boolean isPlaying;
    private TextView tvUserName;
    private ImageView ivZhiding;
    private TextView tvInfo;
    /**
     * Handlers read it when clicked, so setPosition on a reused row changes what taps report.
     */
    private int position;
    private LinearLayout llRight;
    private CorverItemListener listener;
    private OnLikeListener likeStateListener;
    private OnPlayListener onPlayListener;
    /**
     * Changes only through setLiked; a like tap reports it but does not flip it.
     */
    private boolean isLiked;
    private RelativeLayout rlCommonItem;

    public CorverItemView(Context context) {
        super(context);
        init(context);
    }

    public CorverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout_ attributes of the inflated root view;
        // addView then applies this RelativeLayout's default parameters.
        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_corver_item, null);
        ivHead = (ImageView) mainView.findViewById(R.id.iv_corver_item_head);
        llZan = (LinearLayout) mainView.findViewById(R.id.ll_zan);
        likeImage = (LikeImageView) mainView.findViewById(R.id.btn_favour);
        tvZannum = (TextView) mainView.findViewById(R.id.tv_item_zan_num);
        llPlay = (LinearLayout) mainView.findViewById(R.id.ll_play);
        ivPlayer = (ImageView) mainView.findViewById(R.id.iv_player);
        tvUserName = (TextView) mainView.findViewById(R.id.tv_corver_item_username);
        ivZhiding = (ImageView) mainView.findViewById(R.id.iv_zhiding);
        tvInfo = (TextView) mainView.findViewById(R.id.tv_info);
        llRight = (LinearLayout) mainView.findViewById(R.id.ll_right);
        rlCommonItem = (RelativeLayout) mainView.findViewById(R.id.rl_common_item);
        addView(mainView);
    }


    /**
     * 设置右侧按钮集合
     *
     * @param list 按钮名称集合
     */
    @SuppressLint("ResourceAsColor")
    public void setRightButton(List<String> list) {
        // Null or empty returns before removeAllViews, so buttons from an earlier call stay shown.
        if (list == null || list.size() == 0) {
            return;
        }
        llRight.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each button is 58 dp wide and fills the strip's height; these buttons get no click
            // listener.
            vl.width = DensityUtil.dip2px(context, 58);
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(list.get(i));
            // Background depends on list size: one button is green; two are orange then red; three
            // are green, orange, red. With four or more buttons no background is set.
            if (list.size() == 1) {
                textView.setBackground(context.getResources().getDrawable(R.color.green_84e17e));
            } else if (list.size() == 2) {
                if (i == 0) {
                    textView.setBackground(context.getResources().getDrawable(R.color.orange_ffaa00));
                } else {
                    textView.setBackground(context.getResources().getDrawable(R.color.red_ed0000));
                }
            } else if (list.size() == 3) {
                if (i == 0) {
                    textView.setBackground(context.getResources().getDrawable(R.color.green_84e17e));
                } else if (i == 1) {
                    textView.setBackground(context.getResources().getDrawable(R.color.orange_ffaa00));
                } else if (i == 2) {
                    textView.setBackground(context.getResources().getDrawable(R.color.red_ed0000));
                }
            }
            llRight.addView(textView, vl);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public RelativeLayout getRlCommonItem() {
        return rlCommonItem;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public CorverItemView setLiked(boolean liked) {
        isLiked = liked;
        if (isLiked) {
            likeImage.setImageResource(R.drawable.bf_dianzan_c);
        } else {
            likeImage.setImageResource(R.drawable.bf_dianzan_b);
        }
        return this;
    }

    public CorverItemView setLikeNume(Long num) {
        // Negative counts are shown as 0, e.g. -3 displays "0"; other values are shown as plain
        // digits.
        if (num < 0)
            num = 0l;
        tvZannum.setText(num + "");
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public CorverItemView setPlaying(boolean playing) {
        isPlaying = playing;
        if (isPlaying) {
            // Only the icon changes; the right-hand strip is not moved.
            ivPlayer.setImageResource(R.mipmap.icon_circle_play_starting);
        } else {
            ivPlayer.setImageResource(R.mipmap.icon_circle_play_pauseing);
        }
        return this;
    }

    public CorverItemView setHeadFace(String userface) {
        // The same default image resource is passed for both image arguments of the loader.
        ImageUtilsKt.imageLoadCircleCrop(context, userface, ivHead, R.mipmap.fra_home_photo_default, R.mipmap.fra_home_photo_default);
        return this;
    }

    public CorverItemView setUserName(String name) {
        if (tvUserName != null && name != null)
            tvUserName.setText(name);
        return this;
    }

    public CorverItemView setTop(boolean isTop) {
        if (isTop) {
            ivZhiding.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row does not shift when the pin is hidden.
            ivZhiding.setVisibility(INVISIBLE);
        }
        return this;
    }

    public CorverItemView setInfo(String info) {
        // Null or empty info leaves whatever text was set before.
        if (!TextUtils.isEmpty(info))
            tvInfo.setText(info);
        return this;
    }

    public void setOnCorverClickListener(CorverItemListener listener) {
        this.listener = listener;
        // Each call attaches new handlers to all four views; the handlers read the listener field
        // when clicked.
        initLitener();
    }


    private void initLitener() {
        llZan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChangeLikeButton(isLiked, position);
            }
        });
        llPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is an assignment: the listener's answer becomes the new isPlaying, e.g.
                    // a tap while paused with a listener that returns true stores true and shows
                    // the playing icon.
                    if (isPlaying = listener.onChangePlayButton(isPlaying, position)) {
                        ivPlayer.setImageResource(R.mipmap.icon_circle_play_starting);
                    } else {
                        ivPlayer.setImageResource(R.mipmap.icon_circle_play_pauseing);
                    }
                    // Notified after the icon is updated; it is not reached when no
                    // CorverItemListener is set.
                    if (onPlayListener != null) {
                        onPlayListener.playStateChange(isPlaying);
                    }
                }
            }
        });

        // Head and name taps forward only the position.
        ivHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onHeadClickListener(position);
            }
        });
        tvUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onUserNameClickListener(position);
            }
        });
    }

    public void setLikeStateListener(OnLikeListener likeStateListener) {
        this.likeStateListener = likeStateListener;
    }

    public void setPlayStateListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }


    /**
     * Measures llRight at its natural size with UNSPECIFIED specs and animates the panel and the
     * strip by that width, negative for the panel. Unlike the check row, it closes without first
     * checking the panel's current offset.
     */
    private void moveX(boolean isOpen) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llRight.measure(width, height);
        int measuredHeight = llRight.getMeasuredHeight();
        int measuredWidth = llRight.getMeasuredWidth();
        if (isOpen) {
            AnimationUtils.translationXLeft(context, rlCommonItem, -measuredWidth);
            AnimationUtils.translationXButtonOpen(context, llRight, measuredWidth);
        } else {
            AnimationUtils.translationXRight(context, rlCommonItem, -measuredWidth);
            AnimationUtils.translationXButtonDismiss(context, llRight, measuredWidth);
        }
    }


    public interface OnLikeListener {
        void likeStateChange(boolean isLiked);
    }

    /**
     * Receives the play state after each play tap that a CorverItemListener answered.
     */
    public interface OnPlayListener {
        void playStateChange(boolean isPlaying);
    }
}
