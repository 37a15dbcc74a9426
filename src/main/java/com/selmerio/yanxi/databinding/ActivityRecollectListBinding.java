/*
 * Gives typed access to the sixteen id'd views of the activity_recollect_list layout, each held in
 * a final field that the constructor sets once. Instances come from the static inflate overloads,
 * which build the view tree and binding together, or from bind, which wraps a tree that already
 * exists. Every path ends in DataBindingUtil with this layout's id, and the overloads without a
 * component use the default one.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.rotationview.RotationViewLayout;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityRecollectListBinding extends ViewDataBinding {
  /**
   * Fields are final and set only in the constructor, so a binding always refers to the views of
   * the one tree it was built from; a new tree needs a new binding.
   */
  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RotationViewLayout laImglist;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final LinearLayout laUserInfo;

  @NonNull
  public final ImageView shareIconNumber;

  @NonNull
  public final TextView tvDayCont;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMiss;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowId;

  @NonNull
  public final TextView tvShowSize;

  @NonNull
  public final TextView tvTach;

  @NonNull
  public final TextView tvWorks;

  /**
   * Parameters follow the field order. The subclass passes views by position, so any reordering
   * here has to be mirrored there or views land in the wrong fields. _localFieldCount sizes the
   * base class's table of observed objects.
   */
  protected ActivityRecollectListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnShare, ImageView imgHead,
      RotationViewLayout laImglist, TitleBar laTitleBar, LinearLayout laUserInfo,
      ImageView shareIconNumber, TextView tvDayCont, TextView tvDebug, TextView tvHour,
      TextView tvLive, TextView tvMiss, TextView tvName, TextView tvShowId, TextView tvShowSize,
      TextView tvTach, TextView tvWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.imgHead = imgHead;
    this.laImglist = laImglist;
    this.laTitleBar = laTitleBar;
    this.laUserInfo = laUserInfo;
    this.shareIconNumber = shareIconNumber;
    this.tvDayCont = tvDayCont;
    this.tvDebug = tvDebug;
    this.tvHour = tvHour;
    this.tvLive = tvLive;
    this.tvMiss = tvMiss;
    this.tvName = tvName;
    this.tvShowId = tvShowId;
    this.tvShowSize = tvShowSize;
    this.tvTach = tvTach;
    this.tvWorks = tvWorks;
  }

  @NonNull
  public static ActivityRecollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default component was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // root supplies layout params, and becomes the parent only when attachToRoot is true; the cast
    // assumes this layout yields this binding type.
    return (ActivityRecollectListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recollect_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return (ActivityRecollectListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recollect_list, null, false, component);
  }

  public static ActivityRecollectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecollectListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated activity_recollect_list tree, since the lookup is keyed
    // on that layout id.
    return (ActivityRecollectListBinding)bind(component, view, R.layout.activity_recollect_list);
  }
}
