/*
 * Exposes the six views of the home fragment layout as typed final fields of a binding: a Toolbar,
 * a LinearLayout, a FrameLayout, an ImageView, a SwipeRefreshLayout and a RecyclerView. Each
 * inflate and bind overload forwards to DataBindingUtil with R.layout.fragment_main_home_view, and
 * the overloads without a component argument supply the default one. The resulting instance sets
 * the fields once through the protected constructor, so callers read views from the binding
 * instead of looking them up by id.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

public abstract class FragmentMainHomeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLive2d;

  @NonNull
  public final FrameLayout laMian;

  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final LinearLayout laSearch;

  @NonNull
  public final RecyclerView lvDataList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the order in which the implementation passes its mapped views;
   * swapping two views of the same type would still compile but bind the wrong widget.
   */
  protected FragmentMainHomeViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLive2d, FrameLayout laMian, SwipeRefreshLayout laRefresh,
      LinearLayout laSearch, RecyclerView lvDataList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLive2d = ivLive2d;
    this.laMian = laMian;
    this.laRefresh = laRefresh;
    this.laSearch = laSearch;
    this.lvDataList = lvDataList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMainHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated root is added to
    // root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflation and view lookup both happen inside DataBindingUtil; the cast narrows its generic
    // result to this binding type.
    return (FragmentMainHomeViewBinding)DataBindingUtil.<FragmentMainHomeViewBinding>inflate(inflater, R.layout.fragment_main_home_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same as the four-argument form called with a null parent and attachToRoot false, so the
    // caller attaches the returned root itself.
    return (FragmentMainHomeViewBinding)DataBindingUtil.<FragmentMainHomeViewBinding>inflate(inflater, R.layout.fragment_main_home_view, null, false, component);
  }

  public static FragmentMainHomeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainHomeViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing tree inflated from fragment_main_home_view, choosing the binder by layout
    // id rather than inflating anything.
    return (FragmentMainHomeViewBinding)bind(component, view, R.layout.fragment_main_home_view);
  }
}
