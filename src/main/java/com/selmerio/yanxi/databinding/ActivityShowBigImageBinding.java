/*
 * Exposes the three views of the activity_show_big_image layout: a download ImageButton, an
 * EasePhotoView and a TitleBar. Its static inflate and bind overloads all resolve through
 * DataBindingUtil using R.layout.activity_show_big_image, defaulting the DataBindingComponent when
 * none is given. Instances are built by the layout's concrete binding class through the protected
 * constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.photoview.EasePhotoView;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityShowBigImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final EasePhotoView imgMain;

  @NonNull
  public final TitleBar laTitleBar;

  /**
   * Views are passed in field order (btnDownload, imgMain, laTitleBar); a subclass that passes
   * them in another order would store the wrong view in a field of the same type.
   */
  protected ActivityShowBigImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDownload, EasePhotoView imgMain, TitleBar laTitleBar) {
    // Base setup must run before the fields are assigned; the view fields are final and never
    // change after this.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.imgMain = imgMain;
    this.laTitleBar = laTitleBar;
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form for callers without a custom component; it forwards the default component to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new tree joins root right away or only borrows its layout
    // params.
    return (ActivityShowBigImageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_show_big_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // params.
    return (ActivityShowBigImageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_show_big_image, null, false, component);
  }

  public static ActivityShowBigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShowBigImageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view inflated from activity_show_big_image; the id is passed so the library can
    // match the view's tag to this binding type.
    return (ActivityShowBigImageBinding)bind(component, view, R.layout.activity_show_big_image);
  }
}
