/*
 * Binds the message fragment layout, giving typed fields for its Toolbar, a custom TabLayout and a
 * NoScrollViewPager. Construction goes only through DataBindingUtil: the inflate overloads create
 * the tree from R.layout.fragment_main_message_view, optionally under a parent, while bind
 * attaches to a tree already inflated. In each case the generated instance hands the located views
 * to the protected constructor, and overloads without a component use DataBindingUtil's default
 * component.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.NoScrollViewPager;
import com.selmerio.yanxi.widget.tablayout.TabLayout;

public abstract class FragmentMainMessageViewBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout fraMainMessageTl;

  @NonNull
  public final Toolbar fraMainMessageToolbar;

  @NonNull
  public final NoScrollViewPager fraMainMessageVp;

  /**
   * Views arrive in the same order as the declared fields; each field is final, so the binding
   * cannot later be pointed at other views.
   */
  protected FragmentMainMessageViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout fraMainMessageTl, Toolbar fraMainMessageToolbar,
      NoScrollViewPager fraMainMessageVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraMainMessageTl = fraMainMessageTl;
    this.fraMainMessageToolbar = fraMainMessageToolbar;
    this.fraMainMessageVp = fraMainMessageVp;
  }

  @NonNull
  public static FragmentMainMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout id picks the generated class, which is then cast to this abstract type.
    return (FragmentMainMessageViewBinding)DataBindingUtil.<FragmentMainMessageViewBinding>inflate(inflater, R.layout.fragment_main_message_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflation detached from any parent, so the returned root has no container until the caller
    // adds it.
    return (FragmentMainMessageViewBinding)DataBindingUtil.<FragmentMainMessageViewBinding>inflate(inflater, R.layout.fragment_main_message_view, null, false, component);
  }

  public static FragmentMainMessageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainMessageViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses a view that was already inflated from fragment_main_message_view instead of creating
    // a new tree.
    return (FragmentMainMessageViewBinding)bind(component, view, R.layout.fragment_main_message_view);
  }
}
