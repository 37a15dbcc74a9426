// Stand-in for youth5201314 banner 1.4 (com.youth.banner.Banner), which no registry serves: an image banner
// (a ViewPager with one ImageView per image, filled by the ImageLoader) that, once started, turns to the
// next image every setDelayTime ms, going round, while auto-play is on.
package com.youth.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final BannerViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImageUrls = new ArrayList<>();
    private ImageLoader mImageLoader;
    private int mDelayTime = 2000;
    private int mBannerStyle = 1;
    private boolean mIsAutoPlay = true;
    private boolean mPlaying;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            int count = mImageUrls.size();
            if (count > 1) {
                // After the last image this scrolls smoothly back across every page to the first,
                // where the library's banner pads the pager with extra pages so it keeps moving
                // forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new BannerViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** Whether the user may swipe between the images. */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        mViewPager.scrollable = isScroll;
        return this;
    }

    /**
     * The style is only stored; nothing here draws indicators or titles, which the library's
     * banner shows according to this style.
     */
    public Banner updateBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /** Shows the images set so far and starts auto-play. */
    public Banner start() {
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
        if (mIsAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mPlaying = true;
        mHandler.postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mTask);
            mHandler.postDelayed(mTask, mDelayTime);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView = mImageLoader != null ? mImageLoader.createImageView(context) : new ImageView(context);
            if (mImageLoader != null) {
                mImageLoader.displayImage(context, mImageUrls.get(position), imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager whose swiping can be switched off. */
    private static final class BannerViewPager extends ViewPager {
        boolean scrollable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Touches here do not pause auto-play, as they do in the library's banner while a
            // finger is down.
            return scrollable && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollable && super.onInterceptTouchEvent(ev);
        }
    }
}
