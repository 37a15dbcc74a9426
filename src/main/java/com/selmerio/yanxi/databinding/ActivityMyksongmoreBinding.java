/*
 * Holds typed references to the views of the activity_myksongmore layout and offers static ways to
 * get them, either by inflating that layout or by binding a view already inflated from it. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.activity_myksongmore. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates, so all callers share one code path.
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
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView;
import com.selmerio.yanxi.widget.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMyksongmoreBinding extends ViewDataBinding {
  @NonNull
  public final MTMusicPlayerView actMyksongmorePlayer;

  @NonNull
  public final RecyclerView actMyksongmoreRv;

  @NonNull
  public final SmartRefreshLayout actMyksongmoreSrl;

  @NonNull
  public final TitleBar actMyksongmoreTb;

  /**
   * A subclass passes the found views in this fixed order. The final fields are set once here, so
   * each one refers to the same view for the binding's whole life.
   */
  protected ActivityMyksongmoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MTMusicPlayerView actMyksongmorePlayer, RecyclerView actMyksongmoreRv,
      SmartRefreshLayout actMyksongmoreSrl, TitleBar actMyksongmoreTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMyksongmorePlayer = actMyksongmorePlayer;
    this.actMyksongmoreRv = actMyksongmoreRv;
    this.actMyksongmoreSrl = actMyksongmoreSrl;
    this.actMyksongmoreTb = actMyksongmoreTb;
  }

  @NonNull
  public static ActivityMyksongmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyksongmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for this layout id. With
    // attachToRoot false, root only supplies layout parameters and the new view is not added to
    // it.
    return (ActivityMyksongmoreBinding)DataBindingUtil.inflate(inflater, R.layout.activity_myksongmore, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyksongmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyksongmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (ActivityMyksongmoreBinding)DataBindingUtil.inflate(inflater, R.layout.activity_myksongmore, null, false, component);
  }

  public static ActivityMyksongmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyksongmoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root view of an activity_myksongmore inflation, because ViewDataBinding.bind
    // looks up the binding by that layout id.
    return (ActivityMyksongmoreBinding)bind(component, view, R.layout.activity_myksongmore);
  }
}
