/*
 * Gives typed access to the views of the list_ranking_page_songsheet_item layout, so an adapter
 * can fill a row without looking views up by id. Instances come only from the static inflate and
 * bind methods. These hand the layout id to the data binding library, which builds or reuses the
 * view tree and fills the nine final view fields through the protected constructor. Each overload
 * without a DataBindingComponent fetches the library's default component and delegates to its full
 * version, so all paths end in DataBindingUtil.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ListRankingPageSongsheetItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final ImageView ivKing;

  /**
   * Typed as the app's PhotoAddVipView rather than ImageView, so callers can use that widget's own
   * methods without casting.
   */
  @NonNull
  public final PhotoAddVipView ivPhoto;

  @NonNull
  public final LinearLayout laSongsheetItem;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  protected ListRankingPageSongsheetItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSrc, ImageView ivKing, PhotoAddVipView ivPhoto,
      LinearLayout laSongsheetItem, LinearLayout llSelect, TextView tvContent, TextView tvNumber,
      TextView tvTitle, TextView tvUserName) {
    // The superclass stores the root view and component and prepares tracking for _localFieldCount
    // observable fields; Java requires this call before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.ivKing = ivKing;
    this.ivPhoto = ivPhoto;
    this.laSongsheetItem = laSongsheetItem;
    this.llSelect = llSelect;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Inflates the layout against root; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view later, as with LayoutInflater.
   */
  @NonNull
  public static ListRankingPageSongsheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListRankingPageSongsheetItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ranking_page_songsheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListRankingPageSongsheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListRankingPageSongsheetItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ranking_page_songsheet_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as a recycled row; the library checks the
   * view's tag against this layout id and throws for a view from another layout.
   */
  public static ListRankingPageSongsheetItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListRankingPageSongsheetItemBinding)bind(component, view, R.layout.list_ranking_page_songsheet_item);
  }

  @NonNull
  public static ListRankingPageSongsheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListRankingPageSongsheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListRankingPageSongsheetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
