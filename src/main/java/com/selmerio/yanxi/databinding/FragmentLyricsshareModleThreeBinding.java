/*
 * Gives typed access to the eight views of the fragment_lyricsshare_modle_three layout: two
 * RelativeLayout containers, a RecyclerView, a SingleLineZoomTextView, two TextViews, a plain View
 * and an ImageView. The static inflate overloads turn the layout into a binding through
 * DataBindingUtil.inflate. The bind overloads attach a binding to an existing view of that layout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(), so every path
 * reaches the same layout id and cast.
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

public abstract class FragmentLyricsshareModleThreeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actLyricsshareModleThreeQrcodeRl;

  @NonNull
  public final RelativeLayout actLyricsshareModleThreeRlInfo;

  @NonNull
  public final RecyclerView actLyricsshareModleThreeRv;

  @NonNull
  public final SingleLineZoomTextView actLyricsshareModleThreeTvSongname;

  @NonNull
  public final TextView actLyricsshareModleThreeTvUname;

  @NonNull
  public final View actLyricsshareModleThreeV;

  @NonNull
  public final TextView actLyricsshareTvAppName;

  @NonNull
  public final ImageView fraLyricsshareQrcode;

  /**
   * Forwards the component, root and local field count to ViewDataBinding before filling the final
   * view fields. The view arguments are stored unchanged and in the order they are declared.
   */
  protected FragmentLyricsshareModleThreeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout actLyricsshareModleThreeQrcodeRl,
      RelativeLayout actLyricsshareModleThreeRlInfo, RecyclerView actLyricsshareModleThreeRv,
      SingleLineZoomTextView actLyricsshareModleThreeTvSongname,
      TextView actLyricsshareModleThreeTvUname, View actLyricsshareModleThreeV,
      TextView actLyricsshareTvAppName, ImageView fraLyricsshareQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsshareModleThreeQrcodeRl = actLyricsshareModleThreeQrcodeRl;
    this.actLyricsshareModleThreeRlInfo = actLyricsshareModleThreeRlInfo;
    this.actLyricsshareModleThreeRv = actLyricsshareModleThreeRv;
    this.actLyricsshareModleThreeTvSongname = actLyricsshareModleThreeTvSongname;
    this.actLyricsshareModleThreeTvUname = actLyricsshareModleThreeTvUname;
    this.actLyricsshareModleThreeV = actLyricsshareModleThreeV;
    this.actLyricsshareTvAppName = actLyricsshareTvAppName;
    this.fraLyricsshareQrcode = fraLyricsshareQrcode;
  }

  @NonNull
  public static FragmentLyricsshareModleThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so only the four-argument overload holds the
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The result is cast to this type, which holds because the binding DataBindingUtil returns
    // belongs to fragment_lyricsshare_modle_three. Root may be null; attachToRoot decides whether
    // the new tree is added to it.
    return (FragmentLyricsshareModleThreeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_three, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLyricsshareModleThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLyricsshareModleThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is always null and attachToRoot false. The inflated root is not attached
    // anywhere, and the caller places it, for example as a fragment's returned view.
    return (FragmentLyricsshareModleThreeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_lyricsshare_modle_three, null, false, component);
  }

  public static FragmentLyricsshareModleThreeBinding bind(@NonNull View view) {
    // Uses the default component for a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLyricsshareModleThreeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for the given view under this layout id, then narrows it to
    // this class.
    return (FragmentLyricsshareModleThreeBinding)bind(component, view, R.layout.fragment_lyricsshare_modle_three);
  }
}
