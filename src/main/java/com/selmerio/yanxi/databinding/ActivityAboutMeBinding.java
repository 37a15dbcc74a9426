/*
 * Binding for activity_about_me that exposes its title bar and two text views. The factories come
 * in four inflate forms and two bind forms. Each short form fills in null, false or
 * DataBindingUtil.getDefaultComponent() and delegates to a longer one, and the longest ones pass
 * R.layout.activity_about_me to DataBindingUtil and cast the result. The library instantiates the
 * concrete class for that layout, which supplies the three views to the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityAboutMeBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar laTitleBar;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvVersion;

    /**
     * Assigns each view once. _localFieldCount is forwarded unchanged to ViewDataBinding, which
     * uses it to size its tracking of observable fields.
     */
    protected ActivityAboutMeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TitleBar laTitleBar, TextView tvContact, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.laTitleBar = laTitleBar;
        this.tvContact = tvContact;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while this id names activity_about_me, because the library chooses
        // the binding class from the layout id.
        return (ActivityAboutMeBinding) DataBindingUtil.<ActivityAboutMeBinding>inflate(inflater, R.layout.activity_about_me, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityAboutMeBinding) DataBindingUtil.<ActivityAboutMeBinding>inflate(inflater, R.layout.activity_about_me, null, false, component);
    }

    public static ActivityAboutMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an existing view instead of inflating. The library keys the lookup on the layout
     * id, so the view must be the root inflated from activity_about_me.
     */
    public static ActivityAboutMeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityAboutMeBinding)bind(component, view, R.layout.activity_about_me);
    }
}
