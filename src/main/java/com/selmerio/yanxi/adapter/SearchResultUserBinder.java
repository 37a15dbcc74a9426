/*
 * Binds one user result row. The row shows an avatar, a nickname with the search key highlighted,
 * an intro with a fallback text, a formatted work count, and a follow button whose look follows
 * the is_follow flag. Row taps and follow taps go to one listener, and the follow tap also passes
 * the row position so the caller can update that row. The listener field is read at click time, so
 * it can be set after binding.
 */
package com.selmerio.yanxi.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.info.NewSearchResult;
import com.selmerio.yanxi.util.StringUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索结果
 */
public class SearchResultUserBinder extends CommonViewBinder<NewSearchResult.DataBean.UserDetailsBean> {

    public SearchResultUserBinder(int layoutId) {
        super(layoutId);
    }


    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final NewSearchResult.DataBean.UserDetailsBean item) {

        holder.setCircleImage(R.id.iv_search_result_user_avatar, item.getHeadimg());
        holder.setText(R.id.tv_search_result_user_nickname, item.getRealname());

        // getIntro must return a non-null string, since isEmpty is called on it; an empty intro
        // shows the fallback line instead.
        if (!item.getIntro().isEmpty()) {
            holder.setText(R.id.tv_search_result_user_intro, item.getIntro());
        } else {
            holder.setText(R.id.tv_search_result_user_intro, "懒癌晚期，什么都没留下");
        }

        // The count goes through StringUtils.formatNum before the label is prefixed.
        holder.setText(R.id.tv_search_result_user_works_count, "作品数：" + StringUtils.formatNum(item.getSongcount()));

        // Same rule as the song rows: only the first case-sensitive match is colored, and an index
        // of -1 leaves the nickname plain.
        int index1 = item.getRealname().indexOf(item.getSearchKey());

        SpannableStringBuilder style = new SpannableStringBuilder(item.getRealname());
        if (index1 >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5050")), index1, index1 + item.getSearchKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView create_item_song_name = (TextView) holder.getView(R.id.tv_search_result_user_nickname);
            create_item_song_name.setText(style);

        } else {
            holder.setText(R.id.tv_search_result_user_nickname, item.getRealname());

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (onSearchResultUserClickListener != null) {
                    onSearchResultUserClickListener.onSearchResultUserItemClick(item);
                }
            }
        });


        // The position lets the caller change the follow state of just this row.
        holder.getView(R.id.tv_search_result_user_follow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onSearchResultUserClickListener != null) {
                    onSearchResultUserClickListener.onSearchResultUserFollow(item, getPosition(holder));
                }
            }
        });

        TextView tv_search_result_user_follow = (TextView) holder.getView(R.id.tv_search_result_user_follow);


        //0未关注,1已关注，自己再显示处理
        if (item.getIs_follow() == 1) {

            // Visibility is set again in both shown states because a recycled row may have been
            // hidden by the last branch.
            tv_search_result_user_follow.setVisibility(View.VISIBLE);
            tv_search_result_user_follow.setText("已关注");
            tv_search_result_user_follow.setTextColor(Color.parseColor("#434343"));
            tv_search_result_user_follow.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg);
            // Clears the plus icon that an unfollowed row may have left on this recycled view.
            tv_search_result_user_follow.setCompoundDrawables(null, null, null, null);

        } else if (item.getIs_follow() == 0) {

            tv_search_result_user_follow.setVisibility(View.VISIBLE);
            tv_search_result_user_follow.setText("关注");
            tv_search_result_user_follow.setTextColor(Color.parseColor("#FFFB5050"));
            // The layout gives the button no background; a recycled followed row's one is removed.
            tv_search_result_user_follow.setBackgroundResource(0);
            tv_search_result_user_follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_bottom_add, 0, 0, 0);


        } else {
            // Any value other than 0 or 1, for example 2, hides the button.
            tv_search_result_user_follow.setVisibility(View.GONE);
        }


    }


    /**
     * Callbacks for one user row; with no listener set, both taps do nothing.
     */
    public interface OnSearchResultUserClickListener {

        void onSearchResultUserItemClick(NewSearchResult.DataBean.UserDetailsBean item);

        //关注某个用户
        void onSearchResultUserFollow(NewSearchResult.DataBean.UserDetailsBean item, int position);
    }

    private OnSearchResultUserClickListener onSearchResultUserClickListener;

    public void setOnSearchResultUserClickListener(OnSearchResultUserClickListener onSearchResultUserClickListener) {
        this.onSearchResultUserClickListener = onSearchResultUserClickListener;
    }
}
