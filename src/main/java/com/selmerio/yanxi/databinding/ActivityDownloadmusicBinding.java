/*
 * Abstract binding exposing a RecyclerView and a TitleBar from the activity_downloadmusic layout.
 * The four inflate overloads differ in whether a parent and an attach flag are given and whether a
 * component is supplied, defaulting to DataBindingUtil's default component; all of them end in
 * DataBindingUtil.inflate with this layout id. The bind overloads wrap an existing root of the
 * layout instead of inflating one.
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

public abstract class ActivityDownloadmusicBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView actDownloadmusicRv;
    @NonNull
    public final TitleBar actDownloadmusicTb;
    
    /**
     * Fields are assigned once from the views the subclass located; the local field count is
     * forwarded to ViewDataBinding unchanged.
     */
    protected ActivityDownloadmusicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actDownloadmusicRv, TitleBar actDownloadmusicTb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actDownloadmusicRv = actDownloadmusicRv;
        this.actDownloadmusicTb = actDownloadmusicTb;
        
    }

    
    @NonNull
    public static ActivityDownloadmusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root still supplies layout params; with true, the inflated view is
     * also added to root.
     */
    @NonNull
    public static ActivityDownloadmusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDownloadmusicBinding) DataBindingUtil.<ActivityDownloadmusicBinding>inflate(inflater, R.layout.activity_downloadmusic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDownloadmusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDownloadmusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDownloadmusicBinding) DataBindingUtil.<ActivityDownloadmusicBinding>inflate(inflater, R.layout.activity_downloadmusic, null, false, bindingComponent);
    }
    public static ActivityDownloadmusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of ViewDataBinding.bind for activity_downloadmusic; the view must be that
     * layout's root.
     */
    public static ActivityDownloadmusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDownloadmusicBinding)bind(bindingComponent, view, R.layout.activity_downloadmusic);
    }
}
