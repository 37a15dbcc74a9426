/*
 * Maps the six views of the list_search_page_bankuai_item layout onto final, typed fields. An
 * instance comes only from inflate, which creates the view tree, or bind, which wraps one that
 * already exists. Both give the layout id to the data binding library, which passes the views to
 * the protected constructor. The overloads without a component fetch DataBindingUtil's default one
 * and call the full overloads, which alone call the library.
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
import com.selmerio.yanxi.widget.image.CircleImageView;

public abstract class ListSearchPageBankuaiItemBinding extends ViewDataBinding {
  /**
   * A CircleImageView from the app's image widgets, not a plain ImageView, so its own methods are
   * callable without a cast.
   */
  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final RelativeLayout laSearchBankuai;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvFensiTop;

  @NonNull
  public final TextView tvHuoyueNum;

  @NonNull
  public final TextView tvTitle;

  protected ListSearchPageBankuaiItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleImageView imgSrc, RelativeLayout laSearchBankuai,
      LinearLayout llSelect, TextView tvFensiTop, TextView tvHuoyueNum, TextView tvTitle) {
    // Runs before any field assignment; the superclass keeps the root view and component and sets
    // up _localFieldCount observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.laSearchBankuai = laSearchBankuai;
    this.llSelect = llSelect;
    this.tvFensiTop = tvFensiTop;
    this.tvHuoyueNum = tvHuoyueNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListSearchPageBankuaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Creates a new row against root; with attachToRoot false the caller or adapter adds the view,
    // with true it is added to root here.
    return (ListSearchPageBankuaiItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_page_bankuai_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSearchPageBankuaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the row is detached and parent-dependent layout attributes are
    // not applied.
    return (ListSearchPageBankuaiItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_page_bankuai_item, null, false, component);
  }

  public static ListSearchPageBankuaiItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to an already inflated row, as when a list recycles views; the library throws for a
    // view whose tag does not match this layout.
    return (ListSearchPageBankuaiItemBinding)bind(component, view, R.layout.list_search_page_bankuai_item);
  }

  @NonNull
  public static ListSearchPageBankuaiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null until the app registers
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSearchPageBankuaiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListSearchPageBankuaiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
