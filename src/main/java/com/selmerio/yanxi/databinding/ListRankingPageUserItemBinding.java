/*
 * Binds the seven views of the list_ranking_page_user_item layout to final, typed fields, set once
 * when the binding is created. Callers obtain an instance through inflate, which builds a new view
 * tree, or bind, which wraps an existing one. Each passes the layout id to the data binding
 * library, which then calls the protected constructor with the views it found. The shorter
 * overloads supply the library's default component and forward to the versions that take one.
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

public abstract class ListRankingPageUserItemBinding extends ViewDataBinding {
  /**
   * Here imgSrc is a PhotoAddVipView, unlike the songsheet row where the same name is a plain
   * ImageView, so code shared between the two rows cannot treat the field alike.
   */
  @NonNull
  public final PhotoAddVipView imgSrc;

  @NonNull
  public final ImageView ivKing;

  @NonNull
  public final LinearLayout laUserItem;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  protected ListRankingPageUserItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PhotoAddVipView imgSrc, ImageView ivKing, LinearLayout laUserItem,
      LinearLayout llSelect, TextView tvContent, TextView tvNumber, TextView tvTitle) {
    // Must run first: the superclass keeps the root view and component and sets up
    // _localFieldCount observable slots before the fields below are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.ivKing = ivKing;
    this.laUserItem = laUserItem;
    this.llSelect = llSelect;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListRankingPageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot true the new row is added to root at once; with false,
    // root only shapes its layout parameters.
    return (ListRankingPageUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ranking_page_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListRankingPageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent leaves the root view detached and skips layout parameters that depend on a
    // parent.
    return (ListRankingPageUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_ranking_page_user_item, null, false, component);
  }

  public static ListRankingPageUserItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses the views of an already inflated row instead of creating new ones; a view whose tag
    // does not match this layout makes the library throw.
    return (ListRankingPageUserItemBinding)bind(component, view, R.layout.list_ranking_page_user_item);
  }

  @NonNull
  public static ListRankingPageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListRankingPageUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListRankingPageUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
