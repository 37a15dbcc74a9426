/*
 * Exposes the nine views of the fragment_lyricsshare_modle_two layout as final fields and creates
 * or recovers the binding that owns them. Callers obtain an instance through the inflate
 * overloads, which inflate the layout, or the bind overloads, which wrap a view already built from
 * it. Each overload without a component argument forwards DataBindingUtil.getDefaultComponent() to
 * its fuller sibling. Both families then end in one cast using the layout id
 * fragment_lyricsshare_modle_two.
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

public abstract class FragmentLyricsshareModleTwoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actLyricsshareIvLogo;

  @NonNull
  public final RelativeLayout actLyricsshareModleTwoQrcodeRl;

  @NonNull
  public final RelativeLayout actLyricsshareModleTwoRlLyricss;

  @NonNull
  public final RecyclerView actLyricsshareModleTwoRv;

  @NonNull
  public final SingleLineZoomTextView actLyricsshareModleTwoSongname;

  @NonNull
  public final TextView actLyricsshareModleTwoUname;

  @NonNull
  public final View actLyricsshareModleTwoV;

  @NonNull
  public final TextView actLyricsshareTvAppName;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  /**
   * Protected, so instances come only from a subclass. The super call registers the root and local
   * field count first, then each of the nine views is assigned to its same-named field.
   */
  protected FragmentLyricsshareModleTwoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView actLyricsshareIvLogo,
      RelativeLayout actLyricsshareModleTwoQrcodeRl,
      RelativeLayout actLyricsshareModleTwoRlLyricss, RecyclerView actLyricsshareModleTwoRv,
      SingleLineZoomTextView actLyricsshareModleTwoSongname,
      TextView actLyricsshareModleTwoUname, View actLyricsshareModleTwoV,
      TextView actLyricsshareTvAppName, ImageView fraLyricsshareQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsshareIvLogo = actLyricsshareIvLogo;
    this.actLyricsshareModleTwoQrcodeRl = actLyricsshareModleTwoQrcodeRl;
    this.actLyricsshareModleTwoRlLyricss = actLyricsshareModleTwoRlLyricss;
    this.actLyricsshareModleTwoRv = actLyricsshareModleTwoRv;
    this.actLyricsshareModleTwoSongname = actLyricsshareModleTwoSongname;
    this.actLyricsshareModleTwoUname = actLyricsshareModleTwoUname;
    this.actLyricsshareModleTwoV = actLyricsshareModleTwoV;
    this.actLyricsshareTvAppName = actLyricsshareTvAppName;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
  }

  @NonNull
  public static FragmentLyricsshareModleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil.inflate inflates the layout and returns its binding, which this method casts
    // to this type. When attachToRoot is true the new tree becomes a child of root; when false,
    // root only shapes layout params.
    return (FragmentLyricsshareModleTwoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_two, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false. The result has no parent, so the caller must
    // attach the root view before it is shown.
    return (FragmentLyricsshareModleTwoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_two, null, false, component);
  }

  public static FragmentLyricsshareModleTwoBinding bind(@NonNull View view) {
    // Applies the default component to a view already built from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleTwoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the binding that ViewDataBinding.bind resolves for this view and layout id. It expects
    // a view inflated from fragment_lyricsshare_modle_two.
    return (FragmentLyricsshareModleTwoBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_two);
  }
}
