/*
 * Binds the fragment_search_page layout: five final fields give typed access to an ImageButton, a
 * RelativeLayout, the app's own TabLayout, a ViewPager and a plain View, each set once by the
 * protected constructor. The static inflate and bind overloads route through DataBindingUtil or
 * ViewDataBinding with R.layout.fragment_search_page, supplying the default binding component when
 * none is given.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.tablayout.TabLayout;

public abstract class FragmentSearchPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Typed as com.selmerio.yanxi.widget.tablayout.TabLayout rather than a library tab bar, so the
   * layout has to declare that class for this view.
   */
  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewPopBg;

  protected FragmentSearchPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnMore, RelativeLayout rlParent, TabLayout tabBar,
      ViewPager viewPager, View viewPopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.rlParent = rlParent;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
    this.viewPopBg = viewPopBg;
  }

  @NonNull
  public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A given parent lends layout parameters to the new root; the root is added to it only when
    // attachToRoot is true.
    return (FragmentSearchPageBinding)DataBindingUtil.<FragmentSearchPageBinding>inflate(inflater, R.layout.fragment_search_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent or attaching, leaving the caller to put binding.getRoot() into a
    // container.
    return (FragmentSearchPageBinding)DataBindingUtil.<FragmentSearchPageBinding>inflate(inflater, R.layout.fragment_search_page, null, false, component);
  }

  public static FragmentSearchPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root view of a fragment_search_page tree, since the library resolves the binding
    // by this layout id.
    return (FragmentSearchPageBinding)bind(component, view, R.layout.fragment_search_page);
  }
}
