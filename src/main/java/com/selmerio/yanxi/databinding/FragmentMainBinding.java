/*
 * Binds the fragment_main layout, a screen built from a SwipeRefreshLayout around a
 * NestedScrollView holding an MZBannerView, three RecyclerViews, section headers of images and
 * text, and a Toolbar. Its twenty-four view references are final fields filled by the protected
 * constructor. A concrete subclass supplies them from the inflated tree. The static inflate
 * overloads build the layout through DataBindingUtil.inflate, and the bind overloads wrap an
 * existing fragment_main view. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;
import com.zhouwei.mzbanner.MZBannerView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final ImageView ivLive2d;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivNewRight;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivRecommendRight;

  @NonNull
  public final LinearLayout laMian;

  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final LinearLayout laSearch;

  @NonNull
  public final LinearLayout llNewWork;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RelativeLayout reGuest;

  @NonNull
  public final RelativeLayout reNewWork;

  @NonNull
  public final RelativeLayout reRank;

  @NonNull
  public final RecyclerView recyclerGuest;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final RecyclerView recyclerNew;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRecommend;

  /**
   * The view parameters follow the field order, not the order the views appear in the layout. A
   * subclass must pass them in exactly this sequence, because every argument is assigned to the
   * same-named field.
   */
  protected FragmentMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MZBannerView banner, ImageView ivLive2d, ImageView ivLove, ImageView ivNew,
      ImageView ivNewRight, ImageView ivRank, ImageView ivRecommend, ImageView ivRecommendRight,
      LinearLayout laMian, SwipeRefreshLayout laRefresh, LinearLayout laSearch,
      LinearLayout llNewWork, LinearLayout llRecommend, NestedScrollView nestedScroll,
      RelativeLayout reGuest, RelativeLayout reNewWork, RelativeLayout reRank,
      RecyclerView recyclerGuest, RecyclerView recyclerHot, RecyclerView recyclerNew,
      Toolbar toolbar, TextView tvNew, TextView tvRank, TextView tvRecommend) {
    // The super call must come first, so ViewDataBinding knows the root and observed field count
    // before any field is read.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivLive2d = ivLive2d;
    this.ivLove = ivLove;
    this.ivNew = ivNew;
    this.ivNewRight = ivNewRight;
    this.ivRank = ivRank;
    this.ivRecommend = ivRecommend;
    this.ivRecommendRight = ivRecommendRight;
    this.laMian = laMian;
    this.laRefresh = laRefresh;
    this.laSearch = laSearch;
    this.llNewWork = llNewWork;
    this.llRecommend = llRecommend;
    this.nestedScroll = nestedScroll;
    this.reGuest = reGuest;
    this.reNewWork = reNewWork;
    this.reRank = reRank;
    this.recyclerGuest = recyclerGuest;
    this.recyclerHot = recyclerHot;
    this.recyclerNew = recyclerNew;
    this.toolbar = toolbar;
    this.tvNew = tvNew;
    this.tvRank = tvRank;
    this.tvRecommend = tvRecommend;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates fragment_main and casts the returned binding to this abstract type. The object
    // itself is the concrete subclass that holds the views. When attachToRoot is false, root only
    // supplies layout params.
    return (FragmentMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false. The root LinearLayout is returned
    // detached, for the caller to add to a container.
    return (FragmentMainBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from fragment_main.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for the given view under the fragment_main layout id and casts it to
    // this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
