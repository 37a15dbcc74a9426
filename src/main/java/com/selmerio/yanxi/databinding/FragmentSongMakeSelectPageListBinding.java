/*
 * Binds fragment_song_make_select_page_list, which holds a SelectTabLayout and a ViewPager as
 * final typed fields. The static inflate overloads resolve a DataBindingComponent and parent and
 * go through DataBindingUtil.inflate with this layout id. The bind overloads go through
 * ViewDataBinding.bind for an existing view. Because the class is abstract, these casts of the
 * library's result are the only way to get an instance.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.tablayout.SelectTabLayout;

public abstract class FragmentSongMakeSelectPageListBinding extends ViewDataBinding {
  /**
   * Typed as the package's SelectTabLayout, so its own methods are available without a cast.
   */
  @NonNull
  public final SelectTabLayout tabBar;

  /**
   * viewPager is the androidx.viewpager ViewPager class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Field order follows alphabetical names, tabBar and then viewPager. _localFieldCount is handed
   * straight to ViewDataBinding.
   */
  protected FragmentSongMakeSelectPageListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SelectTabLayout tabBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  /**
   * Falls back to DataBindingUtil.getDefaultComponent() for the component.
   */
  @NonNull
  public static FragmentSongMakeSelectPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the view is added under root. When it is false, root only supplies
   * the LayoutParams type for the top element.
   */
  @NonNull
  public static FragmentSongMakeSelectPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSelectPageListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_song_make_select_page_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSongMakeSelectPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the result is detached and has no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static FragmentSongMakeSelectPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSelectPageListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_song_make_select_page_list, null, false, bindingComponent);
  }

  public static FragmentSongMakeSelectPageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Routes through ViewDataBinding.bind with R.layout.fragment_song_make_select_page_list. The
   * returned object must be of this type, or the cast throws.
   */
  public static FragmentSongMakeSelectPageListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSongMakeSelectPageListBinding)bind(bindingComponent, view, R.layout.fragment_song_make_select_page_list);
  }
}
