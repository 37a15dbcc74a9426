/*
 * Provides typed fields for the thirteen views of the activity_recollect_item layout: a share
 * ImageButton, five ImageViews, a RelativeLayout, a TitleBar and five TextViews. The constructor
 * assigns them once from the views a subclass resolves. The static inflate and bind overloads
 * produce instances for R.layout.activity_recollect_item through DataBindingUtil and
 * ViewDataBinding.bind. Where no component is given, they default it to
 * DataBindingUtil.getDefaultComponent().
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityRecollectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMian;

  @NonNull
  public final RelativeLayout laMomories;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final ImageView shareIconNumber;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMiss;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Several parameters share a type (five ImageView, five TextView), so the compiler cannot catch
   * a swapped order; a subclass must pass the views in exactly this field order, for example the
   * fifth TextView argument becomes tvTime.
   */
  protected ActivityRecollectItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnShare, ImageView imgBadge, ImageView imgHead,
      ImageView imgLogo, ImageView imgMian, RelativeLayout laMomories, TitleBar laTitleBar,
      ImageView shareIconNumber, TextView tvDay, TextView tvHour, TextView tvMiss, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.imgBadge = imgBadge;
    this.imgHead = imgHead;
    this.imgLogo = imgLogo;
    this.imgMian = imgMian;
    this.laMomories = laMomories;
    this.laTitleBar = laTitleBar;
    this.shareIconNumber = shareIconNumber;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMiss = tvMiss;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityRecollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityRecollectItemBinding>inflate(inflater, R.layout.activity_recollect_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the returned root is detached and must be added by the caller.
    return DataBindingUtil.<ActivityRecollectItemBinding>inflate(inflater, R.layout.activity_recollect_item, null, false, component);
  }

  public static ActivityRecollectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecollectItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells ViewDataBinding.bind which binding to create for view, and the cast
    // gives the typed fields.
    return (ActivityRecollectItemBinding)bind(component, view, R.layout.activity_recollect_item);
  }
}
