/*
 * Gives typed access to the twenty id'd views of the activity_recorder_push layout, including
 * three SeekBars, an EditText, four ImageViews and several TextView and layout containers. Each
 * view is kept in a final field set once by the constructor. Callers get an instance through the
 * static inflate overloads, which build the view tree and binding together, or through bind, which
 * wraps a tree that already exists. Every path reaches DataBindingUtil with this layout's id, and
 * overloads without a component use the default component.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ActivityRecorderPushBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etPlease;

  @NonNull
  public final ImageView ivPlayerControl;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final ImageView ivSaveDrafts;

  @NonNull
  public final LinearLayout llRestartSing;

  @NonNull
  public final LinearLayout llSaveDrafts;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final RelativeLayout rlBottomView;

  /**
   * The three SeekBars are exposed as they are; this binding attaches no listener to them.
   */
  @NonNull
  public final SeekBar seekBarBanzouVolume;

  @NonNull
  public final SeekBar seekBarPersonVolume;

  @NonNull
  public final SeekBar seekBarPlayerJindu;

  @NonNull
  public final TextView tvPushRecorder;

  @NonNull
  public final TextView tvRestartSing;

  @NonNull
  public final TextView tvRsaveDrafts;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShowResultMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameters follow the field order. The subclass passes views by position, so any reordering
   * here must be mirrored there.
   */
  protected ActivityRecorderPushBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, EditText etPlease, ImageView ivPlayerControl,
      ImageView ivRestart, ImageView ivSaveDrafts, LinearLayout llRestartSing,
      LinearLayout llSaveDrafts, RelativeLayout reTitle, RelativeLayout rlBottomView,
      SeekBar seekBarBanzouVolume, SeekBar seekBarPersonVolume, SeekBar seekBarPlayerJindu,
      TextView tvPushRecorder, TextView tvRestartSing, TextView tvRsaveDrafts, TextView tvScore,
      TextView tvShowResultMsg, TextView tvTime, TextView tvTitle, View view) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.etPlease = etPlease;
    this.ivPlayerControl = ivPlayerControl;
    this.ivRestart = ivRestart;
    this.ivSaveDrafts = ivSaveDrafts;
    this.llRestartSing = llRestartSing;
    this.llSaveDrafts = llSaveDrafts;
    this.reTitle = reTitle;
    this.rlBottomView = rlBottomView;
    this.seekBarBanzouVolume = seekBarBanzouVolume;
    this.seekBarPersonVolume = seekBarPersonVolume;
    this.seekBarPlayerJindu = seekBarPlayerJindu;
    this.tvPushRecorder = tvPushRecorder;
    this.tvRestartSing = tvRestartSing;
    this.tvRsaveDrafts = tvRsaveDrafts;
    this.tvScore = tvScore;
    this.tvShowResultMsg = tvShowResultMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @NonNull
  public static ActivityRecorderPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default component was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecorderPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // root supplies layout params, and becomes the parent only when attachToRoot is true; the cast
    // assumes this layout yields this binding type.
    return (ActivityRecorderPushBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recorder_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecorderPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecorderPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return (ActivityRecorderPushBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recorder_push, null, false, component);
  }

  public static ActivityRecorderPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecorderPushBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated activity_recorder_push tree.
    return (ActivityRecorderPushBinding)bind(component, view, R.layout.activity_recorder_push);
  }
}
