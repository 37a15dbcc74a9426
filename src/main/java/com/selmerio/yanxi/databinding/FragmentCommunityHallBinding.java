/*
 * Gives typed references to the toolbar, search areas, refresh container and list of the community
 * hall layout. Callers create it through the inflate overloads or attach it to an existing root
 * through bind. The overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), and every path names R.layout.fragment_community_hall.
 * All five fields are final and assigned only by the constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.fragment_community_hall: a Toolbar, two LinearLayout search areas
 * (laSearchCommit, llSearch), a RecyclerView lvList despite its list-view style name, and the
 * SmartRefreshLayout laRefresh.
 */
public abstract class FragmentCommunityHallBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout laRefresh;

  @NonNull
  public final LinearLayout laSearchCommit;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView lvList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * laSearchCommit and llSearch are both LinearLayouts, so passing them in the wrong order
   * compiles yet stores each in the other's field; the order is laRefresh, laSearchCommit,
   * llSearch, lvList, toolbar.
   */
  protected FragmentCommunityHallBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout laRefresh, LinearLayout laSearchCommit,
      LinearLayout llSearch, RecyclerView lvList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.laSearchCommit = laSearchCommit;
    this.llSearch = llSearch;
    this.lvList = lvList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCommunityHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument form delegates here, and only these two forms pass a caller's parent and
   * attach flag through; with attachToRoot false, the parent only lends layout parameters.
   */
  @NonNull
  public static FragmentCommunityHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCommunityHallBinding>inflate(inflater, R.layout.fragment_community_hall, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root has no parent and no parent layout
   * parameters until the caller adds it.
   */
  @NonNull
  public static FragmentCommunityHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentCommunityHallBinding>inflate(inflater, R.layout.fragment_community_hall, null, false, component);
  }

  public static FragmentCommunityHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds for a root of fragment_community_hall, because that layout id is what
   * ViewDataBinding.bind receives.
   */
  public static FragmentCommunityHallBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentCommunityHallBinding)bind(component, view, R.layout.fragment_community_hall);
  }
}
