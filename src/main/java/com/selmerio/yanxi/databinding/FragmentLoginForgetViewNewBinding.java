/*
 * Declares the two TextViews of fragment_login_forget_view_new that callers reach by name, each
 * set once by the protected constructor. Each static inflate or bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout's id and casts the result.
 * Overloads lacking a component pass DataBindingUtil.getDefaultComponent(), which is null unless
 * one was set.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of fragment_login_forget_view_new, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class FragmentLoginForgetViewNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCommitRegister;

    @NonNull
    public final TextView lvMobilCode;

    protected FragmentLoginForgetViewNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView btnCommitRegister,
        TextView lvMobilCode) {
        // Fields are assigned only after super returns, so the superclass constructor cannot read
        // them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommitRegister = btnCommitRegister;
        this.lvMobilCode = lvMobilCode;
    }

    @NonNull
    public static FragmentLoginForgetViewNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginForgetViewNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds because this layout id yields a subclass of this type; with attachToRoot
        // true the new view is also added to root.
        return (FragmentLoginForgetViewNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_login_forget_view_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginForgetViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginForgetViewNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passes null and false, so the view comes back detached and takes no layout parameters
        // from a parent.
        return (FragmentLoginForgetViewNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_login_forget_view_new, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_login_forget_view_new. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentLoginForgetViewNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginForgetViewNewBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Builds the binding over the children that view already has, without inflating again.
        return (FragmentLoginForgetViewNewBinding)bind(component, view, R.layout.fragment_login_forget_view_new);
    }
}
