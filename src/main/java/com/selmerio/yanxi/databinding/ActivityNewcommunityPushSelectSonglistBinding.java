/*
 * Gives typed access to the two views of the activity_newcommunity_push_select_songlist layout, a
 * RecyclerView and a TitleBar, held in public final fields that the constructor sets once. Every
 * static inflate overload ends in DataBindingUtil.inflate with that layout id, while bind wraps a
 * view tree already inflated from it. Overloads without a DataBindingComponent parameter fill in
 * DataBindingUtil.getDefaultComponent(), so callers normally pass only a LayoutInflater or a View.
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

public abstract class ActivityNewcommunityPushSelectSonglistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actSonglistRv;

  @NonNull
  public final TitleBar actSonglistTb;

  /**
   * Protected, so only a subclass builds the binding; _localFieldCount goes straight to
   * ViewDataBinding, and both views arrive already resolved, since the fields are final and
   * annotated NonNull.
   */
  protected ActivityNewcommunityPushSelectSonglistBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RecyclerView actSonglistRv, TitleBar actSonglistTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSonglistRv = actSonglistRv;
    this.actSonglistTb = actSonglistTb;
  }

  @NonNull
  public static ActivityNewcommunityPushSelectSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Funnels into the four-argument overload so both entry points share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityPushSelectSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityNewcommunityPushSelectSonglistBinding>inflate(inflater, R.layout.activity_newcommunity_push_select_songlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewcommunityPushSelectSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewcommunityPushSelectSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any ViewGroup and the caller must add it.
    return DataBindingUtil.<ActivityNewcommunityPushSelectSonglistBinding>inflate(inflater, R.layout.activity_newcommunity_push_select_songlist, null, false, component);
  }

  public static ActivityNewcommunityPushSelectSonglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewcommunityPushSelectSonglistBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells ViewDataBinding.bind which binding to build for view, and the cast
    // narrows the ViewDataBinding result to this type.
    return (ActivityNewcommunityPushSelectSonglistBinding)bind(component, view, R.layout.activity_newcommunity_push_select_songlist);
  }
}
