/*
 * Holds typed references to the views of the activity_share layout and gives static factories that
 * either inflate that layout or wrap a view already inflated from it. All four inflate overloads
 * end in DataBindingUtil.inflate with R.layout.activity_share, and both bind overloads end in
 * ViewDataBinding.bind. Where no DataBindingComponent is passed, the overloads fill in the default
 * one. The class is abstract with a protected constructor, so instances come from the concrete
 * binding class the library maps to this layout, which finds each view and passes it in.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so callers can read it without
   * a null check for the life of the binding.
   */
  @NonNull
  public final RecyclerView actShareRv;

  @NonNull
  public final TextView actShareTvTag;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout laBag;

  @NonNull
  public final RelativeLayout laMain;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityShareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actShareRv, TextView actShareTvTag, ImageView btnBack, ImageView imgBg,
      RelativeLayout laBag, RelativeLayout laMain, Toolbar toolbar) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields from
    // it; the views are stored after the base is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.actShareRv = actShareRv;
    this.actShareTvTag = actShareTvTag;
    this.btnBack = btnBack;
    this.imgBg = imgBg;
    this.laBag = laBag;
    this.laMain = laMain;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which stays null unless one was set
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, root only
    // supplies layout params. The cast holds because the library returns the binding class mapped
    // to this layout id.
    return (ActivityShareBinding)DataBindingUtil.inflate(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the returned root view has no parent and no layout params, so
    // the caller must attach it, for example through setContentView(binding.getRoot()).
    return (ActivityShareBinding)DataBindingUtil.inflate(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id lets the library check the view's tag and pick the matching binding class
    // before the cast.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
