/*
 * Holds the RecyclerView, SmartRefreshLayout and TitleBar of the activity_permissionaudit layout
 * in public final fields. Callers get an instance either by inflating that layout through an
 * inflate overload, each of which ends in DataBindingUtil.inflate, or by wrapping an existing view
 * tree with bind. The refresh layout and the list are separate fields, so code holding the binding
 * reaches the RecyclerView directly instead of going through the SmartRefreshLayout.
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

public abstract class ActivityPermissionauditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actPermissionauditRv;

  @NonNull
  public final SmartRefreshLayout actPermissionauditSrl;

  @NonNull
  public final TitleBar actPermissionauditTb;

  /**
   * The superclass records the component, root and _localFieldCount before the three view fields
   * are filled.
   */
  protected ActivityPermissionauditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actPermissionauditRv,
      SmartRefreshLayout actPermissionauditSrl, TitleBar actPermissionauditTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPermissionauditRv = actPermissionauditRv;
    this.actPermissionauditSrl = actPermissionauditSrl;
    this.actPermissionauditTb = actPermissionauditTb;
  }

  @NonNull
  public static ActivityPermissionauditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and otherwise passes the caller's parent and attach choice
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionauditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPermissionauditBinding>inflate(inflater, R.layout.activity_permissionaudit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionauditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionauditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns the inflated root on its own.
    return DataBindingUtil.<ActivityPermissionauditBinding>inflate(inflater, R.layout.activity_permissionaudit, null, false, component);
  }

  public static ActivityPermissionauditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPermissionauditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The result of ViewDataBinding.bind for this layout id is narrowed to
    // ActivityPermissionauditBinding.
    return (ActivityPermissionauditBinding)bind(component, view, R.layout.activity_permissionaudit);
  }
}
