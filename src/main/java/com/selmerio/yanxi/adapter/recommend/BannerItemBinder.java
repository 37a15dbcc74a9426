/*
 * Binds a HomeBannerListVO row that holds two BannerLayout carousels. For every entry in the
 * item's list it adds one image to each of two image lists, so banner position i always lines up
 * with list entry i. Each list goes into its own WebBannerAdapter. Clicks on the carousel filled
 * from the first-declared list are forwarded, with the matching list entry, to an optional
 * OnBannerItemBinderClickListener. A null list leaves both carousels with empty adapters.
 */
package com.selmerio.yanxi.adapter.recommend;

import android.content.Context;

import com.example.library.banner.BannerLayout;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.adapter.CommonRecyclerViewHolder;
import com.selmerio.yanxi.adapter.CommonViewBinder;
import com.selmerio.yanxi.entity.net.HomeBannerListVO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BannerItemBinder extends CommonViewBinder<HomeBannerListVO> {

    /**
     * Context handed to each WebBannerAdapter created during binding.
     */
    private Context mContext;
    /**
     * Optional receiver for banner clicks; it stays null until the setter is called, and the click
     * handler checks for that.
     */
    private OnBannerItemBinderClickListener onBannerItemBinderClickListener;

    public void setOnBannerItemBinderClickListener(OnBannerItemBinderClickListener onBannerItemBinderClickListener) {
        this.onBannerItemBinderClickListener = onBannerItemBinderClickListener;
    }

    public interface OnBannerItemBinderClickListener {
        void onBannerItemBinderClick(HomeBannerListVO.ListBean listBean);
    }

    public BannerItemBinder(int layoutId, Context context) {
        super(layoutId);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, HomeBannerListVO item) {
        // Both carousels are looked up and reconfigured on every bind, so a recycled row gets
        // fresh adapters.
        BannerLayout recyclerBanner = (BannerLayout) holder.getView(R.id.recycler);
        BannerLayout bannerVertical = (BannerLayout) holder.getView(R.id.recycler_ver);
        recyclerBanner.setAutoPlayDuration(2000);
        bannerVertical.setAutoPlayDuration(2000);
        List<String> BANNER_IMAGES = new ArrayList<String>();
        List<String> BANNER_IMAGES_VERTICAL = new ArrayList<String>();
        // With a null list both image lists stay empty, and neither carousel has positions to
        // click.
        if(item.getList() != null){
            // One image per entry in each list keeps both lists exactly as long as item.getList().
            for (int i = 0; i < item.getList().size(); i++) {
                BANNER_IMAGES.add("http://b-ssl.duitang.com/uploads/item/201210/05/20121005001537_GLEP5.jpeg");
                BANNER_IMAGES_VERTICAL.add("http://b-ssl.duitang.com/uploads/blog/201308/08/20130808131501_LnLhw.jpeg");
            }
        }

        // This adapter is built from the second-declared list and ends up on recyclerBanner.
        WebBannerAdapter webBannerAdapter = new WebBannerAdapter(mContext, BANNER_IMAGES_VERTICAL);// 图片

        webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        WebBannerAdapter WebBannerAdapter2 = new WebBannerAdapter(mContext, BANNER_IMAGES);// 图片

        // The click position comes from an adapter sized by the loop above, so it is a valid index
        // into item.getList().
        WebBannerAdapter2.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(onBannerItemBinderClickListener != null){
                    onBannerItemBinderClickListener.onBannerItemBinderClick(item.getList().get(position));
                }
            }
        });

        recyclerBanner.setAdapter(webBannerAdapter);
        bannerVertical.setAdapter(WebBannerAdapter2);

        bannerVertical.isToCenter(false);
    }
}
