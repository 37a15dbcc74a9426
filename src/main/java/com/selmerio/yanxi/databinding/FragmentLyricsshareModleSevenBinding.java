/*
 * Gives typed access to the views of the fragment_lyricsshare_modle_seven layout, and provides
 * static inflate and bind factories for it. The inflate overloads pass
 * R.layout.fragment_lyricsshare_modle_seven to DataBindingUtil, which inflates the tree and builds
 * the concrete binding. The bind overloads wrap a root that already exists. Every overload without
 * a component forwards to one that takes a component, passing
 * DataBindingUtil.getDefaultComponent(). The view fields are set once in the constructor and are
 * final.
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

public abstract class FragmentLyricsshareModleSevenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actLyricsshareModleSevenRv;

  /**
   * This field is the app's SingleLineZoomTextView, so callers can reach that widget's own methods
   * without a cast.
   */
  @NonNull
  public final SingleLineZoomTextView actLyricsshareModleSevenTvSongname;

  @NonNull
  public final TextView actLyricsshareModleSevenTvUname;

  @NonNull
  public final RelativeLayout actLyricsshareModleThreeQrcodeRl;

  @NonNull
  public final RelativeLayout actLyricsshareModleThreeRlInfo;

  /**
   * This field is typed as a plain View, so only View methods are available on it unless the
   * caller casts it.
   */
  @NonNull
  public final View actLyricsshareModleThreeV;

  @NonNull
  public final TextView actLyricsshareTvAppName;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Each argument is stored in the field of the same name. Subclasses must pass the inflated views
   * in exactly this order, together with the number of observable local fields that
   * ViewDataBinding should track.
   */
  protected FragmentLyricsshareModleSevenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actLyricsshareModleSevenRv,
      SingleLineZoomTextView actLyricsshareModleSevenTvSongname,
      TextView actLyricsshareModleSevenTvUname,
      RelativeLayout actLyricsshareModleThreeQrcodeRl,
      RelativeLayout actLyricsshareModleThreeRlInfo, View actLyricsshareModleThreeV,
      TextView actLyricsshareTvAppName, ImageView fraLyricsshareQrcode, RelativeLayout rlParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsshareModleSevenRv = actLyricsshareModleSevenRv;
    this.actLyricsshareModleSevenTvSongname = actLyricsshareModleSevenTvSongname;
    this.actLyricsshareModleSevenTvUname = actLyricsshareModleSevenTvUname;
    this.actLyricsshareModleThreeQrcodeRl = actLyricsshareModleThreeQrcodeRl;
    this.actLyricsshareModleThreeRlInfo = actLyricsshareModleThreeRlInfo;
    this.actLyricsshareModleThreeV = actLyricsshareModleThreeV;
    this.actLyricsshareTvAppName = actLyricsshareTvAppName;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
    this.rlParent = rlParent;
  }

  @NonNull
  public static FragmentLyricsshareModleSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This adds the default component and forwards. The layout id appears only in the next
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the tree is added to root. If it is false, root only creates the
    // layout parameters of the top view.
    return (FragmentLyricsshareModleSevenBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_seven, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The view is inflated with no parent and returned detached. Its top-level layout attributes
    // have no parent to build layout parameters from until the caller adds it to one.
    return (FragmentLyricsshareModleSevenBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_seven, null, false, component);
  }

  public static FragmentLyricsshareModleSevenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleSevenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This wraps the existing views, so view must be the root of a
    // fragment_lyricsshare_modle_seven tree that is already inflated.
    return (FragmentLyricsshareModleSevenBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_seven);
  }
}
