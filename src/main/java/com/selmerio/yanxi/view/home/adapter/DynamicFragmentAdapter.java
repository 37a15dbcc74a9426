/*
 * Pages home feed items in a ViewPager, building one SongPlayViewHolder per page and keeping every
 * live holder in a cache so they can all be torn down together. instantiateItem casts the item to
 * SongDetial, attaches the shared bottom sheet listener, tags the view by position and adds it to
 * both the container and the cache; destroyItem undoes this for one page. The listener and the
 * initial position are read only when a page is built, so they must be set before pages are
 * instantiated.
 */
package com.selmerio.yanxi.view.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selmerio.yanxi.entity.net.HomePageItem;
import com.selmerio.yanxi.entity.net.SongDetial;
import com.selmerio.yanxi.view.home.SongPlayViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentAdapter extends PagerAdapter {

    private List<HomePageItem> data = new ArrayList<>();
    private final Activity act;
    private OnShowHomeBottomSheet listener;
    private List<SongPlayViewHolder> cache = new ArrayList<>();
    /**
     * Marks the page that starts visible. It is reset to -1 on first use, so only one page, once,
     * gets a true visibility hint.
     */
    private int initPos = 0;

    public DynamicFragmentAdapter(Activity act, List<HomePageItem> data) {
        this.act = act;
        this.data = data;
    }

    public void updateData(List<HomePageItem> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the holder view itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HomePageItem homePageItem = data.get(position);
        // Every item must be a SongDetial; any other HomePageItem subtype throws
        // ClassCastException here.
        SongDetial info = (SongDetial) homePageItem;
        SongPlayViewHolder view = new SongPlayViewHolder(act);
        view.setOnShowHomeBottomSheetListener(listener);
        view.initSongInfo(info, "");
        if (initPos == position) {
            initPos = -1;
            view.setUserVisibleHint(true);
        } else {
            view.setUserVisibleHint(false);
        }

        // The tag is the holder class name followed by the position, so position 3 gets a tag
        // ending in 3, the same string getTagByPos returns.
        view.setTag(getTagByPos(position));
        cache.add(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        if (object instanceof SongPlayViewHolder) {
            ((SongPlayViewHolder) object).onDestory();
            cache.remove(object);
        }
    }

    public interface OnShowHomeBottomSheet {
        void onShow(int pos);
    }

    public String getTagByPos(int pos) {
        return SongPlayViewHolder.class.getName() + pos;
    }

    public void setOnShowHomeBottomSheetListener(OnShowHomeBottomSheet listener) {
        this.listener = listener;
    }

    /**
     * Calls onDestory on each holder still cached; the cache list itself is left as it is.
     */
    public void onDestroy() {
        for (SongPlayViewHolder vh : cache) {
            vh.onDestory();
        }
    }

    public void setInitPos(int pos) {
        this.initPos = pos;
    }
}
