/*
 * Binds the views of the fragment_home layout into 46 final fields. Some are typed with framework
 * widgets (ImageView, LinearLayout, RelativeLayout, TextView, RecyclerView) and some with other
 * widget classes (PhotoAddVipView, MyScrollView, MZBannerView, HomeSwipRrefresh). The inflate
 * overloads build the tree from the layout through DataBindingUtil. The bind overloads wrap an
 * existing tree through ViewDataBinding.bind. Both routes use the same layout resource. Once a
 * binding exists its fields never change, so callers can read them directly.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.MyScrollView;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;
import com.selmerio.yanxi.widget.swiprefresh.HomeSwipRrefresh;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Abstract, so callers get instances from the inflate and bind methods below, which cast the
 * library's ViewDataBinding result to this type.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Fields are declared in name order, which is also the constructor's parameter order. Types
     * are therefore mixed rather than grouped, starting with seven ImageViews.
     */
    @NonNull
    public final ImageView fraHomeIvBgMoodsranking;

    @NonNull
    public final ImageView fraHomeIvBgSongranking;

    @NonNull
    public final ImageView fraHomeIvBgSongsheetranking;

    @NonNull
    public final ImageView fraHomeIvChangeCoverversion;

    @NonNull
    public final ImageView fraHomeIvChangeNew;

    @NonNull
    public final ImageView fraHomeIvChangeRecommend;

    @NonNull
    public final ImageView fraHomeIvChangeSongsheet;

    /**
     * Three PhotoAddVipView fields, numbered 01 to 03. They share that suffix with the
     * fraHomeLlPopulartop and fraHomeTvPopulartop fields.
     */
    @NonNull
    public final PhotoAddVipView fraHomeIvPopulartop01;

    @NonNull
    public final PhotoAddVipView fraHomeIvPopulartop02;

    @NonNull
    public final PhotoAddVipView fraHomeIvPopulartop03;

    @NonNull
    public final LinearLayout fraHomeLlPopulartop01;

    @NonNull
    public final LinearLayout fraHomeLlPopulartop02;

    @NonNull
    public final LinearLayout fraHomeLlPopulartop03;

    /**
     * Typed as MyScrollView and, below, MZBannerView rather than a framework class, so their own
     * methods are reachable without a cast.
     */
    @NonNull
    public final MyScrollView fraHomeMsv;

    @NonNull
    public final MZBannerView fraHomeMzvBanner;

    /**
     * Three RelativeLayout fields, each sharing a name stem with one of the first three ImageView
     * fields (Moodsranking, Songranking, Songsheetranking).
     */
    @NonNull
    public final RelativeLayout fraHomeRlMoodsranking;

    @NonNull
    public final RelativeLayout fraHomeRlSongranking;

    @NonNull
    public final RelativeLayout fraHomeRlSongsheetranking;

    /**
     * Four RecyclerViews with the stems Coverversion, New, Recommend and Songsheet. The
     * fraHomeIvChange, fraHomeTvChange and plain fraHomeTv groups use the same four stems.
     */
    @NonNull
    public final RecyclerView fraHomeRvCoverversion;

    @NonNull
    public final RecyclerView fraHomeRvNew;

    @NonNull
    public final RecyclerView fraHomeRvRecommend;

    @NonNull
    public final RecyclerView fraHomeRvSongsheet;

    /**
     * Typed as HomeSwipRrefresh from the app's own widget package, not a library refresh class.
     */
    @NonNull
    public final HomeSwipRrefresh fraHomeSrl;

    @NonNull
    public final TextView fraHomeTvChangeCoverversion;

    @NonNull
    public final TextView fraHomeTvChangeNew;

    @NonNull
    public final TextView fraHomeTvChangeRecommend;

    @NonNull
    public final TextView fraHomeTvChangeSongsheet;

    @NonNull
    public final TextView fraHomeTvCoverversion;

    @NonNull
    public final TextView fraHomeTvFlagCoverversion;

    @NonNull
    public final TextView fraHomeTvFlagNews;

    /**
     * Declared as LinearLayout although its name reads like the TextView fields around it, so code
     * must treat it as a LinearLayout and cannot assign it to a TextView.
     */
    @NonNull
    public final LinearLayout fraHomeTvFlagRankinglist;

    @NonNull
    public final TextView fraHomeTvFlagRecommend;

    @NonNull
    public final TextView fraHomeTvFlagSongsheet;

    @NonNull
    public final TextView fraHomeTvNew;

    /**
     * Three groups of three TextViews (Populartop, Songlisttop, Songtop) each run from 01 to 03.
     */
    @NonNull
    public final TextView fraHomeTvPopulartop01;

    @NonNull
    public final TextView fraHomeTvPopulartop02;

    @NonNull
    public final TextView fraHomeTvPopulartop03;

    @NonNull
    public final TextView fraHomeTvRankinglist;

    @NonNull
    public final TextView fraHomeTvRecommend;

    @NonNull
    public final TextView fraHomeTvSonglisttop01;

    @NonNull
    public final TextView fraHomeTvSonglisttop02;

    @NonNull
    public final TextView fraHomeTvSonglisttop03;

    @NonNull
    public final TextView fraHomeTvSongsheet;

    @NonNull
    public final TextView fraHomeTvSongtop01;

    @NonNull
    public final TextView fraHomeTvSongtop02;

    @NonNull
    public final TextView fraHomeTvSongtop03;

    /**
     * All 46 views are matched to fields by position: 22 TextViews, 7 ImageViews, 4 LinearLayouts,
     * 4 RecyclerViews, 3 PhotoAddVipViews, 3 RelativeLayouts and 3 single widgets. Swapping two
     * arguments of one type compiles yet binds a field to the wrong view.
     */
    protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView fraHomeIvBgMoodsranking,
        ImageView fraHomeIvBgSongranking, ImageView fraHomeIvBgSongsheetranking,
        ImageView fraHomeIvChangeCoverversion, ImageView fraHomeIvChangeNew,
        ImageView fraHomeIvChangeRecommend, ImageView fraHomeIvChangeSongsheet,
        PhotoAddVipView fraHomeIvPopulartop01, PhotoAddVipView fraHomeIvPopulartop02,
        PhotoAddVipView fraHomeIvPopulartop03, LinearLayout fraHomeLlPopulartop01,
        LinearLayout fraHomeLlPopulartop02, LinearLayout fraHomeLlPopulartop03,
        MyScrollView fraHomeMsv, MZBannerView fraHomeMzvBanner,
        RelativeLayout fraHomeRlMoodsranking, RelativeLayout fraHomeRlSongranking,
        RelativeLayout fraHomeRlSongsheetranking, RecyclerView fraHomeRvCoverversion,
        RecyclerView fraHomeRvNew, RecyclerView fraHomeRvRecommend,
        RecyclerView fraHomeRvSongsheet, HomeSwipRrefresh fraHomeSrl,
        TextView fraHomeTvChangeCoverversion, TextView fraHomeTvChangeNew,
        TextView fraHomeTvChangeRecommend, TextView fraHomeTvChangeSongsheet,
        TextView fraHomeTvCoverversion, TextView fraHomeTvFlagCoverversion,
        TextView fraHomeTvFlagNews, LinearLayout fraHomeTvFlagRankinglist,
        TextView fraHomeTvFlagRecommend, TextView fraHomeTvFlagSongsheet, TextView fraHomeTvNew,
        TextView fraHomeTvPopulartop01, TextView fraHomeTvPopulartop02,
        TextView fraHomeTvPopulartop03, TextView fraHomeTvRankinglist,
        TextView fraHomeTvRecommend, TextView fraHomeTvSonglisttop01,
        TextView fraHomeTvSonglisttop02, TextView fraHomeTvSonglisttop03,
        TextView fraHomeTvSongsheet, TextView fraHomeTvSongtop01,
        TextView fraHomeTvSongtop02, TextView fraHomeTvSongtop03) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fraHomeIvBgMoodsranking = fraHomeIvBgMoodsranking;
        this.fraHomeIvBgSongranking = fraHomeIvBgSongranking;
        this.fraHomeIvBgSongsheetranking = fraHomeIvBgSongsheetranking;
        this.fraHomeIvChangeCoverversion = fraHomeIvChangeCoverversion;
        this.fraHomeIvChangeNew = fraHomeIvChangeNew;
        this.fraHomeIvChangeRecommend = fraHomeIvChangeRecommend;
        this.fraHomeIvChangeSongsheet = fraHomeIvChangeSongsheet;
        this.fraHomeIvPopulartop01 = fraHomeIvPopulartop01;
        this.fraHomeIvPopulartop02 = fraHomeIvPopulartop02;
        this.fraHomeIvPopulartop03 = fraHomeIvPopulartop03;
        this.fraHomeLlPopulartop01 = fraHomeLlPopulartop01;
        this.fraHomeLlPopulartop02 = fraHomeLlPopulartop02;
        this.fraHomeLlPopulartop03 = fraHomeLlPopulartop03;
        this.fraHomeMsv = fraHomeMsv;
        this.fraHomeMzvBanner = fraHomeMzvBanner;
        this.fraHomeRlMoodsranking = fraHomeRlMoodsranking;
        this.fraHomeRlSongranking = fraHomeRlSongranking;
        this.fraHomeRlSongsheetranking = fraHomeRlSongsheetranking;
        this.fraHomeRvCoverversion = fraHomeRvCoverversion;
        this.fraHomeRvNew = fraHomeRvNew;
        this.fraHomeRvRecommend = fraHomeRvRecommend;
        this.fraHomeRvSongsheet = fraHomeRvSongsheet;
        this.fraHomeSrl = fraHomeSrl;
        this.fraHomeTvChangeCoverversion = fraHomeTvChangeCoverversion;
        this.fraHomeTvChangeNew = fraHomeTvChangeNew;
        this.fraHomeTvChangeRecommend = fraHomeTvChangeRecommend;
        this.fraHomeTvChangeSongsheet = fraHomeTvChangeSongsheet;
        this.fraHomeTvCoverversion = fraHomeTvCoverversion;
        this.fraHomeTvFlagCoverversion = fraHomeTvFlagCoverversion;
        this.fraHomeTvFlagNews = fraHomeTvFlagNews;
        this.fraHomeTvFlagRankinglist = fraHomeTvFlagRankinglist;
        this.fraHomeTvFlagRecommend = fraHomeTvFlagRecommend;
        this.fraHomeTvFlagSongsheet = fraHomeTvFlagSongsheet;
        this.fraHomeTvNew = fraHomeTvNew;
        this.fraHomeTvPopulartop01 = fraHomeTvPopulartop01;
        this.fraHomeTvPopulartop02 = fraHomeTvPopulartop02;
        this.fraHomeTvPopulartop03 = fraHomeTvPopulartop03;
        this.fraHomeTvRankinglist = fraHomeTvRankinglist;
        this.fraHomeTvRecommend = fraHomeTvRecommend;
        this.fraHomeTvSonglisttop01 = fraHomeTvSonglisttop01;
        this.fraHomeTvSonglisttop02 = fraHomeTvSonglisttop02;
        this.fraHomeTvSonglisttop03 = fraHomeTvSonglisttop03;
        this.fraHomeTvSongsheet = fraHomeTvSongsheet;
        this.fraHomeTvSongtop01 = fraHomeTvSongtop01;
        this.fraHomeTvSongtop02 = fraHomeTvSongtop02;
        this.fraHomeTvSongtop03 = fraHomeTvSongtop03;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library default component, which is
        // null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // Inflates fragment_home under root. With attachToRoot true, the tree is added to a
        // non-null root. With it false, root is used only for layout params.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, inflating without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Passing null and false returns a detached root with no parent-derived layout params,
        // which the caller must add to a container itself.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        // Wraps a fragment_home tree that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view should be the root of a fragment_home tree; ViewDataBinding.bind returns the
        // base type, so the result is cast.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
