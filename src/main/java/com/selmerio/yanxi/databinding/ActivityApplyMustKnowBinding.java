/*
 * Binding for activity_apply_must_know that gives typed access to a title bar and a WebView. Calls
 * flow from the short inflate and bind overloads to the long ones, which pass
 * R.layout.activity_apply_must_know to DataBindingUtil and cast the result. Where no
 * DataBindingComponent is supplied, the global default from DataBindingUtil.getDefaultComponent()
 * is used, and it may be null.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityApplyMustKnowBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar actMusicTb;
    @NonNull
    public final WebView webView;

    /**
     * Takes the two views already found by the concrete binding; both fields are final and are set
     * only here.
     */
    protected ActivityApplyMustKnowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TitleBar actMusicTb, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actMusicTb = actMusicTb;
        this.webView = webView;
    }

    @NonNull
    public static ActivityApplyMustKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyMustKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id drives which binding class the library creates, so it must match the
        // ActivityApplyMustKnowBinding cast.
        return (ActivityApplyMustKnowBinding) DataBindingUtil.<ActivityApplyMustKnowBinding>inflate(inflater, R.layout.activity_apply_must_know, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityApplyMustKnowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the result is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyMustKnowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityApplyMustKnowBinding) DataBindingUtil.<ActivityApplyMustKnowBinding>inflate(inflater, R.layout.activity_apply_must_know, null, false, component);
    }

    public static ActivityApplyMustKnowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyMustKnowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from activity_apply_must_know; the library resolves the
        // binding by this layout id.
        return (ActivityApplyMustKnowBinding)bind(component, view, R.layout.activity_apply_must_know);
    }
}
