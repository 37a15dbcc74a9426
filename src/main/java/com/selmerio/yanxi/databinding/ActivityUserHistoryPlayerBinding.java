/*
 * Gives typed access to the views of R.layout.activity_user_history_player: a SwipeRefreshLayout,
 * the app's TitleBar and a RecyclerView. Here the list field is named lvList, where other user
 * list bindings use lvDataList, so code copied between them needs that name changed. Instances
 * come from the static inflate and bind methods. Each of those passes this layout id to
 * DataBindingUtil or ViewDataBinding.bind, and the overloads without a component use the default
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityUserHistoryPlayerBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RecyclerView lvList;

  /**
   * Stores the refresh layout, title bar and list once. _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ActivityUserHistoryPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout laRefresh, TitleBar laTitleBar,
      RecyclerView lvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.laTitleBar = laTitleBar;
    this.lvList = lvList;
  }

  @NonNull
  public static ActivityUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUserHistoryPlayerBinding>inflate(inflater, R.layout.activity_user_history_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and attachToRoot false. The caller must attach the root view, which has
    // no parent yet, on its own.
    return DataBindingUtil.<ActivityUserHistoryPlayerBinding>inflate(inflater, R.layout.activity_user_history_player, null, false, component);
  }

  public static ActivityUserHistoryPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserHistoryPlayerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to views that already exist rather than inflating new ones. The return value is cast
    // down to this class.
    return (ActivityUserHistoryPlayerBinding)bind(component, view, R.layout.activity_user_history_player);
  }
}
