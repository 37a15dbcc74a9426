/*
 * Abstract binding holding typed references to eight views of the activity_corver_check layout,
 * including a TitleBar, a TabLayout, a ViewPager, an MTMusicPlayerView and two TextViews. The
 * inflate overloads build the layout through DataBindingUtil, and the bind overloads adopt an
 * existing view of it; when no component is given, DataBindingUtil's default is used. The
 * generated subclass locates each view and hands it to the protected constructor, after which the
 * fields never change.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.musicplayer.MTMusicPlayerView;
import com.selmerio.yanxi.widget.tablayout.TabLayout;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityCorverCheckBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCheckHead;
    @NonNull
    public final TitleBar laTitleBar;
    @NonNull
    public final LinearLayout llAll;
    @NonNull
    public final MTMusicPlayerView mtMusicPlayer;
    @NonNull
    public final TabLayout topLayout;
    @NonNull
    public final TextView tvHowManySing;
    @NonNull
    public final TextView tvSongNameTop;
    @NonNull
    public final ViewPager viewPager;
    
    protected ActivityCorverCheckBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckHead, TitleBar laTitleBar, LinearLayout llAll, MTMusicPlayerView mtMusicPlayer, TabLayout topLayout, TextView tvHowManySing, TextView tvSongNameTop, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheckHead = ivCheckHead;
        this.laTitleBar = laTitleBar;
        this.llAll = llAll;
        this.mtMusicPlayer = mtMusicPlayer;
        this.topLayout = topLayout;
        this.tvHowManySing = tvHowManySing;
        this.tvSongNameTop = tvSongNameTop;
        this.viewPager = viewPager;
        
    }

    
    @NonNull
    public static ActivityCorverCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root provides layout params for the inflated views, and the view is added to root only when
     * attachToRoot is true. With a null root, the result stays unattached even if attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityCorverCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCorverCheckBinding) DataBindingUtil.<ActivityCorverCheckBinding>inflate(inflater, R.layout.activity_corver_check, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCorverCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCorverCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCorverCheckBinding) DataBindingUtil.<ActivityCorverCheckBinding>inflate(inflater, R.layout.activity_corver_check, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated activity_corver_check root using the default component.
     */
    public static ActivityCorverCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCorverCheckBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCorverCheckBinding)bind(bindingComponent, view, R.layout.activity_corver_check);
    }
}
