/*
 * Binds fragment_song_make_select_page_item, exposing four of its views as final typed fields.
 * Instances come only from the static factories. inflate overloads pick a component and parent and
 * delegate to DataBindingUtil.inflate with this layout id, while bind overloads wrap an existing
 * view through ViewDataBinding.bind. In both cases the library's ViewDataBinding is cast to this
 * abstract type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

public abstract class FragmentSongMakeSelectPageItemBinding extends ViewDataBinding {
  /**
   * imgIsNo is declared as a LinearLayout in this binding, so callers reach it through
   * LinearLayout methods, and a cast to ImageView would throw.
   */
  @NonNull
  public final LinearLayout imgIsNo;

  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final RecyclerView lvDataList;

  /**
   * tvIsNo is a TextView, and it is the only text field in this binding.
   */
  @NonNull
  public final TextView tvIsNo;

  /**
   * Parameters follow the alphabetical field order. The base constructor runs first, and the four
   * final fields are then assigned one by one.
   */
  protected FragmentSongMakeSelectPageItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout imgIsNo, SwipeRefreshLayout laRefresh,
      RecyclerView lvDataList, TextView tvIsNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIsNo = imgIsNo;
    this.laRefresh = laRefresh;
    this.lvDataList = lvDataList;
    this.tvIsNo = tvIsNo;
  }

  /**
   * Uses the library's current default DataBindingComponent.
   */
  @NonNull
  public static FragmentSongMakeSelectPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root at once. false leaves the caller to add it,
   * with root only informing its LayoutParams.
   */
  @NonNull
  public static FragmentSongMakeSelectPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSelectPageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_song_make_select_page_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSongMakeSelectPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so nothing is added to any view hierarchy here.
   */
  @NonNull
  public static FragmentSongMakeSelectPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSelectPageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_song_make_select_page_item, null, false, bindingComponent);
  }

  public static FragmentSongMakeSelectPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from R.layout.fragment_song_make_select_page_item. A binding of another
   * class would fail the cast with ClassCastException.
   */
  public static FragmentSongMakeSelectPageItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSelectPageItemBinding)bind(bindingComponent, view, R.layout.fragment_song_make_select_page_item);
  }
}
