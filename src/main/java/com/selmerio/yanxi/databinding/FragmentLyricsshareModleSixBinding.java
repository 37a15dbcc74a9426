/*
 * Holds typed references to the nine views of the fragment_lyricsshare_modle_six layout and offers
 * static factories that produce them. Every inflate overload ends in DataBindingUtil.inflate with
 * that one layout id, and every bind overload ends in ViewDataBinding.bind with it. The overloads
 * without a DataBindingComponent argument fill in DataBindingUtil.getDefaultComponent(). The view
 * fields are final and set once by the protected constructor, so they point at the same views for
 * the life of the binding.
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

public abstract class FragmentLyricsshareModleSixBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actLyricsLogo;

  @NonNull
  public final RelativeLayout actLyricsshareModleSixRlTop;

  @NonNull
  public final SingleLineZoomTextView actLyricsshareModleSixTvSongname;

  @NonNull
  public final TextView actLyricsshareModleSixTvUname;

  @NonNull
  public final RelativeLayout actLyricsshareModleThreeRlInfo;

  @NonNull
  public final RecyclerView actLyricsshareModleThreeRv;

  @NonNull
  public final TextView actLyricsshareTvAppName;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  @NonNull
  public final View viewLine;

  /**
   * Only subclasses can call this. It hands the root and the count of observed local fields to
   * ViewDataBinding, then stores each view argument in the field of the same name.
   */
  protected FragmentLyricsshareModleSixBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView actLyricsLogo, RelativeLayout actLyricsshareModleSixRlTop,
      SingleLineZoomTextView actLyricsshareModleSixTvSongname,
      TextView actLyricsshareModleSixTvUname, RelativeLayout actLyricsshareModleThreeRlInfo,
      RecyclerView actLyricsshareModleThreeRv, TextView actLyricsshareTvAppName,
      ImageView fraLyricsshareQrcode, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsLogo = actLyricsLogo;
    this.actLyricsshareModleSixRlTop = actLyricsshareModleSixRlTop;
    this.actLyricsshareModleSixTvSongname = actLyricsshareModleSixTvSongname;
    this.actLyricsshareModleSixTvUname = actLyricsshareModleSixTvUname;
    this.actLyricsshareModleThreeRlInfo = actLyricsshareModleThreeRlInfo;
    this.actLyricsshareModleThreeRv = actLyricsshareModleThreeRv;
    this.actLyricsshareTvAppName = actLyricsshareTvAppName;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentLyricsshareModleSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload and the four-argument one share a single
    // cast and layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil.inflate returns the binding for this layout id. With
    // attachToRoot false, root only supplies layout params and the new tree is not added to it.
    return (FragmentLyricsshareModleSixBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_six, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false. The returned root therefore has no parent and no layout
    // params from one, and the caller must add it to a container.
    return (FragmentLyricsshareModleSixBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_six, null, false, component);
  }

  public static FragmentLyricsshareModleSixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleSixBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Recovers the binding for a view already inflated from this layout and casts it to this type.
    // It reuses the layout id, so the view must come from fragment_lyricsshare_modle_six.
    return (FragmentLyricsshareModleSixBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_six);
  }
}
