/*
 * Gives typed access to the views of the song player comment layout and offers ways to obtain it.
 * The static inflate methods pass the layout resource to DataBindingUtil, which builds the view
 * tree and returns the concrete subclass. bind does the same for a view tree that already exists.
 * The subclass finds each view in the tree and passes it to the protected constructor, which
 * stores it in a final field that stays fixed for the life of the binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.lrcview.LrcView;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivitySongPlayerCommentBinding extends ViewDataBinding {
  /**
   * Every view field below is final and is filled only by the constructor, so replacing a view
   * means building a new binding.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnFavour;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnStar;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout laCtrl;

  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final FrameLayout laReply;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final RecyclerView lvList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommendNum;

  @NonNull
  public final TextView tvFavourNum;

  @NonNull
  public final TextView tvIntro;

  /**
   * The subclass passes the views in this fixed order. There are five ImageViews, two Guidelines
   * and four TextViews that share types, so swapping two of them still compiles but wires a field
   * to the wrong view. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivitySongPlayerCommentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView btnComment, ImageView btnFavour,
      ImageView btnForward, ImageView btnSend, ImageView btnStar, EditText edtText,
      Guideline guideline, Guideline guideline2, LinearLayout laCtrl,
      SwipeRefreshLayout laRefresh, FrameLayout laReply, TitleBar laTitleBar, LrcView lrcView,
      RecyclerView lvList, Toolbar toolbar, TextView tvCollect, TextView tvCommendNum,
      TextView tvFavourNum, TextView tvIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnComment = btnComment;
    this.btnFavour = btnFavour;
    this.btnForward = btnForward;
    this.btnSend = btnSend;
    this.btnStar = btnStar;
    this.edtText = edtText;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.laCtrl = laCtrl;
    this.laRefresh = laRefresh;
    this.laReply = laReply;
    this.laTitleBar = laTitleBar;
    this.lrcView = lrcView;
    this.lvList = lvList;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvCommendNum = tvCommendNum;
    this.tvFavourNum = tvFavourNum;
    this.tvIntro = tvIntro;
  }

  /**
   * A non-null root supplies layout parameters, and the new tree is also added to root only when
   * attachToRoot is true. The default binding component is used.
   */
  @NonNull
  public static ActivitySongPlayerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a component lets the caller supply its own binding adapters instead of the default
   * ones.
   */
  @NonNull
  public static ActivitySongPlayerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySongPlayerCommentBinding>inflate(inflater, R.layout.activity_song_player_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into the
   * view hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivitySongPlayerCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongPlayerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySongPlayerCommentBinding>inflate(inflater, R.layout.activity_song_player_comment, null, false, component);
  }

  /**
   * Binds an already inflated tree using the default component. The cast in the two-argument form
   * assumes that view is the root of activity_song_player_comment.
   */
  public static ActivitySongPlayerCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongPlayerCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivitySongPlayerCommentBinding)bind(component, view, R.layout.activity_song_player_comment);
  }
}
