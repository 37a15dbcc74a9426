/*
 * Provides typed access to a SwipeRefreshLayout and a RecyclerView from the comment list layout.
 * Instances come only from the static factories: inflate creates the tree from
 * R.layout.fragment_message_comment_list, bind wraps a tree already inflated, and both go through
 * DataBindingUtil, which builds the generated binding and passes the two views to the protected
 * constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

public abstract class FragmentMessageCommentListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final RecyclerView lvList;

  /**
   * Both views are stored in final fields, so they stay tied to this one inflated tree for the
   * binding's lifetime.
   */
  protected FragmentMessageCommentListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout laRefresh, RecyclerView lvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.lvList = lvList;
  }

  @NonNull
  public static FragmentMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and leaves the parent and attach choice to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast turns DataBindingUtil's generic result into this binding type; the layout id picks
    // the generated class.
    return (FragmentMessageCommentListBinding)DataBindingUtil.<FragmentMessageCommentListBinding>inflate(inflater, R.layout.fragment_message_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root view is returned unattached and the
    // caller must add it to a container.
    return (FragmentMessageCommentListBinding)DataBindingUtil.<FragmentMessageCommentListBinding>inflate(inflater, R.layout.fragment_message_comment_list, null, false, component);
  }

  public static FragmentMessageCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMessageCommentListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds views that already exist instead of inflating; the layout id selects the matching
    // binder.
    return (FragmentMessageCommentListBinding)bind(component, view, R.layout.fragment_message_comment_list);
  }
}
