/*
 * Gives typed access to the views of the fragment_lyricsshare_modle_five layout and offers static
 * factories that return a binding for that layout. Each inflate overload hands the layout resource
 * id to DataBindingUtil, which inflates the tree and builds the matching concrete binding. The
 * bind overloads wrap a root view that has already been inflated. Overloads with no
 * DataBindingComponent argument pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. The resource id therefore appears in only three places. Once the constructor has
 * assigned the view fields, they are final and never change.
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
import com.selmerio.yanxi.widget.MyScrollView;

public abstract class FragmentLyricsshareModleFiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actLyricsIvTop;

  @NonNull
  public final ImageView actLyricsLogo;

  @NonNull
  public final RelativeLayout actLyricsshareModleFiveRlTop;

  @NonNull
  public final RecyclerView actLyricsshareModleFiveRv;

  @NonNull
  public final TextView actLyricsshareModleFiveTvSongname;

  @NonNull
  public final TextView actLyricsshareModleFiveTvSongnameTwo;

  @NonNull
  public final TextView actLyricsshareModleFiveTvUname;

  @NonNull
  public final RelativeLayout actLyricsshareModleThreeRlInfo;

  @NonNull
  public final TextView actLyricsshareTvAppName;

  /**
   * This field has the same name as a RelativeLayout field in FragmentLyricsshareModleOneBinding,
   * but here it is a LinearLayout. Code shared between the two bindings cannot treat it as one
   * type.
   */
  @NonNull
  public final LinearLayout fraLyricsshareModleOneQrcodeRl;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  @NonNull
  public final RelativeLayout rlTitleBg;

  /**
   * The field is typed as the app's MyScrollView, not a plain scroll view, so callers can use that
   * widget's own methods without a cast.
   */
  @NonNull
  public final MyScrollView scrollView;

  /**
   * This protected constructor is for subclasses. It receives each view already found in the
   * inflated tree and stores it in the field of the same name, so the arguments must come in
   * exactly this order. _localFieldCount is the number of observable local fields that
   * ViewDataBinding must track.
   */
  protected FragmentLyricsshareModleFiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView actLyricsIvTop, ImageView actLyricsLogo,
      RelativeLayout actLyricsshareModleFiveRlTop, RecyclerView actLyricsshareModleFiveRv,
      TextView actLyricsshareModleFiveTvSongname, TextView actLyricsshareModleFiveTvSongnameTwo,
      TextView actLyricsshareModleFiveTvUname, RelativeLayout actLyricsshareModleThreeRlInfo,
      TextView actLyricsshareTvAppName, LinearLayout fraLyricsshareModleOneQrcodeRl,
      ImageView fraLyricsshareQrcode, RelativeLayout rlTitleBg, MyScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsIvTop = actLyricsIvTop;
    this.actLyricsLogo = actLyricsLogo;
    this.actLyricsshareModleFiveRlTop = actLyricsshareModleFiveRlTop;
    this.actLyricsshareModleFiveRv = actLyricsshareModleFiveRv;
    this.actLyricsshareModleFiveTvSongname = actLyricsshareModleFiveTvSongname;
    this.actLyricsshareModleFiveTvSongnameTwo = actLyricsshareModleFiveTvSongnameTwo;
    this.actLyricsshareModleFiveTvUname = actLyricsshareModleFiveTvUname;
    this.actLyricsshareModleThreeRlInfo = actLyricsshareModleThreeRlInfo;
    this.actLyricsshareTvAppName = actLyricsshareTvAppName;
    this.fraLyricsshareModleOneQrcodeRl = fraLyricsshareModleOneQrcodeRl;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
    this.rlTitleBg = rlTitleBg;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentLyricsshareModleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component keeps the layout id and the cast in the four-argument
    // overload only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false, root is used
    // only to create the layout parameters of the tree's top view, and the tree stays detached.
    return (FragmentLyricsshareModleFiveBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_five, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the view is returned detached. The top view's
    // layout attributes get no parent to produce layout parameters, so the caller must add the
    // view to a container later.
    return (FragmentLyricsshareModleFiveBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_five, null, false, component);
  }

  public static FragmentLyricsshareModleFiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleFiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This path goes through ViewDataBinding's static bind with this layout id. The view must
    // therefore be the root of a fragment_lyricsshare_modle_five tree that was already inflated;
    // nothing new is inflated here.
    return (FragmentLyricsshareModleFiveBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_five);
  }
}
