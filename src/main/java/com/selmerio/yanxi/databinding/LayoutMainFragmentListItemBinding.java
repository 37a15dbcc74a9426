/*
 * Exposes the five child views of the layout_main_fragment_list_item layout as final fields, so
 * list code can set text and images without searching the tree. A binding comes from one of two
 * places: the inflate overloads, which create the views from
 * R.layout.layout_main_fragment_list_item, or the bind overloads, which attach to views already
 * present. Each short overload fills in DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that takes an explicit component. The data binding library builds the concrete subclass
 * that calls the protected constructor.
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

@SuppressWarnings("unchecked")
public abstract class LayoutMainFragmentListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cdItem;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvPlayCount;

  /**
   * The super call registers the root view and the count of observed local fields with
   * ViewDataBinding. The assignments that follow store each view once.
   */
  protected LayoutMainFragmentListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cdItem, ImageView ivImg, TextView tvMessageCount,
      TextView tvMusicTitle, TextView tvPlayCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdItem = cdItem;
    this.ivImg = ivImg;
    this.tvMessageCount = tvMessageCount;
    this.tvMusicTitle = tvMusicTitle;
    this.tvPlayCount = tvPlayCount;
  }

  @NonNull
  public static LayoutMainFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The root is nullable. When it is null, attachToRoot cannot attach anything and the tree is
    // returned on its own.
    return (LayoutMainFragmentListItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMainFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Calling this is the same as calling the four-argument form with a null root and false.
    return (LayoutMainFragmentListItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list_item, null, false, bindingComponent);
  }

  public static LayoutMainFragmentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMainFragmentListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // This is reached by the one-argument bind. It casts to this type, which holds only for a root
    // inflated from this layout.
    return (LayoutMainFragmentListItemBinding)bind(bindingComponent, view, R.layout.layout_main_fragment_list_item);
  }
}
