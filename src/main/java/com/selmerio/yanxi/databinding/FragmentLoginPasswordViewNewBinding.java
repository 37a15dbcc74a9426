/*
 * Declares seven views of fragment_login_password_view_new that callers reach by name: one
 * TextView, four ImageViews and two EditTexts, each stored once in a final field by the protected
 * constructor. Callers get an instance either by inflating the layout through one of four inflate
 * overloads or by wrapping an already inflated root with bind. Every path ends in DataBindingUtil
 * or ViewDataBinding using this layout's id. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of fragment_login_password_view_new, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class FragmentLoginPasswordViewNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCommitPwd;

    @NonNull
    public final ImageView btnPassClear;

    @NonNull
    public final ImageView btnPassClearCommid;

    @NonNull
    public final ImageView btnPassSwitch;

    @NonNull
    public final ImageView btnPassSwitchCommid;

    @NonNull
    public final EditText edtNewPwd;

    @NonNull
    public final EditText edtPwdCommid;

    /**
     * Views are matched by position, so a subclass that passes the four ImageViews in another
     * order swaps their fields with no error, since the types agree.
     */
    protected FragmentLoginPasswordViewNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView btnCommitPwd,
        ImageView btnPassClear,
        ImageView btnPassClearCommid,
        ImageView btnPassSwitch,
        ImageView btnPassSwitchCommid,
        EditText edtNewPwd,
        EditText edtPwdCommid) {
        // Fields are assigned only after super returns, so the superclass constructor cannot read
        // them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommitPwd = btnCommitPwd;
        this.btnPassClear = btnPassClear;
        this.btnPassClearCommid = btnPassClearCommid;
        this.btnPassSwitch = btnPassSwitch;
        this.btnPassSwitchCommid = btnPassSwitchCommid;
        this.edtNewPwd = edtNewPwd;
        this.edtPwdCommid = edtPwdCommid;
    }

    @NonNull
    public static FragmentLoginPasswordViewNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginPasswordViewNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // root gives the view its layout parameters, and with attachToRoot true the view is also
        // added to root.
        return (FragmentLoginPasswordViewNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_login_password_view_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginPasswordViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginPasswordViewNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Null parent and false, so the view comes back detached.
        return (FragmentLoginPasswordViewNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_login_password_view_new, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_login_password_view_new. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentLoginPasswordViewNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginPasswordViewNewBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Builds the binding over view's existing children without inflating again.
        return (FragmentLoginPasswordViewNewBinding)bind(component, view, R.layout.fragment_login_password_view_new);
    }
}
