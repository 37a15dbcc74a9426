/*
 * Binds the views of the list_search_page_work_item layout to typed, non-null fields, so callers
 * reach them without findViewById. A caller either inflates the layout through a static inflate
 * overload or wraps an already inflated view with bind. Each path hands the layout id to the data
 * binding library and casts the result to this type. A concrete subclass fills the fields once
 * through the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.widget.image.CircleImageView;

public abstract class ListSearchPageWorkItemBinding extends ViewDataBinding {
  /**
   * Each field below is final and is set once by the constructor, from views the subclass found in
   * the layout.
   */
  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final RelativeLayout laSearchWork;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvFensi;

  @NonNull
  public final TextView tvFensiTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZuopin;

  @NonNull
  public final TextView tvZuopinTop;

  /**
   * Protected, so only a subclass or this package can reach it; _localFieldCount goes to
   * ViewDataBinding as the number of observable local fields to track.
   */
  protected ListSearchPageWorkItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView imgSrc, RelativeLayout laSearchWork,
      LinearLayout llSelect, TextView tvFensi, TextView tvFensiTop, TextView tvTitle,
      TextView tvUsername, TextView tvZuopin, TextView tvZuopinTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.laSearchWork = laSearchWork;
    this.llSelect = llSelect;
    this.tvFensi = tvFensi;
    this.tvFensiTop = tvFensiTop;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvZuopin = tvZuopin;
    this.tvZuopinTop = tvZuopinTop;
  }

  @NonNull
  public static ListSearchPageWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component from DataBindingUtil.getDefaultComponent, which may be null, and
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSearchPageWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated view is added to root. The cast relies on the library
    // building the binding class registered for this layout id.
    return (ListSearchPageWorkItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_search_page_work_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSearchPageWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSearchPageWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the root view comes back detached and the caller must add it.
    return (ListSearchPageWorkItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_search_page_work_item, null, false, component);
  }

  public static ListSearchPageWorkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSearchPageWorkItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListSearchPageWorkItemBinding)bind(component, view, com.selmerio.yanxi.R.layout.list_search_page_work_item);
  }
}
