/*
 * Matches the received-image binding field for field but targets the list_message_img_sent layout.
 * It exposes the action image, source image, message container and timestamp, and offers the same
 * inflate and bind factories.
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
 * Abstract; instances come from the static inflate and bind methods below.
 */
public abstract class ListMessageImgSentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final RelativeLayout laMessage;

  /**
   * timestamp is a TextView that, like the other view fields, is non-null and fixed at
   * construction.
   */
  @NonNull
  public final TextView timestamp;

  protected ListMessageImgSentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAction, ImageView imgSrc, RelativeLayout laMessage,
      TextView timestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAction = imgAction;
    this.imgSrc = imgSrc;
    this.laMessage = laMessage;
    this.timestamp = timestamp;
  }

  @NonNull
  public static ListMessageImgSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which can be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageImgSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root and this binding is still returned; with
    // false it stays detached, and root is used only for layout parameters.
    return (ListMessageImgSentBinding)DataBindingUtil.<ListMessageImgSentBinding>inflate(inflater, R.layout.list_message_img_sent, root, attachToRoot, component);
  }

  @NonNull
  public static ListMessageImgSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageImgSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListMessageImgSentBinding)DataBindingUtil.<ListMessageImgSentBinding>inflate(inflater, R.layout.list_message_img_sent, null, false, component);
  }

  public static ListMessageImgSentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMessageImgSentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root of a list_message_img_sent inflation; the layout id given here selects the
    // binding type returned.
    return (ListMessageImgSentBinding)bind(component, view, R.layout.list_message_img_sent);
  }
}
