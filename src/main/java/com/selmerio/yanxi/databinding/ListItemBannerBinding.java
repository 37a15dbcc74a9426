/*
 * Wraps the list_item_banner layout, giving typed access to its CustomBanner and two layout
 * containers, with static factories that inflate the layout or bind an existing root view under an
 * optional DataBindingComponent.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.base.view.bannerlayout.CustomBanner;
import com.selmerio.yanxi.R;

/**
 * Abstract, so callers obtain instances through the static inflate and bind methods rather than by
 * construction.
 */
public abstract class ListItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final CustomBanner bannerLayout;

  @NonNull
  public final RelativeLayout laBangdan;

  @NonNull
  public final LinearLayout laHead;

  protected ListItemBannerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomBanner bannerLayout, RelativeLayout laBangdan,
      LinearLayout laHead) {
    // The base ViewDataBinding is initialised with the component, root and local field count
    // before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.laBangdan = laBangdan;
    this.laHead = laHead;
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters, and a null root supplies none.
    return (ListItemBannerBinding)DataBindingUtil.<ListItemBannerBinding>inflate(inflater, R.layout.list_item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Equivalent to inflating with a null parent and attachToRoot false, so the view is returned
    // unattached.
    return (ListItemBannerBinding)DataBindingUtil.<ListItemBannerBinding>inflate(inflater, R.layout.list_item_banner, null, false, component);
  }

  public static ListItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemBannerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListItemBannerBinding)bind(component, view, R.layout.list_item_banner);
  }
}
