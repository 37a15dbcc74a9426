/*
 * Gives code typed access to the six views of activity_safety through public final fields, which a
 * subclass fills once through the protected constructor. The inflate overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * That overload asks DataBindingUtil to inflate R.layout.activity_safety and casts the result to
 * this type. The bind overloads do the same for a view that was already inflated, so both paths
 * end in the same binding type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

/**
 * Typed references to the views of activity_safety, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivitySafetyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout laPassword;

    @NonNull
    public final LinearLayout laPhone;

    @NonNull
    public final TitleBar laTitleBar;

    @NonNull
    public final TextView tvPassRight;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPhoneState;

    /**
     * Views arrive in the order of this parameter list, which is alphabetical by field name and
     * not the order of slots in the layout, so a subclass must cast and pass each view in exactly
     * this order; _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivitySafetyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout laPassword,
        LinearLayout laPhone,
        TitleBar laTitleBar,
        TextView tvPassRight,
        TextView tvPhone,
        TextView tvPhoneState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.laPassword = laPassword;
        this.laPhone = laPhone;
        this.laTitleBar = laTitleBar;
        this.tvPassRight = tvPassRight;
        this.tvPhone = tvPhone;
        this.tvPhoneState = tvPhoneState;
    }

    @NonNull
    public static ActivitySafetyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (ActivitySafetyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_safety, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySafetyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false leaves the inflated root unattached, so the caller
        // must add binding.getRoot() to a view tree itself.
        return (ActivitySafetyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_safety, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_safety. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivitySafetyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySafetyBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivitySafetyBinding)bind(component, view, R.layout.activity_safety);
    }
}
