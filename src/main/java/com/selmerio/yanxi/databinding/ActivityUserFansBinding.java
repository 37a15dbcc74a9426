/*
 * Gives typed access to the views of R.layout.activity_user_fans: a SwipeRefreshLayout, the app's
 * TitleBar and a RecyclerView named lvDataList. Creation runs only through the static inflate and
 * bind methods, because the class is abstract. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the longer ones, which pass
 * R.layout.activity_user_fans to the data binding library.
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

public abstract class ActivityUserFansBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RecyclerView lvDataList;

  /**
   * The three views come in from a subclass and are kept in final fields. The binding therefore
   * never switches to other views after construction.
   */
  protected ActivityUserFansBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout laRefresh, TitleBar laTitleBar,
      RecyclerView lvDataList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.laTitleBar = laTitleBar;
    this.lvDataList = lvDataList;
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component. Inflation, parent handling and the attach decision all
    // happen in the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true and root is non-null, the new views are added to root. Otherwise
    // root, if given, only supplies layout parameters.
    return DataBindingUtil.<ActivityUserFansBinding>inflate(inflater, R.layout.activity_user_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUserFansBinding>inflate(inflater, R.layout.activity_user_fans, null, false, component);
  }

  public static ActivityUserFansBinding bind(@NonNull View view) {
    // Connects this binding to a view inflated elsewhere, using the default component, which may
    // be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserFansBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityUserFansBinding)bind(component, view, R.layout.activity_user_fans);
  }
}
