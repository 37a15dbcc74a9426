/*
 * Exposes the views of fragment_login_userinfo_view_new as public final fields: one EditText,
 * three ImageViews, two RelativeLayouts, one LinearLayout and one TextView. The static inflate
 * overloads build the hierarchy from that layout through DataBindingUtil, and the bind overloads
 * wrap a view already inflated from it. Overloads that take no component fall back to
 * DataBindingUtil's default component. A subclass hands the located views to the protected
 * constructor, after which the fields never change.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class FragmentLoginUserinfoViewNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCommitUser;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final ImageView imgIs;

  @NonNull
  public final ImageView ivTanhao;

  @NonNull
  public final RelativeLayout laInputInfo;

  @NonNull
  public final RelativeLayout laUserInfo;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final TextView tvTest;

  /**
   * Views arrive by position, so a subclass that swaps two views of the same type, such as
   * laInputInfo and laUserInfo, still compiles but fills the wrong fields; the argument order must
   * match the parameter list.
   */
  protected FragmentLoginUserinfoViewNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCommitUser, EditText edtUserName, ImageView imgIs,
      ImageView ivTanhao, RelativeLayout laInputInfo, RelativeLayout laUserInfo,
      LinearLayout llShow, TextView tvTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommitUser = btnCommitUser;
    this.edtUserName = edtUserName;
    this.imgIs = imgIs;
    this.ivTanhao = ivTanhao;
    this.laInputInfo = laInputInfo;
    this.laUserInfo = laUserInfo;
    this.llShow = llShow;
    this.tvTest = tvTest;
  }

  @NonNull
  public static FragmentLoginUserinfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginUserinfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the returned root is added to root; otherwise root, when non-null,
    // only shapes the layout parameters.
    return DataBindingUtil.<FragmentLoginUserinfoViewNewBinding>inflate(inflater, R.layout.fragment_login_userinfo_view_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginUserinfoViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginUserinfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached: with no parent the caller must add the returned root view itself.
    return DataBindingUtil.<FragmentLoginUserinfoViewNewBinding>inflate(inflater, R.layout.fragment_login_userinfo_view_new, null, false, component);
  }

  public static FragmentLoginUserinfoViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginUserinfoViewNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up the binding tied to this view and layout id through ViewDataBinding, then narrows
    // it to this type.
    return (FragmentLoginUserinfoViewNewBinding)bind(component, view, R.layout.fragment_login_userinfo_view_new);
  }
}
