/*
 * Binds layout_gallery_item, exposing an ImageView, a LinearLayout and a TextView as final typed
 * fields. Callers get instances only from the static factories, because the class is abstract.
 * inflate overloads choose a DataBindingComponent and parent before calling
 * DataBindingUtil.inflate with this layout id. bind overloads wrap an existing view through
 * ViewDataBinding.bind. The library's result is cast to this type on every path.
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

public abstract class LayoutGalleryItemBinding extends ViewDataBinding {
  /**
   * image, layout and text are each assigned once, in the constructor.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  /**
   * Arguments follow the alphabetical field order: image, layout, text. Each has a distinct type,
   * so a positional swap would fail to compile.
   */
  protected LayoutGalleryItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView image, LinearLayout layout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.layout = layout;
    this.text = text;
  }

  /**
   * Takes whatever default component DataBindingUtil currently holds.
   */
  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view joins root immediately. With false, root only determines the
   * top element's LayoutParams.
   */
  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutGalleryItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_gallery_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached under a null parent. Callers that reuse the view in a list usually attach it
   * themselves.
   */
  @NonNull
  public static LayoutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutGalleryItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_gallery_item, null, false, bindingComponent);
  }

  public static LayoutGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with R.layout.layout_gallery_item. A mismatched view yields
   * a different binding type, and the cast throws.
   */
  public static LayoutGalleryItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutGalleryItemBinding)bind(bindingComponent, view, R.layout.layout_gallery_item);
  }
}
