/*
 * Declares the typed references to the two views of activity_web_view, a title bar and an
 * X5WebView. It also holds the static inflate and bind entry points for that layout. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). Every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_web_view, and the result
 * is cast to this abstract type.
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

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;
import com.selmerio.yanxi.widget.x5webview.X5WebView;

/**
 * Typed references to the views of activity_web_view, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {

    /**
     * Set once by the constructor, like webView, and never reassigned.
     */
    @NonNull
    public final TitleBar laTitleBar;

    /**
     * Typed as the project's X5WebView, so the view in the layout must be that class.
     */
    @NonNull
    public final X5WebView webView;

    /**
     * Views are taken in parameter order: title bar first, web view second.
     */
    protected ActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TitleBar laTitleBar,
        X5WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.laTitleBar = laTitleBar;
        this.webView = webView;
    }

    /**
     * Delegates with the default component; attachToRoot decides whether the inflated root is
     * added to root.
     */
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast depends on the layout id resolving to this binding type.
        return (ActivityWebViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with no attach means the root gets no parent-based layout parameters.
     */
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ActivityWebViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_web_view, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_web_view. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivityWebViewBinding bind(@NonNull View view) {
        // view is expected to be the root inflated from activity_web_view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebViewBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id is passed with the view so that the lookup can check that they match
        // before the cast.
        return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
    }
}
