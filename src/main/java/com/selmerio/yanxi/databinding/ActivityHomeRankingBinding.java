/*
 * Binds the activity_home_ranking layout to typed fields: two ImageButtons, an appcompat Toolbar,
 * a TabLayout from the app's own widget package and a ViewPager. The class is abstract and has
 * only a protected constructor, so callers obtain it through the static inflate or bind factories.
 * Those factories resolve the layout through DataBindingUtil or ViewDataBinding with either a
 * supplied or the default DataBindingComponent, then cast the result to this type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.tablayout.TabLayout;

public abstract class ActivityHomeRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFinish;

  @NonNull
  public final ImageButton btnRi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout topLayout;

  /**
   * A ViewPager shows no pages until a PagerAdapter is set on it.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * btnFinish and btnRi share the type ImageButton, so passing them in swapped order compiles and
   * quietly exchanges the two buttons. Positions must follow the parameter list.
   */
  protected ActivityHomeRankingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnFinish, ImageButton btnRi, Toolbar toolbar,
      TabLayout topLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnRi = btnRi;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The root argument may be null; when attachToRoot is true the inflated view becomes a child
    // of root. The cast fails with ClassCastException if the layout resolves to a different
    // binding class.
    return (ActivityHomeRankingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the returned root view is unattached and carries no
    // parent-derived layout parameters.
    return (ActivityHomeRankingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home_ranking, null, false, component);
  }

  public static ActivityHomeRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeRankingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing activity_home_ranking view tree instead of inflating a new one.
    return (ActivityHomeRankingBinding)bind(component, view, R.layout.activity_home_ranking);
  }
}
