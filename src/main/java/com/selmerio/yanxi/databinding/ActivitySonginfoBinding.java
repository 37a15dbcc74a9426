/*
 * Gives typed access to the eleven views of activity_songinfo and offers ways to obtain it.
 * inflate passes the layout resource to DataBindingUtil, which builds the tree and returns the
 * concrete subclass, while bind wraps a tree that already exists. The subclass finds each view and
 * passes it to the protected constructor, which stores it in a final field that never changes
 * afterwards.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

public abstract class ActivitySonginfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actSonginfoIvBack;

  @NonNull
  public final ImageView actSonginfoIvBg;

  @NonNull
  public final ImageView actSonginfoIvMore;

  @NonNull
  public final ImageView actSonginfoIvPhotobg;

  @NonNull
  public final RelativeLayout actSonginfoLlTitle;

  @NonNull
  public final RelativeLayout actSonginfoRlTitle;

  @NonNull
  public final RecyclerView actSonginfoRv;

  @NonNull
  public final SwipeRefreshLayout actSonginfoSrl;

  @NonNull
  public final TextView actSonginfoTvTitle;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvToast;

  /**
   * The subclass supplies the views in exactly this order. Five ImageViews and two RelativeLayouts
   * share types, so a swap still compiles but binds a field to the wrong view.
   */
  protected ActivitySonginfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView actSonginfoIvBack, ImageView actSonginfoIvBg, ImageView actSonginfoIvMore,
      ImageView actSonginfoIvPhotobg, RelativeLayout actSonginfoLlTitle,
      RelativeLayout actSonginfoRlTitle, RecyclerView actSonginfoRv,
      SwipeRefreshLayout actSonginfoSrl, TextView actSonginfoTvTitle, ImageView imgIcon,
      TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSonginfoIvBack = actSonginfoIvBack;
    this.actSonginfoIvBg = actSonginfoIvBg;
    this.actSonginfoIvMore = actSonginfoIvMore;
    this.actSonginfoIvPhotobg = actSonginfoIvPhotobg;
    this.actSonginfoLlTitle = actSonginfoLlTitle;
    this.actSonginfoRlTitle = actSonginfoRlTitle;
    this.actSonginfoRv = actSonginfoRv;
    this.actSonginfoSrl = actSonginfoSrl;
    this.actSonginfoTvTitle = actSonginfoTvTitle;
    this.imgIcon = imgIcon;
    this.tvToast = tvToast;
  }

  /**
   * A non-null root supplies layout parameters, and attachToRoot decides whether the new tree is
   * also added to it. The default component is used.
   */
  @NonNull
  public static ActivitySonginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySonginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySonginfoBinding>inflate(inflater, R.layout.activity_songinfo, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must attach getRoot() itself, for example
   * through setContentView.
   */
  @NonNull
  public static ActivitySonginfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySonginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySonginfoBinding>inflate(inflater, R.layout.activity_songinfo, null, false, component);
  }

  /**
   * Wraps an existing tree. The cast in the two-argument form assumes that view is the root of
   * activity_songinfo.
   */
  public static ActivitySonginfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySonginfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivitySonginfoBinding)bind(component, view, R.layout.activity_songinfo);
  }
}
