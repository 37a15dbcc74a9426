/*
 * Provides typed references to the 14 views of buttombar_layout: four tab containers, five
 * ImageViews and five TextViews. It also offers static ways to inflate the layout or bind an
 * inflated root. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * others reach DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.buttombar_layout and
 * cast the result to this abstract type.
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

import com.selmerio.yanxi.R;

/**
 * Typed references to the views of buttombar_layout, plus factories that inflate that layout or
 * bind to a view already inflated from it.
 */
public abstract class ButtombarLayoutBinding extends ViewDataBinding {

    /**
     * Final and set only by the constructor, as are all 14 view fields.
     */
    @NonNull
    public final ImageView imgCommuntiy;

    @NonNull
    public final ImageView imgIndex;

    @NonNull
    public final ImageView imgMeessage;

    @NonNull
    public final ImageView imgMine;

    /**
     * Among the five ImageViews, this is the only one without a matching TextView field.
     */
    @NonNull
    public final ImageView imgNotplaying;

    @NonNull
    public final LinearLayout llCommunity;

    @NonNull
    public final LinearLayout llIndexpage;

    @NonNull
    public final LinearLayout llMeasg;

    @NonNull
    public final LinearLayout llMine;

    /**
     * A TextView with its own id in the layout, distinct from tvMessage.
     */
    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommuntiy;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvMine;

    /**
     * Fourteen views assigned by position. Five share ImageView, four LinearLayout and five
     * TextView, so any swap within a type still compiles but points a field at the wrong view.
     */
    protected ButtombarLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView imgCommuntiy,
        ImageView imgIndex,
        ImageView imgMeessage,
        ImageView imgMine,
        ImageView imgNotplaying,
        LinearLayout llCommunity,
        LinearLayout llIndexpage,
        LinearLayout llMeasg,
        LinearLayout llMine,
        TextView tvCommentCount,
        TextView tvCommuntiy,
        TextView tvIndex,
        TextView tvMessage,
        TextView tvMine) {
        // Runs before any field assignment, as Java requires for a super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCommuntiy = imgCommuntiy;
        this.imgIndex = imgIndex;
        this.imgMeessage = imgMeessage;
        this.imgMine = imgMine;
        this.imgNotplaying = imgNotplaying;
        this.llCommunity = llCommunity;
        this.llIndexpage = llIndexpage;
        this.llMeasg = llMeasg;
        this.llMine = llMine;
        this.tvCommentCount = tvCommentCount;
        this.tvCommuntiy = tvCommuntiy;
        this.tvIndex = tvIndex;
        this.tvMessage = tvMessage;
        this.tvMine = tvMine;
    }

    /**
     * Passes the default component on; attachToRoot decides whether the bar's root is added to
     * root.
     */
    @NonNull
    public static ButtombarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtombarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds only when buttombar_layout resolves to this binding type.
        return (ButtombarLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.buttombar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ButtombarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated with no parent and not attached, so no parent layout parameters are applied to the
     * root.
     */
    @NonNull
    public static ButtombarLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ButtombarLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.buttombar_layout, null, false, component);
    }

    /**
     * view must be the root of an inflated buttombar_layout. The result is cast to this type, so
     * any other layout's binding cannot be returned here.
     */
    public static ButtombarLayoutBinding bind(@NonNull View view) {
        // view must be the root inflated from buttombar_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ButtombarLayoutBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id is passed with the view so that the lookup can match them before the cast.
        return (ButtombarLayoutBinding)bind(component, view, R.layout.buttombar_layout);
    }
}
