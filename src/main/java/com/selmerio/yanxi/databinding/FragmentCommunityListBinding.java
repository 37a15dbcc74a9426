/*
 * Gives typed access to the three views of R.layout.fragment_community_list, so callers reach them
 * without looking them up by id. An instance comes from the inflate overloads, which build the
 * layout, or the bind overloads, which wrap a root that already exists. Overloads without a
 * DataBindingComponent forward with DataBindingUtil.getDefaultComponent(). The fields are final
 * and set once, by the constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_community_list: the LinearLayout fll, a SmartRefreshLayout laRefresh and a
 * RecyclerView lvList. The last two use the same types and names as in the community hall binding.
 */
public abstract class FragmentCommunityListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fll;

  @NonNull
  public final SmartRefreshLayout laRefresh;

  @NonNull
  public final RecyclerView lvList;

  /**
   * The three views have different types, so a wrong argument order here fails to compile rather
   * than mixing up fields; the other arguments go unchanged to ViewDataBinding.
   */
  protected FragmentCommunityListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fll, SmartRefreshLayout laRefresh, RecyclerView lvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fll = fll;
    this.laRefresh = laRefresh;
    this.lvList = lvList;
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil.inflate receives R.layout.fragment_community_list together with the caller's
   * parent and attach flag; with attachToRoot true the root is added to that parent.
   */
  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCommunityListBinding>inflate(inflater, R.layout.fragment_community_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false, so the root is returned detached.
   */
  @NonNull
  public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCommunityListBinding>inflate(inflater, R.layout.fragment_community_list, null, false, component);
  }

  public static FragmentCommunityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is treated as the root of fragment_community_list, since that layout id goes to
   * ViewDataBinding.bind before the cast.
   */
  public static FragmentCommunityListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentCommunityListBinding)bind(component, view, R.layout.fragment_community_list);
  }
}
