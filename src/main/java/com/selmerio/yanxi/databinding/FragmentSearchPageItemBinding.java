/*
 * Holds typed references to the views of the fragment_search_page_item layout and offers the only
 * ways to obtain one, since the class is abstract. The inflate overloads fill in whatever
 * DataBindingUtil supplies as its default component, or a null, non-attached parent, and then all
 * reach DataBindingUtil.inflate with this layout id. The bind overloads take the same route for a
 * view that already exists. Every path ends by casting the library's result to this type.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;

public abstract class FragmentSearchPageItemBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout laRefresh;

  @NonNull
  public final RecyclerView lvDataList;

  /**
   * Each view reference is stored once into a final field, so a binding keeps pointing at the
   * views it was built with. _localFieldCount goes to ViewDataBinding, which uses it for its
   * tracking of observable local fields.
   */
  protected FragmentSearchPageItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout laRefresh, RecyclerView lvDataList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.laRefresh = laRefresh;
    this.lvDataList = lvDataList;
  }

  @NonNull
  public static FragmentSearchPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root. With a root and false, root is used only
   * to build LayoutParams for the layout's top element.
   */
  @NonNull
  public static FragmentSearchPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSearchPageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_search_page_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSearchPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, the top element's layout_ attributes are not turned into LayoutParams at
   * this point.
   */
  @NonNull
  public static FragmentSearchPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSearchPageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_search_page_item, null, false, bindingComponent);
  }

  public static FragmentSearchPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The protected ViewDataBinding.bind resolves the binding for
   * R.layout.fragment_search_page_item. If an object of another binding type came back, the cast
   * would throw ClassCastException.
   */
  public static FragmentSearchPageItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentSearchPageItemBinding)bind(bindingComponent, view, R.layout.fragment_search_page_item);
  }
}
