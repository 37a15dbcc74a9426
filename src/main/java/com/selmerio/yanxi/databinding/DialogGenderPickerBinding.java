/*
 * Holds the cancel and OK text views and a plain WheelPicker from R.layout.dialog_gender_picker,
 * where the date dialog has a WheelDatePicker instead. The inflate overloads build the view tree
 * and the bind overloads wrap one already built. Each shorter overload forwards to a longer one
 * with DataBindingUtil.getDefaultComponent(), so every path passes R.layout.dialog_gender_picker
 * to the data binding library. The fields are final and set only in the constructor.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.selmerio.yanxi.R;

public abstract class DialogGenderPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final WheelPicker wheelPicker;

  /**
   * Argument order matters here: btnCancel and btnOk share a type, so swapping them still compiles
   * yet leaves each field holding the other button's view.
   */
  protected DialogGenderPickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnOk, WheelPicker wheelPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.wheelPicker = wheelPicker;
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGenderPickerBinding>inflate(inflater, R.layout.dialog_gender_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGenderPickerBinding>inflate(inflater, R.layout.dialog_gender_picker, null, false, component);
  }

  public static DialogGenderPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type; the view passed in is treated as the
   * root of dialog_gender_picker, since that is the only layout id handed on.
   */
  public static DialogGenderPickerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DialogGenderPickerBinding)bind(component, view, R.layout.dialog_gender_picker);
  }
}
