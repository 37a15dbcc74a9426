/*
 * Holds typed references to the views of the list_user_page_item layout, including the custom
 * PhotoAddVipView, and provides static inflate and bind entry points. Each overload without a
 * component forwards with DataBindingUtil.getDefaultComponent(), so all paths reach
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id. The runtime then builds the
 * concrete binding, which fills these final fields through the protected constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ListUserPageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView actUserattentionRvItemTvAttention;
    @NonNull
    public final TextView actUserattentionRvItemTvUnattention;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View bgLine;
    /**
     * The view at this id must be a PhotoAddVipView, or the cast that fills this field fails when
     * the binding is built.
     */
    @NonNull
    public final PhotoAddVipView imgSrc;
    @NonNull
    public final RelativeLayout laSearchUser;
    @NonNull
    public final TextView tvName;
    /**
     * Stores the located views once; _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected ListUserPageItemBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TextView actUserattentionRvItemTvAttention,
            TextView actUserattentionRvItemTvUnattention, View bgLine, PhotoAddVipView imgSrc,
            RelativeLayout laSearchUser, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actUserattentionRvItemTvAttention = actUserattentionRvItemTvAttention;
        this.actUserattentionRvItemTvUnattention = actUserattentionRvItemTvUnattention;
        this.bgLine = bgLine;
        this.imgSrc = imgSrc;
        this.laSearchUser = laSearchUser;
        this.tvName = tvName;
    }
    @NonNull
    public static ListUserPageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListUserPageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // No parent and no attach, so the caller must add the returned root itself, and any
        // layout_* params from a parent are not applied.
        return (ListUserPageItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_user_page_item, null, false, component);
    }
    @NonNull
    public static ListUserPageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListUserPageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // A non-null root supplies layout params even when attachToRoot is false; with true, the
        // view is also added to root.
        return (ListUserPageItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_user_page_item, root, attachToRoot, component);
    }
    public static ListUserPageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListUserPageItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // The view must have been inflated from list_user_page_item for the runtime to produce
        // this binding type.
        return (ListUserPageItemBinding)bind(component, view, R.layout.list_user_page_item);
    }
}
