/*
 * Gives typed access to the one RecyclerView in fragment_nc_push_photo and creates bindings for
 * that layout. Each inflate or bind overload without a DataBindingComponent forwards to its twin
 * with DataBindingUtil.getDefaultComponent(). The twin passes R.layout.fragment_nc_push_photo to
 * the data binding library and casts the result to this type. The concrete subclass fills
 * recyclerView through the protected constructor once the layout's views are mapped.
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

/**
 * Typed references to the views of fragment_nc_push_photo, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class FragmentNcPushPhotoBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only subclasses call this, passing the RecyclerView already found in the inflated tree. The
     * field is final, so this is its one assignment.
     */
    protected FragmentNcPushPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentNcPushPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNcPushPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // When attachToRoot is false, root only supplies layout params for the inflated view and
        // the view is not added to it. The cast holds because the layout id is fixed.
        return (FragmentNcPushPhotoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_nc_push_photo, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNcPushPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNcPushPhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // With no parent, the returned root view is detached and has no parent layout params.
        return (FragmentNcPushPhotoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_nc_push_photo, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_nc_push_photo. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static FragmentNcPushPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNcPushPhotoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (FragmentNcPushPhotoBinding)bind(component, view, R.layout.fragment_nc_push_photo);
    }
}
