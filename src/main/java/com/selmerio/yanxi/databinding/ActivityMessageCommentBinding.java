/*
 * Holds a title bar, a tab layout and a ViewPager from the activity_message_comment layout, and
 * offers static factories that create the binding. Overloads without a DataBindingComponent pass
 * DataBindingUtil's default component to their sibling. Both inflate paths and the bind path name
 * R.layout.activity_message_comment, and the concrete subclass that DataBindingUtil returns sets
 * the three final fields through the constructor.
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
import com.selmerio.yanxi.widget.tablayout.TabLayout;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityMessageCommentBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final TabLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the three views found in the inflated tree, in the order shown here;
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected ActivityMessageCommentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TitleBar laTitleBar, TabLayout topLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laTitleBar = laTitleBar;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id; with attachToRoot true the new tree joins root.
    return (ActivityMessageCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_message_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return (ActivityMessageCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_message_comment, null, false, component);
  }

  public static ActivityMessageCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMessageCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a tree inflated from activity_message_comment, identified by the layout id.
    return (ActivityMessageCommentBinding)bind(component, view, R.layout.activity_message_comment);
  }
}
