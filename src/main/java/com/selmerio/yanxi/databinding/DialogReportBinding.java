/*
 * Binds R.layout.dialog_report, which has five LinearLayouts (llComment, llCopylink, llHot,
 * llReport, llStick) and six TextViews: one tv-prefixed view for each of those five names, plus
 * tvCancel. Instances come from inflating that layout or from wrapping an existing root. The
 * component-less overloads fill in DataBindingUtil.getDefaultComponent() before delegating. Each
 * of the eleven view fields is final and set once.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCopylink;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llStick;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCopylink;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStick;

  /**
   * Parameters come as the five LinearLayouts and then the six TextViews, each group sorted by
   * name; within a group the arguments share a type, so a swap compiles and silently puts one view
   * in another's field.
   */
  protected DialogReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llComment, LinearLayout llCopylink, LinearLayout llHot,
      LinearLayout llReport, LinearLayout llStick, TextView tvCancel, TextView tvComment,
      TextView tvCopylink, TextView tvHot, TextView tvReport, TextView tvStick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llComment = llComment;
    this.llCopylink = llCopylink;
    this.llHot = llHot;
    this.llReport = llReport;
    this.llStick = llStick;
    this.tvCancel = tvCancel;
    this.tvComment = tvComment;
    this.tvCopylink = tvCopylink;
    this.tvHot = tvHot;
    this.tvReport = tvReport;
    this.tvStick = tvStick;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the root is added to the given parent; with false, a non-null parent
   * only supplies layout parameters and the root stays detached.
   */
  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogReportBinding>inflate(inflater, R.layout.dialog_report, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogReportBinding>inflate(inflater, R.layout.dialog_report, null, false, component);
  }

  public static DialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in is treated as the root of dialog_report, since that layout id is handed to
   * ViewDataBinding.bind; the result is cast to this type.
   */
  public static DialogReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DialogReportBinding)bind(component, view, R.layout.dialog_report);
  }
}
