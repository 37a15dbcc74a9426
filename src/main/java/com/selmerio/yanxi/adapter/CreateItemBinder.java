/*
 * Binds one material row (thumbnail, name, original singer) and picks its play or stop icon. It
 * does so by comparing the row against playback state held statically in SearchRecommendFragment's
 * companion. Taps on the create button or on the row go to an optional listener through
 * CustomClickListener, whose empty onFastClick makes fast repeat taps do nothing.
 */
package com.selmerio.yanxi.adapter;

import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.net.Material;
import com.selmerio.yanxi.util.CustomClickListener;
import com.selmerio.yanxi.util.GlideRoundedCornersTransform;
import com.selmerio.yanxi.view.fragment.SearchRecommendFragment;

import org.jetbrains.annotations.NotNull;

public class CreateItemBinder extends CommonViewBinder<Material.Data.MaterialBean> {
    private OnCreateItemClickListener onCreateItemClickListener;
    /**
     * type and typeIndex identify which recommend list this binder serves. The one-argument
     * constructor leaves both at 0.
     */
    private int type;
    private int typeIndex;


    /**
     * Bind only sets these, to true and the matched index, when a row matches. Nothing in bind
     * clears them, so that falls to the setters.
     */
    private boolean isPlay = false;
    private int playPosition = -1;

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

    public CreateItemBinder(int layoutId) {
        super(layoutId);
    }

    public CreateItemBinder(int layoutId,int type, int typeIndex) {
        super(layoutId);
        this.type=type;
        this.typeIndex=typeIndex;
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, Material.Data.MaterialBean item) {

        holder.setCornerImageByType(R.id.create_item_song_pic, item.getThumbnail(), 7.5f, GlideRoundedCornersTransform.CornerType.ALL)
                .setText(R.id.create_item_song_name, item.getMv_name())
                .setText(R.id.create_item_singer_name, item.getMv_orisinger());

        // The create button and the row report separately, as create versus play, each with the
        // position read at tap time.
        holder.getView(R.id.create_item_create_btn).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (onCreateItemClickListener != null) {
                    onCreateItemClickListener.onCreateItemClick(item,getPosition(holder));
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        holder.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (onCreateItemClickListener != null) {
                    onCreateItemClickListener.onCreateItemSongPlay(item, getPosition(holder));
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        // All four conditions must hold for the stop icon: the global play flag is on, and the
        // position, type and type index all match. Example: this binder has type 1 and index 0,
        // and the fragment is playing type 1, index 0 at position 3, so only row 3 shows stop.
        if (SearchRecommendFragment.Companion.getRecommendIsPlay()
                &&
                getPosition(holder) == SearchRecommendFragment.Companion.getRecommendPlayIndex()
                &&
                type==SearchRecommendFragment.Companion.getRecommendType()
                &&
                typeIndex==SearchRecommendFragment.Companion.getRecommendPlayTypeIndex()) {
            holder.setImageResource(R.id.iv_create_item_song_play, R.drawable.btn_stop_back_bg);
            isPlay=true;
            playPosition=SearchRecommendFragment.Companion.getRecommendPlayIndex();
        } else {
            // Resetting to the play icon keeps a recycled holder from showing a stale stop icon.
            holder.setImageResource(R.id.iv_create_item_song_play, R.drawable.btn_play_back_bg);
        }
    }

    public void setOnCreateItemClickListener(OnCreateItemClickListener onCreateItemClickListener) {
        this.onCreateItemClickListener = onCreateItemClickListener;
    }

    public interface OnCreateItemClickListener {

        void onCreateItemClick(Material.Data.MaterialBean item, int position);

        void onCreateItemSongPlay(Material.Data.MaterialBean item, int position);
    }
}
