/*
 * Declares the five view fields of a widnow_popup_menu binding and the static methods that produce
 * one. Each inflate overload ends in DataBindingUtil.inflate with R.layout.widnow_popup_menu and
 * fills in the default component when the caller gives none. Each bind overload ends in the base
 * bind with the same layout id. The fields are final and are set once by the protected
 * constructor, which a concrete subclass calls with views it found in the inflated tree.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of widnow_popup_menu, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class WidnowPopupMenuBinding extends ViewDataBinding {

    /**
     * Held as a FrameLayout while the other four fields are LinearLayouts, so the cast that fills
     * it in the subclass must use FrameLayout.
     */
    @NonNull
    public final FrameLayout laContianer;

    @NonNull
    public final LinearLayout laMain;

    @NonNull
    public final LinearLayout laMenuBofangshu;

    @NonNull
    public final LinearLayout laMenuPinglunshu;

    @NonNull
    public final LinearLayout laMenuXinfabu;

    /**
     * Views arrive by position, not by name, so this parameter order must match the cast order in
     * the subclass's super call.
     */
    protected WidnowPopupMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout laContianer,
        LinearLayout laMain,
        LinearLayout laMenuBofangshu,
        LinearLayout laMenuPinglunshu,
        LinearLayout laMenuXinfabu) {
        // The base constructor runs before any field below is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.laContianer = laContianer;
        this.laMain = laMain;
        this.laMenuBofangshu = laMenuBofangshu;
        this.laMenuPinglunshu = laMenuPinglunshu;
        this.laMenuXinfabu = laMenuXinfabu;
    }

    @NonNull
    public static WidnowPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent(), which may be null. The nullable component
        // parameter of the overload below accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidnowPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast is valid only because the layout id is fixed to widnow_popup_menu, and
        // DataBindingUtil chooses the binding class from that id.
        return (WidnowPopupMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.widnow_popup_menu, root, attachToRoot, component);
    }

    @NonNull
    public static WidnowPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidnowPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false. The root gets no layout params from
        // a parent, and the caller must attach the returned view itself.
        return (WidnowPopupMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.widnow_popup_menu, null, false, component);
    }

    /**
     * view must be the root of an inflated widnow_popup_menu. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static WidnowPopupMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WidnowPopupMenuBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Passes component first and then view, following the base bind signature rather than this
        // method's argument order.
        return (WidnowPopupMenuBinding)bind(component, view, R.layout.widnow_popup_menu);
    }
}
