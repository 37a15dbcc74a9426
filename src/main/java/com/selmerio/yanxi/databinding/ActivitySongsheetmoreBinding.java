/*
 * Gives typed access to the views of R.layout.activity_songsheetmore: a RecyclerView, a
 * SmartRefreshLayout and the app's own TitleBar. The class is abstract, so callers get an instance
 * only through the static inflate or bind methods. Each of those methods ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this one layout id. The overloads without a
 * component argument only add the default DataBindingComponent.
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

public abstract class ActivitySongsheetmoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actSongsheetmoreRv;

  @NonNull
  public final SmartRefreshLayout actSongsheetmoreSrl;

  @NonNull
  public final TitleBar actSongsheetmoreTb;

  /**
   * The view references arrive already resolved from the layout and are stored once, because the
   * three fields are final. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivitySongsheetmoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actSongsheetmoreRv, SmartRefreshLayout actSongsheetmoreSrl,
      TitleBar actSongsheetmoreTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSongsheetmoreRv = actSongsheetmoreRv;
    this.actSongsheetmoreSrl = actSongsheetmoreSrl;
    this.actSongsheetmoreTb = actSongsheetmoreTb;
  }

  @NonNull
  public static ActivitySongsheetmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was last set through DataBindingUtil.setDefaultComponent, which is
    // null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongsheetmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivitySongsheetmoreBinding>inflate(inflater, R.layout.activity_songsheetmore,
        root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySongsheetmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySongsheetmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false. The caller must therefore place the
    // returned binding's root view itself, for example with setContentView.
    return DataBindingUtil.<ActivitySongsheetmoreBinding>inflate(inflater, R.layout.activity_songsheetmore,
        null, false, component);
  }

  public static ActivitySongsheetmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySongsheetmoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivitySongsheetmoreBinding)bind(component, view, R.layout.activity_songsheetmore);
  }
}
