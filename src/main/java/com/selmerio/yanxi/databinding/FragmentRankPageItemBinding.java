/*
 * Gives typed access to the SmartRefreshLayout and RecyclerView of the fragment_rank_page_item
 * layout, assigned once by the protected constructor from views the library finds in the inflated
 * tree. Each inflate and bind overload ends in DataBindingUtil or ViewDataBinding with this layout
 * id. The shorter forms only fill in the default binding component or, for inflater-only calls, a
 * null parent with no attaching.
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

public abstract class FragmentRankPageItemBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout laRefresh;

  @NonNull
  public final RecyclerView lvDataList;

  protected FragmentRankPageItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout laRefresh, RecyclerView lvDataList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.lvDataList = lvDataList;
  }

  @NonNull
  public static FragmentRankPageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankPageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null parent supplies layout parameters for the root, which joins the parent only when
    // attachToRoot is true.
    return (FragmentRankPageItemBinding)DataBindingUtil.<FragmentRankPageItemBinding>inflate(inflater, R.layout.fragment_rank_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The caller must add binding.getRoot() to a container, since nothing attaches it here.
    return (FragmentRankPageItemBinding)DataBindingUtil.<FragmentRankPageItemBinding>inflate(inflater, R.layout.fragment_rank_page_item, null, false, component);
  }

  public static FragmentRankPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRankPageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_rank_page_item tree for the library to return this
    // binding type.
    return (FragmentRankPageItemBinding)bind(component, view, R.layout.fragment_rank_page_item);
  }
}
