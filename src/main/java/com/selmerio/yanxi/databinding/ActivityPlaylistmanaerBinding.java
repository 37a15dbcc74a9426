/*
 * Gathers four views of the activity_playlistmanaer layout: a LinearLayout, a RecyclerView, a
 * SwipeRefreshLayout and a TitleBar. Instances come from the inflate overloads, which pass the
 * layout id to DataBindingUtil.inflate, or from bind for a view that was already inflated. When no
 * DataBindingComponent is given, DataBindingUtil.getDefaultComponent() is used. The fields are
 * final and annotated NonNull, and each is set once in the constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityPlaylistmanaerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actPlaylistmanagerLlDelete;

  @NonNull
  public final RecyclerView actPlaylistmanagerRv;

  @NonNull
  public final SwipeRefreshLayout actPlaylistmanagerSrl;

  @NonNull
  public final TitleBar actPlaylistmanagerTb;

  /**
   * The four view parameters have distinct types, so the compiler rejects a subclass that passes
   * them out of this order.
   */
  protected ActivityPlaylistmanaerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actPlaylistmanagerLlDelete,
      RecyclerView actPlaylistmanagerRv, SwipeRefreshLayout actPlaylistmanagerSrl,
      TitleBar actPlaylistmanagerTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPlaylistmanagerLlDelete = actPlaylistmanagerLlDelete;
    this.actPlaylistmanagerRv = actPlaylistmanagerRv;
    this.actPlaylistmanagerSrl = actPlaylistmanagerSrl;
    this.actPlaylistmanagerTb = actPlaylistmanagerTb;
  }

  @NonNull
  public static ActivityPlaylistmanaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here; parent and attachToRoot reach DataBindingUtil.inflate
    // exactly as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlaylistmanaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPlaylistmanaerBinding>inflate(inflater, R.layout.activity_playlistmanaer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaylistmanaerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlaylistmanaerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing null and false returns a root that belongs to no parent, so the caller decides where
    // to add it.
    return DataBindingUtil.<ActivityPlaylistmanaerBinding>inflate(inflater, R.layout.activity_playlistmanaer, null, false, component);
  }

  public static ActivityPlaylistmanaerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPlaylistmanaerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind picks the binding by layout id, and the cast gives the typed fields.
    return (ActivityPlaylistmanaerBinding)bind(component, view, R.layout.activity_playlistmanaer);
  }
}
