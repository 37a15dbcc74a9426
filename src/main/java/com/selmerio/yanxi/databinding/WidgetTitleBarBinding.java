/*
 * Provides typed access to the views of the widget_title_bar layout: back, title and two action
 * areas, each with its image and text, plus a line view and the root FrameLayout. Static inflate
 * overloads create the layout and bind overloads wrap an existing view. Overloads without a
 * component forward with DataBindingUtil.getDefaultComponent(), so all calls reach
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id. WidgetTitleBarBindingImpl
 * then fills the final fields through the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class WidgetTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgAction;
    @NonNull
    public final ImageView imgAction2;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout laAction;
    @NonNull
    public final LinearLayout laAction2;
    @NonNull
    public final LinearLayout laBack;
    @NonNull
    public final View laLine;
    /**
     * Holds the layout's root FrameLayout, which WidgetTitleBarBindingImpl reads from slot 0, so
     * it is the same view the binding is built on.
     */
    @NonNull
    public final FrameLayout laRoot;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final ImageView singerIcon;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvAction2;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    /**
     * Receives fourteen views in field order from the subclass; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected WidgetTitleBarBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView imgAction, ImageView imgAction2, ImageView imgBack,
            LinearLayout laAction, LinearLayout laAction2, LinearLayout laBack, View laLine,
            FrameLayout laRoot, LinearLayout llTitle, ImageView singerIcon, TextView tvAction,
            TextView tvAction2, TextView tvBack, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAction = imgAction;
        this.imgAction2 = imgAction2;
        this.imgBack = imgBack;
        this.laAction = laAction;
        this.laAction2 = laAction2;
        this.laBack = laBack;
        this.laLine = laLine;
        this.laRoot = laRoot;
        this.llTitle = llTitle;
        this.singerIcon = singerIcon;
        this.tvAction = tvAction;
        this.tvAction2 = tvAction2;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Returns an unattached root; the caller must add it, and no parent layout params are
        // applied.
        return (WidgetTitleBarBinding)DataBindingUtil.inflate(inflater, R.layout.widget_title_bar, null, false, component);
    }
    @NonNull
    public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // Root supplies layout params; attachToRoot true also adds the view to root.
        return (WidgetTitleBarBinding)DataBindingUtil.inflate(inflater, R.layout.widget_title_bar, root, attachToRoot, component);
    }
    public static WidgetTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WidgetTitleBarBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // Wraps a view inflated from widget_title_bar; a view from another layout does not yield
        // this binding.
        return (WidgetTitleBarBinding)bind(component, view, R.layout.widget_title_bar);
    }
}
