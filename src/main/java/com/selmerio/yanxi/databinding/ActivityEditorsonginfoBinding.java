/*
 * Gives typed access to the views of the activity_editorsonginfo layout: an ImageView, two
 * LinearLayouts, a TitleBar and a TextView, each kept in a public final field. A caller gets an
 * instance in one of two ways: by inflating the layout through one of the four static inflate
 * overloads, or by attaching to an already inflated view with bind. Both paths go through
 * DataBindingUtil or ViewDataBinding and cast the result to this abstract type, so any object
 * returned is a concrete subclass created by the data binding library.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityEditorsonginfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actEditorsonginfoIvPhoto;

  @NonNull
  public final LinearLayout actEditorsonginfoLlPicture;

  @NonNull
  public final LinearLayout actEditorsonginfoLlTitle;

  @NonNull
  public final TitleBar actEditorsonginfoTb;

  @NonNull
  public final TextView actEditorsonginfoTvName;

  /**
   * Stores each view reference exactly as given. The views arrive by position, so if the two
   * LinearLayout arguments are passed in the wrong order, the picture and title fields swap
   * without any error. _localFieldCount goes straight to ViewDataBinding, which uses it to size
   * its tracking of observable fields.
   */
  protected ActivityEditorsonginfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView actEditorsonginfoIvPhoto,
      LinearLayout actEditorsonginfoLlPicture, LinearLayout actEditorsonginfoLlTitle,
      TitleBar actEditorsonginfoTb, TextView actEditorsonginfoTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actEditorsonginfoIvPhoto = actEditorsonginfoIvPhoto;
    this.actEditorsonginfoLlPicture = actEditorsonginfoLlPicture;
    this.actEditorsonginfoLlTitle = actEditorsonginfoLlTitle;
    this.actEditorsonginfoTb = actEditorsonginfoTb;
    this.actEditorsonginfoTvName = actEditorsonginfoTvName;
  }

  @NonNull
  public static ActivityEditorsonginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in whatever component DataBindingUtil holds as its default, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditorsonginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. The cast throws ClassCastException if this layout id yields a different binding
    // type.
    return (ActivityEditorsonginfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_editorsonginfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditorsonginfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditorsonginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root view has no parent and gets no layout
    // parameters from one; the caller must attach it, for example with setContentView.
    return (ActivityEditorsonginfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_editorsonginfo, null, false, component);
  }

  public static ActivityEditorsonginfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditorsonginfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from activity_editorsonginfo instead of inflating a new one.
    // The layout id tells the library which layout's binding to build.
    return (ActivityEditorsonginfoBinding)bind(component, view, R.layout.activity_editorsonginfo);
  }
}
