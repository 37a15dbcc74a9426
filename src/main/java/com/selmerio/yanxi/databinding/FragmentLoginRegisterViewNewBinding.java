/*
 * Gives typed access to the views of the fragment_login_register_view_new layout: one EditText,
 * two ImageViews, two LinearLayouts and six TextViews. Callers get an instance from the static
 * inflate or bind factories, which all name that same layout id, and then read the public final
 * view fields directly. A concrete subclass passes the located views to the protected constructor,
 * so the fields are fixed once the object is built and the class holds no other state.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class FragmentLoginRegisterViewNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClearMobi;

  @NonNull
  public final ImageView btnCommitRegister;

  @NonNull
  public final EditText edtMobileRegister;

  @NonNull
  public final LinearLayout laLogin;

  @NonNull
  public final TextView laText;

  @NonNull
  public final LinearLayout llLa;

  @NonNull
  public final TextView lvTip;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Stores each view already found in the inflated hierarchy, in the order the subclass passes
   * them; _localFieldCount goes to ViewDataBinding as the number of observable fields to track.
   */
  protected FragmentLoginRegisterViewNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClearMobi, ImageView btnCommitRegister,
      EditText edtMobileRegister, LinearLayout laLogin, TextView laText, LinearLayout llLa,
      TextView lvTip, TextView privateText, TextView textView, TextView tvLine,
      TextView tvLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearMobi = btnClearMobi;
    this.btnCommitRegister = btnCommitRegister;
    this.edtMobileRegister = edtMobileRegister;
    this.laLogin = laLogin;
    this.laText = laText;
    this.llLa = llLa;
    this.lvTip = lvTip;
    this.privateText = privateText;
    this.textView = textView;
    this.tvLine = tvLine;
    this.tvLoginTitle = tvLoginTitle;
  }

  @NonNull
  public static FragmentLoginRegisterViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set through DataBindingUtil.setDefaultComponent, which is null when
    // none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginRegisterViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the layout and adds it to root only when attachToRoot is true; a non-null root
    // still supplies the layout parameters either way.
    return DataBindingUtil.<FragmentLoginRegisterViewNewBinding>inflate(inflater, R.layout.fragment_login_register_view_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginRegisterViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginRegisterViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root view is unattached and gets no parent
    // layout parameters; the caller must add it somewhere itself.
    return DataBindingUtil.<FragmentLoginRegisterViewNewBinding>inflate(inflater, R.layout.fragment_login_register_view_new, null, false, component);
  }

  public static FragmentLoginRegisterViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginRegisterViewNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the binding found for this view having been built for the same layout id.
    return (FragmentLoginRegisterViewNewBinding)bind(component, view, R.layout.fragment_login_register_view_new);
  }
}
