/*
 * Each setter fetches its view through getView and then changes that view and returns the holder.
 * getView looks the id up in a SparseArray first and calls findViewById only on a miss, so binding
 * a recycled holder again skips the search. The image setters build a Glide request on the stored
 * context. Each applies a transformation such as a circle crop, a centre crop with rounded
 * corners, corner-typed rounding, or a blur with rounding, and any corner radius is converted from
 * dp to px through DensityUtil.dip2px first.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selmerio.yanxi.util.BlurTransformation;
import com.selmerio.yanxi.util.DensityUtil;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;

/**
 * View holder of the MultiType binders: finds views by id once and caches them, and sets text,
 * visibility, colours and images (through Glide) by id. The setters return the holder so calls
 * can be chained. Corner radii are given in dp.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    /**
     * An id that is not found stores null, which get cannot tell apart from an absent entry, so
     * that id is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonRecyclerViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // colorRes is a resource id and is resolved through the holder's context; a ready colour
        // int belongs in setBackgroundColor.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * true shows the view, false makes it GONE.
     */
    public CommonRecyclerViewHolder setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonRecyclerViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommonRecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonRecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Loads url (a link, file or resource id) as it is.
     */
    public CommonRecyclerViewHolder setImageByUrl(int viewId, Object url) {
        ImageView view = getView(viewId);
        // Loading into the view replaces any earlier Glide request on it, so a recycled row does
        // not later show its old item's picture.
        Glide.with(context).load(url).into(view);
        return this;
    }

    public CommonRecyclerViewHolder setCircleImage(int viewId, String url) {
        return circle(viewId, url);
    }

    public CommonRecyclerViewHolder setCircleImage(int viewId, int resId) {
        return circle(viewId, resId);
    }

    /**
     * This is the shared body of both setCircleImage overloads; Object lets Glide take either a
     * URL string or a resource id.
     */
    private CommonRecyclerViewHolder circle(int viewId, Object model) {
        ImageView view = getView(viewId);
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
        return this;
    }

    /** Centre-cropped with all corners rounded by 5 dp. */
    public CommonRecyclerViewHolder setCornerImage(int viewId, String url) {
        return setCornerImage(viewId, url, 5f);
    }

    /** Centre-cropped with all corners rounded by radius dp. */
    public CommonRecyclerViewHolder setCornerImage(int viewId, String url, float radius) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radius))))))
                .into(view);
        return this;
    }

    /** Centre-cropped with the corners of cornerType rounded by radius dp. */
    public CommonRecyclerViewHolder setCornerImage(int viewId, String url, float radius, GlideRoundedCornersTransform.CornerType cornerType) {
        // This overload only forwards to setCornerImageByType.
        return setCornerImageByType(viewId, url, radius, cornerType);
    }

    public CommonRecyclerViewHolder setCornerImageByType(int viewId, String url, float radius, GlideRoundedCornersTransform.CornerType cornerType) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(DensityUtil.dip2px(context, radius), cornerType)))
                .into(view);
        return this;
    }

    /** Like setCornerImage, but decoded at the size of the view once it is laid out. */
    public CommonRecyclerViewHolder setCornerImageWithSize(int viewId, String url, float radius) {
        final ImageView view = getView(viewId);
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(
                DensityUtil.dip2px(context, radius), GlideRoundedCornersTransform.CornerType.ALL));
        // A view that is not yet laid out reports a size of 0, so no override is set and Glide
        // sizes from the view as usual. When a laid-out 300 x 200 view is bound again, the picture
        // is decoded at 300 x 200.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            options = options.override(view.getWidth(), view.getHeight());
        }
        Glide.with(context).load(url).apply(options).into(view);
        return this;
    }

    /** Rounded corners of radius dp on the picture as it is (not cropped). */
    public CommonRecyclerViewHolder setRoundedCornersImage(int viewId, String url, float radius) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radius)))))
                .into(view);
        return this;
    }

    /** The picture blurred, centre-cropped, with 5 dp corners. */
    public CommonRecyclerViewHolder setCornerBlurImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 4),
                        new GlideRoundedCornersTransform(DensityUtil.dip2px(context, 5f), GlideRoundedCornersTransform.CornerType.ALL))))
                .into(view);
        return this;
    }
}
