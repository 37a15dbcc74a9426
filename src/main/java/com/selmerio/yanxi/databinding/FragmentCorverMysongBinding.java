/*
 * Gives typed access to the three views of the fragment_corver_mysong layout: a RecyclerView, a
 * SmartRefreshLayout and an MTMusicPlayerView. Callers get an instance from the static inflate or
 * bind methods. Each of those methods hands this layout resource to the data binding library. The
 * three fields are final, so a binding keeps the same views for its whole life.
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
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The class is abstract, so callers get instances from the factories below rather than from the
 * constructor; each factory casts the library's ViewDataBinding result to this type.
 */
public abstract class FragmentCorverMysongBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView fraCorverMysongRv;

    @NonNull
    public final SmartRefreshLayout fraCorverMysongSrl;

    @NonNull
    public final MTMusicPlayerView mtMusicPlayer;

    /**
     * The three view parameters are stored by position, while _bindingComponent, _root and
     * _localFieldCount pass to ViewDataBinding unchanged.
     */
    protected FragmentCorverMysongBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RecyclerView fraCorverMysongRv,
        SmartRefreshLayout fraCorverMysongSrl, MTMusicPlayerView mtMusicPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fraCorverMysongRv = fraCorverMysongRv;
        this.fraCorverMysongSrl = fraCorverMysongSrl;
        this.mtMusicPlayer = mtMusicPlayer;
    }

    @NonNull
    public static FragmentCorverMysongBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
        // component was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCorverMysongBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (FragmentCorverMysongBinding)DataBindingUtil.<FragmentCorverMysongBinding>inflate(inflater, R.layout.fragment_corver_mysong, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCorverMysongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCorverMysongBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the root comes back detached and without
        // layout params from a parent.
        return (FragmentCorverMysongBinding)DataBindingUtil.<FragmentCorverMysongBinding>inflate(inflater, R.layout.fragment_corver_mysong, null, false, component);
    }

    public static FragmentCorverMysongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCorverMysongBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view should be the root of a fragment_corver_mysong tree; the base bind returns
        // ViewDataBinding, hence the cast.
        return (FragmentCorverMysongBinding)bind(component, view, R.layout.fragment_corver_mysong);
    }
}
