/*
 * Exposes the three views of the activity_newcommunity_select_boards layout: a TitleBar, a
 * VerticalTabLayout and a VerticalViewPager. Each inflate overload reaches DataBindingUtil.inflate
 * with that layout id, and bind attaches the binding to an existing view tree. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent() and delegate to the longer ones. The tab
 * layout and pager are only stored here, and nothing in this class connects one to the other.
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

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.library.verticaltablayout.VerticalTabLayout;
import com.selmerio.yanxi.library.verticaltablayout.VerticalViewPager;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityNewcommunitySelectBoardsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar rlTitle;

  @NonNull
  public final VerticalTabLayout tablayout;

  @NonNull
  public final VerticalViewPager verticalviewpager;

  /**
   * Each view parameter has a distinct type, so the subclass must pass the title bar, tab layout
   * and pager in this order for the call to compile.
   */
  protected ActivityNewcommunitySelectBoardsBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TitleBar rlTitle, VerticalTabLayout tablayout,
      VerticalViewPager verticalviewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitle = rlTitle;
    this.tablayout = tablayout;
    this.verticalviewpager = verticalviewpager;
  }

  @NonNull
  public static ActivityNewcommunitySelectBoardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunitySelectBoardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityNewcommunitySelectBoardsBinding>inflate(inflater, R.layout.activity_newcommunity_select_boards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewcommunitySelectBoardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunitySelectBoardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent, so the root element's layout parameters are not resolved against a container
    // and the view comes back unattached.
    return DataBindingUtil.<ActivityNewcommunitySelectBoardsBinding>inflate(inflater, R.layout.activity_newcommunity_select_boards, null, false, component);
  }

  public static ActivityNewcommunitySelectBoardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewcommunitySelectBoardsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Hands the component, the view and the layout id to ViewDataBinding.bind and casts the result
    // to this binding type.
    return (ActivityNewcommunitySelectBoardsBinding)bind(component, view, R.layout.activity_newcommunity_select_boards);
  }
}
