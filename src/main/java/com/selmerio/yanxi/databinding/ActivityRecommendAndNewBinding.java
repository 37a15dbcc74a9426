/*
 * Gives typed access to five views of the activity_recommend_and_new layout: an ImageButton, a
 * LinearLayout, a Toolbar, a TabLayout and a ViewPager. Each is held in a final field set once by
 * the constructor. The inflate overloads build the view tree and binding together, and the bind
 * overloads wrap an existing tree. All of them end in DataBindingUtil with this layout's id, and
 * those without a component use the default one.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.tablayout.TabLayout;

public abstract class ActivityRecommendAndNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFinish;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The type is the app's own TabLayout from widget.tablayout, so its API is whatever that class
   * defines.
   */
  @NonNull
  public final TabLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order is the field order; a subclass passing views by position has to follow it.
   */
  protected ActivityRecommendAndNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnFinish, LinearLayout llSearch, Toolbar toolbar,
      TabLayout topLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.llSearch = llSearch;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // root supplies layout params, and becomes the parent only when attachToRoot is true; the cast
    // assumes this layout yields this binding type.
    return (ActivityRecommendAndNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recommend_and_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return (ActivityRecommendAndNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recommend_and_new, null, false, component);
  }

  public static ActivityRecommendAndNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecommendAndNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of an inflated activity_recommend_and_new tree.
    return (ActivityRecommendAndNewBinding)bind(component, view, R.layout.activity_recommend_and_new);
  }
}
