package com.selmerio.yanxi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a bitmap until its JPEG form fits in maxSizeKb.
 */
public class BitmapCompressor {

    public static Bitmap compressBitmap(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : bitmap;
    }
}
