/*
 * Holds typed references to every view of the fragment_play layout that the binding exposes, plus
 * static factories that build the binding by inflating that layout or by attaching to a tree
 * already inflated. Each factory ends in DataBindingUtil or ViewDataBinding with
 * R.layout.fragment_play. The library creates the concrete subclass, which looks the views up and
 * passes them to the protected constructor. The fields are final and set once there, so callers
 * read them straight after inflate or bind returns instead of calling findViewById.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.lrcview.LrcView;

public abstract class FragmentPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnFavour;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnStar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgSong;

  @NonNull
  public final ImageView imgSongInverted;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final LinearLayout laCtrl;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Typed as LrcView, so the view the subclass maps to this slot must be an LrcView; otherwise the
   * cast there throws ClassCastException while the binding is built.
   */
  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final LinearLayout reMusicInfo;

  @NonNull
  public final RelativeLayout rePlayDuration;

  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavourCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpTime;

  @NonNull
  public final View view;

  /**
   * Parameters follow field order, and twelve of them are ImageView, so swapping two of those in
   * the subclass call would still compile but wire the wrong view to a field.
   */
  protected FragmentPlayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ImageView btnComment, ImageView btnFavour,
      ImageView btnForward, ImageView btnMore, ImageView btnStar, Guideline guideline,
      Guideline guideline2, ImageView imgHead, ImageView imgPlay, ImageView imgSong,
      ImageView imgSongInverted, ImageView ivAttention, ImageView ivPk, LinearLayout laCtrl,
      LinearLayout llUserInfo, LrcView lrcView, LinearLayout reMusicInfo,
      RelativeLayout rePlayDuration, RelativeLayout reTop, SeekBar seekBar, TextView tvAuthor,
      TextView tvCommentCount, TextView tvCurrentTime, TextView tvDuration, TextView tvFavourCount,
      TextView tvNickname, TextView tvPlayCount, TextView tvTitle, TextView tvUpTime, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnComment = btnComment;
    this.btnFavour = btnFavour;
    this.btnForward = btnForward;
    this.btnMore = btnMore;
    this.btnStar = btnStar;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgHead = imgHead;
    this.imgPlay = imgPlay;
    this.imgSong = imgSong;
    this.imgSongInverted = imgSongInverted;
    this.ivAttention = ivAttention;
    this.ivPk = ivPk;
    this.laCtrl = laCtrl;
    this.llUserInfo = llUserInfo;
    this.lrcView = lrcView;
    this.reMusicInfo = reMusicInfo;
    this.rePlayDuration = rePlayDuration;
    this.reTop = reTop;
    this.seekBar = seekBar;
    this.tvAuthor = tvAuthor;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvFavourCount = tvFavourCount;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.tvUpTime = tvUpTime;
    this.view = view;
  }

  /**
   * Fills in the default binding component; the parent supplies layout parameters for the new
   * root, which is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentPlayBinding)DataBindingUtil.<FragmentPlayBinding>inflate(inflater, R.layout.fragment_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and no attaching, the root's layout_ attributes are not applied and the
    // caller must add binding.getRoot() to a container itself.
    return (FragmentPlayBinding)DataBindingUtil.<FragmentPlayBinding>inflate(inflater, R.layout.fragment_play, null, false, component);
  }

  public static FragmentPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves through the library with this layout id, so the view must be the root of a
    // fragment_play tree for the library to produce this binding type.
    return (FragmentPlayBinding)bind(component, view, R.layout.fragment_play);
  }
}
