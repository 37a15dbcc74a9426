/*
 * Gives typed access to the button, toolbar, tab strip and pager of the activity_mysong layout.
 * Callers get an instance either by inflating the layout or by binding an already inflated root.
 * Every path goes through DataBindingUtil with R.layout.activity_mysong, and overloads that take
 * no component use the default one.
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

public abstract class ActivityMysongBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFinish;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The four views arrive in declaration order and are stored once in final fields, so none is
   * looked up again after construction.
   */
  protected ActivityMysongBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnFinish, Toolbar toolbar, TabLayout topLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMysongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the three-argument and four-argument calls behave
    // alike when no custom component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMysongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityMysongBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mysong, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMysongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMysongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With null as the parent, the root's layout parameters from the XML get no container to apply
    // to until the caller attaches the view.
    return (ActivityMysongBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mysong, null, false, component);
  }

  public static ActivityMysongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMysongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root of an activity_mysong inflation, since the lookup is keyed by that layout
    // id.
    return (ActivityMysongBinding)bind(component, view, R.layout.activity_mysong);
  }
}
