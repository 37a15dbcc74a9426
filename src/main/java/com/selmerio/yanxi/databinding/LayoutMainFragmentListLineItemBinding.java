/*
 * Binds the layout_main_fragment_list_line_item layout, whose single named view is the
 * RelativeLayout reRootTry. The inflate overloads create a fresh tree from the layout, and the
 * bind overloads wrap an existing one. Overloads without a component use DataBindingUtil's default
 * and forward to the explicit-component form, so each inflate route ends in the library's inflate
 * call and each bind route ends in the base class bind. The concrete instance that the library
 * returns is built through the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMainFragmentListLineItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout reRootTry;

  /**
   * Only one view reference is stored. The rest of the layout is reachable through the root that
   * is handed to the base class.
   */
  protected LayoutMainFragmentListLineItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout reRootTry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reRootTry = reRootTry;
  }

  @NonNull
  public static LayoutMainFragmentListLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainFragmentListLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing true for attachToRoot adds the inflated tree to root, which must then be non-null
    // for the attachment to happen.
    return (LayoutMainFragmentListLineItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list_line_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMainFragmentListLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainFragmentListLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the caller is responsible for placing the returned tree in a container.
    return (LayoutMainFragmentListLineItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list_line_item, null, false, bindingComponent);
  }

  public static LayoutMainFragmentListLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMainFragmentListLineItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast requires a view whose layout is layout_main_fragment_list_line_item.
    return (LayoutMainFragmentListLineItemBinding)bind(bindingComponent, view, R.layout.layout_main_fragment_list_line_item);
  }
}
