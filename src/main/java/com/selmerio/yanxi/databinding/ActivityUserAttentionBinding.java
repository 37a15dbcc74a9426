/*
 * Gives typed access to the views of R.layout.activity_user_attention: a SwipeRefreshLayout, the
 * app's TitleBar and a RecyclerView for the data list. The class is abstract, so instances come
 * from the static inflate and bind methods. Each of those paths hands the layout id and a
 * DataBindingComponent to the data binding library. ActivityUserFansBinding has fields with the
 * same names and types, but the two classes are related only through ViewDataBinding, so code
 * written for one cannot take the other.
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

public abstract class ActivityUserAttentionBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RecyclerView lvDataList;

  /**
   * Each view is stored once in a final field. _localFieldCount goes straight to ViewDataBinding
   * without any change here.
   */
  protected ActivityUserAttentionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout laRefresh, TitleBar laTitleBar,
      RecyclerView lvDataList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.laTitleBar = laTitleBar;
    this.lvDataList = lvDataList;
  }

  @NonNull
  public static ActivityUserAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the same as the four-argument overload, with the library's default component filled
    // in, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUserAttentionBinding>inflate(inflater, R.layout.activity_user_attention, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false. The returned root view therefore has no parent
    // until the caller adds it somewhere, for instance with setContentView.
    return DataBindingUtil.<ActivityUserAttentionBinding>inflate(inflater, R.layout.activity_user_attention, null, false, component);
  }

  public static ActivityUserAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserAttentionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated view tree of this layout. The result is cast from ViewDataBinding
    // to this class.
    return (ActivityUserAttentionBinding)bind(component, view, R.layout.activity_user_attention);
  }
}
