/*
 * Declares public typed references to six members of activity_main, one of them a nested
 * ButtombarLayoutBinding rather than a view, and a generated subclass fills them in through the
 * protected constructor. Each static inflate and bind method ends in DataBindingUtil or
 * ViewDataBinding with R.layout.activity_main and casts the result. The overloads without a
 * component pass the default one.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.NoScrollViewPager;

/**
 * Typed references to the views of activity_main, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgPlaying;

    @NonNull
    public final ButtombarLayoutBinding includeMain;

    @NonNull
    public final LinearLayout llShow;

    @NonNull
    public final RelativeLayout rlIsplaying;

    @NonNull
    public final NoScrollViewPager viewPager;

    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView imgClose,
        ImageView imgPlaying,
        ButtombarLayoutBinding includeMain,
        LinearLayout llShow,
        RelativeLayout rlIsplaying,
        NoScrollViewPager viewPager) {
        // The superclass is built first, and the fields that follow are final, so this constructor
        // is their only assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgPlaying = imgPlaying;
        this.includeMain = includeMain;
        this.llShow = llShow;
        this.rlIsplaying = rlIsplaying;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // root supplies layout parameters and, when attachToRoot is true, the parent that the
        // inflated layout is added to.
        return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form so the detached path is written once.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passes a null parent and false, so the layout is inflated detached and no parent layout
        // parameters are applied to its root.
        return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_main. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Uses the static ViewDataBinding.bind with this layout id, which ties the result to
        // activity_main.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
