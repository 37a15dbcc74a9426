/*
 * Gives typed access to the views of the activity_song_make_select layout: a Toolbar with finish
 * and view icons, a search EditText with its commit row, a FrameLayout and a RecyclerView. The
 * static inflate and bind overloads resolve through DataBindingUtil with
 * R.layout.activity_song_make_select. Where no DataBindingComponent is passed, they use the
 * default one. Instances come from the concrete binding class for the layout, which calls the
 * protected constructor with the views it finds.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public abstract class ActivitySongMakeSelectBinding extends ViewDataBinding {
  /**
   * Despite the spelling, this is a RecyclerView and needs an adapter and layout manager from the
   * caller.
   */
  @NonNull
  public final RecyclerView aflCotent;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final ImageView btnView;

  /**
   * Text typed here stays in the view until the caller reads it, for example through getText.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout laSearchCommit;

  /**
   * A FrameLayout, so children added to it stack on top of one another.
   */
  @NonNull
  public final FrameLayout selectListCotent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are passed in alphabetical field order, from aflCotent to toolbar, and each is stored
   * once in a final field.
   */
  protected ActivitySongMakeSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView aflCotent, ImageView btnFinish, ImageView btnView,
      EditText edtSearch, LinearLayout laSearchCommit, FrameLayout selectListCotent,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aflCotent = aflCotent;
    this.btnFinish = btnFinish;
    this.btnView = btnView;
    this.edtSearch = edtSearch;
    this.laSearchCommit = laSearchCommit;
    this.selectListCotent = selectListCotent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySongMakeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongMakeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root at once; false only borrows root's layout params.
    return (ActivitySongMakeSelectBinding)DataBindingUtil.inflate(inflater, R.layout.activity_song_make_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySongMakeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongMakeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root, for example with
    // setContentView.
    return (ActivitySongMakeSelectBinding)DataBindingUtil.inflate(inflater, R.layout.activity_song_make_select, null, false, component);
  }

  public static ActivitySongMakeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongMakeSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from activity_song_make_select for the library's tag check
    // and the cast to succeed.
    return (ActivitySongMakeSelectBinding)bind(component, view, R.layout.activity_song_make_select);
  }
}
