/*
 * Styles each item of a gallery layout by its distance from the centered position. Items shrink
 * slightly with distance. The item exactly at the center gets the selected background, white lyric
 * text, a visible serial badge and a play icon. Every other item gets the plain background, dimmed
 * lyrics, a hidden badge and a hidden play icon.
 */
package com.selmerio.yanxi.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

public class LrcSelectTransformer implements GalleryLayoutManager.ItemTransformer {

    private boolean isLrcEdit=false;
    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // Pivot at the top center, so a shrinking item keeps its top edge and stays horizontally
        // centered.
        item.setPivotX(item.getWidth() / 2);
        item.setPivotY(0);
        // Shrinks by 5% per unit of distance: fraction 1 gives 0.95 and fraction 2 gives 0.90.
        float val = 1 - 0.050f * Math.abs(fraction);
        item.setScaleX(val);
        item.setScaleY(val);
        RecyclerView lrcRv = item.findViewById(R.id.rv_song_lrc);
        TextView serialTv =  item.findViewById(R.id.tv_song_lrc_type);
        ImageView playIv=item.findViewById(R.id.iv_song_lrc_play);
        // Exact equality means only an item resting precisely at the center gets the selected
        // look; while scrolling, fractional positions fall into the else branch.
        if (fraction ==0.0f){
            item.findViewById(R.id.fl_song_lrc).setBackgroundResource(R.drawable.song_edit_lrc_item_bg_shape_select);
            // Recolors only the rows the nested list has attached right now; rows attached later
            // are not touched here.
            for (int i=0;i<lrcRv.getChildCount();i++){
                TextView lrcTv=  lrcRv.getChildAt(i).findViewById(R.id.tv_lrc_text);
                lrcTv.setTextColor(Color.parseColor("#ffffff"));
            }

            serialTv.setTextColor(Color.parseColor("#ffffff"));
            // Alpha 100 out of 255 leaves the badge background partly transparent.
            serialTv.getBackground().setAlpha(100);
            playIv.setVisibility(View.VISIBLE);
        }else {
            item.findViewById(R.id.fl_song_lrc).setBackgroundResource(R.drawable.song_edit_lrc_item_bg_shape);
            for (int i=0;i<lrcRv.getChildCount();i++){
                TextView lrcTv=  lrcRv.getChildAt(i).findViewById(R.id.tv_lrc_text);
                lrcTv.setTextColor(Color.parseColor("#83ffffff"));
            }
            serialTv.getBackground().setAlpha(0);
            // Alpha 00 in the color makes the serial text fully invisible, matching the background
            // alpha of 0 above.
            serialTv.setTextColor(Color.parseColor("#00ffffff"));
            playIv.setVisibility(View.INVISIBLE);
        }
    }

  public void setLrcEdit(boolean lrcEdit){
        isLrcEdit=lrcEdit;
  }
}
