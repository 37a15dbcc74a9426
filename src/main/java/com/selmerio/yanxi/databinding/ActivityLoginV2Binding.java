/*
 * Holds typed references to the ten views of the activity_login_v2 layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in DataBindingUtil.inflate or the base bind, which construct the implementation for this
 * layout id, and that subclass fills the final fields through the protected constructor. Overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() instead.
 */
package com.selmerio.yanxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selmerio.yanxi.R;

public abstract class ActivityLoginV2Binding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout BgRLayout;

    @NonNull
    public final ImageView btnClosed2;

    @NonNull
    public final TextView btnSwitch;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgBg2;

    @NonNull
    public final FrameLayout laBag;

    @NonNull
    public final RelativeLayout laMain;

    @NonNull
    public final FrameLayout llFragment;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass passes views from its bindings array in exactly this parameter order. Swapping
     * two parameters of the same type would still compile but would wire the wrong views. The
     * fields are final, so each is set once here.
     */
    protected ActivityLoginV2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout BgRLayout, ImageView btnClosed2, TextView btnSwitch, ImageView imageView3,
        ImageView imgBg, ImageView imgBg2, FrameLayout laBag, RelativeLayout laMain,
        FrameLayout llFragment, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BgRLayout = BgRLayout;
        this.btnClosed2 = btnClosed2;
        this.btnSwitch = btnSwitch;
        this.imageView3 = imageView3;
        this.imgBg = imgBg;
        this.imgBg2 = imgBg2;
        this.laBag = laBag;
        this.laMain = laMain;
        this.llFragment = llFragment;
        this.toolbar = toolbar;
    }

    /**
     * Inflates using root's layout params. When attachToRoot is true, the new view is also added
     * to root.
     */
    @NonNull
    public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // The cast holds because the layout id makes DataBindingUtil build this class's
        // implementation.
        return (ActivityLoginV2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_v2, root, attachToRoot, component);
    }

    /**
     * With a null parent and attachToRoot false, the returned root view is detached, and the
     * layout_ attributes on its XML root are not applied against any parent.
     */
    @NonNull
    public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        return (ActivityLoginV2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_v2, null, false, component);
    }

    /**
     * The view must be the root of an activity_login_v2 inflation, for example the content view an
     * activity already set from that layout.
     */
    public static ActivityLoginV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginV2Binding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        return (ActivityLoginV2Binding)bind(component, view, R.layout.activity_login_v2);
    }
}
