/*
 * Holds the action image, source image, message container and timestamp views of the
 * list_message_img_received layout. It creates bindings by inflating that layout or by binding an
 * existing root view. The one- and two-argument forms differ from the fuller ones only by using
 * the default component or no parent.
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

public abstract class ListMessageImgReceivedBinding extends ViewDataBinding {
  /**
   * imgAction and imgSrc are both ImageView fields, set once from the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final RelativeLayout laMessage;

  @NonNull
  public final TextView timestamp;

  protected ListMessageImgReceivedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAction, ImageView imgSrc, RelativeLayout laMessage,
      TextView timestamp) {
    // Only the component, root and field count go to the base class; the four views are kept here
    // as public final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAction = imgAction;
    this.imgSrc = imgSrc;
    this.laMessage = laMessage;
    this.timestamp = timestamp;
  }

  @NonNull
  public static ListMessageImgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageImgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The layout id chosen here decides which binding class the library returns, so it must stay
    // list_message_img_received for the cast to hold.
    return (ListMessageImgReceivedBinding)DataBindingUtil.<ListMessageImgReceivedBinding>inflate(inflater, R.layout.list_message_img_received, root, attachToRoot, component);
  }

  @NonNull
  public static ListMessageImgReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageImgReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListMessageImgReceivedBinding)DataBindingUtil.<ListMessageImgReceivedBinding>inflate(inflater, R.layout.list_message_img_received, null, false, component);
  }

  public static ListMessageImgReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMessageImgReceivedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // bind is ViewDataBinding's inherited static helper; it does not inflate, and only attaches to
    // the given view tree.
    return (ListMessageImgReceivedBinding)bind(component, view, R.layout.list_message_img_received);
  }
}
