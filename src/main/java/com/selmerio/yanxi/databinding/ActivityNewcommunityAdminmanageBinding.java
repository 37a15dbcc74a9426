/*
 * Exposes the title bar and the list of the activity_newcommunity_adminmanage layout as typed
 * final fields. Instances come from inflating that layout or from binding an already inflated
 * root. Every route resolves through DataBindingUtil keyed by
 * R.layout.activity_newcommunity_adminmanage, and the default component is filled in when none is
 * given.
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

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityNewcommunityAdminmanageBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar actMusicTb;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views are assigned once. _localFieldCount is handed to ViewDataBinding, which sizes its
   * table of observed fields from it; the concrete subclass decides the value.
   */
  protected ActivityNewcommunityAdminmanageBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, TitleBar actMusicTb, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMusicTb = actMusicTb;
    this.recyclerView = recyclerView;

  }

  @NonNull
  public static ActivityNewcommunityAdminmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityAdminmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root at once. With false, root only supplies
    // layout parameters.
    return (ActivityNewcommunityAdminmanageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_newcommunity_adminmanage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewcommunityAdminmanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityAdminmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityNewcommunityAdminmanageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_newcommunity_adminmanage, null, false, component);
  }

  public static ActivityNewcommunityAdminmanageBinding bind(@NonNull View view) {
    // Uses the default component, so any custom binding adapters come from whatever
    // DataBindingUtil holds as its global default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewcommunityAdminmanageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an activity_newcommunity_adminmanage inflation, because the
    // binding is found by that layout id.
    return (ActivityNewcommunityAdminmanageBinding)bind(component, view, R.layout.activity_newcommunity_adminmanage);
  }
}
