/*
 * Exposes twenty views of the activity_makevideo layout as final public fields, among them a title
 * bar, two RecyclerViews, a seek bar, a video view and a loading view, and provides static
 * factories that create the binding. Overloads without a DataBindingComponent pass
 * DataBindingUtil's default component to their sibling. The inflate variants give
 * R.layout.activity_makevideo to DataBindingUtil, and bind wraps a tree already inflated from that
 * layout. The concrete subclass finds the views and passes them to the constructor in one fixed
 * order.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.view.makevideo.MakeVideoLoadingView;
import com.selmerio.yanxi.widget.MyVideoView;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityMakevideoBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar actMusicTb;

  @NonNull
  public final ImageView btnSure;

  @NonNull
  public final CardView flVideo;

  @NonNull
  public final MakeVideoLoadingView hvLoading;

  @NonNull
  public final RecyclerView idRvId;

  @NonNull
  public final LinearLayout idSeekBarLayout;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FrameLayout layoutBottomEdit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final SeekBar seekBarPlayer;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInf;

  @NonNull
  public final TextView tvMuban;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final MyVideoView uVideoViewMy;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout.
   * Several share a type (four ImageViews, five TextViews, two RecyclerViews, two LinearLayouts),
   * so passing two of them in swapped positions would still compile but would wire each field to
   * the wrong view.
   */
  protected ActivityMakevideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TitleBar actMusicTb, ImageView btnSure, CardView flVideo,
      MakeVideoLoadingView hvLoading, RecyclerView idRvId, LinearLayout idSeekBarLayout, ImageView ivTakePhoto, ImageView ivVideo,
      FrameLayout layoutBottomEdit, LinearLayout llBottom, ImageView positionIcon,
      RecyclerView recyclerView, RelativeLayout rlVideo, SeekBar seekBarPlayer, TextView tvEdit,
      TextView tvInf, TextView tvMuban, TextView tvSelectTime, TextView tvTitle2, MyVideoView uVideoViewMy) {
    // The base class receives the root and the count of observed fields before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actMusicTb = actMusicTb;
    this.btnSure = btnSure;
    this.flVideo = flVideo;
    this.hvLoading = hvLoading;
    this.idRvId = idRvId;
    this.idSeekBarLayout = idSeekBarLayout;
    this.ivTakePhoto = ivTakePhoto;
    this.ivVideo = ivVideo;
    this.layoutBottomEdit = layoutBottomEdit;
    this.llBottom = llBottom;
    this.positionIcon = positionIcon;
    this.recyclerView = recyclerView;
    this.rlVideo = rlVideo;
    this.seekBarPlayer = seekBarPlayer;
    this.tvEdit = tvEdit;
    this.tvInf = tvInf;
    this.tvMuban = tvMuban;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle2 = tvTitle2;
    this.uVideoViewMy = uVideoViewMy;
  }

  @NonNull
  public static ActivityMakevideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMakevideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id; with attachToRoot true the new tree joins root.
    return (ActivityMakevideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_makevideo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMakevideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMakevideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy.
    return (ActivityMakevideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_makevideo, null, false, component);
  }

  public static ActivityMakevideoBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMakevideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a tree inflated from activity_makevideo, identified by the layout id, and returns its
    // binding.
    return (ActivityMakevideoBinding)bind(component, view, R.layout.activity_makevideo);
  }
}
