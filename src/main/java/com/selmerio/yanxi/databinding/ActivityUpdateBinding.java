/*
 * Gives typed access to the views of R.layout.activity_update: two TextViews used as cancel and OK
 * buttons, a ProgressBar and a content TextView. Every inflate and bind overload reaches
 * DataBindingUtil or ViewDataBinding.bind with R.layout.activity_update. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() in its place.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ActivityUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  /**
   * A subclass hands in the four views it found in the layout. Because the fields are final, each
   * is assigned exactly once here and keeps pointing at the same view for the life of the binding.
   */
  protected ActivityUpdateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnOk, ProgressBar progressBar,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only shapes the
    // layout parameters, and the caller must attach binding.getRoot() itself.
    return DataBindingUtil.<ActivityUpdateBinding>inflate(inflater, R.layout.activity_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityUpdateBinding>inflate(inflater, R.layout.activity_update, null, false, component);
  }

  public static ActivityUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpdateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated instead of creating a new one. The cast narrows the
    // ViewDataBinding returned for this layout id to this type.
    return (ActivityUpdateBinding)bind(component, view, R.layout.activity_update);
  }
}
