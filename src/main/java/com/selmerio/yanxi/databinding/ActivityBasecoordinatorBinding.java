/*
 * Holds typed, final references to the views of the activity_basecoordinator layout and provides
 * static factories that create such a binding. The views include a refresh layout around a
 * coordinator with an app bar, collapsing toolbar, title bar and tab bar, a view pager, a publish
 * image and music player, and login and register texts. The inflate overloads inflate the layout
 * through DataBindingUtil and cast the result to this abstract type. The bind overloads wrap a
 * view that has already been inflated. Overloads without a component pass DataBindingUtil's
 * default component, so every route ends in one of three calls that all name the same layout
 * resource.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView;
import com.selmerio.yanxi.widget.tablayout.TabLayout;
import com.selmerio.yanxi.widget.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBasecoordinatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actBasecoordinatorBody;

  @NonNull
  public final RelativeLayout actBasecoordinatorHead;

  @NonNull
  public final LinearLayout actBasecoordinatorLlLogin;

  @NonNull
  public final SmartRefreshLayout actBasecoordinatorSrl;

  @NonNull
  public final TitleBar actBasecoordinatorTb;

  @NonNull
  public final TextView actBasecoordinatorTvLogin;

  @NonNull
  public final TextView actBasecoordinatorTvRegist;

  @NonNull
  public final TextView actBasecoordinatorTvTitle;

  @NonNull
  public final MTMusicPlayerView actBoardsinfoPlayer;

  @NonNull
  public final ImageView actBoardsinfoPublish;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout laCoordinator;

  @NonNull
  public final FrameLayout laTitle;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityBasecoordinatorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actBasecoordinatorBody, RelativeLayout actBasecoordinatorHead,
      LinearLayout actBasecoordinatorLlLogin, SmartRefreshLayout actBasecoordinatorSrl,
      TitleBar actBasecoordinatorTb, TextView actBasecoordinatorTvLogin,
      TextView actBasecoordinatorTvRegist, TextView actBasecoordinatorTvTitle,
      MTMusicPlayerView actBoardsinfoPlayer, ImageView actBoardsinfoPublish, AppBarLayout appBar,
      CoordinatorLayout laCoordinator, FrameLayout laTitle, TabLayout tabBar, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, ViewPager viewPager) {
    // Passes the component, root and local field count up to ViewDataBinding, then stores each
    // view. The subclass supplies the views in this parameter order, so adding or removing a view
    // means changing this signature and the subclass's super call together.
    super(_bindingComponent, _root, _localFieldCount);
    this.actBasecoordinatorBody = actBasecoordinatorBody;
    this.actBasecoordinatorHead = actBasecoordinatorHead;
    this.actBasecoordinatorLlLogin = actBasecoordinatorLlLogin;
    this.actBasecoordinatorSrl = actBasecoordinatorSrl;
    this.actBasecoordinatorTb = actBasecoordinatorTb;
    this.actBasecoordinatorTvLogin = actBasecoordinatorTvLogin;
    this.actBasecoordinatorTvRegist = actBasecoordinatorTvRegist;
    this.actBasecoordinatorTvTitle = actBasecoordinatorTvTitle;
    this.actBoardsinfoPlayer = actBoardsinfoPlayer;
    this.actBoardsinfoPublish = actBoardsinfoPublish;
    this.appBar = appBar;
    this.laCoordinator = laCoordinator;
    this.laTitle = laTitle;
    this.tabBar = tabBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. root and attachToRoot act as in LayoutInflater: when attachToRoot
   * is true the inflated tree is added to root, and when it is false root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityBasecoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the parent-less one below are where inflation by a layout is actually
   * performed. Both name R.layout.activity_basecoordinator, so they must stay in step if the
   * layout is renamed.
   */
  @NonNull
  public static ActivityBasecoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBasecoordinatorBinding)DataBindingUtil.<ActivityBasecoordinatorBinding>inflate(inflater, R.layout.activity_basecoordinator, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static ActivityBasecoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the tree is detached and gets no layout params from a
   * parent. The caller must therefore add getRoot() to a hierarchy itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityBasecoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBasecoordinatorBinding)DataBindingUtil.<ActivityBasecoordinatorBinding>inflate(inflater, R.layout.activity_basecoordinator, null, false, bindingComponent);
  }

  public static ActivityBasecoordinatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBasecoordinatorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding.bind with the layout id, and casts the binding that comes back
    // for that layout to this type.
    return (ActivityBasecoordinatorBinding)bind(bindingComponent, view, R.layout.activity_basecoordinator);
  }
}
