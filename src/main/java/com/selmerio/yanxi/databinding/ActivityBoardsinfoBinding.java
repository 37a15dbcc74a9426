/*
 * Keeps final, typed references to the views of the activity_boardsinfo layout and provides static
 * factories that produce this binding. The views include a background image, a circular picture,
 * name, intro, member, count and attention texts, a member row, moderator text, five photo views,
 * a sticky list area with its RecyclerView, an apply text and two plain divider views. The inflate
 * overloads inflate that layout through DataBindingUtil, and the bind overloads attach to a view
 * that is already inflated. Each overload without a component fills in DataBindingUtil's default
 * component before delegating.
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
import com.selmerio.yanxi.widget.image.CircleImageView;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ActivityBoardsinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actBoardsinfoIvBg;

  /**
   * Five PhotoAddVipView fields (photo1, photo2, photo2Big, photo3 and photoBig) are stored in
   * that order, and the subclass supplies them from slots 16, 15, 11, 14 and 12.
   */
  @NonNull
  public final PhotoAddVipView actBoardsinfoIvPhoto1;

  @NonNull
  public final PhotoAddVipView actBoardsinfoIvPhoto2;

  @NonNull
  public final PhotoAddVipView actBoardsinfoIvPhoto2Big;

  @NonNull
  public final PhotoAddVipView actBoardsinfoIvPhoto3;

  @NonNull
  public final PhotoAddVipView actBoardsinfoIvPhotoBig;

  @NonNull
  public final CircleImageView actBoardsinfoIvPicture;

  @NonNull
  public final ImageView actBoardsinfoIvRight;

  @NonNull
  public final LinearLayout actBoardsinfoLlStick;

  @NonNull
  public final RelativeLayout actBoardsinfoRlMember;

  @NonNull
  public final RecyclerView actBoardsinfoRvStick;

  @NonNull
  public final TextView actBoardsinfoTvApplyfor;

  @NonNull
  public final TextView actBoardsinfoTvAttention;

  @NonNull
  public final TextView actBoardsinfoTvBoardsname;

  @NonNull
  public final TextView actBoardsinfoTvBoardsnum;

  @NonNull
  public final TextView actBoardsinfoTvIntro;

  @NonNull
  public final TextView actBoardsinfoTvMember;

  @NonNull
  public final TextView actBoardsinfoTvModerator;

  /**
   * actBoardsinfoV and actBoardsinfoVLine are typed as plain View, so they offer only View methods
   * unless they are cast.
   */
  @NonNull
  public final View actBoardsinfoV;

  @NonNull
  public final View actBoardsinfoVLine;

  protected ActivityBoardsinfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView actBoardsinfoIvBg, PhotoAddVipView actBoardsinfoIvPhoto1,
      PhotoAddVipView actBoardsinfoIvPhoto2, PhotoAddVipView actBoardsinfoIvPhoto2Big,
      PhotoAddVipView actBoardsinfoIvPhoto3, PhotoAddVipView actBoardsinfoIvPhotoBig,
      CircleImageView actBoardsinfoIvPicture, ImageView actBoardsinfoIvRight,
      LinearLayout actBoardsinfoLlStick, RelativeLayout actBoardsinfoRlMember,
      RecyclerView actBoardsinfoRvStick, TextView actBoardsinfoTvApplyfor,
      TextView actBoardsinfoTvAttention, TextView actBoardsinfoTvBoardsname,
      TextView actBoardsinfoTvBoardsnum, TextView actBoardsinfoTvIntro,
      TextView actBoardsinfoTvMember, TextView actBoardsinfoTvModerator, View actBoardsinfoV,
      View actBoardsinfoVLine) {
    // Forwards the component, root and local field count to ViewDataBinding before assigning the
    // 20 views. The order of the parameters is the contract with the subclass's super call, so the
    // two must change together.
    super(_bindingComponent, _root, _localFieldCount);
    this.actBoardsinfoIvBg = actBoardsinfoIvBg;
    this.actBoardsinfoIvPhoto1 = actBoardsinfoIvPhoto1;
    this.actBoardsinfoIvPhoto2 = actBoardsinfoIvPhoto2;
    this.actBoardsinfoIvPhoto2Big = actBoardsinfoIvPhoto2Big;
    this.actBoardsinfoIvPhoto3 = actBoardsinfoIvPhoto3;
    this.actBoardsinfoIvPhotoBig = actBoardsinfoIvPhotoBig;
    this.actBoardsinfoIvPicture = actBoardsinfoIvPicture;
    this.actBoardsinfoIvRight = actBoardsinfoIvRight;
    this.actBoardsinfoLlStick = actBoardsinfoLlStick;
    this.actBoardsinfoRlMember = actBoardsinfoRlMember;
    this.actBoardsinfoRvStick = actBoardsinfoRvStick;
    this.actBoardsinfoTvApplyfor = actBoardsinfoTvApplyfor;
    this.actBoardsinfoTvAttention = actBoardsinfoTvAttention;
    this.actBoardsinfoTvBoardsname = actBoardsinfoTvBoardsname;
    this.actBoardsinfoTvBoardsnum = actBoardsinfoTvBoardsnum;
    this.actBoardsinfoTvIntro = actBoardsinfoTvIntro;
    this.actBoardsinfoTvMember = actBoardsinfoTvMember;
    this.actBoardsinfoTvModerator = actBoardsinfoTvModerator;
    this.actBoardsinfoV = actBoardsinfoV;
    this.actBoardsinfoVLine = actBoardsinfoVLine;
  }

  @NonNull
  public static ActivityBoardsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component. When attachToRoot is true the inflated tree joins root, and when it
    // is false root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBoardsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // One of the two overloads that actually inflate R.layout.activity_boardsinfo. The layout name
    // appears here, in the parent-less overload and in bind, so a rename touches all three.
    return (ActivityBoardsinfoBinding)DataBindingUtil.<ActivityBoardsinfoBinding>inflate(inflater, R.layout.activity_boardsinfo, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBoardsinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBoardsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the tree comes back detached. The caller is
    // responsible for placing getRoot() into a hierarchy.
    return (ActivityBoardsinfoBinding)DataBindingUtil.<ActivityBoardsinfoBinding>inflate(inflater, R.layout.activity_boardsinfo, null, false, bindingComponent);
  }

  public static ActivityBoardsinfoBinding bind(@NonNull View view) {
    // Builds a binding over a view already inflated from activity_boardsinfo, with the default
    // component. Its result carries no @NonNull mark.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBoardsinfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Asks ViewDataBinding.bind for the binding of activity_boardsinfo on this view and casts the
    // result to this type.
    return (ActivityBoardsinfoBinding)bind(bindingComponent, view, R.layout.activity_boardsinfo);
  }
}
