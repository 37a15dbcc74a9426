/*
 * Holds a SwipeRefreshLayout, a title bar and a RecyclerView from the activity_message_favour
 * layout, and offers static factories that create the binding. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default component to their sibling. Both inflate
 * paths and the bind path name R.layout.activity_message_favour, and the concrete subclass that
 * DataBindingUtil returns sets the three final fields through the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityMessageFavourBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final TitleBar laTitleBar;

  @NonNull
  public final RecyclerView lvList;

  /**
   * The subclass passes the three views found in the inflated tree, in the order shown here;
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected ActivityMessageFavourBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout laRefresh, TitleBar laTitleBar, RecyclerView lvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.laTitleBar = laTitleBar;
    this.lvList = lvList;
  }

  @NonNull
  public static ActivityMessageFavourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageFavourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id; with attachToRoot true the new tree joins root.
    return (ActivityMessageFavourBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_message_favour, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageFavourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageFavourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return (ActivityMessageFavourBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_message_favour, null, false, component);
  }

  public static ActivityMessageFavourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMessageFavourBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a tree inflated from activity_message_favour, identified by the layout id.
    return (ActivityMessageFavourBinding)bind(component, view, R.layout.activity_message_favour);
  }
}
