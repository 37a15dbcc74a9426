/*
 * Gives typed access to the three views of the layout_main_fragment_list2_item layout: an image,
 * the RelativeLayout around it, and a title TextView. Callers either inflate the layout through
 * the static inflate overloads or bind a tree that already exists through the bind overloads.
 * Overloads that omit a DataBindingComponent pass DataBindingUtil's default one and delegate to
 * the fully specified variant, which asks the library for a binding of this layout. The library
 * returns an instance of a concrete subclass whose constructor stores the views.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMainFragmentList2ItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvMusicTitle;

  /**
   * The view references are fixed here, before any caller sees the binding, and cannot change
   * afterwards.
   */
  protected LayoutMainFragmentList2ItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg, RelativeLayout rlImg, TextView tvMusicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.rlImg = rlImg;
    this.tvMusicTitle = tvMusicTitle;
  }

  @NonNull
  public static LayoutMainFragmentList2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainFragmentList2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the new tree is appended to root as part of inflation.
    return (LayoutMainFragmentList2ItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list2_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutMainFragmentList2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMainFragmentList2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // This variant gives the inflater no parent, so the result must be added to a parent by the
    // caller.
    return (LayoutMainFragmentList2ItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_main_fragment_list2_item, null, false, bindingComponent);
  }

  public static LayoutMainFragmentList2ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMainFragmentList2ItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, which assumes the view was inflated from
    // layout_main_fragment_list2_item.
    return (LayoutMainFragmentList2ItemBinding)bind(bindingComponent, view, R.layout.layout_main_fragment_list2_item);
  }
}
