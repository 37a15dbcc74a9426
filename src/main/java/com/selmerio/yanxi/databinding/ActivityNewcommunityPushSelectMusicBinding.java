/*
 * Gives typed access to the list, the refresh container and the title bar of the
 * activity_newcommunity_push_select_music layout. Callers get an instance by inflating that layout
 * or by binding a view already inflated from it. Every path resolves through DataBindingUtil with
 * R.layout.activity_newcommunity_push_select_music, and overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityNewcommunityPushSelectMusicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actMusicRv;

  @NonNull
  public final SmartRefreshLayout actMusicSrl;

  @NonNull
  public final TitleBar actMusicTb;

  /**
   * A subclass supplies the list, refresh layout and title bar in this order. Each is stored once
   * in a final field.
   */
  protected ActivityNewcommunityPushSelectMusicBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RecyclerView actMusicRv, SmartRefreshLayout actMusicSrl,
      TitleBar actMusicTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMusicRv = actMusicRv;
    this.actMusicSrl = actMusicSrl;
    this.actMusicTb = actMusicTb;
  }

  @NonNull
  public static ActivityNewcommunityPushSelectMusicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityPushSelectMusicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout parameters. The cast relies on
    // DataBindingUtil returning the binding registered for this layout id.
    return (ActivityNewcommunityPushSelectMusicBinding)DataBindingUtil.inflate(inflater, R.layout.activity_newcommunity_push_select_music, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewcommunityPushSelectMusicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityPushSelectMusicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the returned root must be added to a hierarchy
    // by the caller.
    return (ActivityNewcommunityPushSelectMusicBinding)DataBindingUtil.inflate(inflater, R.layout.activity_newcommunity_push_select_music, null, false, component);
  }

  public static ActivityNewcommunityPushSelectMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewcommunityPushSelectMusicBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root of an activity_newcommunity_push_select_music inflation, since the binding
    // is found by that layout id.
    return (ActivityNewcommunityPushSelectMusicBinding)bind(component, view, R.layout.activity_newcommunity_push_select_music);
  }
}
