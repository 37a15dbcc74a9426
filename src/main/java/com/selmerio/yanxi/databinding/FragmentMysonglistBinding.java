/*
 * Gives callers typed handles on ten views of the fragment_mysonglist layout: two RecyclerViews,
 * two LinearLayout rows, and the image and text views inside them, named as "collect" and "create"
 * pairs. The static factories either inflate R.layout.fragment_mysonglist or bind an existing root
 * through DataBindingUtil. Each shorter overload fills in the default DataBindingComponent and
 * calls the full one, which casts the ViewDataBinding result to this type. The fields are set
 * once, in the protected constructor, which FragmentMysonglistBindingImpl calls with views taken
 * from mapBindings by slot.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of fragment_mysonglist, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class FragmentMysonglistBinding extends ViewDataBinding {

    /**
     * Final and assigned once, so later changes to the view hierarchy never replace this
     * reference.
     */
    @NonNull
    public final RecyclerView actMainMineRvCollect;

    @NonNull
    public final RecyclerView actMainMineRvCreate;

    @NonNull
    public final ImageView fraMainMineIvCollectleft;

    @NonNull
    public final ImageView fraMainMineIvCollectmore;

    @NonNull
    public final ImageView fraMainMineIvCreateleft;

    @NonNull
    public final ImageView fraMainMineIvCreatemore;

    @NonNull
    public final LinearLayout fraMainMineLlCollect;

    @NonNull
    public final LinearLayout fraMainMineLlCreate;

    @NonNull
    public final TextView fraMainMineTvCollectname;

    @NonNull
    public final TextView fraMainMineTvCreatename;

    /**
     * FragmentMysonglistBindingImpl passes 0 for _localFieldCount and fills the views by casting
     * bindings[1], [2], [4], [5], [8], [9], [3], [7], [6], [10] in this order. If these parameters
     * are reordered without changing those casts, views get swapped or the cast fails.
     */
    protected FragmentMysonglistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView actMainMineRvCollect,
        RecyclerView actMainMineRvCreate,
        ImageView fraMainMineIvCollectleft,
        ImageView fraMainMineIvCollectmore,
        ImageView fraMainMineIvCreateleft,
        ImageView fraMainMineIvCreatemore,
        LinearLayout fraMainMineLlCollect,
        LinearLayout fraMainMineLlCreate,
        TextView fraMainMineTvCollectname,
        TextView fraMainMineTvCreatename) {
        // The superclass constructor must run before any field is assigned, so it records the
        // component and root first.
        super(_bindingComponent, _root, _localFieldCount);
        this.actMainMineRvCollect = actMainMineRvCollect;
        this.actMainMineRvCreate = actMainMineRvCreate;
        this.fraMainMineIvCollectleft = fraMainMineIvCollectleft;
        this.fraMainMineIvCollectmore = fraMainMineIvCollectmore;
        this.fraMainMineIvCreateleft = fraMainMineIvCreateleft;
        this.fraMainMineIvCreatemore = fraMainMineIvCreatemore;
        this.fraMainMineLlCollect = fraMainMineLlCollect;
        this.fraMainMineLlCreate = fraMainMineLlCreate;
        this.fraMainMineTvCollectname = fraMainMineTvCollectname;
        this.fraMainMineTvCreatename = fraMainMineTvCreatename;
    }

    /**
     * root supplies the layout params. When attachToRoot is true, the inflated view is also added
     * to root.
     */
    @NonNull
    public static FragmentMysonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() stays null unless DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMysonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The generic call returns a ViewDataBinding. The cast narrows it and throws
        // ClassCastException if a different binding type comes back.
        return (FragmentMysonglistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_mysonglist, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The root view gets no parent layout params and is left unattached.
     */
    @NonNull
    public static FragmentMysonglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMysonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Same as the four-argument overload called with a null root and attachToRoot false.
        return (FragmentMysonglistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_mysonglist, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_mysonglist. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentMysonglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMysonglistBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // This protected ViewDataBinding.bind takes the component first and the layout id last,
        // unlike the public overloads, which take the view first.
        return (FragmentMysonglistBinding)bind(component, view, R.layout.fragment_mysonglist);
    }
}
