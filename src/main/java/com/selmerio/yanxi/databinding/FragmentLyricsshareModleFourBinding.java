/*
 * Gives typed access to the views of the fragment_lyricsshare_modle_four layout, and offers static
 * inflate and bind factories for that layout. The inflate calls pass
 * R.layout.fragment_lyricsshare_modle_four to DataBindingUtil, which builds the tree and its
 * concrete binding. The bind calls wrap a root view of that layout that already exists. Any
 * overload without a component argument uses DataBindingUtil.getDefaultComponent() and forwards to
 * the one that takes a component.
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
import com.selmerio.yanxi.widget.SingleLineZoomTextView;

public abstract class FragmentLyricsshareModleFourBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actLyricsshareModleFourRv;

  /**
   * This field is the app's SingleLineZoomTextView rather than a plain TextView, so callers can
   * use that widget's own methods without a cast.
   */
  @NonNull
  public final SingleLineZoomTextView actLyricsshareModleFourTvSongname;

  @NonNull
  public final TextView actLyricsshareModleFourTvUname;

  @NonNull
  public final RelativeLayout actLyricsshareModleThreeQrcodeRl;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  @NonNull
  public final RelativeLayout rlParentFour;

  @NonNull
  public final TextView tvZxing;

  /**
   * The constructor stores each view passed in by a subclass in its final field, one to one, after
   * ViewDataBinding has recorded the root and the observable field count. Changing the parameter
   * order means changing every subclass call to match.
   */
  protected FragmentLyricsshareModleFourBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actLyricsshareModleFourRv,
      SingleLineZoomTextView actLyricsshareModleFourTvSongname,
      TextView actLyricsshareModleFourTvUname,
      RelativeLayout actLyricsshareModleThreeQrcodeRl, ImageView fraLyricsshareQrcode,
      RelativeLayout rlParentFour, TextView tvZxing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsshareModleFourRv = actLyricsshareModleFourRv;
    this.actLyricsshareModleFourTvSongname = actLyricsshareModleFourTvSongname;
    this.actLyricsshareModleFourTvUname = actLyricsshareModleFourTvUname;
    this.actLyricsshareModleThreeQrcodeRl = actLyricsshareModleThreeQrcodeRl;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
    this.rlParentFour = rlParentFour;
    this.tvZxing = tvZxing;
  }

  @NonNull
  public static FragmentLyricsshareModleFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only adds the default component. The layout id and the cast live in the next
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root and attachToRoot follow LayoutInflater rules: true adds the tree to root, and false
    // uses root only to create layout parameters.
    return (FragmentLyricsshareModleFourBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_four, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The tree is inflated without a parent and not attached. The caller decides where the
    // returned root view goes.
    return (FragmentLyricsshareModleFourBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_four, null, false, component);
  }

  public static FragmentLyricsshareModleFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleFourBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view has to be the root of an already inflated fragment_lyricsshare_modle_four tree,
    // because only its existing views are wrapped.
    return (FragmentLyricsshareModleFourBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_four);
  }
}
