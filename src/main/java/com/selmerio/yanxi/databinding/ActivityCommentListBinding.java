/*
 * Exposes non-null typed fields for the views of the activity_comment_list layout, among them the
 * header views, the refreshable list and the reply input row. Callers either inflate a fresh tree
 * through an inflate overload or wrap an existing one through bind. Each path hands
 * R.layout.activity_comment_list to the data binding library, which creates the subclass that
 * resolves the views. That subclass passes them to the protected constructor, which assigns each
 * field once.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityCommentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ConstraintLayout laHead;

  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final FrameLayout laReply;

  @NonNull
  public final LinearLayout laReplyHead;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RecyclerView lvList;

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
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  /**
   * The order of the view arguments has to line up with the field order. Many of them share a type
   * (seven TextViews, three ImageViews), so a mismatch compiles silently and binds a field to the
   * wrong view.
   */
  protected ActivityCommentListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMore, ImageView btnSend, EditText edtText,
      ImageView imgHead, ConstraintLayout laHead, SwipeRefreshLayout laRefresh, FrameLayout laReply,
      LinearLayout laReplyHead, TitleBar laTitleBar, RecyclerView lvList, TextView tvComment,
      TextView tvContent, TextView tvFavour, TextView tvLayer, TextView tvName, TextView tvReply,
      TextView tvReplyCount, TextView tvTime) {
    // The local field count goes to ViewDataBinding, which sizes its observer tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.edtText = edtText;
    this.imgHead = imgHead;
    this.laHead = laHead;
    this.laRefresh = laRefresh;
    this.laReply = laReply;
    this.laReplyHead = laReplyHead;
    this.laTitleBar = laTitleBar;
    this.lvList = lvList;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFavour = tvFavour;
    this.tvLayer = tvLayer;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
  }

  /**
   * Falls back to the default component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root is used only to build the layout params of the inflated root;
    // with true, the new tree is also added to root.
    return (ActivityCommentListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comment_list, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree with no parent layout params, suited to setContentView.
   */
  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Matches the four-argument form called with a null root and attachToRoot false.
    return (ActivityCommentListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comment_list, null, false, component);
  }

  /**
   * Expects the root of a tree already inflated from activity_comment_list; no new views are
   * created.
   */
  public static ActivityCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves the binding class through the library by layout id and maps the existing views onto
    // this type's fields.
    return (ActivityCommentListBinding)bind(component, view, R.layout.activity_comment_list);
  }
}
