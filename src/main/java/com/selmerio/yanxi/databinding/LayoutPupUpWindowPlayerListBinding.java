/*
 * Holds references to the views of the layout_pup_up_window_player_list layout. These are an image
 * and a text view for the play mode, a RecyclerView, a clear text view, a separator View, and the
 * LinearLayout and RelativeLayout containers named la… and ll…. The static inflate methods create
 * that layout and return its binding, and the bind methods attach a binding to an already inflated
 * copy. Overloads lacking a DataBindingComponent supply DataBindingUtil's default and forward to
 * the explicit overload. The library builds the concrete subclass that calls the protected
 * constructor. Nothing here sets an adapter or layout manager on recycler, so any code that shows
 * items must configure it through this field.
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

@SuppressWarnings("unchecked")
public abstract class LayoutPupUpWindowPlayerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final RelativeLayout laMessage;

  @NonNull
  public final LinearLayout laPopupMain;

  @NonNull
  public final RelativeLayout laPopupTop;

  @NonNull
  public final RelativeLayout llControl;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvPlayListClear;

  @NonNull
  public final TextView tvPlayMode;

  @NonNull
  public final View viewLine;

  /**
   * The super call hands over the root and the observed local field count. All nine view fields
   * are final and are set only here.
   */
  protected LayoutPupUpWindowPlayerListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlayMode, RelativeLayout laMessage,
      LinearLayout laPopupMain, RelativeLayout laPopupTop, RelativeLayout llControl,
      RecyclerView recycler, TextView tvPlayListClear, TextView tvPlayMode, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayMode = ivPlayMode;
    this.laMessage = laMessage;
    this.laPopupMain = laPopupMain;
    this.laPopupTop = laPopupTop;
    this.llControl = llControl;
    this.recycler = recycler;
    this.tvPlayListClear = tvPlayListClear;
    this.tvPlayMode = tvPlayMode;
    this.viewLine = viewLine;
  }

  @NonNull
  public static LayoutPupUpWindowPlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPupUpWindowPlayerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is true, the tree is added to root. Otherwise root only helps resolve layout
    // parameters, and a null root gives none.
    return (LayoutPupUpWindowPlayerListBinding)DataBindingUtil.inflate(inflater, R.layout.layout_pup_up_window_player_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPupUpWindowPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPupUpWindowPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing null and false yields a detached tree, which the caller can place in any container.
    return (LayoutPupUpWindowPlayerListBinding)DataBindingUtil.inflate(inflater, R.layout.layout_pup_up_window_player_list, null, false, bindingComponent);
  }

  public static LayoutPupUpWindowPlayerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPupUpWindowPlayerListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view coming from layout_pup_up_window_player_list. bind(view) reaches
    // this with the default component.
    return (LayoutPupUpWindowPlayerListBinding)bind(bindingComponent, view, R.layout.layout_pup_up_window_player_list);
  }
}
