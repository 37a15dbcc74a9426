/*
 * Builds one list row: a content panel with avatar, user name, info text, pin icon, score and play
 * control, and a strip of colored action buttons on the right. Callers fill it through chained
 * setters, set the position, give the content panel an Integer tag, and then call
 * setOnCorverClickListener. A tap on the play control asks the CorverItemListener for the new play
 * state and stores it in isPlaying. The panel then slides left to uncover the buttons, or slides
 * back to close them, and ButtonChangeListener is told the result. Taps on the right-hand buttons
 * go to RightButtonClickCallBack with the CheckButton behind each one.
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
import com.selmerio.yanxi.view.singsong.bean.CheckButton;
import com.selmerio.yanxi.widget.image.CircleImageView;
import com.selmerio.yanxi.widget.singsong.interfaces.CorverItemListener;

import java.util.List;

public class CorverCheckItemView extends RelativeLayout {

    private Context context;
    private CircleImageView ivHead;
    private LinearLayout llPlay;
    private ImageView ivPlayer;
    /**
     * Play state shown by the play icon; setPlaying and moveX open the right-hand strip exactly
     * when it is true and close it when it is false.
     */
    private boolean isPlaying;
    private TextView tvUserName;
    private ImageView ivZhiding;
    private TextView tvInfo;
    /**
     * Row index passed to every CorverItemListener callback. Handlers read it when clicked, so a
     * later setPosition changes what an existing handler reports. It must equal the Integer tag on
     * rlCommonItem for the play handler to be attached.
     */
    private int position;
    private LinearLayout llRight;
    private CorverItemListener listener;
    private boolean isLiked;
    /**
     * Content panel that is shifted left by the width of llRight to uncover the action buttons.
     */
    private RelativeLayout rlCommonItem;
    private TextView tvFenshu;
    private RightButtonClickCallBack buttonListener;
    /**
     * Told the play state after each play tap that reached a CorverItemListener.
     */
    private ButtonChangeListener changeListener;

    public CorverCheckItemView(Context context) {
        super(context);
        init(context);
    }

    public CorverCheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout_ attributes of the inflated root view.
        View mainView = LayoutInflater.from(context).inflate(R.layout.layout_corver_check_item, null);
        ivHead = (CircleImageView) mainView.findViewById(R.id.iv_corver_item_head);
        llPlay = (LinearLayout) mainView.findViewById(R.id.ll_play);
        ivPlayer = (ImageView) mainView.findViewById(R.id.iv_player);
        tvUserName = (TextView) mainView.findViewById(R.id.tv_corver_item_username);
        ivZhiding = (ImageView) mainView.findViewById(R.id.iv_zhiding);
        tvInfo = (TextView) mainView.findViewById(R.id.tv_info);
        llRight = (LinearLayout) mainView.findViewById(R.id.ll_right);
        rlCommonItem = (RelativeLayout) mainView.findViewById(R.id.rl_common_item);
        tvFenshu = (TextView) mainView.findViewById(R.id.tv_fenshu);
        // Added without LayoutParams, so the inflated view gets the default parameters this
        // RelativeLayout generates.
        addView(mainView);
    }


    /**
     * 设置右侧按钮集合
     *
     * @param list 按钮集合
     */
    @SuppressLint("ResourceAsColor")
    public void setRightButton(List<CheckButton> list) {
        // Buttons from an earlier call are always cleared, even for a null or empty list.
        llRight.removeAllViews();
        // On null or empty the strip is left with no buttons.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each button fills the strip's height and is 58 dp wide, converted by
            // DensityUtil.dip2px. With two buttons the strip's natural width is about twice that,
            // plus any padding.
            ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vl.width = DensityUtil.dip2px(context, 58);
            TextView textView = new TextView(context);
            textView.setTextSize(14);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            String buttonName = list.get(i).getButtonName();
            // Four-character names are split into two lines of two characters, e.g. "ABCD" is
            // shown as "AB" over "CD". Names of any other length stay on one line.
            if (buttonName.length() == 4) {
                String substring = buttonName.substring(0, 2);
                buttonName = substring + "\n" + buttonName.substring(2);
            }
            textView.setText(buttonName);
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
            // The tag holds the name as given, before any line break is inserted.
            textView.setTag(list.get(i).getButtonName());
            // Each button gets its own listener that carries its CheckButton through to
            // RightButtonClickCallBack.
            textView.setOnClickListener(new RightButtonClickListener(list.get(i)));
        }
    }

    /**
     * 设置当前位置
     *
     * @param position 当前所在第几位
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 获取 显示信息的 RelativeLayout
     *
     * @return RelativeLayout
     */
    public RelativeLayout getRlCommonItem() {
        return rlCommonItem;
    }

    /**
     * 设置 分数
     *
     * @param fenshu 得分
     */
    public void setTvFenshu(long fenshu) {
        // Shows the score with the unit suffix appended, e.g. 95 becomes "95分".
        tvFenshu.setText(fenshu + "分");
    }

    /**
     * 判断当前 Button 的状态
     *
     * @return true 为播放状态
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 设置当前按钮的状态
     *
     * @param playing true 为播放状态
     */
    public CorverCheckItemView setPlaying(boolean playing) {
        isPlaying = playing;
        // Opens or closes the strip at once through setX, without animation; moveX is the animated
        // path used on play taps.
        if (isPlaying) {
            ivPlayer.setImageResource(R.mipmap.icon_circle_play_starting);
            setX(true);
        } else {
            ivPlayer.setImageResource(R.mipmap.icon_circle_play_pauseing);
            setX(false);
        }
        return this;
    }

    /**
     * 设置用户头像
     *
     * @param userface 头像地址
     * @return CorverCheckItemView
     */
    public CorverCheckItemView setHeadFace(String userface) {
        // The same default image resource is passed for both image arguments of the loader.
        ImageUtilsKt.imageLoadCircleCrop(context, userface, ivHead, R.mipmap.fra_home_photo_default, R.mipmap.fra_home_photo_default);
        return this;
    }

    /**
     * 设置用户名称
     *
     * @param name 名称
     * @return CorverCheckItemView
     */
    public CorverCheckItemView setUserName(String name) {
        // A null name leaves the previous text in place.
        if (tvUserName != null && name != null)
            tvUserName.setText(name);
        return this;
    }

    /**
     * 判断是否是置顶状态
     *
     * @param isTop true 为置顶状态
     * @return CorverCheckItemView
     */
    public CorverCheckItemView setTop(boolean isTop) {
        if (isTop) {
            ivZhiding.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
            // shift when the pin is hidden.
            ivZhiding.setVisibility(INVISIBLE);
        }
        return this;
    }

    /**
     * 设置作品信息
     *
     * @param info 作品信息
     * @return CorverCheckItemView
     */
    public CorverCheckItemView setInfo(String info) {
        // Null or empty info leaves whatever text was set before.
        if (!TextUtils.isEmpty(info))
            tvInfo.setText(info);
        return this;
    }

    /**
     * 设置当前步骤点击监听
     *
     * @param listener 监听
     */
    public void setOnCorverClickListener(CorverItemListener listener) {
        this.listener = listener;
        // initLitener reads position and the rlCommonItem tag right away. Call this after
        // setPosition and after the tag is set.
        initLitener();
    }


    private void initLitener() {
        // The tag is cast to int, so rlCommonItem must already carry an Integer tag. The play
        // handler is attached only when that tag equals position; otherwise any handler set
        // earlier stays in place.
        if ((int) rlCommonItem.getTag() == position) {
            llPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // This is an assignment: the listener's answer becomes the new isPlaying.
                        // For example, a tap while playing with a listener that returns false
                        // stores false and slides the panel closed.
                        if (isPlaying = listener.onChangePlayButton(isPlaying, position)) {
                            moveX(true);
                        } else {
                            moveX(false);
                        }
                        // Notified after moveX, so it receives the state already stored.
                        if (changeListener != null) {
                            changeListener.onChangeButton(isPlaying);
                        }
                    }
                }
            });
        }

        // Head and name taps forward only the position and are attached on every call, unlike the
        // tag-gated play handler.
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

    /**
     * 展开 LinearLayout
     */
    private void openState() {

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llRight.measure(width, height);
        int measuredHeight = llRight.getMeasuredHeight();
        int measuredWidth = llRight.getMeasuredWidth();

        LayoutParams vlCommon = (LayoutParams) rlCommonItem.getLayoutParams();

        // Aligns the content panel's left edge with llRight's, then relayouts and shows the strip.
        vlCommon.addRule(ALIGN_LEFT, llRight.getId());

        rlCommonItem.requestLayout();
        llRight.setVisibility(VISIBLE);

    }

    /**
     * 关闭 LinearLayout
     */
    private void dismissState() {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        llRight.measure(width, height);
        int measuredHeight = llRight.getMeasuredHeight();
        int measuredWidth = llRight.getMeasuredWidth();

        LayoutParams rlSS = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlSS.addRule(RelativeLayout.CENTER_VERTICAL);

        // Replaces the panel's parameters with full-width, vertically centered ones, which drops
        // any rule that openState added.
        rlCommonItem.setLayoutParams(rlSS);
        llRight.setVisibility(GONE);
    }


    /**
     * 初始化播放状态
     *
     * @param isOpen true 为展开右侧按钮
     */
    private void setX(boolean isOpen) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs measure llRight at its natural size, so measuredWidth is the total
        // width of its buttons plus padding, even while the strip is GONE.
        llRight.measure(width, height);
        int measuredHeight = llRight.getMeasuredHeight();
        int measuredWidth = llRight.getMeasuredWidth();
        if (isOpen) {
            // Shifts only when the panel sits at 0, so repeated calls never push it further than
            // one strip width.
            if (rlCommonItem.getTranslationX() == 0) {
                rlCommonItem.setTranslationX(-measuredWidth);
            }
            llRight.setVisibility(VISIBLE);
        } else {
            float translationX = rlCommonItem.getTranslationX();
            llRight.setVisibility(GONE);
            // Resets only a panel that is shifted left.
            if (translationX < 0) {
                rlCommonItem.setTranslationX(0);
            }
        }
    }

    public void moveX(boolean isOpen) {
        // Stores the state first, so isPlaying matches the animation even when moveX is called
        // from outside the play handler.
        isPlaying = isOpen;
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llRight.measure(width, height);
        int measuredHeight = llRight.getMeasuredHeight();
        int measuredWidth = llRight.getMeasuredWidth();
        if (isOpen) {
            ivPlayer.setImageResource(R.mipmap.icon_circle_play_starting);
            // Both animations receive the strip width, negative for the panel, so the panel and
            // the strip move together.
            AnimationUtils.translationXLeft(context, rlCommonItem, -measuredWidth);
            AnimationUtils.translationXButtonOpen(context, llRight, measuredWidth);
        } else {
            ivPlayer.setImageResource(R.mipmap.icon_circle_play_pauseing);
            // Closing animates only when the panel is shifted left, so closing an already closed
            // row changes only the icon.
            if (rlCommonItem.getTranslationX() < 0) {
                AnimationUtils.translationXRight(context, rlCommonItem, -measuredWidth);
                AnimationUtils.translationXButtonDismiss(context, llRight, measuredWidth);
            }
        }
    }


    private void changeLayout(boolean isOpen) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        llRight.measure(width, height);
        int measuredHeight = llRight.getMeasuredHeight();
        int measuredWidth = llRight.getMeasuredWidth();

        LayoutParams vlCommonItem = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        vlCommonItem.addRule(CENTER_VERTICAL);

        LayoutParams vlRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vlRight.height = DensityUtil.dip2px(context, 76.0f);
        vlRight.addRule(CENTER_VERTICAL);
        vlRight.addRule(ALIGN_PARENT_RIGHT);

        llRight.setOrientation(LinearLayout.HORIZONTAL);

        // The strip is 76 dp high, vertically centered and right-aligned. When open, both views
        // get a negative left margin equal to the strip width. When closed, the panel gets that
        // width as its left and right margins and the strip gets none.
        if (isOpen) {
            llRight.setVisibility(VISIBLE);
            vlCommonItem.setMargins(-measuredWidth, 0, 0, 0);
            vlRight.setMargins(-measuredWidth, 0, 0, 0);
        } else {
            vlCommonItem.setMargins(measuredWidth, 0, measuredWidth, 0);
            vlRight.setMargins(0, 0, 0, 0);
            llRight.setVisibility(GONE);
        }

        rlCommonItem.setLayoutParams(vlCommonItem);
        llRight.setLayoutParams(vlRight);
    }

    /**
     * Receives the CheckButton behind whichever right-hand button was tapped.
     */
    public interface RightButtonClickCallBack {
        void onRightButtonClickListener(CheckButton checkButton);
    }

    public void setRightButtonListener(RightButtonClickCallBack listener) {
        this.buttonListener = listener;
    }

    public void setChangeButtonListener(ButtonChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Reads buttonListener at click time, so a callback set after setRightButton still receives
     * taps.
     */
    private class RightButtonClickListener implements View.OnClickListener {
        private final CheckButton checkButton;

        public RightButtonClickListener(CheckButton checkButton) {
            this.checkButton = checkButton;
        }

        @Override
        public void onClick(View v) {
            if (buttonListener != null) {
                buttonListener.onRightButtonClickListener(checkButton);
            }
        }
    }


    public interface ButtonChangeListener {
        void onChangeButton(boolean isPlaying);
    }

}
