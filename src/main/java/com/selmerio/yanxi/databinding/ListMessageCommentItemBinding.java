/*
 * Gives typed access to the ten views of the list_message_comment_item layout, among them the
 * reply button, avatar and preview image, the content and preview containers and several text
 * fields. It creates instances by inflating that layout or by binding its existing root view.
 * Every overload resolves to one of two library calls, DataBindingUtil.inflate or
 * ViewDataBinding.bind, keyed on R.layout.list_message_comment_item.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListMessageCommentItemBinding extends ViewDataBinding {
  /**
   * btnReply is typed as a TextView, so click handling and text setting on it go through the
   * TextView API.
   */
  @NonNull
  public final TextView btnReply;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout laContent;

  @NonNull
  public final FrameLayout laPreview;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentOrigin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTime;

  /**
   * Each view argument is stored in the field of the same name, and the arguments come in the same
   * order as the fields are declared.
   */
  protected ListMessageCommentItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnReply, ImageView imgHead, ImageView imgPreview,
      LinearLayout laContent, FrameLayout laPreview, TextView tvComment, TextView tvCommentOrigin,
      TextView tvNickname, TextView tvPreview, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReply = btnReply;
    this.imgHead = imgHead;
    this.imgPreview = imgPreview;
    this.laContent = laContent;
    this.laPreview = laPreview;
    this.tvComment = tvComment;
    this.tvCommentOrigin = tvCommentOrigin;
    this.tvNickname = tvNickname;
    this.tvPreview = tvPreview;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListMessageCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ListMessageCommentItemBinding)DataBindingUtil.<ListMessageCommentItemBinding>inflate(inflater, R.layout.list_message_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListMessageCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMessageCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root is unattached and any layout_* attributes on it are
    // not resolved against a parent.
    return (ListMessageCommentItemBinding)DataBindingUtil.<ListMessageCommentItemBinding>inflate(inflater, R.layout.list_message_comment_item, null, false, component);
  }

  public static ListMessageCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListMessageCommentItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated root view instead of inflating a new one; the view should come
    // from list_message_comment_item.
    return (ListMessageCommentItemBinding)bind(component, view, R.layout.list_message_comment_item);
  }
}
