/*
 * Holds the views of the fragment_hesonglist layout, which are four RecyclerViews and twelve
 * TextViews, all named with the actHeinfo prefix. A caller creates the binding in one of two ways.
 * Through inflate, the view tree is built from the layout resource. Through bind, an already
 * inflated tree is wrapped. All sixteen fields are final and marked non-null, so code can read
 * them directly once the binding exists.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

/**
 * Abstract with a protected constructor, so callers get instances from the static inflate and bind
 * methods, which cast the library result to this type.
 */
public abstract class FragmentHesonglistBinding extends ViewDataBinding {

    /**
     * The four RecyclerView fields come first in name order, and the constructor takes them in
     * that same order.
     */
    @NonNull
    public final RecyclerView actHeinfoRvCollect;

    @NonNull
    public final RecyclerView actHeinfoRvCoverversion;

    @NonNull
    public final RecyclerView actHeinfoRvCreate;

    @NonNull
    public final RecyclerView actHeinfoRvMywork;

    /**
     * Twelve TextView fields follow, also in name order, matching the order of the constructor's
     * TextView parameters.
     */
    @NonNull
    public final TextView actHeinfoTvCollect;

    @NonNull
    public final TextView actHeinfoTvCollectCollect;

    @NonNull
    public final TextView actHeinfoTvCollectnum;

    @NonNull
    public final TextView actHeinfoTvCoverversion;

    @NonNull
    public final TextView actHeinfoTvCoverversionMore;

    @NonNull
    public final TextView actHeinfoTvCoverversionNum;

    @NonNull
    public final TextView actHeinfoTvCreate;

    @NonNull
    public final TextView actHeinfoTvCreateCollect;

    @NonNull
    public final TextView actHeinfoTvCreatenum;

    @NonNull
    public final TextView actHeinfoTvMore;

    @NonNull
    public final TextView actHeinfoTvMyworknum;

    @NonNull
    public final TextView actHeinfoTvWork;

    /**
     * Sixteen views are assigned by position, and twelve of them share the TextView type while
     * four share RecyclerView. Swapping two arguments of one type still compiles but binds a field
     * to the wrong view.
     */
    protected FragmentHesonglistBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RecyclerView actHeinfoRvCollect,
        RecyclerView actHeinfoRvCoverversion, RecyclerView actHeinfoRvCreate,
        RecyclerView actHeinfoRvMywork, TextView actHeinfoTvCollect,
        TextView actHeinfoTvCollectCollect, TextView actHeinfoTvCollectnum,
        TextView actHeinfoTvCoverversion, TextView actHeinfoTvCoverversionMore,
        TextView actHeinfoTvCoverversionNum, TextView actHeinfoTvCreate,
        TextView actHeinfoTvCreateCollect, TextView actHeinfoTvCreatenum, TextView actHeinfoTvMore,
        TextView actHeinfoTvMyworknum, TextView actHeinfoTvWork) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actHeinfoRvCollect = actHeinfoRvCollect;
        this.actHeinfoRvCoverversion = actHeinfoRvCoverversion;
        this.actHeinfoRvCreate = actHeinfoRvCreate;
        this.actHeinfoRvMywork = actHeinfoRvMywork;
        this.actHeinfoTvCollect = actHeinfoTvCollect;
        this.actHeinfoTvCollectCollect = actHeinfoTvCollectCollect;
        this.actHeinfoTvCollectnum = actHeinfoTvCollectnum;
        this.actHeinfoTvCoverversion = actHeinfoTvCoverversion;
        this.actHeinfoTvCoverversionMore = actHeinfoTvCoverversionMore;
        this.actHeinfoTvCoverversionNum = actHeinfoTvCoverversionNum;
        this.actHeinfoTvCreate = actHeinfoTvCreate;
        this.actHeinfoTvCreateCollect = actHeinfoTvCreateCollect;
        this.actHeinfoTvCreatenum = actHeinfoTvCreatenum;
        this.actHeinfoTvMore = actHeinfoTvMore;
        this.actHeinfoTvMyworknum = actHeinfoTvMyworknum;
        this.actHeinfoTvWork = actHeinfoTvWork;
    }

    @NonNull
    public static FragmentHesonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHesonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // With attachToRoot true and a non-null root, the tree is added to root. With it false, a
        // non-null root only supplies layout params.
        return (FragmentHesonglistBinding)DataBindingUtil.<FragmentHesonglistBinding>inflate(inflater, R.layout.fragment_hesonglist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHesonglistBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHesonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent is given, so the returned root carries no parent-derived layout params and is
        // not attached to any container.
        return (FragmentHesonglistBinding)DataBindingUtil.<FragmentHesonglistBinding>inflate(inflater, R.layout.fragment_hesonglist, null, false, component);
    }

    public static FragmentHesonglistBinding bind(@NonNull View view) {
        // Reuses an already inflated fragment_hesonglist tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHesonglistBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view passed should be that layout's root; the base bind returns ViewDataBinding, so
        // the result is cast.
        return (FragmentHesonglistBinding)bind(component, view, R.layout.fragment_hesonglist);
    }
}
