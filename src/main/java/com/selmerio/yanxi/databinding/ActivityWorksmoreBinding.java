/*
 * Exposes typed references to four views of activity_worksmore: a title bar, a delete container, a
 * SwipeRefreshLayout and a RecyclerView. It also provides the static inflate and bind entry points
 * for that layout. Each overload that lacks a component passes
 * DataBindingUtil.getDefaultComponent() to its fuller twin. The fuller forms call
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_worksmore and cast the
 * result to this abstract type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

/**
 * Typed references to the views of activity_worksmore, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivityWorksmoreBinding extends ViewDataBinding {

    /**
     * Final, set only by the constructor; the other three view fields follow the same rule.
     */
    @NonNull
    public final LinearLayout actWorksmoreLlDelete;

    /**
     * Typed as androidx RecyclerView, so the layout must hold that class under this id.
     */
    @NonNull
    public final RecyclerView actWorksmoreRv;

    /**
     * Typed as androidx SwipeRefreshLayout, the refresh container in the layout.
     */
    @NonNull
    public final SwipeRefreshLayout actWorksmoreSrl;

    @NonNull
    public final TitleBar actWorksmoreTb;

    /**
     * Arguments map to fields by position, so a subclass must pass them as LinearLayout,
     * RecyclerView, SwipeRefreshLayout and then TitleBar.
     */
    protected ActivityWorksmoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actWorksmoreLlDelete,
        RecyclerView actWorksmoreRv,
        SwipeRefreshLayout actWorksmoreSrl,
        TitleBar actWorksmoreTb) {
        // The local field count goes to ViewDataBinding, which sizes its observed-field tracking
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actWorksmoreLlDelete = actWorksmoreLlDelete;
        this.actWorksmoreRv = actWorksmoreRv;
        this.actWorksmoreSrl = actWorksmoreSrl;
        this.actWorksmoreTb = actWorksmoreTb;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated view is added to root.
     */
    @NonNull
    public static ActivityWorksmoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWorksmoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast succeeds only if the component's lookup maps activity_worksmore to this binding
        // type.
        return (ActivityWorksmoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_worksmore, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWorksmoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so parent-derived layout parameters are not
     * applied.
     */
    @NonNull
    public static ActivityWorksmoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ActivityWorksmoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_worksmore, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_worksmore. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivityWorksmoreBinding bind(@NonNull View view) {
        // view should be the root of an inflated activity_worksmore.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWorksmoreBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id travels with the view so that the returned binding matches the layout
        // before the cast.
        return (ActivityWorksmoreBinding)bind(component, view, R.layout.activity_worksmore);
    }
}
