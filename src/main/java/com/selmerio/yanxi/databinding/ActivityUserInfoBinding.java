/*
 * Gives typed access to the views of R.layout.activity_user_info: a logout TextView, a head
 * ImageView, the app's TitleBar and a set of LinearLayout and TextView fields. The class is
 * abstract, so instances come from the static inflate and bind methods. Each of those ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout laBirthday;

  @NonNull
  public final LinearLayout laGender;

  @NonNull
  public final LinearLayout laHead;

  @NonNull
  public final LinearLayout laIntro;

  @NonNull
  public final LinearLayout laNickname;

  @NonNull
  public final LinearLayout laSafe;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final LinearLayout laUid;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNickname;

  /**
   * Despite the tv prefix it shares with the TextView fields, tvRecord is typed LinearLayout, so
   * TextView methods such as setText are not available on it.
   */
  @NonNull
  public final LinearLayout tvRecord;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvUid;

  /**
   * The seventeen parameters include eight LinearLayouts and seven TextViews. A subclass that
   * swaps two arguments of the same type would still compile but would store the wrong views.
   * Argument order must therefore match the assignments below exactly.
   */
  protected ActivityUserInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogout, ImageView imgHead, LinearLayout laBirthday,
      LinearLayout laGender, LinearLayout laHead, LinearLayout laIntro, LinearLayout laNickname,
      LinearLayout laSafe, TitleBar laTitleBar, LinearLayout laUid, TextView tvBirthday,
      TextView tvGender, TextView tvIntro, TextView tvNickname, LinearLayout tvRecord,
      TextView tvSafe, TextView tvUid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.imgHead = imgHead;
    this.laBirthday = laBirthday;
    this.laGender = laGender;
    this.laHead = laHead;
    this.laIntro = laIntro;
    this.laNickname = laNickname;
    this.laSafe = laSafe;
    this.laTitleBar = laTitleBar;
    this.laUid = laUid;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
    this.tvRecord = tvRecord;
    this.tvSafe = tvSafe;
    this.tvUid = tvUid;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, the inflated views are added to root. If it is false, the caller
    // must attach binding.getRoot() itself.
    return DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and no attaching, which suits setContentView in an activity.
    return DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view tree of this layout and narrows the result to this class.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
