/*
 * Gives typed access to the cancel and OK text views and the WheelDatePicker of
 * R.layout.dialog_date_picker. An instance comes either from one of four inflate overloads, which
 * build the view tree, or from two bind overloads, which wrap a tree that is already inflated.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent(), so every path ends
 * in a call that carries this same layout id. The three view fields are assigned once, in the
 * constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.selmerio.yanxi.R;

public abstract class DialogDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final WheelDatePicker wheelPicker;

  /**
   * The class is abstract, so this runs only from a subclass constructor, which supplies the three
   * views; the binding component, root and local field count go unchanged to ViewDataBinding.
   */
  protected DialogDatePickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnOk, WheelDatePicker wheelPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.wheelPicker = wheelPicker;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogDatePickerBinding>inflate(inflater, R.layout.dialog_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false returns the root detached, so the caller must add it
   * somewhere, such as a dialog's content.
   */
  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogDatePickerBinding>inflate(inflater, R.layout.dialog_date_picker, null, false, component);
  }

  public static DialogDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDatePickerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DialogDatePickerBinding)bind(component, view, R.layout.dialog_date_picker);
  }
}
