/*
 * Gives typed access to the views of the fragment_lyricsshare_modle_one layout, and provides
 * static inflate and bind factories that return a binding for it. The inflate overloads give
 * R.layout.fragment_lyricsshare_modle_one to DataBindingUtil to build the tree and its binding.
 * The bind overloads wrap a root that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() along. FragmentLyricsshareModleOneBindingImpl, below,
 * finds the views and passes them to the protected constructor in the order the constructor
 * declares.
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

public abstract class FragmentLyricsshareModleOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actLyricsshareIvLogo;

  @NonNull
  public final TextView actLyricsshareTvAppName;

  @NonNull
  public final ImageView fraLyricsshareModleOneCamera;

  @NonNull
  public final ImageView fraLyricsshareModleOneCover;

  /**
   * This field is a RelativeLayout here, while the field with the same name in
   * FragmentLyricsshareModleFiveBinding is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout fraLyricsshareModleOneQrcodeRl;

  @NonNull
  public final RelativeLayout fraLyricsshareModleOneRlLyricss;

  @NonNull
  public final RelativeLayout fraLyricsshareModleOneRlPhoto;

  @NonNull
  public final RecyclerView fraLyricsshareModleOneRv;

  /**
   * This field is typed as the app's SingleLineZoomTextView, so its own methods are available
   * without a cast.
   */
  @NonNull
  public final SingleLineZoomTextView fraLyricsshareModleOneSongname;

  @NonNull
  public final TextView fraLyricsshareModleOneUname;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  /**
   * The constructor is called by FragmentLyricsshareModleOneBindingImpl, which takes each argument
   * from one slot of its bindings array. For example, actLyricsshareIvLogo comes from slot 10 and
   * fraLyricsshareQrcode from slot 9. Reordering these parameters means reordering that call.
   */
  protected FragmentLyricsshareModleOneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView actLyricsshareIvLogo, TextView actLyricsshareTvAppName,
      ImageView fraLyricsshareModleOneCamera, ImageView fraLyricsshareModleOneCover,
      RelativeLayout fraLyricsshareModleOneQrcodeRl,
      RelativeLayout fraLyricsshareModleOneRlLyricss,
      RelativeLayout fraLyricsshareModleOneRlPhoto, RecyclerView fraLyricsshareModleOneRv,
      SingleLineZoomTextView fraLyricsshareModleOneSongname,
      TextView fraLyricsshareModleOneUname, ImageView fraLyricsshareQrcode) {
    // ViewDataBinding keeps the root and the observable field count. The impl passes a count of 0,
    // because this layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsshareIvLogo = actLyricsshareIvLogo;
    this.actLyricsshareTvAppName = actLyricsshareTvAppName;
    this.fraLyricsshareModleOneCamera = fraLyricsshareModleOneCamera;
    this.fraLyricsshareModleOneCover = fraLyricsshareModleOneCover;
    this.fraLyricsshareModleOneQrcodeRl = fraLyricsshareModleOneQrcodeRl;
    this.fraLyricsshareModleOneRlLyricss = fraLyricsshareModleOneRlLyricss;
    this.fraLyricsshareModleOneRlPhoto = fraLyricsshareModleOneRlPhoto;
    this.fraLyricsshareModleOneRv = fraLyricsshareModleOneRv;
    this.fraLyricsshareModleOneSongname = fraLyricsshareModleOneSongname;
    this.fraLyricsshareModleOneUname = fraLyricsshareModleOneUname;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
  }

  @NonNull
  public static FragmentLyricsshareModleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added here. The layout id is named in the next overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the tree is added to root. If it is false, root only supplies
    // layout parameters and the tree is returned detached.
    return (FragmentLyricsshareModleOneBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_one, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The tree is inflated with no parent and returned unattached, so the caller adds it to a
    // container.
    return (FragmentLyricsshareModleOneBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_one, null, false, component);
  }

  public static FragmentLyricsshareModleOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleOneBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must already be the root of a fragment_lyricsshare_modle_one tree, because this
    // only wraps existing views.
    return (FragmentLyricsshareModleOneBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_one);
  }
}
