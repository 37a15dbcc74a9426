/*
 * Gives typed access to eight views of fragment_nc_push_songlist: a CardView, five ImageViews and
 * two TextViews. The inflate and bind overloads without a component forward to their twins with
 * DataBindingUtil.getDefaultComponent(). Those twins pass R.layout.fragment_nc_push_songlist to
 * the data binding library and cast the result. The concrete subclass supplies every view through
 * the protected constructor, in declared parameter order, after mapping the layout's ids to slots.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of fragment_nc_push_songlist, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class FragmentNcPushSonglistBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCha;

    @NonNull
    public final ImageView ivPlayer;

    @NonNull
    public final ImageView ivSongHead;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvSongName;

    @NonNull
    public final TextView tvUsername;

    /**
     * Arguments are matched by position, not by id, so swapping two ImageView arguments still
     * compiles but stores the wrong view in a field. Keep this order in step with the subclass's
     * casts.
     */
    protected FragmentNcPushSonglistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CardView cardView,
        ImageView ivBg,
        ImageView ivCha,
        ImageView ivPlayer,
        ImageView ivSongHead,
        ImageView ivType,
        TextView tvSongName,
        TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivBg = ivBg;
        this.ivCha = ivCha;
        this.ivPlayer = ivPlayer;
        this.ivSongHead = ivSongHead;
        this.ivType = ivType;
        this.tvSongName = tvSongName;
        this.tvUsername = tvUsername;
    }

    @NonNull
    public static FragmentNcPushSonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNcPushSonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // When attachToRoot is false, root supplies layout params for the inflated root without
        // adding it to root.
        return (FragmentNcPushSonglistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_nc_push_songlist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNcPushSonglistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNcPushSonglistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the returned root is detached.
        return (FragmentNcPushSonglistBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_nc_push_songlist, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_nc_push_songlist. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentNcPushSonglistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNcPushSonglistBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Delegates to ViewDataBinding's static bind with the fixed layout id, and the cast relies
        // on that id.
        return (FragmentNcPushSonglistBinding)bind(component, view, R.layout.fragment_nc_push_songlist);
    }
}
