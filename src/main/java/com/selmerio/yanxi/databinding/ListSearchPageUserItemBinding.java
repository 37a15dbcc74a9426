/*
 * Collects the nine views of the list_search_page_user_item layout into final, typed fields so a
 * search result row can be filled directly. Callers get an instance from inflate, which builds the
 * views, or from bind, which wraps views already on screen or recycled. Either way the data
 * binding library receives this layout id and supplies the views to the protected constructor.
 * Overloads without a DataBindingComponent pass DataBindingUtil's default and delegate to the
 * overload that accepts one.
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

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ListSearchPageUserItemBinding extends ViewDataBinding {
  /**
   * imgSrc is the app's PhotoAddVipView, matching the ranking user row where the same field has
   * the same type.
   */
  @NonNull
  public final PhotoAddVipView imgSrc;

  @NonNull
  public final RelativeLayout laSearchUser;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFensi;

  @NonNull
  public final TextView tvFensiTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZuopin;

  @NonNull
  public final TextView tvZuopinTop;

  protected ListSearchPageUserItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PhotoAddVipView imgSrc, RelativeLayout laSearchUser,
      LinearLayout llSelect, TextView tvContent, TextView tvFensi, TextView tvFensiTop,
      TextView tvTitle, TextView tvZuopin, TextView tvZuopinTop) {
    // Called first as Java requires; the superclass stores the root view and component and sets up
    // _localFieldCount observable slots before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.laSearchUser = laSearchUser;
    this.llSelect = llSelect;
    this.tvContent = tvContent;
    this.tvFensi = tvFensi;
    this.tvFensiTop = tvFensiTop;
    this.tvTitle = tvTitle;
    this.tvZuopin = tvZuopin;
    this.tvZuopinTop = tvZuopinTop;
  }

  @NonNull
  public static ListSearchPageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root here; false lets root supply layout parameters while
    // the caller adds the row itself.
    return (ListSearchPageUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_page_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSearchPageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the row is left detached and parent-dependent layout attributes are
    // ignored.
    return (ListSearchPageUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_page_user_item, null, false, component);
  }

  public static ListSearchPageUserItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from this layout; the library checks its tag and throws for
    // a view from another layout.
    return (ListSearchPageUserItemBinding)bind(component, view, R.layout.list_search_page_user_item);
  }

  @NonNull
  public static ListSearchPageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSearchPageUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListSearchPageUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
