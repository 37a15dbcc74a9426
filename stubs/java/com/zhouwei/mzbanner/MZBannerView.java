// Stand-in for MZBannerView (com.zhouwei.mzbanner.MZBannerView), which no registry serves: a banner of pages
// (a ViewPager filled by the pages' MZViewHolders) that, once started, turns to the next page every
// setDelayedTime ms, going round from the last page to the first, until paused.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private int mDelayedTime = 3000;
    private boolean mIsPlaying;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsPlaying) {
                return;
            }
            int count = mDatas.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library's view, which reads its own XML attributes such as open_mz_mode and
     * canLoop, this stub takes nothing from attrs but what RelativeLayout reads, and adds no page
     * indicator.
     */
    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of datas, each made by a holder from mzHolderCreator. */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHolderCreator = mzHolderCreator;
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void start() {
        if (mHolderCreator == null) {
            return;
        }
        pause();
        mIsPlaying = true;
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    public void pause() {
        mIsPlaying = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsPlaying) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Returns just the item count, while the library's adapter multiplies it when looping
            // so pages wrap seamlessly; here mLoopRunnable instead scrolls back from the last page
            // to page 0.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
