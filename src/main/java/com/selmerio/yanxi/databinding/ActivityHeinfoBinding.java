/*
 * Exposes the views of the activity_heinfo layout as public final fields: six TextViews, an
 * ImageView, a PhotoAddVipView and a plain View. Instances come only from the static factories.
 * The inflate overloads create the view tree from R.layout.activity_heinfo, either under an
 * optional parent or detached. The bind overloads wrap a tree that already exists. Every overload
 * without a component argument substitutes DataBindingUtil's default component and forwards to its
 * sibling, so all calls end in the same two library calls and then a cast to this type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ActivityHeinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView actHeinfoBtnAttention;

  @NonNull
  public final TextView actHeinfoBtnYiguanzhu;

  @NonNull
  public final ImageView actHeinfoIvHeader;

  @NonNull
  public final PhotoAddVipView actHeinfoIvPhoto;

  @NonNull
  public final TextView actHeinfoTvAttention;

  @NonNull
  public final TextView actHeinfoTvFans;

  @NonNull
  public final TextView actHeinfoTvMb;

  @NonNull
  public final TextView actHeinfoTvName;

  @NonNull
  public final TextView actHeinfoTvSignature;

  /**
   * Declared as View, so only View methods are available on it; code that needs a subtype's API
   * has to cast.
   */
  @NonNull
  public final View v;

  /**
   * Six of the ten arguments are TextViews. A call that swaps two of them still compiles but
   * wires, say, the fans text into actHeinfoTvName, so the argument order must match the field
   * list exactly.
   */
  protected ActivityHeinfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView actHeinfoBtnAttention, TextView actHeinfoBtnYiguanzhu,
      ImageView actHeinfoIvHeader, PhotoAddVipView actHeinfoIvPhoto, TextView actHeinfoTvAttention,
      TextView actHeinfoTvFans, TextView actHeinfoTvMb, TextView actHeinfoTvName,
      TextView actHeinfoTvSignature, View v) {
    // The superclass is initialised first, and each field is then assigned once; being final, none
    // can be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.actHeinfoBtnAttention = actHeinfoBtnAttention;
    this.actHeinfoBtnYiguanzhu = actHeinfoBtnYiguanzhu;
    this.actHeinfoIvHeader = actHeinfoIvHeader;
    this.actHeinfoIvPhoto = actHeinfoIvPhoto;
    this.actHeinfoTvAttention = actHeinfoTvAttention;
    this.actHeinfoTvFans = actHeinfoTvFans;
    this.actHeinfoTvMb = actHeinfoTvMb;
    this.actHeinfoTvName = actHeinfoTvName;
    this.actHeinfoTvSignature = actHeinfoTvSignature;
    this.v = v;
  }

  @NonNull
  public static ActivityHeinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHeinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // If root is non-null and attachToRoot is false, root only provides layout parameters and the
    // view stays detached. A layout mapped to another binding class makes the cast throw.
    return (ActivityHeinfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_heinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHeinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent at all, so the caller attaches the returned root view itself.
    return (ActivityHeinfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_heinfo, null, false, component);
  }

  public static ActivityHeinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHeinfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding around an existing view from activity_heinfo rather than creating new
    // views.
    return (ActivityHeinfoBinding)bind(component, view, R.layout.activity_heinfo);
  }
}
