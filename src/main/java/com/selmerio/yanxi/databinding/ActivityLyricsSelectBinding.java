/*
 * Holds typed references to the RecyclerView and TitleBar of the activity_lyrics_select layout and
 * offers static factories that inflate that layout or wrap a view already inflated from it. Every
 * factory passes R.layout.activity_lyrics_select to DataBindingUtil.inflate or the base bind,
 * which construct the implementation that fills both fields. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityLyricsSelectBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView actLyricsSelectRv;

    @NonNull
    public final TitleBar actLyricsSelectTb;

    /**
     * _localFieldCount is the number of observable fields the base class tracks. Each view
     * argument must already match its field type, because the fields are final and assigned only
     * here.
     */
    protected ActivityLyricsSelectBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RecyclerView actLyricsSelectRv, TitleBar actLyricsSelectTb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actLyricsSelectRv = actLyricsSelectRv;
        this.actLyricsSelectTb = actLyricsSelectTb;
    }

    /**
     * Uses root's layout params, and adds the inflated view to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityLyricsSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLyricsSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (ActivityLyricsSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lyrics_select, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
     * root view.
     */
    @NonNull
    public static ActivityLyricsSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLyricsSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ActivityLyricsSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lyrics_select, null, false, component);
    }

    public static ActivityLyricsSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from an activity_lyrics_select inflation, or the base bind cannot match
     * it to this layout.
     */
    public static ActivityLyricsSelectBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivityLyricsSelectBinding)bind(component, view, R.layout.activity_lyrics_select);
    }
}
