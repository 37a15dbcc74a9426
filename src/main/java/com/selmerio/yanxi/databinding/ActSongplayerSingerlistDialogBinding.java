/*
 * Binding for the act_songplayer_singerlist_dialog layout, whose only referenced view is a
 * RecyclerView. All the static inflate and bind overloads resolve to DataBindingUtil with that
 * layout id, and the library creates the concrete instance that calls the protected constructor.
 * Overloads that take no DataBindingComponent use DataBindingUtil.getDefaultComponent(), which may
 * be null.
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

public abstract class ActSongplayerSingerlistDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView windowPopupSingerRv;

    /**
     * Stores the RecyclerView located by the concrete binding; the field is final, so it always
     * refers to that same view.
     */
    protected ActSongplayerSingerlistDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView windowPopupSingerRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.windowPopupSingerRv = windowPopupSingerRv;
    }

    @NonNull
    public static ActSongplayerSingerlistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSongplayerSingerlistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id selects which binding class the library builds, so this id and the cast
        // must agree.
        return (ActSongplayerSingerlistDialogBinding) DataBindingUtil.<ActSongplayerSingerlistDialogBinding>inflate(inflater, R.layout.act_songplayer_singerlist_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ActSongplayerSingerlistDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSongplayerSingerlistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActSongplayerSingerlistDialogBinding) DataBindingUtil.<ActSongplayerSingerlistDialogBinding>inflate(inflater, R.layout.act_songplayer_singerlist_dialog, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating again. The view must be
     * that layout's root for the library to resolve the binding from the layout id.
     */
    public static ActSongplayerSingerlistDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActSongplayerSingerlistDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActSongplayerSingerlistDialogBinding)bind(component, view, R.layout.act_songplayer_singerlist_dialog);
    }
}
