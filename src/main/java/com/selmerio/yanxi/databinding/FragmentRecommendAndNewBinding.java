/*
 * Exposes the RecyclerView, SmartRefreshLayout and TextView of fragment_recommend_and_new as final
 * fields, filled once by the protected constructor in the order recycler, swipeRefresh, tvHint.
 * The static factories either inflate that layout or wrap a tree already inflated from it, all
 * through DataBindingUtil or ViewDataBinding with R.layout.fragment_recommend_and_new. Overloads
 * without a component use the library's default one.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendAndNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvHint;

  protected FragmentRecommendAndNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler, SmartRefreshLayout swipeRefresh,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.tvHint = tvHint;
  }

  @NonNull
  public static FragmentRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Returns the binding for the new tree; when attachToRoot is false the root is not yet in any
    // parent.
    return (FragmentRecommendAndNewBinding)DataBindingUtil.<FragmentRecommendAndNewBinding>inflate(inflater, R.layout.fragment_recommend_and_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendAndNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so the root's layout_ attributes are ignored until the
    // caller adds binding.getRoot() to a container.
    return (FragmentRecommendAndNewBinding)DataBindingUtil.<FragmentRecommendAndNewBinding>inflate(inflater, R.layout.fragment_recommend_and_new, null, false, component);
  }

  public static FragmentRecommendAndNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecommendAndNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works only on a view that is the root of a fragment_recommend_and_new tree, since the
    // library matches on this layout id.
    return (FragmentRecommendAndNewBinding)bind(component, view, R.layout.fragment_recommend_and_new);
  }
}
