/*
 * Holds the views of the activity_song_make_push layout: back and close icons, a title container,
 * hint and next labels, and a RecyclerView list. Every static inflate and bind overload reaches
 * DataBindingUtil with R.layout.activity_song_make_push. Any overload without a
 * DataBindingComponent uses the default one. The protected constructor takes the views in
 * alphabetical field order from the layout's concrete binding class and stores them in final
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public abstract class ActivitySongMakePushBinding extends ViewDataBinding {
  /**
   * Back and close are separate ImageViews, so each needs its own click handling.
   */
  @NonNull
  public final ImageView actSongmakepushIvBack;

  @NonNull
  public final ImageView actSongmakepushIvClose;

  @NonNull
  public final RelativeLayout actSongmakepushRlTitle;

  /**
   * A TextView, so hint text can be changed at runtime through setText.
   */
  @NonNull
  public final TextView actSongmakepushTvHint;

  @NonNull
  public final TextView actSongmakepushTvNext;

  /**
   * The same field name as in the edit-screen binding, but it refers to this layout's own
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView lvList;

  /**
   * Views arrive in alphabetical field order, ending with lvList; a caller that swaps two
   * arguments of the same type would store the wrong view in each field.
   */
  protected ActivitySongMakePushBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView actSongmakepushIvBack, ImageView actSongmakepushIvClose,
      RelativeLayout actSongmakepushRlTitle, TextView actSongmakepushTvHint,
      TextView actSongmakepushTvNext, RecyclerView lvList) {
    // The base class is set up first; each view field is then assigned once and never changed.
    super(_bindingComponent, _root, _localFieldCount);
    this.actSongmakepushIvBack = actSongmakepushIvBack;
    this.actSongmakepushIvClose = actSongmakepushIvClose;
    this.actSongmakepushRlTitle = actSongmakepushRlTitle;
    this.actSongmakepushTvHint = actSongmakepushTvHint;
    this.actSongmakepushTvNext = actSongmakepushTvNext;
    this.lvList = lvList;
  }

  @NonNull
  public static ActivitySongMakePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards the default component and otherwise matches the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongMakePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout params and the caller attaches the
    // returned root itself.
    return (ActivitySongMakePushBinding)DataBindingUtil.inflate(inflater, R.layout.activity_song_make_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySongMakePushBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, through the two-argument overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongMakePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false give a root view with no parent and no layout params.
    return (ActivitySongMakePushBinding)DataBindingUtil.inflate(inflater, R.layout.activity_song_make_push, null, false, component);
  }

  public static ActivitySongMakePushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongMakePushBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing view of this layout; the id lets the library check the view's tag before
    // the cast.
    return (ActivitySongMakePushBinding)bind(component, view, R.layout.activity_song_make_push);
  }
}
