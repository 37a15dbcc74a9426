/*
 * Declares the views of fragment_homemain that callers reach by name: two ImageViews, a Toolbar, a
 * TabLayout and a ViewPager, each set once by the protected constructor. The static inflate and
 * bind overloads each end in a DataBindingUtil or ViewDataBinding call with this layout's id, and
 * that call builds the concrete binding. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), which is null unless one was set.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.tablayout.TabLayout;

/**
 * Typed references to the views of fragment_homemain, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class FragmentHomemainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView fraHomeIvInteract;

    @NonNull
    public final ImageView fraHomemainIvSearch;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout topLayout;

    @NonNull
    public final ViewPager viewPager;

    protected FragmentHomemainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView fraHomeIvInteract,
        ImageView fraHomemainIvSearch,
        Toolbar toolbar,
        TabLayout topLayout,
        ViewPager viewPager) {
        // _localFieldCount sizes the superclass's table of observed fields;
        // FragmentHomemainBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.fraHomeIvInteract = fraHomeIvInteract;
        this.fraHomemainIvSearch = fraHomemainIvSearch;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomemainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the inflated view, and attachToRoot true also adds
        // the view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomemainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (FragmentHomemainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_homemain, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomemainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomemainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attach, so the view takes no layout parameters from a
        // container and the caller must add it to a hierarchy.
        return (FragmentHomemainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_homemain, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_homemain. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentHomemainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomemainBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Builds the binding over the children that view already has, without inflating again; the
        // layout id decides which generated class is created.
        return (FragmentHomemainBinding)bind(component, view, R.layout.fragment_homemain);
    }
}
