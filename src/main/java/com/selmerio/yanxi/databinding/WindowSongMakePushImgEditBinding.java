/*
 * Gives typed access to the delete and edit buttons, the image and the line view of
 * window_song_make_push_img_edit. The generated subclass maps these views by id and hands them to
 * the protected constructor in parameter order. Inflation and binding go through DataBindingUtil
 * with this layout id. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of window_song_make_push_img_edit, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class WindowSongMakePushImgEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnDel;

    @NonNull
    public final TextView btnEdit;

    @NonNull
    public final ImageView ivImg;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    /**
     * Parameter order must match the casts in the subclass constructor: btnDel, btnEdit, ivImg and
     * line come from slots 1 to 4 in that order.
     */
    protected WindowSongMakePushImgEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView btnDel,
        TextView btnEdit,
        ImageView ivImg,
        View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDel = btnDel;
        this.btnEdit = btnEdit;
        this.ivImg = ivImg;
        this.line = line;
    }

    @NonNull
    public static WindowSongMakePushImgEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the result is the same as the four-argument form given that
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowSongMakePushImgEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return (WindowSongMakePushImgEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_song_make_push_img_edit, root, attachToRoot, component);
    }

    @NonNull
    public static WindowSongMakePushImgEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WindowSongMakePushImgEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates detached with no parent layout parameters; the caller must attach the view
        // itself.
        return (WindowSongMakePushImgEditBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.window_song_make_push_img_edit, null, false, component);
    }

    /**
     * view must be the root of an inflated window_song_make_push_img_edit. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static WindowSongMakePushImgEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WindowSongMakePushImgEditBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Passing this layout id makes the mapper build this layout's binding over view.
        return (WindowSongMakePushImgEditBinding)bind(component, view, R.layout.window_song_make_push_img_edit);
    }
}
