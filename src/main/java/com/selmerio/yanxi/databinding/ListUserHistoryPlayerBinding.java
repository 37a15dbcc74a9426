/*
 * Binds the views of the list_user_history_player layout to typed final fields: a ConstraintLayout
 * container, a LinearLayout, an image view and text views. Static inflate overloads inflate the
 * layout through DataBindingUtil, and bind wraps a view already built from it. Each casts the
 * library's result to this class, and a concrete subclass supplies the views through the protected
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListUserHistoryPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout laContent;

  /**
   * Typed as the androidx ConstraintLayout rather than a framework layout.
   */
  @NonNull
  public final ConstraintLayout laSearchMusic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the six views once; ViewDataBinding keeps the root and component passed to super.
   */
  protected ListUserHistoryPlayerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgHead, LinearLayout laContent,
      ConstraintLayout laSearchMusic, TextView tvContent, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.laContent = laContent;
    this.laSearchMusic = laSearchMusic;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates with the given parent; attachToRoot decides whether the view is also added to it.
    return (ListUserHistoryPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_user_history_player, root, attachToRoot, component);
  }

  @NonNull
  public static ListUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListUserHistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view is returned detached.
    return (ListUserHistoryPlayerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_user_history_player, null, false, component);
  }

  public static ListUserHistoryPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListUserHistoryPlayerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view instead of inflating a new one.
    return (ListUserHistoryPlayerBinding)bind(component, view, com.selmerio.yanxi.R.layout.list_user_history_player);
  }
}
