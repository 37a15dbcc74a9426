/*
 * Binds the three text views of the list_message_systen layout, for content, time and title, and
 * creates instances by inflating that layout or by binding an already inflated root.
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

import com.selmerio.yanxi.R;

/**
 * Abstract; its three fields are public TextViews, so callers set their content directly.
 */
public abstract class ListMessageSystenBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  protected ListMessageSystenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvTime, TextView tvTitle) {
    // Base class setup comes first, since Java requires the super call as the first statement.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListMessageSystenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageSystenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ListMessageSystenBinding)DataBindingUtil.<ListMessageSystenBinding>inflate(inflater, R.layout.list_message_systen, root, attachToRoot, component);
  }

  @NonNull
  public static ListMessageSystenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageSystenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // view goes.
    return (ListMessageSystenBinding)DataBindingUtil.<ListMessageSystenBinding>inflate(inflater, R.layout.list_message_systen, null, false, component);
  }

  public static ListMessageSystenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMessageSystenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view instead of inflating; the view should be the root of
    // list_message_systen.
    return (ListMessageSystenBinding)bind(component, view, R.layout.list_message_systen);
  }
}
