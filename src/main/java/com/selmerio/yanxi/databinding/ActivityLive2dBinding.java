/*
 * Gives typed access to thirty views of the activity_live2d layout, among them ImageButtons,
 * ImageViews, RelativeLayouts, FrameLayouts, a LinearLayout, a RecyclerView and TextViews, each in
 * a public final field. An instance is produced only by the static factories. inflate creates the
 * tree from R.layout.activity_live2d, either under an optional parent or detached. bind wraps a
 * tree that already exists. Overloads without a component argument insert DataBindingUtil's
 * default and forward to their sibling, and each path ends by casting the library's
 * ViewDataBinding to this abstract type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public abstract class ActivityLive2dBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAiChat;

  /**
   * btnCcBotton, btnCcLeft and btnCcRight are ImageViews rather than ImageButtons. They can still
   * take click listeners through View.setOnClickListener.
   */
  @NonNull
  public final ImageView btnCcBotton;

  @NonNull
  public final ImageView btnCcLeft;

  @NonNull
  public final ImageView btnCcRight;

  @NonNull
  public final ImageButton btnChangeModel;

  @NonNull
  public final ImageButton btnHide;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final ImageButton btnMiniDialogDismiss;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final RelativeLayout laBottomLeft;

  @NonNull
  public final RelativeLayout laBottomRight;

  @NonNull
  public final RelativeLayout laBottomRightChild;

  @NonNull
  public final FrameLayout laLive2d;

  @NonNull
  public final RelativeLayout laLive2dMain;

  @NonNull
  public final LinearLayout laLive2dStatus;

  @NonNull
  public final RelativeLayout laMiniDialog;

  @NonNull
  public final RelativeLayout laMiniDialogTitle;

  @NonNull
  public final FrameLayout laProgress;

  @NonNull
  public final FrameLayout laTopBar;

  /**
   * Displays no items until both a LayoutManager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView live2dValueState;

  @NonNull
  public final FrameLayout llIconCc;

  @NonNull
  public final TextView tvLive2dValue;

  @NonNull
  public final TextView tvMiniDialog;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPointValue;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final FrameLayout vgCcBottom;

  @NonNull
  public final FrameLayout vgCcLeft;

  @NonNull
  public final FrameLayout vgCcRight;

  /**
   * The parameters follow the alphabetical order of the field names, and many share a type: five
   * ImageButtons, four ImageViews, seven RelativeLayouts, seven FrameLayouts and five TextViews. A
   * call that swaps two of the same type, such as vgCcLeft and vgCcRight, compiles yet wires the
   * wrong view, so the order must be kept exactly.
   */
  protected ActivityLive2dBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnAiChat, ImageView btnCcBotton, ImageView btnCcLeft,
      ImageView btnCcRight, ImageButton btnChangeModel, ImageButton btnHide, ImageButton btnHome,
      ImageButton btnMiniDialogDismiss, ImageView imgHead, ImageView imgProgress,
      RelativeLayout laBottomLeft, RelativeLayout laBottomRight,
      RelativeLayout laBottomRightChild, FrameLayout laLive2d, RelativeLayout laLive2dMain,
      LinearLayout laLive2dStatus, RelativeLayout laMiniDialog,
      RelativeLayout laMiniDialogTitle, FrameLayout laProgress, FrameLayout laTopBar,
      RecyclerView live2dValueState, FrameLayout llIconCc, TextView tvLive2dValue,
      TextView tvMiniDialog, TextView tvName, TextView tvPointValue, TextView tvScoreValue,
      FrameLayout vgCcBottom, FrameLayout vgCcLeft, FrameLayout vgCcRight) {
    // Calls the superclass first, as Java requires, handing it the component, root view and
    // observable field count. The fields below are then set once each and cannot be replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAiChat = btnAiChat;
    this.btnCcBotton = btnCcBotton;
    this.btnCcLeft = btnCcLeft;
    this.btnCcRight = btnCcRight;
    this.btnChangeModel = btnChangeModel;
    this.btnHide = btnHide;
    this.btnHome = btnHome;
    this.btnMiniDialogDismiss = btnMiniDialogDismiss;
    this.imgHead = imgHead;
    this.imgProgress = imgProgress;
    this.laBottomLeft = laBottomLeft;
    this.laBottomRight = laBottomRight;
    this.laBottomRightChild = laBottomRightChild;
    this.laLive2d = laLive2d;
    this.laLive2dMain = laLive2dMain;
    this.laLive2dStatus = laLive2dStatus;
    this.laMiniDialog = laMiniDialog;
    this.laMiniDialogTitle = laMiniDialogTitle;
    this.laProgress = laProgress;
    this.laTopBar = laTopBar;
    this.live2dValueState = live2dValueState;
    this.llIconCc = llIconCc;
    this.tvLive2dValue = tvLive2dValue;
    this.tvMiniDialog = tvMiniDialog;
    this.tvName = tvName;
    this.tvPointValue = tvPointValue;
    this.tvScoreValue = tvScoreValue;
    this.vgCcBottom = vgCcBottom;
    this.vgCcLeft = vgCcLeft;
    this.vgCcRight = vgCcRight;
  }

  @NonNull
  public static ActivityLive2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, then forwards to the four-argument
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLive2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root, if
    // non-null, only provides layout parameters. The cast throws ClassCastException if the layout
    // resolves to another binding class.
    return (ActivityLive2dBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_live2d, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLive2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLive2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root view is unattached until the caller places it,
    // for example with setContentView.
    return (ActivityLive2dBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_live2d, null, false, component);
  }

  public static ActivityLive2dBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLive2dBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding for a view already inflated from activity_live2d; the layout id selects
    // which layout's binding the library creates.
    return (ActivityLive2dBinding)bind(component, view, R.layout.activity_live2d);
  }
}
