/*
 * Binds the views of the list_song_make_edit_model layout, a RecyclerView among them, to typed
 * final fields. Instances come from the static inflate overloads, which inflate the layout through
 * DataBindingUtil, or from bind, which wraps a view already built from it. Each path casts the
 * library's result to this class, and a concrete subclass assigns the fields through the protected
 * constructor.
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

public abstract class ListSongMakeEditModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  /**
   * Typed as RecyclerView so a caller can set its adapter and layout manager without a cast.
   */
  @NonNull
  public final RecyclerView lvLyric;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvType;

  /**
   * Assigns the views a subclass located; the fields are final and do not change after this.
   */
  protected ListSongMakeEditModelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnPlay, RecyclerView lvLyric, RelativeLayout rlPlay,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.lvLyric = lvLyric;
    this.rlPlay = rlPlay;
    this.tvType = tvType;
  }

  @NonNull
  public static ListSongMakeEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakeEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The component may be null and is passed on to DataBindingUtil, which uses it for any binding
    // adapters the layout needs.
    return (ListSongMakeEditModelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_edit_model, root, attachToRoot, component);
  }

  @NonNull
  public static ListSongMakeEditModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakeEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return (ListSongMakeEditModelBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_edit_model, null, false, component);
  }

  public static ListSongMakeEditModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSongMakeEditModelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses a view that is already inflated rather than building a new tree.
    return (ListSongMakeEditModelBinding)bind(component, view, com.selmerio.yanxi.R.layout.list_song_make_edit_model);
  }
}
