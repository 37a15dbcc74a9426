/*
 * Binds layout_empty_view, exposing one image and two text views as final typed fields. The
 * abstract class is created only through its static factories. inflate overloads reach
 * DataBindingUtil.inflate with this layout id and a chosen component and parent, and bind
 * overloads reach ViewDataBinding.bind for an existing view. Each path casts the returned
 * ViewDataBinding to this type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class LayoutEmptyViewBinding extends ViewDataBinding {
  /**
   * btnOk is declared as a TextView, not a Button, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvToast;

  /**
   * Parameters come in alphabetical order: btnOk, imgIcon, tvToast. btnOk and tvToast are both
   * TextView, so swapping their positions would compile and mix up the two fields.
   */
  protected LayoutEmptyViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, ImageView imgIcon, TextView tvToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.imgIcon = imgIcon;
    this.tvToast = tvToast;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaching to root requires a non-null root. Without attaching, root only shapes the top
   * element's LayoutParams.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutEmptyViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_empty_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a view with no parent, which the caller must add to a hierarchy before it can be
   * shown.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutEmptyViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_empty_view, null, false, bindingComponent);
  }

  public static LayoutEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for R.layout.layout_empty_view. A binding of any other class throws
   * ClassCastException at the cast.
   */
  public static LayoutEmptyViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LayoutEmptyViewBinding)bind(bindingComponent, view, R.layout.layout_empty_view);
  }
}
