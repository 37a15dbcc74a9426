/*
 * Glide calls transform with the decoded bitmap and the target size. The centre-cropped copy
 * becomes the shader of an anti-aliased paint, and that paint fills a rounded-rect path on a
 * pooled ARGB_8888 bitmap, so only the area inside the path is painted. equals, hashCode and
 * updateDiskCacheKey all depend on radius and cornerType, so Glide's memory and disk caches keep
 * transformations with different settings apart.
 */
package com.selmerio.yanxi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size and rounds the corners that
 * cornerType names, with radius in pixels.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    /**
     * Prefix of the disk cache key and seed of hashCode, keeping this transformation's keys apart
     * from those of other transformations.
     */
    private static final String ID = "com.selmerio.yanxi.util.GlideRoundedCornersTransform";

    public enum CornerType {
        ALL,
        TOP,
        BOTTOM,
        LEFT,
        TOP_RIGHT
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so width and height below are already the target size and the
        // radii land on the final picture's corners.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The result must carry alpha so the corners cut away by the path read as transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // top-left, top-right, bottom-right, bottom-left
        float[] corners;
        // Each corner takes two values (x and y radius), so 8 floats. For example, TOP with radius
        // 12 gives 12 to both values of top-left and top-right and 0 to the bottom two, which stay
        // square.
        switch (cornerType) {
            case TOP:
                corners = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case BOTTOM:
                corners = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            case LEFT:
                corners = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case TOP_RIGHT:
                corners = new float[]{0, 0, r, r, 0, 0, 0, 0};
                break;
            case ALL:
            default:
                corners = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), corners, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        // Equal only when both radius and cornerType match, so two instances built with the same
        // arguments count as one transformation.
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 12 with TOP (ordinal 1) adds 12000 * 10 + 1 = 120001 to the hash of
        // ID.
        return ID.hashCode() + (int) (radius * 1000) * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID, then the float radius, then the enum name. Radius 12 with ALL gives
        // ID + "12.0ALL", so each setting gets its own cached results.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
