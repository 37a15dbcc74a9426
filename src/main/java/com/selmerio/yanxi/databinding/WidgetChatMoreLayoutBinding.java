/*
 * Wraps the widget_chat_more_layout layout, whose only id'd view exposed here is a RecyclerView.
 * The inflate overloads create the layout, the bind overloads wrap an existing view, and those
 * without a component forward with DataBindingUtil.getDefaultComponent(). The runtime builds the
 * concrete binding that passes the RecyclerView to the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public abstract class WidgetChatMoreLayoutBinding extends ViewDataBinding {
    /**
     * The binding sets nothing on this list, so the caller must attach any adapter.
     */
    @NonNull
    public final RecyclerView lvItemList;
    /**
     * Stores the single view; _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected WidgetChatMoreLayoutBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, RecyclerView lvItemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvItemList = lvItemList;
    }
    @NonNull
    public static WidgetChatMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetChatMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Null parent and no attach, so the caller must place the returned root in a hierarchy.
        return (WidgetChatMoreLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.widget_chat_more_layout, null, false, component);
    }
    @NonNull
    public static WidgetChatMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetChatMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // Root supplies layout params; with attachToRoot true the inflated view is also added to
        // it.
        return (WidgetChatMoreLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.widget_chat_more_layout, root, attachToRoot, component);
    }
    public static WidgetChatMoreLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WidgetChatMoreLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The view must originate from widget_chat_more_layout, or the cast has no matching
        // binding to work on.
        return (WidgetChatMoreLayoutBinding)bind(component, view, R.layout.widget_chat_more_layout);
    }
}
