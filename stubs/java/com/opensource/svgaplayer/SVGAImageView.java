// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAImageView), which no registry serves (plain
// stand-in of an animation renderer): an ImageView that holds the SVGA item and whether it is playing, and
// draws no frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private SVGAVideoEntity mVideoItem;
    private boolean mIsAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return mVideoItem;
    }

    public void startAnimation() {
        mIsAnimating = mVideoItem != null;
    }

    /** Stops playing; clear also drops the item. */
    public void stopAnimation(boolean clear) {
        mIsAnimating = false;
        if (clear) {
            mVideoItem = null;
        }
    }

    public boolean isAnimating() {
        return mIsAnimating;
    }
}
