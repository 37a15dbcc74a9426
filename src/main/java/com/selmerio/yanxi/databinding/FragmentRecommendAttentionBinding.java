/*
 * Wraps the fragment_recommend_attention layout, keeping its RecyclerView and SmartRefreshLayout
 * in two final fields that the protected constructor sets once. Callers obtain an instance only
 * through the static inflate and bind overloads, which all pass
 * R.layout.fragment_recommend_attention to DataBindingUtil or ViewDataBinding. The library builds
 * the concrete subclass and hands the two views to the constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendAttentionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fraRecommendAttentionRv;

  @NonNull
  public final SmartRefreshLayout fraRecommendAttentionSrl;

  /**
   * The RecyclerView comes first and the refresh layout second; neither type extends the other, so
   * a swapped call fails to compile.
   */
  protected FragmentRecommendAttentionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fraRecommendAttentionRv,
      SmartRefreshLayout fraRecommendAttentionSrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraRecommendAttentionRv = fraRecommendAttentionRv;
    this.fraRecommendAttentionSrl = fraRecommendAttentionSrl;
  }

  @NonNull
  public static FragmentRecommendAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the inflated root to the parent only when attachToRoot is true; otherwise the
    // parent just supplies layout parameters.
    return (FragmentRecommendAttentionBinding)DataBindingUtil.<FragmentRecommendAttentionBinding>inflate(inflater, R.layout.fragment_recommend_attention, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent the root stays detached, and it is the caller's job to place
    // binding.getRoot() in a container.
    return (FragmentRecommendAttentionBinding)DataBindingUtil.<FragmentRecommendAttentionBinding>inflate(inflater, R.layout.fragment_recommend_attention, null, false, component);
  }

  public static FragmentRecommendAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecommendAttentionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view has to be the root of a fragment_recommend_attention tree for the library to
    // resolve this binding type.
    return (FragmentRecommendAttentionBinding)bind(component, view, R.layout.fragment_recommend_attention);
  }
}
