/*
 * Declares the typed view handles for the song player screen layout, plus static entry points that
 * inflate that layout or attach to an existing view of it. Each inflate or bind call goes through
 * DataBindingUtil, which builds the concrete subclass and returns it cast to this type. The
 * subclass constructor passes every view to the protected constructor here, which stores each one
 * in a final field. Callers then reach views through these fields instead of findViewById. No
 * layout variables or observable fields are declared.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.MarqueeTextView;
import com.selmerio.yanxi.widget.MyScrollView;
import com.selmerio.yanxi.widget.likeimageview.LikeImageView;
import com.selmerio.yanxi.widget.lrcview.LrcView;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;
import com.selmerio.yanxi.widget.scrollviewcontainer.ScrollViewContainer;

/**
 * Abstract, with a protected constructor, so instances come from a subclass that supplies each
 * view.
 */
public abstract class ActivitySongplayerMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actSonginfoLlTime;

  @NonNull
  public final RelativeLayout actSonginfoRlSonginfo;

  @NonNull
  public final LinearLayout actSongplayerMainLlInput;

  @NonNull
  public final RecyclerView actSongplayerRvPicture;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View actSongplayerVLine;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnComment;

  /**
   * Typed as the custom LikeImageView, unlike the other image buttons.
   */
  @NonNull
  public final LikeImageView btnFavour;

  /**
   * A TextView, not an ImageView like most of the other btn fields.
   */
  @NonNull
  public final TextView btnForward;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnPicture;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnStar;

  @NonNull
  public final EditText edtText;

  /**
   * imgHead and ivSingerphoto share the custom PhotoAddVipView type.
   */
  @NonNull
  public final PhotoAddVipView imgHead;

  @NonNull
  public final ImageView imgSong;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayerMode;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final PhotoAddVipView ivSingerphoto;

  @NonNull
  public final LinearLayout laCtrl;

  @NonNull
  public final ScrollView laReply;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCoverversion;

  @NonNull
  public final LinearLayout llFavour;

  @NonNull
  public final LinearLayout llSinger;

  @NonNull
  public final LinearLayout llStar;

  /**
   * lrcView and lrcviewBottom are separate LrcView fields bound to different view ids.
   */
  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final LrcView lrcviewBottom;

  @NonNull
  public final LinearLayout reControl;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * The custom MyScrollView, while laReply and svBottom are plain ScrollViews.
   */
  @NonNull
  public final MyScrollView scrollview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScrollView svBottom;

  /**
   * A custom ScrollViewContainer; the subclass maps it to slot 1, the first id in its table.
   */
  @NonNull
  public final ScrollViewContainer svContainer;

  /**
   * A LinearLayout, even though it shares the sv prefix with the scroll view fields.
   */
  @NonNull
  public final LinearLayout svIntro;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavourCount;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvKsong;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSinger;

  /**
   * The only MarqueeTextView; the other tv fields are plain TextViews.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvUpTime;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final View vTitleShade;

  @NonNull
  public final View view;

  /**
   * Parameters are sorted by field name, and the subclass must pass views in exactly this order.
   * Neighbouring parameters often share a type, so a swapped pair would still compile and put the
   * wrong view in a field. _localFieldCount is the number of observable fields the parent tracks.
   */
  protected ActivitySongplayerMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actSonginfoLlTime, RelativeLayout actSonginfoRlSonginfo,
      LinearLayout actSongplayerMainLlInput, RecyclerView actSongplayerRvPicture,
      View actSongplayerVLine, ImageView btnBack, ImageView btnComment, LikeImageView btnFavour,
      TextView btnForward, ImageView btnMore, ImageView btnPicture, ImageView btnSend,
      ImageView btnStar, EditText edtText, PhotoAddVipView imgHead, ImageView imgSong,
      ImageView ivAttention, ImageView ivNext, ImageView ivPk, ImageView ivPlay, ImageView ivPlayList,
      ImageView ivPlayerMode, ImageView ivPre, PhotoAddVipView ivSingerphoto, LinearLayout laCtrl,
      ScrollView laReply, LinearLayout llComment, LinearLayout llCoverversion, LinearLayout llFavour,
      LinearLayout llSinger, LinearLayout llStar, LrcView lrcView, LrcView lrcviewBottom,
      LinearLayout reControl, RelativeLayout reTitle, RecyclerView rvComment,
      MyScrollView scrollview, SeekBar seekBar, ScrollView svBottom, ScrollViewContainer svContainer,
      LinearLayout svIntro, TextView tvCollect, TextView tvCommentCount, TextView tvCurrentTime,
      TextView tvDuration, TextView tvFavourCount, TextView tvIntro, TextView tvKsong,
      TextView tvNickname, TextView tvPlayCount, TextView tvSinger, MarqueeTextView tvTitle,
      TextView tvUpTime, View vTitleBg, View vTitleShade, View view) {
    // Passes the component, the root and the observable field count to ViewDataBinding before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actSonginfoLlTime = actSonginfoLlTime;
    this.actSonginfoRlSonginfo = actSonginfoRlSonginfo;
    this.actSongplayerMainLlInput = actSongplayerMainLlInput;
    this.actSongplayerRvPicture = actSongplayerRvPicture;
    this.actSongplayerVLine = actSongplayerVLine;
    this.btnBack = btnBack;
    this.btnComment = btnComment;
    this.btnFavour = btnFavour;
    this.btnForward = btnForward;
    this.btnMore = btnMore;
    this.btnPicture = btnPicture;
    this.btnSend = btnSend;
    this.btnStar = btnStar;
    this.edtText = edtText;
    this.imgHead = imgHead;
    this.imgSong = imgSong;
    this.ivAttention = ivAttention;
    this.ivNext = ivNext;
    this.ivPk = ivPk;
    this.ivPlay = ivPlay;
    this.ivPlayList = ivPlayList;
    this.ivPlayerMode = ivPlayerMode;
    this.ivPre = ivPre;
    this.ivSingerphoto = ivSingerphoto;
    this.laCtrl = laCtrl;
    this.laReply = laReply;
    this.llComment = llComment;
    this.llCoverversion = llCoverversion;
    this.llFavour = llFavour;
    this.llSinger = llSinger;
    this.llStar = llStar;
    this.lrcView = lrcView;
    this.lrcviewBottom = lrcviewBottom;
    this.reControl = reControl;
    this.reTitle = reTitle;
    this.rvComment = rvComment;
    this.scrollview = scrollview;
    this.seekBar = seekBar;
    this.svBottom = svBottom;
    this.svContainer = svContainer;
    this.svIntro = svIntro;
    this.tvCollect = tvCollect;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvFavourCount = tvFavourCount;
    this.tvIntro = tvIntro;
    this.tvKsong = tvKsong;
    this.tvNickname = tvNickname;
    this.tvPlayCount = tvPlayCount;
    this.tvSinger = tvSinger;
    this.tvTitle = tvTitle;
    this.tvUpTime = tvUpTime;
    this.vTitleBg = vTitleBg;
    this.vTitleShade = vTitleShade;
    this.view = view;
  }

  /**
   * Uses the app-wide default DataBindingComponent. With attachToRoot true, the inflated tree is
   * added to root; otherwise root only supplies the layout params.
   */
  @NonNull
  public static ActivitySongplayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongplayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class registered for
    // R.layout.activity_songplayer_main.
    return (ActivitySongplayerMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_songplayer_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySongplayerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML take effect only once
    // the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongplayerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivitySongplayerMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_songplayer_main, null, false, component);
  }

  /**
   * Wraps a view that was inflated from activity_songplayer_main, using the default component.
   */
  public static ActivitySongplayerMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongplayerMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects which binding class is created for this view.
    return (ActivitySongplayerMainBinding)bind(component, view, R.layout.activity_songplayer_main);
  }
}
