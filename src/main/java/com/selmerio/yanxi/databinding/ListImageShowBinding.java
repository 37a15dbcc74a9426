/*
 * Exposes the views of the list_image_show layout as typed fields and creates instances by
 * inflating that layout or by binding a view already inflated from it. The shorter overloads only
 * add the default DataBindingComponent before forwarding.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListImageShowBinding extends ViewDataBinding {
  /**
   * Non-null and final: the view is assigned once in the constructor, and the layout is expected
   * to contain it in every configuration.
   */
  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ImageView imgPictureTag;

  @NonNull
  public final RelativeLayout rlPicture;

  protected ListImageShowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPicture, ImageView imgPictureTag,
      RelativeLayout rlPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPicture = imgPicture;
    this.imgPictureTag = imgPictureTag;
    this.rlPicture = rlPicture;
  }

  @NonNull
  public static ListImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ListImageShowBinding)DataBindingUtil.<ListImageShowBinding>inflate(inflater, R.layout.list_image_show, root, attachToRoot, component);
  }

  @NonNull
  public static ListImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the inflated view detached, and its root
    // layout_* attributes are not resolved against any parent.
    return (ListImageShowBinding)DataBindingUtil.<ListImageShowBinding>inflate(inflater, R.layout.list_image_show, null, false, component);
  }

  public static ListImageShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListImageShowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view is expected to be the root of a list_image_show inflation; a view from another
    // layout cannot be bound as this type.
    return (ListImageShowBinding)bind(component, view, R.layout.list_image_show);
  }
}
