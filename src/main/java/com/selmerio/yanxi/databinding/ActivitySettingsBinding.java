/*
 * Gives code typed access to eleven views of activity_settings through public final fields, which
 * a subclass fills once through the protected constructor. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() on to their siblings. The
 * inflate overloads then ask DataBindingUtil to inflate R.layout.activity_settings, and the bind
 * overloads ask ViewDataBinding.bind to wrap a root that was already inflated. Each casts the
 * result to this type.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

/**
 * Typed references to the views of activity_settings, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actSettingDownload;

    @NonNull
    public final LinearLayout laAbout;

    @NonNull
    public final LinearLayout laCleanCache;

    @NonNull
    public final LinearLayout laCleanNotes;

    @NonNull
    public final LinearLayout laComment;

    @NonNull
    public final LinearLayout laFeedback;

    @NonNull
    public final TitleBar laTitleBar;

    /**
     * The three switches are the framework android.widget.Switch, not an AppCompat or Material
     * switch.
     */
    @NonNull
    public final Switch switchAutoPlay;

    @NonNull
    public final Switch switchAutoPlayMobile;

    @NonNull
    public final Switch switchPush;

    @NonNull
    public final TextView tvCacheSize;

    /**
     * The order is alphabetical by field name, not the slot order in the layout: the Impl passes
     * bindings[2] first as actSettingDownload and bindings[5] last as tvCacheSize, so a new view
     * needs its parameter and its cast in matching positions.
     */
    protected ActivitySettingsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actSettingDownload,
        LinearLayout laAbout,
        LinearLayout laCleanCache,
        LinearLayout laCleanNotes,
        LinearLayout laComment,
        LinearLayout laFeedback,
        TitleBar laTitleBar,
        Switch switchAutoPlay,
        Switch switchAutoPlayMobile,
        Switch switchPush,
        TextView tvCacheSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actSettingDownload = actSettingDownload;
        this.laAbout = laAbout;
        this.laCleanCache = laCleanCache;
        this.laCleanNotes = laCleanNotes;
        this.laComment = laComment;
        this.laFeedback = laFeedback;
        this.laTitleBar = laTitleBar;
        this.switchAutoPlay = switchAutoPlay;
        this.switchAutoPlayMobile = switchAutoPlayMobile;
        this.switchPush = switchPush;
        this.tvCacheSize = tvCacheSize;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // A ClassCastException is thrown here if the binding made for R.layout.activity_settings
        // is not of this type.
        return (ActivitySettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, so the caller must attach binding.getRoot() itself.
        return (ActivitySettingsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_settings, null, false, component);
    }

    /**
     * view must be the root of an inflated activity_settings. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ActivitySettingsBinding bind(@NonNull View view) {
        // getDefaultComponent() may be null when no default component was set, and this overload
        // passes that null on unchanged.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
