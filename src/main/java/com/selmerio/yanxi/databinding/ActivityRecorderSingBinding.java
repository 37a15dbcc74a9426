/*
 * Declares the abstract binding type for activity_recorder_sing. Its twenty-six public final
 * fields are each set exactly once by the protected constructor and never reassigned. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.activity_recorder_sing. Both bind
 * overloads end in ViewDataBinding's protected bind with the same layout id. Overloads without a
 * component argument fill it from DataBindingUtil.getDefaultComponent().
 * ActivityRecorderSingBindingImpl extends this type and supplies the views, so its casts must line
 * up with the constructor's parameter order.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renritec.audiolibrary.library.mylrc.LrcView;
import com.renritec.audiolibrary.library.mylrc.YinZhunView;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.image.CircleImageView;
import com.selmerio.yanxi.widget.singsong.VolumeButton;

/**
 * Typed references to the views of activity_recorder_sing, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivityRecorderSingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnComplete;

    @NonNull
    public final CircleImageView ciHead;

    @NonNull
    public final ImageView ivLeftBanzou;

    @NonNull
    public final ImageView ivRecorderImg;

    @NonNull
    public final ImageView ivRestart;

    @NonNull
    public final LinearLayout llChangePlayer;

    @NonNull
    public final LinearLayout llRestartSing;

    /**
     * Its type comes from the audio library, so the matching cast in the subclass constructor and
     * the layout element must both change if this type changes.
     */
    @NonNull
    public final LrcView lrcViewCorver;

    @NonNull
    public final ProgressBar progressBarPlayer;

    @NonNull
    public final ProgressBar progressScore;

    @NonNull
    public final RelativeLayout reTitle;

    @NonNull
    public final TextView tvAddScore;

    @NonNull
    public final TextView tvChangeSoundBg;

    @NonNull
    public final TextView tvPlayerRecorderTime;

    @NonNull
    public final TextView tvPlayerState;

    @NonNull
    public final TextView tvPlayerTotalTime;

    @NonNull
    public final TextView tvRecorderControlButton;

    @NonNull
    public final TextView tvRestartSing;

    @NonNull
    public final TextView tvShowTotalScore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWholeScoreCount;

    @NonNull
    public final TextView tvWholeScoreState;

    @NonNull
    public final VolumeButton vbVolumeButton;

    /**
     * Declared only as View, so callers need their own cast to use any narrower widget methods.
     */
    @NonNull
    public final View viewPoint;

    @NonNull
    public final YinZhunView yinzhun;

    /**
     * The parameter list is in alphabetical field order, not slot order, and the subclass must
     * pass views in this exact order. If two TextView arguments such as tvTitle and
     * tvShowTotalScore were swapped, the code would still compile and run, but each field would
     * point at the other view.
     */
    protected ActivityRecorderSingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack,
        TextView btnComplete,
        CircleImageView ciHead,
        ImageView ivLeftBanzou,
        ImageView ivRecorderImg,
        ImageView ivRestart,
        LinearLayout llChangePlayer,
        LinearLayout llRestartSing,
        LrcView lrcViewCorver,
        ProgressBar progressBarPlayer,
        ProgressBar progressScore,
        RelativeLayout reTitle,
        TextView tvAddScore,
        TextView tvChangeSoundBg,
        TextView tvPlayerRecorderTime,
        TextView tvPlayerState,
        TextView tvPlayerTotalTime,
        TextView tvRecorderControlButton,
        TextView tvRestartSing,
        TextView tvShowTotalScore,
        TextView tvTitle,
        TextView tvWholeScoreCount,
        TextView tvWholeScoreState,
        VolumeButton vbVolumeButton,
        View viewPoint,
        YinZhunView yinzhun) {
        // _localFieldCount goes to the base class, which sizes its observer storage with it; the
        // shown subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnComplete = btnComplete;
        this.ciHead = ciHead;
        this.ivLeftBanzou = ivLeftBanzou;
        this.ivRecorderImg = ivRecorderImg;
        this.ivRestart = ivRestart;
        this.llChangePlayer = llChangePlayer;
        this.llRestartSing = llRestartSing;
        this.lrcViewCorver = lrcViewCorver;
        this.progressBarPlayer = progressBarPlayer;
        this.progressScore = progressScore;
        this.reTitle = reTitle;
        this.tvAddScore = tvAddScore;
        this.tvChangeSoundBg = tvChangeSoundBg;
        this.tvPlayerRecorderTime = tvPlayerRecorderTime;
        this.tvPlayerState = tvPlayerState;
        this.tvPlayerTotalTime = tvPlayerTotalTime;
        this.tvRecorderControlButton = tvRecorderControlButton;
        this.tvRestartSing = tvRestartSing;
        this.tvShowTotalScore = tvShowTotalScore;
        this.tvTitle = tvTitle;
        this.tvWholeScoreCount = tvWholeScoreCount;
        this.tvWholeScoreState = tvWholeScoreState;
        this.vbVolumeButton = vbVolumeButton;
        this.viewPoint = viewPoint;
        this.yinzhun = yinzhun;
    }

    /**
     * root supplies the layout params. When attachToRoot is true, the inflated view is also added
     * to root.
     */
    @NonNull
    public static ActivityRecorderSingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app installed one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecorderSingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the concrete binding for the layout id and this method only casts
        // it; a null root with attachToRoot false gives the same result as the inflater-only
        // overload.
        return (ActivityRecorderSingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recorder_sing, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The root view gets no parent layout params and is left unattached.
     */
    @NonNull
    public static ActivityRecorderSingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecorderSingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // The view comes back detached, so the caller must place getRoot() in a hierarchy itself,
        // for example through setContentView.
        return (ActivityRecorderSingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recorder_sing, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_recorder_sing. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivityRecorderSingBinding bind(@NonNull View view) {
        // Looks up views inside an existing hierarchy instead of inflating, so view must already
        // contain every id this layout maps.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecorderSingBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The protected ViewDataBinding.bind hands view, component and layout id to
        // DataBindingUtil, which builds the concrete binding for this layout.
        return (ActivityRecorderSingBinding)bind(component, view, R.layout.activity_recorder_sing);
    }
}
