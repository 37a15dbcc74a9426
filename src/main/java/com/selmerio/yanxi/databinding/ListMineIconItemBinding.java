/*
 * Binds the icon image, constraint-layout container and name text of the list_mine_icon_item
 * layout. It creates instances by inflating that layout or by attaching to an already inflated
 * root, optionally under a given DataBindingComponent.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListMineIconItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  /**
   * laItem is the ConstraintLayout from the layout; as with the other fields, it is non-null and
   * set only in the constructor.
   */
  @NonNull
  public final ConstraintLayout laItem;

  @NonNull
  public final TextView tvName;

  protected ListMineIconItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, ConstraintLayout laItem, TextView tvName) {
    // Base setup runs first, then the three views are stored under the fields of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.laItem = laItem;
    this.tvName = tvName;
  }

  @NonNull
  public static ListMineIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that adds DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMineIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ListMineIconItemBinding)DataBindingUtil.<ListMineIconItemBinding>inflate(inflater, R.layout.list_mine_icon_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListMineIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMineIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the root's layout_* attributes are not resolved against any
    // parent.
    return (ListMineIconItemBinding)DataBindingUtil.<ListMineIconItemBinding>inflate(inflater, R.layout.list_mine_icon_item, null, false, component);
  }

  public static ListMineIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMineIconItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the binding type returned, so the view must come from
    // list_mine_icon_item for the cast to succeed.
    return (ListMineIconItemBinding)bind(component, view, R.layout.list_mine_icon_item);
  }
}
