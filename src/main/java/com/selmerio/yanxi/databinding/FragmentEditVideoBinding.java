/*
 * Exposes the four views of the fragment_edit_video layout as final fields of one binding object:
 * a RecyclerView, a LinearLayout, a FrameLayout and an ImageView. Each static factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with that same layout resource. A binding from
 * these methods therefore always wraps a fragment_edit_video view tree.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public abstract class FragmentEditVideoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView idRvId;

    @NonNull
    public final LinearLayout idSeekBarLayout;

    @NonNull
    public final FrameLayout layoutBottom;

    @NonNull
    public final ImageView positionIcon;

    /**
     * The four view parameters have distinct types, none a subclass of another, so passing them in
     * the wrong order fails to compile rather than swapping views.
     */
    protected FragmentEditVideoBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RecyclerView idRvId, LinearLayout idSeekBarLayout,
        FrameLayout layoutBottom, ImageView positionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idRvId = idRvId;
        this.idSeekBarLayout = idSeekBarLayout;
        this.layoutBottom = layoutBottom;
        this.positionIcon = positionIcon;
    }

    @NonNull
    public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // If attachToRoot is true and root is non-null, the inflated tree is added to root;
        // otherwise a non-null root only supplies layout params.
        return (FragmentEditVideoBinding)DataBindingUtil.<FragmentEditVideoBinding>inflate(inflater, R.layout.fragment_edit_video, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // No parent is given, so the returned root is detached and carries no parent-derived
        // layout params.
        return (FragmentEditVideoBinding)DataBindingUtil.<FragmentEditVideoBinding>inflate(inflater, R.layout.fragment_edit_video, null, false, component);
    }

    public static FragmentEditVideoBinding bind(@NonNull View view) {
        // Wraps an existing fragment_edit_video view tree instead of inflating a new one, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEditVideoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The cast narrows the ViewDataBinding that the base bind method returns.
        return (FragmentEditVideoBinding)bind(component, view, R.layout.fragment_edit_video);
    }
}
