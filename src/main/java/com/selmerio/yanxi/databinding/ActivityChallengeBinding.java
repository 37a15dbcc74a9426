/*
 * Gives typed, final references to the views of the activity_challenge layout, so callers reach
 * them without lookups by id. Every static inflate overload inflates that layout, and bind wraps a
 * view tree already inflated from it; all of them end in the data binding library with
 * R.layout.activity_challenge. The subclass created by the library resolves each view and passes
 * it to the protected constructor. That constructor stores each view once in its matching field.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.selmerio.yanxi.widget.tablayout.TabLayout;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityChallengeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView imgMake;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgSongCover;

  @NonNull
  public final CoordinatorLayout laCoordinator;

  @NonNull
  public final FrameLayout laTitle;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RelativeLayout rlSongCover;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvSongComment;

  @NonNull
  public final TextView tvSongNum;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives each view already resolved by a subclass and forwards the component, root and
   * observed-field count to ViewDataBinding. The argument order must match the field order.
   * Swapping two views of the same type, such as two of the four ImageViews or two of the five
   * TextViews, would still compile but would point fields at the wrong widgets.
   */
  protected ActivityChallengeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView imgHeadBg, ImageView imgMake,
      ImageView imgPlay, ImageView imgSongCover, CoordinatorLayout laCoordinator,
      FrameLayout laTitle, TitleBar laTitleBar, RelativeLayout rlSongCover, TabLayout tabBar,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView tvSongComment,
      TextView tvSongNum, TextView tvSongTitle, TextView tvTitle, View v, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgHeadBg = imgHeadBg;
    this.imgMake = imgMake;
    this.imgPlay = imgPlay;
    this.imgSongCover = imgSongCover;
    this.laCoordinator = laCoordinator;
    this.laTitle = laTitle;
    this.laTitleBar = laTitleBar;
    this.rlSongCover = rlSongCover;
    this.tabBar = tabBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvSongComment = tvSongComment;
    this.tvSongNum = tvSongNum;
    this.tvSongTitle = tvSongTitle;
    this.tvTitle = tvTitle;
    this.v = v;
    this.viewPager = viewPager;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which is null unless one was set
   * with setDefaultComponent.
   */
  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil chooses the binding class from the layout id. When
    // attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout params.
    return (ActivityChallengeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_challenge, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element gets no layout params from a parent; this suits
   * passing the result's root to setContentView.
   */
  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return (ActivityChallengeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_challenge, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from activity_challenge; a view from another
   * layout will not produce this binding.
   */
  public static ActivityChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChallengeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to the protected ViewDataBinding.bind, which looks up the binding class for the
    // layout id and builds it from the existing views instead of inflating new ones.
    return (ActivityChallengeBinding)bind(component, view, R.layout.activity_challenge);
  }
}
