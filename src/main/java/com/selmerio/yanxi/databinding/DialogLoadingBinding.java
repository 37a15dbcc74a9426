/*
 * Exposes the four views of R.layout.dialog_loading: a GifImageView, the LinearLayout laBg, a
 * ProgressBar and the TextView tvMsg. Callers get an instance by inflating that layout or by
 * binding its existing root. The overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The view fields are final and carry @NonNull, so callers
 * can use them without null checks.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class DialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final LinearLayout laBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Each view argument is stored in the field of the same name; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected DialogLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, GifImageView imgGif, LinearLayout laBg, ProgressBar progressBar,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGif = imgGif;
    this.laBg = laBg;
    this.progressBar = progressBar;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogLoadingBinding>inflate(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  /**
   * Trace: inflate(inflater) calls inflate(inflater, getDefaultComponent()), which calls
   * DataBindingUtil.inflate(inflater, R.layout.dialog_loading, null, false, component), so the
   * root comes back with no parent.
   */
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogLoadingBinding>inflate(inflater, R.layout.dialog_loading, null, false, component);
  }

  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of dialog_loading, because that layout id is what
   * ViewDataBinding.bind receives before the result is cast to this type.
   */
  public static DialogLoadingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
