/*
 * Exposes the ten views of the list_ranking_page_works_item layout as final fields, the most of
 * the three ranking rows. An instance exists only after inflate or bind has passed this layout id
 * to the data binding library. The library creates or finds the views and hands them to the
 * protected constructor, which copies them into the fields in a fixed order. Each overload missing
 * a DataBindingComponent asks DataBindingUtil for the default component and calls the overload
 * that takes one, so component handling lives in just the two methods that call the library
 * directly.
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

public abstract class ListRankingPageWorksItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final ImageView ivHottag;

  @NonNull
  public final ImageView ivKing;

  /**
   * ivPhoto holds the app's PhotoAddVipView while imgSrc, ivHottag and ivKing are plain
   * ImageViews.
   */
  @NonNull
  public final PhotoAddVipView ivPhoto;

  @NonNull
  public final LinearLayout laWorkItem;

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

  protected ListRankingPageWorksItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSrc, ImageView ivHottag, ImageView ivKing,
      PhotoAddVipView ivPhoto, LinearLayout laWorkItem, LinearLayout llSelect, TextView tvContent,
      TextView tvNumber, TextView tvTitle, TextView tvUserName) {
    // The superclass records the root view, the component and the count of observable fields to
    // track; only after it returns are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.ivHottag = ivHottag;
    this.ivKing = ivKing;
    this.ivPhoto = ivPhoto;
    this.laWorkItem = laWorkItem;
    this.llSelect = llSelect;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ListRankingPageWorksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Builds a fresh row; pass the RecyclerView or list parent as root with attachToRoot false so
    // the row gets correct layout parameters but is not added twice.
    return (ListRankingPageWorksItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ranking_page_works_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListRankingPageWorksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the inflated row is detached and its parent-dependent layout attributes are
    // dropped.
    return (ListRankingPageWorksItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ranking_page_works_item, null, false, component);
  }

  public static ListRankingPageWorksItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Attaches a binding to views that already exist; the library reads the root's tag to confirm
    // the view came from this layout and throws if it did not.
    return (ListRankingPageWorksItemBinding)bind(component, view, R.layout.list_ranking_page_works_item);
  }

  @NonNull
  public static ListRankingPageWorksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set through
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListRankingPageWorksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListRankingPageWorksItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
