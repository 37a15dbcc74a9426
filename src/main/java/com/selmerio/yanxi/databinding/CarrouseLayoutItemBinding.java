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
 * Binding for carrouse_layout_item. The code reads no views of it by field, so only the root is held
 * (getRoot()), plus factories that inflate that layout or bind to a view inflated from it.
 */
public abstract class CarrouseLayoutItemBinding extends ViewDataBinding {

    protected CarrouseLayoutItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root supplies the layout params. When attachToRoot is true, the inflated view is also added
     * to root.
     */
    @NonNull
    public static CarrouseLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarrouseLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (CarrouseLayoutItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.carrouse_layout_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The root view gets no parent layout params and is left unattached.
     */
    @NonNull
    public static CarrouseLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarrouseLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (CarrouseLayoutItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.carrouse_layout_item, null, false, component);
    }

    /**
     * view must be the root of an inflated carrouse_layout_item. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static CarrouseLayoutItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CarrouseLayoutItemBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (CarrouseLayoutItemBinding)bind(component, view, R.layout.carrouse_layout_item);
    }
}
