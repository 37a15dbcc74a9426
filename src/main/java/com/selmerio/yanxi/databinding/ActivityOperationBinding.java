/*
 * Binds the activity_operation layout to three typed views: an EditText, a RelativeLayout and a
 * TitleBar. The inflate overloads differ only in whether a parent, an attach flag and a
 * DataBindingComponent are given. With no parent, null and false are used, and with no component,
 * DataBindingUtil.getDefaultComponent() is used; every path reaches DataBindingUtil.inflate with
 * R.layout.activity_operation. bind does the same for a view that was already inflated.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityOperationBinding extends ViewDataBinding {
  @NonNull
  public final EditText actOperationEtContext;

  @NonNull
  public final RelativeLayout actOperationItem;

  @NonNull
  public final TitleBar actOperationTb;

  /**
   * Fields are assigned once here and never change, so actOperationEtContext refers to the same
   * EditText instance for the life of the binding.
   */
  protected ActivityOperationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText actOperationEtContext, RelativeLayout actOperationItem,
      TitleBar actOperationTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actOperationEtContext = actOperationEtContext;
    this.actOperationItem = actOperationItem;
    this.actOperationTb = actOperationTb;
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOperationBinding>inflate(inflater, R.layout.activity_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, delegates to the overload that inflates detached using the chosen
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityOperationBinding>inflate(inflater, R.layout.activity_operation, null, false, component);
  }

  public static ActivityOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOperationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the binding that ViewDataBinding.bind builds for the activity_operation layout id.
    return (ActivityOperationBinding)bind(component, view, R.layout.activity_operation);
  }
}
