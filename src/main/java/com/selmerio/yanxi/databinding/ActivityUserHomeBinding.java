/*
 * Factory methods and final view fields together let a screen reach the views of
 * R.layout.activity_user_home without calling findViewById. The class is abstract, so callers
 * obtain it through inflate or bind. The short overloads add DataBindingUtil.getDefaultComponent()
 * and delegate to the longer ones, and those call the data binding library with this layout id.
 * The protected constructor is the only place where the seventeen view fields are assigned.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.selmerio.yanxi.widget.tablayout.TabLayout;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

/**
 * Holds the view fields of R.layout.activity_user_home: an app bar with a collapsing toolbar,
 * header images, action buttons, tabs and a pager. TabLayout here is
 * com.selmerio.yanxi.widget.tablayout.TabLayout, not the Material one.
 */
public abstract class ActivityUserHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnAttention;

  @NonNull
  public final ImageButton btnInfoMore;

  @NonNull
  public final ImageButton btnUserInfo;

  @NonNull
  public final ImageView imgAvanr;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final CoordinatorLayout laCoordinator;

  @NonNull
  public final FrameLayout laTitle;

  /**
   * laTitleBar is the app's TitleBar and is a separate view from toolbar, so changes made to one
   * do not reach the other.
   */
  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final TabLayout tabBar;

  /**
   * Toolbar is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. Code that passes it
   * on, for example to setSupportActionBar, must expect the AppCompat type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Several parameters share a type: three ImageButtons, two ImageViews and four TextViews. A
   * subclass that passes two of the same type in the wrong order would still compile but would
   * store the wrong view in a field. The order here must therefore stay matched with the field
   * assignments below.
   */
  protected ActivityUserHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageButton btnAttention, ImageButton btnInfoMore,
      ImageButton btnUserInfo, ImageView imgAvanr, ImageView imgHeadBg,
      CoordinatorLayout laCoordinator, FrameLayout laTitle, TitleBar laTitleBar, TabLayout tabBar,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView tvInfo, TextView tvName,
      TextView tvNumber, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnAttention = btnAttention;
    this.btnInfoMore = btnInfoMore;
    this.btnUserInfo = btnUserInfo;
    this.imgAvanr = imgAvanr;
    this.imgHeadBg = imgHeadBg;
    this.laCoordinator = laCoordinator;
    this.laTitle = laTitle;
    this.laTitleBar = laTitleBar;
    this.tabBar = tabBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component, which may be null, and then defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated CoordinatorLayout tree becomes a child of root. With
    // false, root only provides layout parameters, and binding.getRoot() must be attached by the
    // caller.
    return DataBindingUtil.<ActivityUserHomeBinding>inflate(inflater, R.layout.activity_user_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching. The typical use is to pass getRoot() to
    // setContentView afterwards.
    return DataBindingUtil.<ActivityUserHomeBinding>inflate(inflater, R.layout.activity_user_home, null, false, component);
  }

  public static ActivityUserHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view tree that is already inflated. The ViewDataBinding returned for
    // R.layout.activity_user_home is cast to this class.
    return (ActivityUserHomeBinding)bind(component, view, R.layout.activity_user_home);
  }
}
