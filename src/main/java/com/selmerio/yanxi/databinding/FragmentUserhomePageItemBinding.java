/*
 * Binds fragment_userhome_page_item, whose only exposed view is a RecyclerView held in a final
 * field. The static inflate overloads pick a DataBindingComponent and parent and delegate to
 * DataBindingUtil.inflate with this layout id. The bind overloads wrap an already inflated view
 * through ViewDataBinding.bind. Each factory casts the library's ViewDataBinding to this abstract
 * type.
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

public abstract class FragmentUserhomePageItemBinding extends ViewDataBinding {
  /**
   * lvDataList is the single view field.
   */
  @NonNull
  public final RecyclerView lvDataList;

  /**
   * Passes the component, root and local field count up to ViewDataBinding, then stores the list.
   */
  protected FragmentUserhomePageItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView lvDataList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvDataList = lvDataList;
  }

  /**
   * Fills in the default component held by DataBindingUtil.
   */
  @NonNull
  public static FragmentUserhomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * true for attachToRoot places the view under root at once. false uses root only to derive
   * LayoutParams.
   */
  @NonNull
  public static FragmentUserhomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentUserhomePageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_userhome_page_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUserhomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Without a parent, the top element's layout_ attributes are not turned into LayoutParams during
   * this inflation.
   */
  @NonNull
  public static FragmentUserhomePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentUserhomePageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_userhome_page_item, null, false, bindingComponent);
  }

  public static FragmentUserhomePageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to belong to R.layout.fragment_userhome_page_item. Otherwise the returned binding
   * type does not match and the cast throws.
   */
  public static FragmentUserhomePageItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentUserhomePageItemBinding)bind(bindingComponent, view, R.layout.fragment_userhome_page_item);
  }
}
