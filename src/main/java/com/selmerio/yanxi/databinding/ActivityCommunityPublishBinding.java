/*
 * Abstract binding that gives typed, non-null access to ten views of the
 * activity_community_publish layout, among them an EditText, a RecyclerView, a ConstraintLayout
 * with an ImageView and several TextViews. Instances come only from the static factories: inflate
 * creates the layout through DataBindingUtil, either into a parent or detached, and bind wraps a
 * view already inflated from it. Overloads lacking a component argument use DataBindingUtil's
 * default component. The generated subclass passes the views it found to the protected
 * constructor.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.titlebar.TitleBar;

public abstract class ActivityCommunityPublishBinding extends ViewDataBinding {

    @NonNull
    public final EditText edtText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView imgSong;
    @NonNull
    public final ConstraintLayout laSong;
    @NonNull
    public final TitleBar laTitleBar;
    @NonNull
    public final RecyclerView lvImageList;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvImgHint;
    @NonNull
    public final TextView tvSongname;
    @NonNull
    public final TextView tvUname;
    
    /**
     * Each argument is the view the subclass found for the matching field. The order here must
     * match the subclass's super call, since same-typed parameters such as the four TextViews
     * would silently swap if reordered.
     */
    protected ActivityCommunityPublishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText edtText, Guideline guideline, ImageView imgSong, ConstraintLayout laSong, TitleBar laTitleBar, RecyclerView lvImageList, TextView tvCount, TextView tvImgHint, TextView tvSongname, TextView tvUname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtText = edtText;
        this.guideline = guideline;
        this.imgSong = imgSong;
        this.laSong = laSong;
        this.laTitleBar = laTitleBar;
        this.lvImageList = lvImageList;
        this.tvCount = tvCount;
        this.tvImgHint = tvImgHint;
        this.tvSongname = tvSongname;
        this.tvUname = tvUname;
        
    }

    
    @NonNull
    public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityPublishBinding) DataBindingUtil.<ActivityCommunityPublishBinding>inflate(inflater, R.layout.activity_community_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the returned root is unattached and carries
     * no parent-derived layout params until the caller adds it to a container.
     */
    @NonNull
    public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityPublishBinding) DataBindingUtil.<ActivityCommunityPublishBinding>inflate(inflater, R.layout.activity_community_publish, null, false, bindingComponent);
    }
    public static ActivityCommunityPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects view to be the root of activity_community_publish; the cast assumes the binding
     * returned for that layout is of this type.
     */
    public static ActivityCommunityPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCommunityPublishBinding)bind(bindingComponent, view, R.layout.activity_community_publish);
    }
}
