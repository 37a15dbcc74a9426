/*
 * Binds the views of the list_song_make_edit_model_item layout, an editable text field among them,
 * to typed final fields. Static inflate overloads create the view tree through DataBindingUtil,
 * and bind wraps an existing one. Both cast the library's result to this class, whose concrete
 * subclass assigns the fields through the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListSongMakeEditModelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClean;

  /**
   * Declared as EditText so callers can read or replace the entered text, and attach text
   * watchers, without casting.
   */
  @NonNull
  public final EditText edtLyric;

  @NonNull
  public final LinearLayout laBg;

  @NonNull
  public final TextView tvLyricOrigin;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its observer tracking from it.
   */
  protected ListSongMakeEditModelItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClean, EditText edtLyric, LinearLayout laBg,
      TextView tvLyricOrigin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.edtLyric = edtLyric;
    this.laBg = laBg;
    this.tvLyricOrigin = tvLyricOrigin;
  }

  @NonNull
  public static ListSongMakeEditModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload that uses the default component; the four-argument form also accepts a null
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakeEditModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, root still supplies layout params to the
    // inflated view but does not add it.
    return (ListSongMakeEditModelItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_edit_model_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSongMakeEditModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSongMakeEditModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListSongMakeEditModelItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.selmerio.yanxi.R.layout.list_song_make_edit_model_item, null, false, component);
  }

  public static ListSongMakeEditModelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListSongMakeEditModelItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id ties the view to the binding class the library registered for that id.
    return (ListSongMakeEditModelItemBinding)bind(component, view, com.selmerio.yanxi.R.layout.list_song_make_edit_model_item);
  }
}
