/*
 * Gives typed access to the three views of the list_home_line_item layout. The inflate and bind
 * overloads fill in the default component or a null, unattached parent, and then call the library
 * with R.layout.list_home_line_item. The constructor, reached only from a subclass, stores each
 * passed view in its final field.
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

public abstract class ListHomeLineItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout laCuocuo;

  @NonNull
  public final RelativeLayout laHead;

  @NonNull
  public final TextView tvListName;

  /**
   * Stores each argument unchanged after the superclass records the component, root and local
   * field count. The fields are non-null only if the subclass passes non-null views.
   */
  protected ListHomeLineItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout laCuocuo, RelativeLayout laHead, TextView tvListName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laCuocuo = laCuocuo;
    this.laHead = laHead;
    this.tvListName = tvListName;
  }

  /**
   * Delegates with the default component. When attachToRoot is false the parent serves only for
   * layout parameters.
   */
  @NonNull
  public static ListHomeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListHomeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListHomeLineItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_home_line_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListHomeLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ListHomeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListHomeLineItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_home_line_item, null, false, component);
  }

  public static ListHomeLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view, which must be the root of a list_home_line_item layout for the
   * result to be of this type.
   */
  public static ListHomeLineItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListHomeLineItemBinding) bind(component, view, R.layout.list_home_line_item);
  }
}
