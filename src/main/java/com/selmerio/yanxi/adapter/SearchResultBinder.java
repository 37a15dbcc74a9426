/*
 * Binds one song result row in a search list: a rounded thumbnail, a play or stop icon, and the
 * song and singer names with the first match of the search key drawn in red. Taps on the create
 * button and on the whole row go to one listener, and the row tap also passes the row position.
 * isPlay and playPosition are shared by all rows, and the setters only store them, so icons change
 * only when rows are bound again.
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
import com.selmerio.yanxi.util.CustomClickListener;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索结果
 */
public class SearchResultBinder extends CommonViewBinder<NewSearchResult.DataBean.MaterialDetailsBean> {

    //播放状态
    private boolean isPlay = false;
    // 当前item播放的位置
    private int playPosition = -1;

    public SearchResultBinder(int layoutId) {
        super(layoutId);
    }


    @Override
    public void onBindViewHolder(@NotNull final CommonRecyclerViewHolder holder, final NewSearchResult.DataBean.MaterialDetailsBean item) {

        // 7.5f is the corner radius passed for all four corners.
        holder.setCornerImageByType(R.id.create_item_song_pic, item.getThumbnail(), 7.5f, GlideRoundedCornersTransform.CornerType.ALL);

        // Only onSingleClick forwards the tap; onFastClick is left empty, so such clicks do
        // nothing.
        holder.getView(R.id.create_item_create_btn).setOnClickListener(new CustomClickListener() {

            @Override
            protected void onSingleClick() {

                if (onSearchResultItemClickListener != null) {
                    onSearchResultItemClickListener.onSearchResultItemClick(item);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });


        // The position is taken from getPosition when the tap happens, so the listener can compare
        // it with playPosition.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onSearchResultItemClickListener != null) {
                    onSearchResultItemClickListener.onSearchResultItemPlay(item, getPosition(holder));
                }
            }
        });


        // Both conditions must hold. With isPlay true and playPosition 2, only the row at position
        // 2 gets the play icon and every other row gets the stop icon; with isPlay false, all rows
        // get the stop icon.
        if (isPlay && getPosition(holder) == playPosition) {

            holder.setImageResource(R.id.iv_create_item_song_play, R.drawable.ic_create_song_play_white);
        } else {
            holder.setImageResource(R.id.iv_create_item_song_play, R.drawable.ic_create_song_stop_white);
        }

        // indexOf is case-sensitive and finds only the first match: for the name "Hello Love" and
        // the key "Lo" it returns 6, so characters 6 to 7 are colored.
        int index1 = item.getMv_name().indexOf(item.getSearchKey());

        SpannableStringBuilder style = new SpannableStringBuilder(item.getMv_name());
        // Each branch sets the text, so a recycled row never keeps the highlight of its previous
        // item.
        if (index1 >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5050")), index1, index1 + item.getSearchKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView create_item_song_name = (TextView) holder.getView(R.id.create_item_song_name);
            create_item_song_name.setText(style);

        } else {
            holder.setText(R.id.create_item_song_name, item.getMv_name());

        }

        // The singer name is matched on its own, so the key may be colored in the name, the
        // singer, both or neither.
        int index2 = item.getMv_orisinger().indexOf(item.getSearchKey());

        SpannableStringBuilder style2 = new SpannableStringBuilder(item.getMv_orisinger());

        if (index2 >= 0) {

            style2.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5050")), index2, index2 + item.getSearchKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView create_item_singer_name = (TextView) holder.getView(R.id.create_item_singer_name);
            create_item_singer_name.setText(style2);

        } else {
            holder.setText(R.id.create_item_singer_name, item.getMv_orisinger());
        }


    }


    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }


    /**
     * Callbacks for one song row, set through setOnSearchResultItemClickListener; with no listener
     * set, every tap does nothing.
     */
    public interface OnSearchResultClickListener {
        /**
         * 控制区域点击
         */
        void onSearchResultItemClick(NewSearchResult.DataBean.MaterialDetailsBean model);

        /**
         * 播放/暂停
         */
        void onSearchResultItemPlay(NewSearchResult.DataBean.MaterialDetailsBean model, int position);
    }

    private OnSearchResultClickListener onSearchResultItemClickListener;


    public void setOnSearchResultItemClickListener(OnSearchResultClickListener clickListener) {
        this.onSearchResultItemClickListener = clickListener;
    }


}
