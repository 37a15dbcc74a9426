/*
 * Exposes the source image, message container, timestamp and name views of the
 * list_message_text_received layout as typed fields. It creates bindings either by inflating the
 * layout or by binding its existing root. The shorter overloads add the default component or drop
 * the parent, then forward.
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

public abstract class ListMessageTextReceivedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final RelativeLayout laMessage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvName;

  protected ListMessageTextReceivedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSrc, RelativeLayout laMessage, TextView timestamp,
      TextView tvName) {
    // The three base arguments pass through unchanged, then each view is stored in its matching
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSrc = imgSrc;
    this.laMessage = laMessage;
    this.timestamp = timestamp;
    this.tvName = tvName;
  }

  @NonNull
  public static ListMessageTextReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageTextReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The layout id fixes both the layout inflated and the binding type the library hands back,
    // which the cast relies on.
    return (ListMessageTextReceivedBinding)DataBindingUtil.<ListMessageTextReceivedBinding>inflate(inflater, R.layout.list_message_text_received, root, attachToRoot, component);
  }

  @NonNull
  public static ListMessageTextReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageTextReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false for attachToRoot mean the root comes back detached.
    return (ListMessageTextReceivedBinding)DataBindingUtil.<ListMessageTextReceivedBinding>inflate(inflater, R.layout.list_message_text_received, null, false, component);
  }

  public static ListMessageTextReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMessageTextReceivedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind with this layout id; the view should already be
    // inflated from list_message_text_received.
    return (ListMessageTextReceivedBinding)bind(component, view, R.layout.list_message_text_received);
  }
}
