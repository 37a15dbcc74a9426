/*
 * Holds typed references to the views of the list_community_list layout and offers static inflate
 * and bind entry points. Each overload either fills in the default component or passes a null
 * parent and no attachment. It then ends in a single DataBindingUtil.inflate or
 * ViewDataBinding.bind call keyed by R.layout.list_community_list, whose result is cast to this
 * type. The constructor is reachable only from a subclass, which resolves the views and passes
 * them in the order of its parameter list.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.DrawableTextView;
import com.selmerio.yanxi.widget.expandtext.ExpandTextView;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ListCommunityListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFavour;

  @NonNull
  public final TextView btnForward;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnRemark;

  @NonNull
  public final ExpandTextView expandtextview;

  @NonNull
  public final ImageView fraCommunityRvItemIvHottag;

  @NonNull
  public final RelativeLayout fraCommunityRvItemRlPhoto;

  @NonNull
  public final TextView fraCommunityRvItemTvAttention;

  @NonNull
  public final TextView fraCommunityRvItemTvTag;

  @NonNull
  public final Guideline guideline;

  /**
   * Declared as the project's PhotoAddVipView rather than a plain ImageView, so callers reach that
   * widget's own methods without a cast.
   */
  @NonNull
  public final PhotoAddVipView imgHead;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ImageView imgPictureTag;

  @NonNull
  public final FrameLayout includeLink;

  /**
   * Typed as a plain View, so code that needs anything beyond View methods must cast it.
   */
  @NonNull
  public final View includeSong;

  @NonNull
  public final FrameLayout includeSongsheet;

  @NonNull
  public final ConstraintLayout laImage;

  @NonNull
  public final FrameLayout laSong;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView lvPictureList;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final ExpandTextView tvComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DrawableTextView tvUserName;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTop;

  /**
   * The twenty-eight view arguments are assigned one to one to the fields of the same name.
   * Several share a type, for example six TextView and two ExpandTextView slots, so a subclass
   * that passes two of them in swapped order still compiles but wires the wrong views to those
   * fields.
   */
  protected ListCommunityListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView btnFavour, TextView btnForward, ImageView btnMore, TextView btnRemark,
      ExpandTextView expandtextview, ImageView fraCommunityRvItemIvHottag,
      RelativeLayout fraCommunityRvItemRlPhoto, TextView fraCommunityRvItemTvAttention,
      TextView fraCommunityRvItemTvTag, Guideline guideline, PhotoAddVipView imgHead,
      ImageView imgPicture, ImageView imgPictureTag, FrameLayout includeLink, View includeSong,
      FrameLayout includeSongsheet, ConstraintLayout laImage, FrameLayout laSong,
      LinearLayout llOriginal, LinearLayout llParent, RecyclerView lvPictureList,
      RelativeLayout rlParent, RelativeLayout rlPicture, ExpandTextView tvComment, TextView tvTime,
      DrawableTextView tvUserName, View viewLine, View viewLineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavour = btnFavour;
    this.btnForward = btnForward;
    this.btnMore = btnMore;
    this.btnRemark = btnRemark;
    this.expandtextview = expandtextview;
    this.fraCommunityRvItemIvHottag = fraCommunityRvItemIvHottag;
    this.fraCommunityRvItemRlPhoto = fraCommunityRvItemRlPhoto;
    this.fraCommunityRvItemTvAttention = fraCommunityRvItemTvAttention;
    this.fraCommunityRvItemTvTag = fraCommunityRvItemTvTag;
    this.guideline = guideline;
    this.imgHead = imgHead;
    this.imgPicture = imgPicture;
    this.imgPictureTag = imgPictureTag;
    this.includeLink = includeLink;
    this.includeSong = includeSong;
    this.includeSongsheet = includeSongsheet;
    this.laImage = laImage;
    this.laSong = laSong;
    this.llOriginal = llOriginal;
    this.llParent = llParent;
    this.lvPictureList = lvPictureList;
    this.rlParent = rlParent;
    this.rlPicture = rlPicture;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Uses the default component, which may be null. When attachToRoot is false the parent is used
   * only for layout parameters and the returned root is not added to it.
   */
  @NonNull
  public static ListCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parented inflation goes through here. DataBindingUtil.inflate builds the view tree and
   * returns the binding registered for the layout id, and the cast relies on that binding deriving
   * from this class.
   */
  @NonNull
  public static ListCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ListCommunityListBinding) DataBindingUtil.inflate(inflater, R.layout.list_community_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is not
   * attached. The caller must add it to a parent itself.
   */
  @NonNull
  public static ListCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ListCommunityListBinding) DataBindingUtil.inflate(inflater, R.layout.list_community_list, null, false, component);
  }

  /**
   * Delegates with the default component, which may be null.
   */
  public static ListCommunityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view rather than inflating. The view must be the root of a
   * list_community_list layout for the returned binding to be of this type.
   */
  public static ListCommunityListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ListCommunityListBinding) bind(component, view, R.layout.list_community_list);
  }
}
