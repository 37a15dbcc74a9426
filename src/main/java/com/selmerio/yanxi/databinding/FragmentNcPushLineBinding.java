package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Binding for fragment_nc_push_line. The code reads no views of it by field, so only the root is held
 * (getRoot()), plus factories that inflate that layout or bind to a view inflated from it.
 */
public abstract class FragmentNcPushLineBinding extends ViewDataBinding {

    protected FragmentNcPushLineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root supplies the layout params. When attachToRoot is true, the inflated view is also added
     * to root.
     */
    @NonNull
    public static FragmentNcPushLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNcPushLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (FragmentNcPushLineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_nc_push_line, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The root view gets no parent layout params and is left unattached.
     */
    @NonNull
    public static FragmentNcPushLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNcPushLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (FragmentNcPushLineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_nc_push_line, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_nc_push_line. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentNcPushLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNcPushLineBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (FragmentNcPushLineBinding)bind(component, view, R.layout.fragment_nc_push_line);
    }
}
