/*
 * Holds direct references to the twelve views of the act_communitydetail_rv_item layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in DataBindingUtil with R.layout.act_communitydetail_rv_item. The library
 * builds the concrete instance from that layout id, and that instance passes the located views to
 * the protected constructor. The overloads that take no DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent(), so they use whatever global default was set, which may be
 * null.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.DrawableTextView;
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView;

public abstract class ActCommunitydetailRvItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnMore;
    @NonNull
    public final PhotoAddVipView imgHead;
    @NonNull
    public final ImageView ivAttention;
    @NonNull
    public final RelativeLayout rlCommentContent;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final RecyclerView rvPicture;
    @NonNull
    public final RecyclerView rvReplyPicture;
    @NonNull
    public final TextView tvCommentConetnt;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvFavour;
    @NonNull
    public final DrawableTextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * Stores each view exactly once; the fields are final, so they keep pointing at the same views
     * for the binding's whole life. _localFieldCount goes unchanged to ViewDataBinding, which
     * sizes its tracking of observable fields from it; the subclass shown passes 0.
     */
    protected ActCommunitydetailRvItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView btnMore, PhotoAddVipView imgHead, ImageView ivAttention, RelativeLayout rlCommentContent, RelativeLayout rlHead, RecyclerView rvPicture, RecyclerView rvReplyPicture, TextView tvCommentConetnt, TextView tvContent, TextView tvFavour, DrawableTextView tvName, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.imgHead = imgHead;
        this.ivAttention = ivAttention;
        this.rlCommentContent = rlCommentContent;
        this.rlHead = rlHead;
        this.rvPicture = rvPicture;
        this.rvReplyPicture = rvReplyPicture;
        this.tvCommentConetnt = tvCommentConetnt;
        this.tvContent = tvContent;
        this.tvFavour = tvFavour;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ActCommunitydetailRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCommunitydetailRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast depends on the layout id: the library picks the binding class from
        // R.layout.act_communitydetail_rv_item, so this id and the target type must name the same
        // layout.
        return (ActCommunitydetailRvItemBinding) DataBindingUtil.<ActCommunitydetailRvItemBinding>inflate(inflater, R.layout.act_communitydetail_rv_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActCommunitydetailRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCommunitydetailRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActCommunitydetailRvItemBinding) DataBindingUtil.<ActCommunitydetailRvItemBinding>inflate(inflater, R.layout.act_communitydetail_rv_item, null, false, component);
    }

    /**
     * Attaches to an existing view instead of inflating a new one. The library resolves the
     * binding from the layout id passed along, so the view must be the root inflated from
     * act_communitydetail_rv_item.
     */
    public static ActCommunitydetailRvItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActCommunitydetailRvItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActCommunitydetailRvItemBinding)bind(component, view, R.layout.act_communitydetail_rv_item);
    }
}
