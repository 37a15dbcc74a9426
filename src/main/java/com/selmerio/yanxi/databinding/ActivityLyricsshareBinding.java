/*
 * Holds typed references to five views of the activity_lyricsshare layout and offers static
 * factories that build the binding, either by inflating that layout or by wrapping a view tree
 * already inflated from it. Each overload without a DataBindingComponent passes DataBindingUtil's
 * default component to its sibling, so the real work happens in the two inflate variants and the
 * one bind variant that name R.layout.activity_lyricsshare. The view fields are final and are set
 * once, in the constructor, by the concrete subclass after it has found the views in the tree.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.NoScrollViewPager;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityLyricsshareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actLyricsshareHint;

  @NonNull
  public final RecyclerView actLyricsshareRv;

  @NonNull
  public final TitleBar actLyricsshareTb;

  @NonNull
  public final NoScrollViewPager actLyricsshareVp;

  @NonNull
  public final TextView tvShowMore;

  /**
   * Subclasses pass views already found in the inflated tree; _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected ActivityLyricsshareBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actLyricsshareHint, RecyclerView actLyricsshareRv,
      TitleBar actLyricsshareTb, NoScrollViewPager actLyricsshareVp, TextView tvShowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLyricsshareHint = actLyricsshareHint;
    this.actLyricsshareRv = actLyricsshareRv;
    this.actLyricsshareTb = actLyricsshareTb;
    this.actLyricsshareVp = actLyricsshareVp;
    this.tvShowMore = tvShowMore;
  }

  @NonNull
  public static ActivityLyricsshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLyricsshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id; with attachToRoot true the new tree is added to root.
    return (ActivityLyricsshareBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lyricsshare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLyricsshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLyricsshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return (ActivityLyricsshareBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lyricsshare, null, false, component);
  }

  public static ActivityLyricsshareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLyricsshareBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a tree that was inflated from activity_lyricsshare, identified by the layout id, and
    // returns its binding.
    return (ActivityLyricsshareBinding)bind(component, view, R.layout.activity_lyricsshare);
  }
}
