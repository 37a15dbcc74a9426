/*
 * Holds typed references to the two views of the activity_input_apply layout, a TitleBar and an
 * EditText. The instance is created by inflating R.layout.activity_input_apply or by binding a
 * view already inflated from it. Overloads without a component fall back to DataBindingUtil's
 * default, and every path ends in a cast to this abstract type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityInputApplyBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar actMusicTb;

  @NonNull
  public final EditText etInput;

  /**
   * Passes the bookkeeping arguments to ViewDataBinding before storing the two views. The fields
   * are final, so each keeps this reference for the life of the binding.
   */
  protected ActivityInputApplyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TitleBar actMusicTb, EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMusicTb = actMusicTb;
    this.etInput = etInput;
  }

  @NonNull
  public static ActivityInputApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the view is added under root; otherwise root, if given, only sets
    // layout parameters.
    return (ActivityInputApplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_input_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return (ActivityInputApplyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_input_apply, null, false, component);
  }

  public static ActivityInputApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInputApplyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding around an existing activity_input_apply view tree; the cast throws if
    // that layout maps to another binding type.
    return (ActivityInputApplyBinding)bind(component, view, R.layout.activity_input_apply);
  }
}
