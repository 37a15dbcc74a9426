/*
 * Binds one search recommendation card. The card has a header that reads hot or newest depending
 * on the material type, a more link that reports that type to a listener, and a ViewPager of four
 * item pages built from the card's material list. The listener is held in a field and read at
 * click time, so it may be set before or after rows are bound.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.Material;
import com.selmerio.yanxi.util.DensityUtil;
import com.selmerio.yanxi.view.activity.SearchRecommendItemView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索页面
 */
public class SearchRecommendBinder extends CommonViewBinder<Material> {

    /**
     * Only the two-argument constructor sets this. It is handed to each page view and used to
     * convert the page margin.
     */
    private Context mContext;

    public SearchRecommendBinder(int layoutId) {
        super(layoutId);
    }

    public SearchRecommendBinder(int layoutId, Context mContext) {
        super(layoutId);
        this.mContext = mContext;
    }


    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final Material item) {


        TextView tv_search_recommend_title = (TextView) holder.getView(R.id.tv_search_recommend_title);

        // Type 0 picks the hot header; any other value, for example 1 or 2, falls to the newest
        // header.
        if (item.getData().getType() == 0) {//为真就是热搜

            holder.setText(R.id.tv_search_recommend_title, "热门");
            tv_search_recommend_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_recommend, 0, 0, 0);

        } else {//最新
            holder.setText(R.id.tv_search_recommend_title, "最新");
            tv_search_recommend_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_newest, 0, 0, 0);

        }


        // The type is read from the item at click time, so each card reports its own category.
        holder.getView(R.id.tv_more_newest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onSearchRecommendBinderClickListener != null) {
                    onSearchRecommendBinderClickListener.onSearchRecommendBinderClick(item.getData().getType());
                }
            }
        });


        List<SearchRecommendItemView> viewList = new ArrayList<>();

        // The material list must hold at least twelve entries: the four pages take indices 0-2,
        // 3-5, 6-8 and 9-11, and subList throws IndexOutOfBoundsException on a shorter list. The
        // last argument is the page index, 0 to 3.
        SearchRecommendItemView cssbv_1 = new SearchRecommendItemView(mContext, item.getData().getMateriallist().subList(0, 3), item.getData().getType(), 0);
        SearchRecommendItemView cssbv_2 = new SearchRecommendItemView(mContext, item.getData().getMateriallist().subList(3, 6), item.getData().getType(), 1);
        SearchRecommendItemView cssbv_3 = new SearchRecommendItemView(mContext, item.getData().getMateriallist().subList(6, 9), item.getData().getType(), 2);
        SearchRecommendItemView cssbv_4 = new SearchRecommendItemView(mContext, item.getData().getMateriallist().subList(9, 12), item.getData().getType(), 3);

        viewList.add(cssbv_1);
        viewList.add(cssbv_2);
        viewList.add(cssbv_3);
        viewList.add(cssbv_4);


        ViewPager viewPager = (ViewPager) holder.getView(com.zaltatro.djy.R.id.viewPager);
        // A limit of 4 covers all four pages, so none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(DensityUtil.dip2px(mContext, 10.0F));
        // A fresh adapter on each bind replaces the pages a recycled holder showed for its earlier
        // card.
        SearchRecommendViewAdapter adapter = new SearchRecommendViewAdapter(viewList);
        viewPager.setAdapter(adapter);
    }


    /**
     * Receives the material type of the card whose more link was tapped.
     */
    public interface OnSearchRecommendBinderClickListener {
        void onSearchRecommendBinderClick(int type);
    }

    private OnSearchRecommendBinderClickListener onSearchRecommendBinderClickListener;


    public void setOnSearchRecommendBinderClickListener(OnSearchRecommendBinderClickListener onSearchRecommendBinderClickListener) {
        this.onSearchRecommendBinderClickListener = onSearchRecommendBinderClickListener;
    }
}
