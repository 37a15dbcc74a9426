/*
 * Holds typed references to the five views of the list_search_notes_item layout. Callers either
 * inflate the layout through the data binding library or bind an existing view of it. The library
 * then passes the found views to the protected constructor, which stores them in final fields.
 * Overloads that omit a DataBindingComponent use the library's default and forward to their full
 * versions.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListSearchNotesItemBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only generic View methods such as visibility or background apply
   * to it.
   */
  @NonNull
  public final View bgLine;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvTitle;

  protected ListSearchNotesItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View bgLine, ImageButton btnDelete, ImageView imgSrc, RelativeLayout llContent,
      TextView tvTitle) {
    // The superclass takes the root view, component and observable field count; Java requires it
    // to run before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLine = bgLine;
    this.btnDelete = btnDelete;
    this.imgSrc = imgSrc;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListSearchNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the new view to root immediately; false only borrows root's layout
    // parameters.
    return (ListSearchNotesItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_notes_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListSearchNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent leaves the view detached and ignores its parent-dependent layout attributes.
    return (ListSearchNotesItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_search_notes_item, null, false, component);
  }

  public static ListSearchNotesItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view of this layout; the library throws if the view's tag belongs to
    // another layout.
    return (ListSearchNotesItemBinding)bind(component, view, R.layout.list_search_notes_item);
  }

  @NonNull
  public static ListSearchNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListSearchNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListSearchNotesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
