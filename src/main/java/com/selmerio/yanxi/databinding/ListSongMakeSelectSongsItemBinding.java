/*
 * Holds typed references to twelve views of the list_song_make_select_songs_item layout: image
 * views, relative and linear layouts, and text views. Callers get it by inflating the layout
 * through a static inflate overload or by binding a view already inflated from it. A subclass such
 * as ListSongMakeSelectSongsItemBindingImpl hands the located views to the protected constructor
 * here, in a fixed order.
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

public abstract class ListSongMakeSelectSongsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPay;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ImageView ivFilter;

  /**
   * The ll prefix does not fix the type: this one is a RelativeLayout, while llSelect, llShiting
   * and llZhizuo are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llShiting;

  @NonNull
  public final LinearLayout llZhizuo;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the order in which ListSongMakeSelectSongsItemBindingImpl
   * passes its array slots. For example, imgPay comes first, from slot 10, and tvTitle comes last,
   * from slot 6. Swapping two parameters of the same type would bind the wrong views with no
   * error.
   */
  protected ListSongMakeSelectSongsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPay, ImageView imgSrc, ImageView imgType,
      ImageView ivFilter, RelativeLayout llContent, LinearLayout llSelect, LinearLayout llShiting,
      LinearLayout llZhizuo, RelativeLayout rlPicture, TextView tvContent, TextView tvPay,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPay = imgPay;
    this.imgSrc = imgSrc;
    this.imgType = imgType;
    this.ivFilter = ivFilter;
    this.llContent = llContent;
    this.llSelect = llSelect;
    this.llShiting = llShiting;
    this.llZhizuo = llZhizuo;
    this.rlPicture = rlPicture;
    this.tvContent = tvContent;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListSongMakeSelectSongsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakeSelectSongsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Delegates to DataBindingUtil with this layout id; attachToRoot true makes root the parent of
    // the new view.
    return (ListSongMakeSelectSongsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_select_songs_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSongMakeSelectSongsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakeSelectSongsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same inflation with no parent and no attaching, for callers that add the view themselves.
    return (ListSongMakeSelectSongsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_select_songs_item, null, false, component);
  }

  public static ListSongMakeSelectSongsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSongMakeSelectSongsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the library's binding for this layout id, so the view has to come from
    // list_song_make_select_songs_item.
    return (ListSongMakeSelectSongsItemBinding)bind(component, view, com.selmerio.yanxi.R.layout.list_song_make_select_songs_item);
  }
}
