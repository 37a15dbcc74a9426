/*
 * Wraps R.layout.fragment_attention and gives typed access to its one FrameLayout, fraAttentionFl.
 * The inflate overloads create that layout's views and the bind overloads wrap a root already
 * built. The overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() to their longer counterpart.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class FragmentAttentionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fraAttentionFl;

  /**
   * Stores the single view field; the other three arguments go unchanged to ViewDataBinding.
   */
  protected FragmentAttentionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fraAttentionFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fraAttentionFl = fraAttentionFl;
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentAttentionBinding>inflate(inflater, R.layout.fragment_attention, root, attachToRoot, component);
  }

  /**
   * inflate(inflater) ends in DataBindingUtil.inflate(inflater, R.layout.fragment_attention, null,
   * false, default component), so the root has no parent; a caller that needs parent layout
   * parameters uses an overload that takes a ViewGroup.
   */
  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentAttentionBinding>inflate(inflater, R.layout.fragment_attention, null, false, component);
  }

  public static FragmentAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of fragment_attention, since that layout id is what goes to
   * ViewDataBinding.bind; the result is cast to this type.
   */
  public static FragmentAttentionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentAttentionBinding)bind(component, view, R.layout.fragment_attention);
  }
}
