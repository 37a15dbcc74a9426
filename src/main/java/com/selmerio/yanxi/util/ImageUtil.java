/*
 * Static helpers that take a Bitmap and either derive a new one (a centred crop to a ratio, or a
 * circle) or write it to a path. Writing goes through one shared routine that varies only the
 * compression format. Nothing is kept between calls, and only imageCrop may recycle its input, and
 * only when asked.
 */
package com.selmerio.yanxi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap crops and saves for the lyric video maker.
 */
public class ImageUtil {

    /**
     * The largest centred part of bitmap with the ratio num1:num2 (width:height);
     * isRecycled recycles the source when a new bitmap was made.
     */
    public static Bitmap imageCrop(Bitmap bitmap, int num1, int num2, boolean isRecycled) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int retW;
        int retH;
        // Compares w/h with num1/num2 by cross-multiplying instead of dividing. For 1920x1080 at
        // 1:1, 1920 > 1080, so the crop keeps the full height: retW = retH = 1080, left = 420, top
        // = 0.
        if (w * num2 > h * num1) {
            retH = h;
            retW = h * num1 / num2;
        } else {
            retW = w;
            retH = w * num2 / num1;
        }
        int left = (w - retW) / 2;
        int top = (h - retH) / 2;
        // When the region is the whole bitmap and no matrix is given, createBitmap may hand back
        // the source itself, which the check below allows for.
        Bitmap result = Bitmap.createBitmap(bitmap, left, top, retW, retH, null, false);
        // Recycling only a distinct source keeps the returned bitmap usable.
        if (isRecycled && result != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /** Saves as JPEG (quality 100); false if it failed. */
    public static boolean saveBitmap2file(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /** Saves as PNG; false if it failed. */
    public static boolean saveBitmap2filePNG(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.PNG);
    }

    private static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        // If the folder can't be made, opening the stream throws an IOException, which becomes
        // false.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The centred circle of bitmap, transparent outside. */
    public static Bitmap toRoundBitmap1(Bitmap bitmap) {
        // The diameter is the shorter side, so a 300x200 bitmap gives a 200x200 output.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        // Shifts the source so its centre sits under the circle. For 300x200 the shader moves 50
        // px left and not at all vertically.
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        // Only the circle is painted; the rest of the new bitmap keeps its initial transparent
        // pixels.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
