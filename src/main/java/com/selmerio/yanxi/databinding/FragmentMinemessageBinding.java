/*
 * Wraps the layout R.layout.fragment_minemessage, exposing its RecyclerView and SmartRefreshLayout
 * as typed final fields. Callers either inflate the layout through an inflate overload, with or
 * without a parent, or bind an existing view. Every route goes through DataBindingUtil, and
 * overloads that take no component use its default one before the resulting instance assigns both
 * fields once in the protected constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMinemessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fraMinemessageRv;

  @NonNull
  public final SmartRefreshLayout fraMinemessageSrl;

  /**
   * Parameter order is list first, refresh layout second, matching the order in which the
   * generated implementation passes its mapped views.
   */
  protected FragmentMinemessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fraMinemessageRv, SmartRefreshLayout fraMinemessageSrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraMinemessageRv = fraMinemessageRv;
    this.fraMinemessageSrl = fraMinemessageSrl;
  }

  @NonNull
  public static FragmentMinemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMinemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates the layout and builds the binding; the cast narrows its generic
    // return value to this class.
    return (FragmentMinemessageBinding)DataBindingUtil.<FragmentMinemessageBinding>inflate(inflater, R.layout.fragment_minemessage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMinemessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMinemessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent layout params are applied, and attaching the root is left to
    // the caller.
    return (FragmentMinemessageBinding)DataBindingUtil.<FragmentMinemessageBinding>inflate(inflater, R.layout.fragment_minemessage, null, false, component);
  }

  public static FragmentMinemessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMinemessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Uses an already inflated view tree, selecting the binder by layout id.
    return (FragmentMinemessageBinding)bind(component, view, R.layout.fragment_minemessage);
  }
}
