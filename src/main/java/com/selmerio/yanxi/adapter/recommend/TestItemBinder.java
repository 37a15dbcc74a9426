/*
 * Binds one song row from HomeListVO.Data.ListBean: cover images, avatar, counts, nickname, intro
 * and a follow label chosen from isfocus. It also tints the cover's background with the cover's
 * vibrant colour. Glide loads the cover bitmap, a worker thread waits for it, and Palette extracts
 * the colour. The FutureTarget is stored as a view tag, and both the thread and the Palette
 * callback compare against that tag so results from an earlier bind are dropped. Row clicks go to
 * onCreateSongItemClick; avatar and nickname clicks go to getOtherUserInfo.
 */
package com.selmerio.yanxi.adapter.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.adapter.CommonRecyclerViewHolder;
import com.selmerio.yanxi.adapter.CommonViewBinder;
import com.selmerio.yanxi.entity.net.HomeListVO;

public class TestItemBinder extends CommonViewBinder<HomeListVO.Data.ListBean> {

    private Context mContext;

    public TestItemBinder(Context context, int layoutId) {
        super(layoutId);
        mContext = context;
    }

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnCreateSongItemClickListener onCreateSongItemClickListener;

    public void setOnCreateSongItemClickListener(OnCreateSongItemClickListener onCreateSongItemClickListener) {
        this.onCreateSongItemClickListener = onCreateSongItemClickListener;
    }

    public interface OnCreateSongItemClickListener {
        void onCreateSongItemClick(HomeListVO.Data.ListBean listBean);
        void getOtherUserInfo(HomeListVO.Data.ListBean listBean);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonRecyclerViewHolder holder, HomeListVO.Data.ListBean item) {
        holder.setCornerBlurImageUrl(R.id.iv_song_item_album_blur, item.getCover());
        holder.setCornerImage(R.id.iv_song_item_album_pic, item.getCover());
        holder.setCircleImage(R.id.iv_song_item_user_avatar, item.getMyuser_head());
        // The counts are turned into Strings by concatenation with "" before display.
        holder.setText(R.id.tv_home_play_count, item.getPlaytimes()+"");
        holder.setText(com.zaltatro.djy.R.id.tv_home_comment_count, item.getRemark_count()+"");
        holder.setText(R.id.tv_song_item_user_nickname, item.getNickname());
        holder.setText(R.id.tv_song_item_intro, item.getIntro());
        holder.setText(com.zaltatro.djy.R.id.tv_home_like_count, item.getSong_love() + "");

        // isfocus 0 shows the follow prompt; any other value shows the followed label.
        if(item.getIsfocus() == 0){
            holder.setText(R.id.tv_song_item_is_focus, "+ 关注");
        }else{
            holder.setText(R.id.tv_song_item_is_focus, "已关注");
        }

        // submit() starts the load without blocking; the blocking get() happens later on the
        // worker thread.
        FutureTarget<Bitmap> bitmap = Glide.with(mContext)
                .asBitmap()
                .load(item.getCover())
                .submit();
        // Tags the view with this bind's target, so later code can tell by identity whether the
        // row has been rebound.
        holder.getView(R.id.iv_song_item_album_cover).setTag(R.id.iv_song_item_album_cover, bitmap);
        // A recycled row drops the previous cover's tint until this cover's colour is known.
        holder.setBackgroundRes(R.id.iv_song_item_album_cover, 0);

        // A separate thread is started for each bind, because bitmap.get() blocks until the image
        // arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageView iv_song_item_album_cover =
                            (ImageView) holder.getView(R.id.iv_song_item_album_cover);
                    // Blocks for the loaded bitmap, then takes an immutable ARGB_8888 copy to use
                    // for colour extraction.
                    Bitmap bm = bitmap.get().copy(Bitmap.Config.ARGB_8888, false);
                    // A different tag means the row was rebound while loading, so this cover's
                    // colour must not be applied.
                    if (iv_song_item_album_cover.getTag(R.id.iv_song_item_album_cover) != bitmap) {
                        return;
                    }
                    getPaletteColor(bm,iv_song_item_album_cover);
                } catch (Exception e) {
                    // A failed load or palette step is only printed, so the cover stays
                    // untinted.
                    e.printStackTrace();
                } finally {
                    // Releases the Glide target on every path: after tinting, after the early
                    // return and after an exception.
                    Glide.with(mContext).clear(bitmap);
                }
            }
        }).start();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCreateSongItemClickListener != null) {
                    onCreateSongItemClickListener.onCreateSongItemClick(item);
                }
            }
        });
        holder.getView(R.id.iv_song_item_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCreateSongItemClickListener != null) {
                    onCreateSongItemClickListener.getOtherUserInfo(item);
                }
            }
        });
        holder.getView(R.id.tv_song_item_user_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCreateSongItemClickListener != null) {
                    onCreateSongItemClickListener.getOtherUserInfo(item);
                }
            }
        });
    }

    /**
     * Captures the tag at call time; the asynchronous callback compares it again in case the row
     * was rebound during generation.
     */
    private void getPaletteColor(Bitmap bitmap, final ImageView ivCover){
        final Object tag = ivCover.getTag(R.id.iv_song_item_album_cover);
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                // the row was rebound to another item while the colour was generated
                if (ivCover.getTag(R.id.iv_song_item_album_cover) != tag) {
                    return;
                }
                Palette.Swatch lightVibrantSwatch = palette.getVibrantSwatch();
                // covers without a vibrant colour have no swatch
                if (lightVibrantSwatch == null) {
                    return;
                }
                int rgb = lightVibrantSwatch.getRgb();
                // Resets the background to the shape resource and then recolours it, which relies
                // on that resource producing a GradientDrawable.
                ivCover.setBackgroundResource(R.drawable.home_shape_cover_bg);
                GradientDrawable drawable = (GradientDrawable) ivCover.getBackground();
                drawable.setColor(convert_RGB_to_ARGB(rgb));
            }
        });

    }

    /**
     * Keeps only the low 24 RGB bits and forces alpha to 127, which is about half opacity. For
     * example, 0xFF3366CC gives R=0x33, G=0x66, B=0xCC and returns 0x7F3366CC.
     */
    public int convert_RGB_to_ARGB(int RGBColor){
        int R = (RGBColor >> 16) & 0xFF;
        int G = (RGBColor >> 8) & 0xFF;
        int B = (RGBColor >> 0) & 0xFF;
        return (127 << 24) | (R << 16) | (G << 8) | B;
    }
}
