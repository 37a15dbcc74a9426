/*
 * Gives typed access to the seven views of the list_home_item layout. Callers obtain it through
 * inflate or bind, and each overload forwards with the default component or a null, unattached
 * parent. It then ends in one library call keyed by R.layout.list_home_item, whose result is cast
 * to this type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPay;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final LinearLayout laHomeItem;

  @NonNull
  public final TextView tvBofang;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDanmu;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from a subclass that has located the views. The superclass keeps the component,
   * root and field count, and the five TextView and ImageView arguments are stored by position, so
   * swapping two of the same type still compiles.
   */
  protected ListHomeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPay, ImageView imgSrc, LinearLayout laHomeItem, TextView tvBofang,
      TextView tvContent, TextView tvDanmu, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPay = imgPay;
    this.imgSrc = imgSrc;
    this.laHomeItem = laHomeItem;
    this.tvBofang = tvBofang;
    this.tvContent = tvContent;
    this.tvDanmu = tvDanmu;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. When attachToRoot is false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ListHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListHomeItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root and the root's layout
   * parameters are not resolved against a container.
   */
  @NonNull
  public static ListHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListHomeItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_home_item, null, false, component);
  }

  public static ListHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view. The view must be the root of a list_home_item layout for the cast
   * result to be of this type.
   */
  public static ListHomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListHomeItemBinding) bind(component, view, R.layout.list_home_item);
  }
}
