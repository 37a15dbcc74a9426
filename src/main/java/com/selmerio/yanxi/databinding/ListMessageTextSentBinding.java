/*
 * Provides typed access to the source image, message container, timestamp and name views of the
 * list_message_text_sent layout, with the same field set as the received-text binding. It also
 * offers factories that inflate the layout or bind an existing root.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Abstract, so new is not used; the static methods below return instances.
 */
public abstract class ListMessageTextSentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final RelativeLayout laMessage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvName;

  protected ListMessageTextSentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSrc, RelativeLayout laMessage, TextView timestamp,
      TextView tvName) {
    // The base ViewDataBinding receives the component, root and local field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.laMessage = laMessage;
    this.timestamp = timestamp;
    this.tvName = tvName;
  }

  @NonNull
  public static ListMessageTextSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component through DataBindingUtil, and the result may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageTextSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only lends layout
    // parameters, and a null root lends none.
    return (ListMessageTextSentBinding)DataBindingUtil.<ListMessageTextSentBinding>inflate(inflater, R.layout.list_message_text_sent, root, attachToRoot, component);
  }

  @NonNull
  public static ListMessageTextSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageTextSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListMessageTextSentBinding)DataBindingUtil.<ListMessageTextSentBinding>inflate(inflater, R.layout.list_message_text_sent, null, false, component);
  }

  public static ListMessageTextSentBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of a list_message_text_sent
    // inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMessageTextSentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListMessageTextSentBinding)bind(component, view, R.layout.list_message_text_sent);
  }
}
