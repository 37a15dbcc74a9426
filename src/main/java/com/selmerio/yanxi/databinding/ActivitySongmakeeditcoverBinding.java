/*
 * Gives typed access to the twelve views of activity_songmakeeditcover and offers ways to obtain
 * it. The static inflate methods pass that layout resource to DataBindingUtil, which builds the
 * tree and returns the concrete subclass, while bind wraps a tree that already exists. The
 * subclass locates each view and passes it to the protected constructor, which stores it in a
 * final field. Callers therefore read the views only through these fields once a static method has
 * returned.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ActivitySongmakeeditcoverBinding extends ViewDataBinding {
  /**
   * Each field below is final and is assigned only in the constructor.
   */
  @NonNull
  public final EditText actSongmakeeditcoverEtIntor;

  @NonNull
  public final ImageView actSongmakeeditcoverIvAdd;

  @NonNull
  public final ImageView actSongmakeeditcoverIvBack;

  @NonNull
  public final ImageView actSongmakeeditcoverIvClose;

  @NonNull
  public final ImageView actSongmakeeditcoverIvCover;

  @NonNull
  public final LinearLayout actSongmakeeditcoverLlMenu;

  @NonNull
  public final LinearLayout actSongmakeeditcoverLlPublish;

  @NonNull
  public final LinearLayout actSongmakeeditcoverLlSave;

  @NonNull
  public final RelativeLayout actSongmakeeditcoverRlTitle;

  @NonNull
  public final EditText actSongmakeeditcoverTvSongname;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvSelectBoard;

  /**
   * This order is the contract with the subclass. Two EditTexts, four ImageViews, three
   * LinearLayouts and two RelativeLayouts share types, so a swapped pair still compiles but points
   * a field at the wrong view.
   */
  protected ActivitySongmakeeditcoverBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText actSongmakeeditcoverEtIntor, ImageView actSongmakeeditcoverIvAdd,
      ImageView actSongmakeeditcoverIvBack, ImageView actSongmakeeditcoverIvClose,
      ImageView actSongmakeeditcoverIvCover, LinearLayout actSongmakeeditcoverLlMenu,
      LinearLayout actSongmakeeditcoverLlPublish, LinearLayout actSongmakeeditcoverLlSave,
      RelativeLayout actSongmakeeditcoverRlTitle, EditText actSongmakeeditcoverTvSongname,
      RelativeLayout rlHead, TextView tvSelectBoard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSongmakeeditcoverEtIntor = actSongmakeeditcoverEtIntor;
    this.actSongmakeeditcoverIvAdd = actSongmakeeditcoverIvAdd;
    this.actSongmakeeditcoverIvBack = actSongmakeeditcoverIvBack;
    this.actSongmakeeditcoverIvClose = actSongmakeeditcoverIvClose;
    this.actSongmakeeditcoverIvCover = actSongmakeeditcoverIvCover;
    this.actSongmakeeditcoverLlMenu = actSongmakeeditcoverLlMenu;
    this.actSongmakeeditcoverLlPublish = actSongmakeeditcoverLlPublish;
    this.actSongmakeeditcoverLlSave = actSongmakeeditcoverLlSave;
    this.actSongmakeeditcoverRlTitle = actSongmakeeditcoverRlTitle;
    this.actSongmakeeditcoverTvSongname = actSongmakeeditcoverTvSongname;
    this.rlHead = rlHead;
    this.tvSelectBoard = tvSelectBoard;
  }

  /**
   * A non-null root supplies layout parameters, and it receives the tree only if attachToRoot is
   * true. The default component is used.
   */
  @NonNull
  public static ActivitySongmakeeditcoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a component lets the caller supply its own binding adapters instead of the default
   * ones.
   */
  @NonNull
  public static ActivitySongmakeeditcoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySongmakeeditcoverBinding>inflate(inflater, R.layout.activity_songmakeeditcover, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add getRoot() to a window or view
   * itself.
   */
  @NonNull
  public static ActivitySongmakeeditcoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongmakeeditcoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySongmakeeditcoverBinding>inflate(inflater, R.layout.activity_songmakeeditcover, null, false, component);
  }

  /**
   * Wraps an existing tree. The cast in the two-argument form assumes that view is the root of
   * activity_songmakeeditcover.
   */
  public static ActivitySongmakeeditcoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongmakeeditcoverBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivitySongmakeeditcoverBinding)bind(component, view, R.layout.activity_songmakeeditcover);
  }
}
