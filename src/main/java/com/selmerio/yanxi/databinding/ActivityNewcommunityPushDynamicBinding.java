/*
 * Gives typed, final references to the thirty views of the activity_newcommunity_push_dynamic
 * layout: one plain View, two EditTexts, a FrameLayout, nine ImageViews, seven LinearLayouts, a
 * RelativeLayout, a TitleBar, a ScrollView and seven TextViews.
 * ActivityNewcommunityPushDynamicBindingImpl is a concrete subclass that locates these views in
 * the inflated tree and passes them to the constructor. Callers get an instance through the static
 * inflate and bind methods. All of these resolve via DataBindingUtil with
 * R.layout.activity_newcommunity_push_dynamic, and the default component is substituted when none
 * is given.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityNewcommunityPushDynamicBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View bgViewGray;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBigLine;

  @NonNull
  public final ImageView ivBigMusic;

  @NonNull
  public final ImageView ivBigPhoto;

  @NonNull
  public final ImageView ivBigSonglist;

  @NonNull
  public final ImageView ivDismisInput;

  @NonNull
  public final ImageView ivSmallLine;

  @NonNull
  public final ImageView ivSmallMusic;

  @NonNull
  public final ImageView ivSmallPhoto;

  @NonNull
  public final ImageView ivSmallSonglist;

  @NonNull
  public final LinearLayout llBigButton;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llLineInput;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llSmallButton;

  @NonNull
  public final LinearLayout llSong;

  @NonNull
  public final LinearLayout llSonglist;

  /**
   * This is the layout's root view. The subclass fills it from slot 0 of its bindings array, the
   * slot mapBindings reserves for the root.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TitleBar rlTitle;

  @NonNull
  public final ScrollView slBottom;

  @NonNull
  public final TextView tvBigLine;

  @NonNull
  public final TextView tvBigMusic;

  @NonNull
  public final TextView tvBigPhoto;

  @NonNull
  public final TextView tvBigSonglist;

  @NonNull
  public final TextView tvBorad;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvPushLine;

  /**
   * The thirty view parameters follow the field declaration order, not the order of the views in
   * the layout, so a subclass must pass them in exactly this sequence. Swapping two views of the
   * same type would still compile but would point both fields at the wrong views. For example, the
   * subclass passes bindings[19] first for bgViewGray and bindings[29] second for etLine.
   */
  protected ActivityNewcommunityPushDynamicBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, View bgViewGray, EditText etLine, EditText etText,
      FrameLayout frameLayout, ImageView ivBigLine, ImageView ivBigMusic, ImageView ivBigPhoto,
      ImageView ivBigSonglist, ImageView ivDismisInput, ImageView ivSmallLine,
      ImageView ivSmallMusic, ImageView ivSmallPhoto, ImageView ivSmallSonglist,
      LinearLayout llBigButton, LinearLayout llLine, LinearLayout llLineInput,
      LinearLayout llPhoto, LinearLayout llSmallButton, LinearLayout llSong,
      LinearLayout llSonglist, RelativeLayout rlParent, TitleBar rlTitle, ScrollView slBottom,
      TextView tvBigLine, TextView tvBigMusic, TextView tvBigPhoto, TextView tvBigSonglist,
      TextView tvBorad, TextView tvContentNum, TextView tvPushLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgViewGray = bgViewGray;
    this.etLine = etLine;
    this.etText = etText;
    this.frameLayout = frameLayout;
    this.ivBigLine = ivBigLine;
    this.ivBigMusic = ivBigMusic;
    this.ivBigPhoto = ivBigPhoto;
    this.ivBigSonglist = ivBigSonglist;
    this.ivDismisInput = ivDismisInput;
    this.ivSmallLine = ivSmallLine;
    this.ivSmallMusic = ivSmallMusic;
    this.ivSmallPhoto = ivSmallPhoto;
    this.ivSmallSonglist = ivSmallSonglist;
    this.llBigButton = llBigButton;
    this.llLine = llLine;
    this.llLineInput = llLineInput;
    this.llPhoto = llPhoto;
    this.llSmallButton = llSmallButton;
    this.llSong = llSong;
    this.llSonglist = llSonglist;
    this.rlParent = rlParent;
    this.rlTitle = rlTitle;
    this.slBottom = slBottom;
    this.tvBigLine = tvBigLine;
    this.tvBigMusic = tvBigMusic;
    this.tvBigPhoto = tvBigPhoto;
    this.tvBigSonglist = tvBigSonglist;
    this.tvBorad = tvBorad;
    this.tvContentNum = tvContentNum;
    this.tvPushLine = tvPushLine;
  }

  @NonNull
  public static ActivityNewcommunityPushDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the four-argument one produce the
    // same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityPushDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil returning the binding registered for this layout id.
    // With attachToRoot false, root only lends its layout parameters.
    return (ActivityNewcommunityPushDynamicBinding)DataBindingUtil.inflate(inflater, R.layout.activity_newcommunity_push_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewcommunityPushDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityPushDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // the returned root view in a hierarchy.
    return (ActivityNewcommunityPushDynamicBinding)DataBindingUtil.inflate(inflater, R.layout.activity_newcommunity_push_dynamic, null, false, component);
  }

  public static ActivityNewcommunityPushDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewcommunityPushDynamicBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root of an activity_newcommunity_push_dynamic inflation, because
    // ViewDataBinding.bind looks up the binding by that layout id.
    return (ActivityNewcommunityPushDynamicBinding)bind(component, view, R.layout.activity_newcommunity_push_dynamic);
  }
}
