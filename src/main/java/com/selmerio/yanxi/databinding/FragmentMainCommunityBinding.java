/*
 * Gives typed access to the two views of the community fragment layout, a TitleBar and a
 * ViewPager, through a binding object. Callers get an instance either by inflating
 * R.layout.fragment_main_community with one of the inflate overloads or by wrapping an already
 * inflated tree with bind. Every overload ends in DataBindingUtil, and the instance it produces
 * fills these final fields once through the protected constructor.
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
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class FragmentMainCommunityBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The view fields are assigned only here and never change afterwards; _localFieldCount tells the
   * base class how many observable fields it has to watch.
   */
  protected FragmentMainCommunityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TitleBar laTitleBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laTitleBar = laTitleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast is needed because DataBindingUtil.inflate is generic; the layout id decides which
    // generated binding comes back.
    return (FragmentMainCommunityBinding)DataBindingUtil.<FragmentMainCommunityBinding>inflate(inflater, R.layout.fragment_main_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so no layout params come from a
    // container and the caller must add the returned root view itself.
    return (FragmentMainCommunityBinding)DataBindingUtil.<FragmentMainCommunityBinding>inflate(inflater, R.layout.fragment_main_community, null, false, component);
  }

  public static FragmentMainCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainCommunityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view tree that is already inflated; the layout id selects the generated binder for
    // this layout.
    return (FragmentMainCommunityBinding)bind(component, view, R.layout.fragment_main_community);
  }
}
