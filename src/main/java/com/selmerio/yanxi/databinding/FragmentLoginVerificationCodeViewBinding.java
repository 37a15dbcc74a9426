/*
 * Holds typed references to the seven views in fragment_login_verification_code_view: a Pinview
 * from the com.goodiebag.pinview library, one ImageView, two LinearLayouts and three TextViews.
 * Instances come from the static inflate factories, which create the view tree, or from the bind
 * factories, which attach to an existing tree built from the same layout. Each factory without a
 * component argument uses DataBindingUtil's default. The public final fields are assigned once in
 * the protected constructor and are read directly by callers.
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

import com.goodiebag.pinview.Pinview;
import com.selmerio.yanxi.R;

public abstract class FragmentLoginVerificationCodeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCommitNext;

  @NonNull
  public final LinearLayout laLogin;

  @NonNull
  public final LinearLayout laText;

  @NonNull
  public final Pinview pinview;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Here laText is a LinearLayout, whereas the register binding declares a field with the same
   * name as a TextView, so code shared between screens cannot treat it as one type.
   */
  protected FragmentLoginVerificationCodeViewBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView btnCommitNext, LinearLayout laLogin,
      LinearLayout laText, Pinview pinview, TextView text, TextView textTip, TextView tvLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommitNext = btnCommitNext;
    this.laLogin = laLogin;
    this.laText = laText;
    this.pinview = pinview;
    this.text = text;
    this.textTip = textTip;
    this.tvLoginTitle = tvLoginTitle;
  }

  @NonNull
  public static FragmentLoginVerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginVerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates under root, attaching only when attachToRoot is true; a null root leaves the view
    // without parent layout parameters.
    return DataBindingUtil.<FragmentLoginVerificationCodeViewBinding>inflate(inflater, R.layout.fragment_login_verification_code_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginVerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginVerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and no attachment, so the caller places the returned root view itself.
    return DataBindingUtil.<FragmentLoginVerificationCodeViewBinding>inflate(inflater, R.layout.fragment_login_verification_code_view, null, false, component);
  }

  public static FragmentLoginVerificationCodeViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginVerificationCodeViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the binding returned for the view belongs to this layout id.
    return (FragmentLoginVerificationCodeViewBinding)bind(component, view, R.layout.fragment_login_verification_code_view);
  }
}
