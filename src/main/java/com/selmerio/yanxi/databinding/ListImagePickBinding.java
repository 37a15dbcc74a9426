/*
 * Gives typed access to the list_image_pick layout's guideline and two image views. Callers use
 * inflate or bind, where each overload fills in the default component or a null, unattached
 * parent. The chain then ends in one library call keyed by R.layout.list_image_pick, and the
 * result is cast to this type. The constructor is meant for a subclass that has already located
 * the views.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListImagePickBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPicture;

  /**
   * imgDelete and imgPicture share a type, so a subclass must pass them in this order, or each
   * field would point at the other view.
   */
  protected ListImagePickBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imgDelete, ImageView imgPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imgDelete = imgDelete;
    this.imgPicture = imgPicture;
  }

  /**
   * Uses the default component, which may be null. With attachToRoot false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static ListImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListImagePickBinding) DataBindingUtil.inflate(inflater, R.layout.list_image_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ListImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is not attached and gets no container layout
   * parameters.
   */
  @NonNull
  public static ListImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListImagePickBinding) DataBindingUtil.inflate(inflater, R.layout.list_image_pick, null, false, component);
  }

  public static ListImagePickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view, which must be the root of a list_image_pick layout for the cast result
   * to be of this type.
   */
  public static ListImagePickBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListImagePickBinding) bind(component, view, R.layout.list_image_pick);
  }
}
