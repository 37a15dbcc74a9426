/*
 * Gives typed access to the two image views and the text view of the list_song_make_push_item
 * layout. Instances are made by inflating the layout with a static inflate overload, or by
 * wrapping an inflated view with bind. In both cases DataBindingUtil returns the object that is
 * cast to this class.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListSongMakePushItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLyricAddIcon;

  @NonNull
  public final ImageView ivLyricImg;

  @NonNull
  public final TextView tvLyric;

  /**
   * Passes the three views on to final fields once; _root and _bindingComponent stay with
   * ViewDataBinding.
   */
  protected ListSongMakePushItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLyricAddIcon, ImageView ivLyricImg, TextView tvLyric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLyricAddIcon = ivLyricAddIcon;
    this.ivLyricImg = ivLyricImg;
    this.tvLyric = tvLyric;
  }

  @NonNull
  public static ListSongMakePushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakePushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds because DataBindingUtil creates the binding registered for this layout id.
    return (ListSongMakePushItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_push_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSongMakePushItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakePushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view gets no parent layout params and stays detached.
    return (ListSongMakePushItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_push_item, null, false, component);
  }

  public static ListSongMakePushItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSongMakePushItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ListSongMakePushItemBinding)bind(component, view, com.selmerio.yanxi.R.layout.list_song_make_push_item);
  }
}
