/*
 * Gives callers final, typed handles to two views of window_app_guide and the static methods that
 * obtain them. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.window_app_guide and supplies the default component when none is passed. Every bind
 * overload ends in the base bind with the same id. A concrete subclass finds the two views and
 * passes them to the protected constructor, laDismiss first.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of window_app_guide, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class WindowAppGuideBinding extends ViewDataBinding {

    /**
     * A LinearLayout, while laMain is a RelativeLayout. Each cast in the subclass must use these
     * exact types.
     */
    @NonNull
    public final LinearLayout laDismiss;

    @NonNull
    public final RelativeLayout laMain;

    /**
     * Views are matched by position, laDismiss first and then laMain, so the subclass must pass
     * them in that order.
     */
    protected WindowAppGuideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout laDismiss,
        RelativeLayout laMain) {
        // The base constructor runs first, so both fields are still unset while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.laDismiss = laDismiss;
        this.laMain = laMain;
    }

    @NonNull
    public static WindowAppGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowAppGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds only because the layout id is fixed to window_app_guide.
        return (WindowAppGuideBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_app_guide, root, attachToRoot, component);
    }

    @NonNull
    public static WindowAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowAppGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent and no attach, so the caller must add the returned root view somewhere itself.
        return (WindowAppGuideBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_app_guide, null, false, component);
    }

    /**
     * view must be the root of an inflated window_app_guide. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static WindowAppGuideBinding bind(@NonNull View view) {
        // Uses the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WindowAppGuideBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Arguments go as component, view and layout id, the order the base bind expects.
        return (WindowAppGuideBinding)bind(component, view, R.layout.window_app_guide);
    }
}
