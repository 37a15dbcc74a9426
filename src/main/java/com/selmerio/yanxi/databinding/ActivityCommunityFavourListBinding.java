/*
 * Abstract binding that exposes two views of the activity_community_favour_list layout, a
 * FrameLayout and a TitleBar, as final fields. The static inflate overloads create the layout
 * through DataBindingUtil, and the bind overloads wrap a view that already holds it. Overloads
 * without a component argument pass DataBindingUtil's default component. The generated subclass
 * supplies the view references through the protected constructor, so callers obtain instances only
 * through these factories.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityCommunityFavourListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout laFragment;
    @NonNull
    public final TitleBar laTitleBar;
    
    /**
     * Stores the two views the subclass located in the inflated tree; the local field count goes
     * to ViewDataBinding, which sizes its observable-field tracking from it.
     */
    protected ActivityCommunityFavourListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout laFragment, TitleBar laTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.laFragment = laFragment;
        this.laTitleBar = laTitleBar;
        
    }

    
    @NonNull
    public static ActivityCommunityFavourListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with an optional parent. root only supplies layout params unless
     * attachToRoot is true, in which case the new view is also added to it.
     */
    @NonNull
    public static ActivityCommunityFavourListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityFavourListBinding) DataBindingUtil.<ActivityCommunityFavourListBinding>inflate(inflater, R.layout.activity_community_favour_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityFavourListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommunityFavourListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityFavourListBinding) DataBindingUtil.<ActivityCommunityFavourListBinding>inflate(inflater, R.layout.activity_community_favour_list, null, false, bindingComponent);
    }
    public static ActivityCommunityFavourListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCommunityFavourListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityFavourListBinding)bind(bindingComponent, view, R.layout.activity_community_favour_list);
    }
}
