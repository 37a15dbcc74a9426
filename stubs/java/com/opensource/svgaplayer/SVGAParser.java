// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAParser), which no registry serves (plain
// stand-in of an animation renderer): reads an SVGA file from the app's assets and reports it on the main
// thread, or reports an error when the asset cannot be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(@NonNull SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        try (InputStream in = mContext.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            entity = new SVGAVideoEntity(name, out.toByteArray());
        } catch (IOException e) {
            entity = null;
        }
        final SVGAVideoEntity result = entity;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
