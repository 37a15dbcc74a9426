/*
 * Gives typed access to the fourteen views of fragment_login_view_new: two EditTexts, four
 * ImageViews, four TextViews, a ConstraintLayout, a LinearLayout and two RelativeLayouts. The
 * static inflate factories create the hierarchy from that layout through DataBindingUtil, and the
 * bind factories wrap a view that was already inflated from it. A subclass passes every located
 * view to the protected constructor in parameter order. After construction the public final fields
 * are read directly and never reassigned.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class FragmentLoginViewNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClearMobi;

  @NonNull
  public final ImageView btnClearPassword;

  /**
   * Declared as a TextView, unlike btnClearMobi, btnClearPassword, btnLogin and btnSwitchPassword,
   * which are ImageViews; the subclass casts its slot to TextView to match.
   */
  @NonNull
  public final TextView btnForget;

  @NonNull
  public final ImageView btnLogin;

  @NonNull
  public final ImageView btnSwitchPassword;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtPassword;

  /**
   * Here laLogin is a ConstraintLayout, while the register binding's laLogin is a LinearLayout, so
   * the two fields cannot be handled through one shared type.
   */
  @NonNull
  public final ConstraintLayout laLogin;

  @NonNull
  public final LinearLayout laPriPro;

  @NonNull
  public final RelativeLayout llPsd;

  @NonNull
  public final RelativeLayout lyMobiCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Fourteen views are taken by position; swapping two of the same type, such as edtMobile and
   * edtPassword, would compile but bind the wrong views.
   */
  protected FragmentLoginViewNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClearMobi, ImageView btnClearPassword, TextView btnForget,
      ImageView btnLogin, ImageView btnSwitchPassword, EditText edtMobile, EditText edtPassword,
      ConstraintLayout laLogin, LinearLayout laPriPro, RelativeLayout llPsd,
      RelativeLayout lyMobiCode, TextView textView, TextView tvLine, TextView tvLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearMobi = btnClearMobi;
    this.btnClearPassword = btnClearPassword;
    this.btnForget = btnForget;
    this.btnLogin = btnLogin;
    this.btnSwitchPassword = btnSwitchPassword;
    this.edtMobile = edtMobile;
    this.edtPassword = edtPassword;
    this.laLogin = laLogin;
    this.laPriPro = laPriPro;
    this.llPsd = llPsd;
    this.lyMobiCode = lyMobiCode;
    this.textView = textView;
    this.tvLine = tvLine;
    this.tvLoginTitle = tvLoginTitle;
  }

  @NonNull
  public static FragmentLoginViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null, and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return DataBindingUtil.<FragmentLoginViewNewBinding>inflate(inflater, R.layout.fragment_login_view_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view.
    return DataBindingUtil.<FragmentLoginViewNewBinding>inflate(inflater, R.layout.fragment_login_view_new, null, false, component);
  }

  public static FragmentLoginViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginViewNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up the binding tied to this view and layout id, then casts it to this type.
    return (FragmentLoginViewNewBinding)bind(component, view, R.layout.fragment_login_view_new);
  }
}
