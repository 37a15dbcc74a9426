/*
 * Gives typed access to the seventeen views of the activity_song_make_edit layout, among them
 * three RecyclerViews for singer, genre and rhythm lists, their tab labels, and cancel and confirm
 * containers. ActivitySongMakeEditBindingImpl supplies the concrete constructor call, pulling each
 * view from a slot array and passing them here in alphabetical field order. The static inflate and
 * bind overloads route through DataBindingUtil with R.layout.activity_song_make_edit. When no
 * DataBindingComponent is given, they use the default one.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivitySongMakeEditBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as setVisibility or setOnClickListener are
   * reachable without a cast.
   */
  @NonNull
  public final View actSongmakeeditEmpty;

  @NonNull
  public final RecyclerView actSongmakeeditGenreRv;

  /**
   * Declared as RelativeLayout, so this cancel entry is a container; only View and ViewGroup
   * methods are available on it without a cast.
   */
  @NonNull
  public final RelativeLayout actSongmakeeditIvCancel;

  /**
   * Also a RelativeLayout, like the cancel entry, not an image view.
   */
  @NonNull
  public final RelativeLayout actSongmakeeditIvConfirm;

  @NonNull
  public final ImageView actSongmakeeditIvSinger;

  @NonNull
  public final LinearLayout actSongmakeeditLlMenu;

  @NonNull
  public final LinearLayout actSongmakeeditLlOptions;

  @NonNull
  public final LinearLayout actSongmakeeditLlReset;

  @NonNull
  public final LinearLayout actSongmakeeditLlSinger;

  /**
   * One of three RecyclerViews on this screen, next to the singer and genre lists; each needs its
   * own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView actSongmakeeditRhythmRv;

  @NonNull
  public final RecyclerView actSongmakeeditSingerRv;

  @NonNull
  public final TextView actSongmakeeditTvGenre;

  @NonNull
  public final TextView actSongmakeeditTvRhythm;

  @NonNull
  public final TextView actSongmakeeditTvSelecttype;

  @NonNull
  public final TextView actSongmakeeditTvSinger;

  @NonNull
  public final TitleBar laTitleBar;

  /**
   * A separate RecyclerView from the three option lists above.
   */
  @NonNull
  public final RecyclerView lvList;

  /**
   * Parameters follow the alphabetical order of the field names, with laTitleBar and lvList last.
   * The Impl subclass casts its slot array into exactly this order, so adding or reordering a
   * parameter means changing that call too.
   */
  protected ActivitySongMakeEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View actSongmakeeditEmpty, RecyclerView actSongmakeeditGenreRv,
      RelativeLayout actSongmakeeditIvCancel, RelativeLayout actSongmakeeditIvConfirm,
      ImageView actSongmakeeditIvSinger, LinearLayout actSongmakeeditLlMenu,
      LinearLayout actSongmakeeditLlOptions, LinearLayout actSongmakeeditLlReset,
      LinearLayout actSongmakeeditLlSinger, RecyclerView actSongmakeeditRhythmRv,
      RecyclerView actSongmakeeditSingerRv, TextView actSongmakeeditTvGenre,
      TextView actSongmakeeditTvRhythm, TextView actSongmakeeditTvSelecttype,
      TextView actSongmakeeditTvSinger, TitleBar laTitleBar, RecyclerView lvList) {
    // The base constructor records the component and root and sizes field observation from the
    // local field count, which the Impl passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actSongmakeeditEmpty = actSongmakeeditEmpty;
    this.actSongmakeeditGenreRv = actSongmakeeditGenreRv;
    this.actSongmakeeditIvCancel = actSongmakeeditIvCancel;
    this.actSongmakeeditIvConfirm = actSongmakeeditIvConfirm;
    this.actSongmakeeditIvSinger = actSongmakeeditIvSinger;
    this.actSongmakeeditLlMenu = actSongmakeeditLlMenu;
    this.actSongmakeeditLlOptions = actSongmakeeditLlOptions;
    this.actSongmakeeditLlReset = actSongmakeeditLlReset;
    this.actSongmakeeditLlSinger = actSongmakeeditLlSinger;
    this.actSongmakeeditRhythmRv = actSongmakeeditRhythmRv;
    this.actSongmakeeditSingerRv = actSongmakeeditSingerRv;
    this.actSongmakeeditTvGenre = actSongmakeeditTvGenre;
    this.actSongmakeeditTvRhythm = actSongmakeeditTvRhythm;
    this.actSongmakeeditTvSelecttype = actSongmakeeditTvSelecttype;
    this.actSongmakeeditTvSinger = actSongmakeeditTvSinger;
    this.laTitleBar = laTitleBar;
    this.lvList = lvList;
  }

  @NonNull
  public static ActivitySongMakeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; apart from that it behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongMakeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout params.
    return (ActivitySongMakeEditBinding)DataBindingUtil.inflate(inflater, R.layout.activity_song_make_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySongMakeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongMakeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Builds a detached tree with no parent, which suits an activity calling
    // setContentView(binding.getRoot()).
    return (ActivitySongMakeEditBinding)DataBindingUtil.inflate(inflater, R.layout.activity_song_make_edit, null, false, component);
  }

  public static ActivitySongMakeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongMakeEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from activity_song_make_edit; the layout id lets the library pick the
    // matching binding class for the cast.
    return (ActivitySongMakeEditBinding)bind(component, view, R.layout.activity_song_make_edit);
  }
}
