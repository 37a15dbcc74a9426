/*
 * Holds typed references to the ten views of the activity_lyrics_fullscreen layout and offers
 * static factories that inflate the layout or wrap an existing view from it. Each factory ends in
 * DataBindingUtil.inflate or the base bind with this layout id, so the object returned is the
 * layout's implementation class, which fills the final fields through the protected constructor.
 * Overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent(). Two fields
 * use project widget classes, so the matching views in the layout must be declared with those
 * exact classes.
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

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.widget.MarqueeTextView;
import com.selmerio.yanxi.widget.lrcview.LrcView;

public abstract class ActivityLyricsFullscreenBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actLyricsFullscreenIvBg;

    @NonNull
    public final ImageView actLyricsFullscreenIvMore;

    @NonNull
    public final ImageView actLyricsFullscreenIvPackup;

    @NonNull
    public final ImageView actLyricsFullscreenIvPhoto;

    /**
     * Typed as LrcView, so the layout must declare this view as that class, or the cast made while
     * constructing the binding fails.
     */
    @NonNull
    public final LrcView actLyricsFullscreenLv;

    /**
     * Typed as MarqueeTextView rather than TextView, so the layout must declare that class for
     * this view.
     */
    @NonNull
    public final MarqueeTextView actLyricsFullscreenMtvTitle;

    @NonNull
    public final RelativeLayout actLyricsFullscreenRlTitle;

    @NonNull
    public final TextView actLyricsFullscreenTvShare;

    @NonNull
    public final TextView actLyricsFullscreenTvUname;

    @NonNull
    public final ImageView actLyricsFullscreenV;

    /**
     * The implementation passes views in exactly this order. Several parameters share the
     * ImageView type, so a reordering would compile yet bind the wrong views.
     */
    protected ActivityLyricsFullscreenBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView actLyricsFullscreenIvBg, ImageView actLyricsFullscreenIvMore,
        ImageView actLyricsFullscreenIvPackup, ImageView actLyricsFullscreenIvPhoto,
        LrcView actLyricsFullscreenLv, MarqueeTextView actLyricsFullscreenMtvTitle,
        RelativeLayout actLyricsFullscreenRlTitle, TextView actLyricsFullscreenTvShare,
        TextView actLyricsFullscreenTvUname, ImageView actLyricsFullscreenV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actLyricsFullscreenIvBg = actLyricsFullscreenIvBg;
        this.actLyricsFullscreenIvMore = actLyricsFullscreenIvMore;
        this.actLyricsFullscreenIvPackup = actLyricsFullscreenIvPackup;
        this.actLyricsFullscreenIvPhoto = actLyricsFullscreenIvPhoto;
        this.actLyricsFullscreenLv = actLyricsFullscreenLv;
        this.actLyricsFullscreenMtvTitle = actLyricsFullscreenMtvTitle;
        this.actLyricsFullscreenRlTitle = actLyricsFullscreenRlTitle;
        this.actLyricsFullscreenTvShare = actLyricsFullscreenTvShare;
        this.actLyricsFullscreenTvUname = actLyricsFullscreenTvUname;
        this.actLyricsFullscreenV = actLyricsFullscreenV;
    }

    /**
     * Delegates to the four-argument overload with the default component. With attachToRoot true,
     * the inflated view is also added to root.
     */
    @NonNull
    public static ActivityLyricsFullscreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLyricsFullscreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil picks the implementation registered for
        // R.layout.activity_lyrics_fullscreen.
        return (ActivityLyricsFullscreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lyrics_fullscreen, root, attachToRoot, component);
    }

    /**
     * Produces a detached view with no parent, so root-level layout_ attributes are not applied
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityLyricsFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLyricsFullscreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ActivityLyricsFullscreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_lyrics_fullscreen, null, false, component);
    }

    /**
     * The view must be the root of an activity_lyrics_fullscreen inflation.
     */
    public static ActivityLyricsFullscreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLyricsFullscreenBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivityLyricsFullscreenBinding)bind(component, view, R.layout.activity_lyrics_fullscreen);
    }
}
