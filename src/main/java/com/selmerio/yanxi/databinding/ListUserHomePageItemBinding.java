/*
 * Gives typed access to the views of the list_user_home_page_item layout. The static inflate
 * overloads inflate that layout, and the bind overloads attach to a view that already exists. Each
 * overload without a DataBindingComponent forwards with DataBindingUtil.getDefaultComponent(), so
 * every call ends in either DataBindingUtil.inflate or ViewDataBinding.bind with this layout id.
 * The data binding runtime then creates the concrete binding, which finds the views and passes
 * them to the protected constructor. The fields are final and set once there, so a view reference
 * cannot change after construction.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ListUserHomePageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnSanchu;
    @NonNull
    public final ImageButton btnSongEdit;
    @NonNull
    public final ImageButton btnSongSanchu;
    @NonNull
    public final ImageView imgPay;
    @NonNull
    public final ImageView imgSrc;
    @NonNull
    public final LinearLayout laDelete;
    @NonNull
    public final LinearLayout laHomeItem;
    @NonNull
    public final LinearLayout laSongEd;
    @NonNull
    public final TextView tvBofang;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDanmu;
    @NonNull
    public final TextView tvTitle;
    /**
     * Takes views the subclass has already located. _localFieldCount goes straight to
     * ViewDataBinding, which uses it as the number of observable fields the binding tracks.
     */
    protected ListUserHomePageItemBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView btnSanchu, ImageButton btnSongEdit,
            ImageButton btnSongSanchu, ImageView imgPay, ImageView imgSrc, LinearLayout laDelete,
            LinearLayout laHomeItem, LinearLayout laSongEd, TextView tvBofang, TextView tvContent,
            TextView tvDanmu, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSanchu = btnSanchu;
        this.btnSongEdit = btnSongEdit;
        this.btnSongSanchu = btnSongSanchu;
        this.imgPay = imgPay;
        this.imgSrc = imgSrc;
        this.laDelete = laDelete;
        this.laHomeItem = laHomeItem;
        this.laSongEd = laSongEd;
        this.tvBofang = tvBofang;
        this.tvContent = tvContent;
        this.tvDanmu = tvDanmu;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ListUserHomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListUserHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a root view with no parent and no
        // parent-derived layout params, so the caller must add it to a hierarchy. The cast
        // succeeds only when the runtime maps this layout id to a subtype of this class.
        return (ListUserHomePageItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_user_home_page_item, null, false, component);
    }
    @NonNull
    public static ListUserHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListUserHomePageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With a non-null root and attachToRoot false, the root supplies layout params for the
        // inflated view but the view is not added to it. A list adapter needs this form because
        // the list adds item views itself.
        return (ListUserHomePageItemBinding)DataBindingUtil.inflate(inflater, R.layout.list_user_home_page_item, root, attachToRoot, component);
    }
    public static ListUserHomePageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListUserHomePageItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // Works on a view inflated earlier. The view must come from this layout, or the runtime
        // cannot build a binding for it.
        return (ListUserHomePageItemBinding)bind(component, view, R.layout.list_user_home_page_item);
    }
}
