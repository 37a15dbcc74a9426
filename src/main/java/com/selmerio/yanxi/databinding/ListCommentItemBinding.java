/*
 * Gives typed access to the views of the list_comment_item layout. The static inflate and bind
 * methods get an instance from the data binding library, and the protected constructor stores each
 * view it receives in a final field. Every inflate and bind route ends in one library call keyed
 * by R.layout.list_comment_item, and the cast on its result holds only when the library maps that
 * id to a subclass of this type.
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

public abstract class ListCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout laCtrl;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFavour;

  @NonNull
  public final TextView tvLayer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * A concrete subclass calls this after it has located the views. The superclass keeps the
   * component, root and local field count, and each view argument is stored unchanged, so a field
   * is only as non-null as the argument the subclass supplies.
   */
  protected ListCommentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView btnMore, ImageView imgHead, LinearLayout laCtrl, TextView tvComment,
      TextView tvContent, TextView tvFavour, TextView tvLayer, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.imgHead = imgHead;
    this.laCtrl = laCtrl;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFavour = tvFavour;
    this.tvLayer = tvLayer;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Passes the default component, which is null unless one was set. When attachToRoot is false,
   * the parent only supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ListCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListCommentItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent the root's layout parameters are not resolved against any container, and
   * the caller must attach the returned root view itself.
   */
  @NonNull
  public static ListCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListCommentItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_comment_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one. The view must be the root of a
   * list_comment_item layout for the result to be of this type.
   */
  public static ListCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListCommentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListCommentItemBinding) bind(component, view, R.layout.list_comment_item);
  }
}
