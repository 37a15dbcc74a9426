/*
 * Provides typed access to the seven named views of the layout_swipe_list_message layout: two
 * LinearLayouts, llMsgContent and llMsgDelete, a SwipeListLayout, and TextViews for content,
 * delete, time and title. The inflate overloads create the layout from
 * R.layout.layout_swipe_list_message, while the bind overloads attach to a tree that already
 * exists. Overloads without a component substitute DataBindingUtil.getDefaultComponent() and
 * delegate to the explicit-component version, which is the only one calling into the library. The
 * concrete subclass that the library returns fills these final fields through the protected
 * constructor.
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
import com.selmerio.yanxi.widget.swipelayout.SwipeListLayout;

@SuppressWarnings("unchecked")
public abstract class LayoutSwipeListMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final LinearLayout llMsgDelete;

  @NonNull
  public final SwipeListLayout swipeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * After the base class records the root and local field count, each of the seven views is stored
   * once. The order follows the parameter list.
   */
  protected LayoutSwipeListMessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMsgContent, LinearLayout llMsgDelete,
      SwipeListLayout swipeLayout, TextView tvContent, TextView tvDelete, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMsgContent = llMsgContent;
    this.llMsgDelete = llMsgDelete;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutSwipeListMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSwipeListMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree is made a child of root. With false, root only
    // shapes the layout parameters.
    return (LayoutSwipeListMessageBinding)DataBindingUtil.inflate(inflater, R.layout.layout_swipe_list_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutSwipeListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSwipeListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Because no parent is given, the returned tree is not attached anywhere until the caller adds
    // it.
    return (LayoutSwipeListMessageBinding)DataBindingUtil.inflate(inflater, R.layout.layout_swipe_list_message, null, false, bindingComponent);
  }

  public static LayoutSwipeListMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSwipeListMessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this binding type, which holds only for a root inflated from
    // layout_swipe_list_message.
    return (LayoutSwipeListMessageBinding)bind(bindingComponent, view, R.layout.layout_swipe_list_message);
  }
}
