/*
 * Binds fragment_systemmessage and exposes a SmartRefreshLayout and a RecyclerView as final typed
 * fields. Instances come only from the static factories, since the class is abstract. inflate
 * resolves a component and parent and calls DataBindingUtil.inflate with this layout id, and bind
 * wraps an existing view through ViewDataBinding.bind. Both paths then cast the result to this
 * type.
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

public abstract class FragmentSystemmessageBinding extends ViewDataBinding {
  /**
   * laRefresh is a SmartRefreshLayout from com.scwang.smartrefresh. Other bindings in this package
   * use SwipeRefreshLayout under the same field name, so code that handles refreshing cannot treat
   * the two fields as one type.
   */
  @NonNull
  public final SmartRefreshLayout laRefresh;

  /**
   * The list here is named lvList, not lvDataList.
   */
  @NonNull
  public final RecyclerView lvList;

  /**
   * Assigns both final fields after the base ViewDataBinding constructor has run.
   */
  protected FragmentSystemmessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout laRefresh, RecyclerView lvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.lvList = lvList;
  }

  /**
   * Uses the library's current default DataBindingComponent.
   */
  @NonNull
  public static FragmentSystemmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root receives the view only when attachToRoot is true. Otherwise root is used for LayoutParams
   * and nothing more.
   */
  @NonNull
  public static FragmentSystemmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSystemmessageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_systemmessage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSystemmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with no attachment gives a detached view for the caller to place.
   */
  @NonNull
  public static FragmentSystemmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSystemmessageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_systemmessage, null, false, bindingComponent);
  }

  public static FragmentSystemmessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view inflated from R.layout.fragment_systemmessage. A binding of any other type fails
   * the cast.
   */
  public static FragmentSystemmessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSystemmessageBinding)bind(bindingComponent, view, R.layout.fragment_systemmessage);
  }
}
