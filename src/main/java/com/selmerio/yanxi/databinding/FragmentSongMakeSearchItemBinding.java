/*
 * Gives typed access to seven views of fragment_song_make_search_item and supplies static
 * factories for them, because the abstract class cannot be built directly. Each inflate overload
 * settles on a DataBindingComponent and a parent, then passes them with this layout id to
 * DataBindingUtil.inflate. bind wraps a view that is already inflated. All routes cast the
 * returned ViewDataBinding to this type, so this class and R.layout.fragment_song_make_search_item
 * must stay paired. The fields are final and set only in the constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

public abstract class FragmentSongMakeSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIsNo;

  @NonNull
  public final LinearLayout laDismiss;

  @NonNull
  public final RelativeLayout laListLayout;

  /**
   * laRefresh is a SwipeRefreshLayout, and lvDataList below is a RecyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final RecyclerView lvDataList;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * View parameters come in alphabetical order by name, the same order as the fields. laListLayout
   * and tabBar are both RelativeLayout, so passing them in the wrong positions would still compile
   * and would quietly swap the two.
   */
  protected FragmentSongMakeSearchItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIsNo, LinearLayout laDismiss, RelativeLayout laListLayout,
      SwipeRefreshLayout laRefresh, RecyclerView lvDataList, RelativeLayout tabBar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIsNo = imgIsNo;
    this.laDismiss = laDismiss;
    this.laListLayout = laListLayout;
    this.laRefresh = laRefresh;
    this.lvDataList = lvDataList;
    this.tabBar = tabBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes along DataBindingUtil.getDefaultComponent(), whatever default component the library
   * holds at call time.
   */
  @NonNull
  public static FragmentSongMakeSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, root must be non-null to receive the view. With false, root only
   * shapes the top element's LayoutParams.
   */
  @NonNull
  public static FragmentSongMakeSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSearchItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_song_make_search_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSongMakeSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is inflated with no parent and is not attached, so the caller adds binding.getRoot()
   * where it belongs.
   */
  @NonNull
  public static FragmentSongMakeSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSearchItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_song_make_search_item, null, false, bindingComponent);
  }

  public static FragmentSongMakeSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of this layout. The lookup goes through ViewDataBinding.bind with
   * R.layout.fragment_song_make_search_item, and any other binding type fails the cast.
   */
  public static FragmentSongMakeSearchItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSearchItemBinding)bind(bindingComponent, view, R.layout.fragment_song_make_search_item);
  }
}
