/*
 * Exposes the three views of the activity_ksongmore layout, a RecyclerView, a SmartRefreshLayout
 * and a TitleBar, as public final fields. The constructor is protected and the class abstract, so
 * instances come from the static factories. Those factories inflate R.layout.activity_ksongmore,
 * or bind an existing view from it, through DataBindingUtil or ViewDataBinding. Overloads lacking
 * a component argument fill in the library default and delegate to their sibling.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityKsongmoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actKsongmoreRv;

  @NonNull
  public final SmartRefreshLayout actKsongmoreSrl;

  @NonNull
  public final TitleBar actKsongmoreTb;

  /**
   * The three arguments have distinct types, so the compiler rejects a misordered call. The fields
   * are assigned once, after the superclass is set up with the component, root and local field
   * count.
   */
  protected ActivityKsongmoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actKsongmoreRv, SmartRefreshLayout actKsongmoreSrl,
      TitleBar actKsongmoreTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actKsongmoreRv = actKsongmoreRv;
    this.actKsongmoreSrl = actKsongmoreSrl;
    this.actKsongmoreTb = actKsongmoreTb;
  }

  @NonNull
  public static ActivityKsongmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKsongmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false and a non-null root, the view stays detached but takes layout
    // parameters from root. A layout id tied to another binding class makes the cast throw.
    return (ActivityKsongmoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_ksongmore, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKsongmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKsongmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so attaching the returned root view is up to the caller.
    return (ActivityKsongmoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_ksongmore, null, false, component);
  }

  public static ActivityKsongmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKsongmoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view tree already inflated from activity_ksongmore instead of creating new views.
    return (ActivityKsongmoreBinding)bind(component, view, R.layout.activity_ksongmore);
  }
}
