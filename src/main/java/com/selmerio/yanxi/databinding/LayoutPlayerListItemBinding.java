/*
 * Wraps the layout_player_list_item layout and exposes five of its views: a GifImageView from the
 * pl.droidsonroids.gif library, the RelativeLayout reItem, a SwipeListLayout, and two TextViews
 * for the delete label and the song name. Instances come from the inflate overloads, which create
 * the views, or from the bind overloads, which reuse views already inflated. Each overload without
 * a component argument passes DataBindingUtil's default and delegates, so the library call inside
 * the explicit-component overloads is the only place a binding is produced. That binding is a
 * concrete subclass whose constructor fills the fields below.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.swipelayout.SwipeListLayout;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("unchecked")
public abstract class LayoutPlayerListItemBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView ivGifPlaying;

  @NonNull
  public final RelativeLayout reItem;

  @NonNull
  public final SwipeListLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSongName;

  /**
   * The base constructor takes the root and local field count first. The five final view fields
   * are then set in the same order as the parameters.
   */
  protected LayoutPlayerListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, GifImageView ivGifPlaying, RelativeLayout reItem,
      SwipeListLayout swipeLayout, TextView tvDelete, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGifPlaying = ivGifPlaying;
    this.reItem = reItem;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static LayoutPlayerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlayerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Here root is both the parent used for layout parameters and, when attachToRoot is true, the
    // container the new tree is added to.
    return (LayoutPlayerListItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_player_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPlayerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlayerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // This overload gives the inflater a null parent and false, so the tree it returns is
    // unattached.
    return (LayoutPlayerListItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_player_list_item, null, false, bindingComponent);
  }

  public static LayoutPlayerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPlayerListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // It casts the library result, which succeeds only for a view inflated from
    // layout_player_list_item.
    return (LayoutPlayerListItemBinding)bind(bindingComponent, view, R.layout.layout_player_list_item);
  }
}
