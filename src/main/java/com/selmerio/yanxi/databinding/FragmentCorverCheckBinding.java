/*
 * Binds R.layout.fragment_corver_check, whose one exposed view, recyclerView, is a
 * SuperRecyclerView from the app's library.swipe package rather than a plain RecyclerView. The
 * inflate overloads build the layout and the bind overloads wrap an existing root. Those without a
 * component use DataBindingUtil.getDefaultComponent() and then delegate to the overload that takes
 * one.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.library.swipe.SuperRecyclerView;

public abstract class FragmentCorverCheckBinding extends ViewDataBinding {
  @NonNull
  public final SuperRecyclerView recyclerView;

  /**
   * Stores the single view; the binding component, root and local field count go unchanged to
   * ViewDataBinding.
   */
  protected FragmentCorverCheckBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SuperRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentCorverCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to the parent; with false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentCorverCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCorverCheckBinding>inflate(inflater, R.layout.fragment_corver_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCorverCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false return the root unattached, for the caller to place.
   */
  @NonNull
  public static FragmentCorverCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCorverCheckBinding>inflate(inflater, R.layout.fragment_corver_check, null, false, component);
  }

  public static FragmentCorverCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_corver_check, the layout id passed to
   * ViewDataBinding.bind, and the result is cast to this type.
   */
  public static FragmentCorverCheckBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentCorverCheckBinding)bind(component, view, R.layout.fragment_corver_check);
  }
}
