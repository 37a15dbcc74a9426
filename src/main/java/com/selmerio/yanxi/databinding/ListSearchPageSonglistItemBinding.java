/*
 * Lets code fill the nine views of the list_search_page_songlist_item layout through final, typed
 * fields instead of looking each up by id. Instances are made only through inflate, for a new view
 * tree, or bind, for an existing one. Both pass this layout id to the data binding library, which
 * collects the views and calls the protected constructor to store them. Every overload lacking a
 * DataBindingComponent supplies the library's default and forwards to the full version, so only
 * two methods reach the library directly.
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

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.image.CircleImageView;

public abstract class ListSearchPageSonglistItemBinding extends ViewDataBinding {
  /**
   * A CircleImageView rather than a plain ImageView; ivLeft below is the only plain ImageView in
   * this row.
   */
  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout laSearchSonglist;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvFensiTop;

  @NonNull
  public final TextView tvPinglunNum;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZuopinTop;

  protected ListSearchPageSonglistItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView imgSrc, ImageView ivLeft,
      RelativeLayout laSearchSonglist, LinearLayout llSelect, TextView tvFensiTop,
      TextView tvPinglunNum, TextView tvPlayNum, TextView tvTitle, TextView tvZuopinTop) {
    // The superclass records the root view, the component and the number of observable fields it
    // will track; Java requires this before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.ivLeft = ivLeft;
    this.laSearchSonglist = laSearchSonglist;
    this.llSelect = llSelect;
    this.tvFensiTop = tvFensiTop;
    this.tvPinglunNum = tvPinglunNum;
    this.tvPlayNum = tvPlayNum;
    this.tvTitle = tvTitle;
    this.tvZuopinTop = tvZuopinTop;
  }

  @NonNull
  public static ListSearchPageSonglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // For a list row, pass the parent as root with attachToRoot false, so the row gets the
    // parent's layout parameters but the adapter adds it.
    return (ListSearchPageSonglistItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_page_songlist_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSearchPageSonglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent leaves the row detached and skips any layout attributes that need a parent.
    return (ListSearchPageSonglistItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_page_songlist_item, null, false, component);
  }

  public static ListSearchPageSonglistItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps views that already exist instead of inflating new ones; if the view's tag names
    // another layout the library throws rather than binding.
    return (ListSearchPageSonglistItemBinding)bind(component, view, R.layout.list_search_page_songlist_item);
  }

  @NonNull
  public static ListSearchPageSonglistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one via
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSearchPageSonglistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListSearchPageSonglistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
