/*
 * Shrinks each gallery item from its top-left corner by 20% per unit of distance. It colors the
 * title white at the center and half-transparent white one step away.
 */
package com.selmerio.yanxi.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selmerio.yanxi.R;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {

        item.setPivotX(0);
        item.setPivotY(0);
        float val = 1-0.2f* Math.abs(fraction);
        item.setScaleX(val);
        item.setScaleY(val);

        TextView textView = item.findViewById(R.id.item_tv_title);
        // The cast truncates toward zero: 0.6 gives 0 (white), 1.4 and -1.9 give 1 and -1
        // (dimmed). Values of 2 or more keep whatever color the title already has.
        switch ((int)fraction){
            case 0:
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 1:
            case -1:
                textView.setTextColor(Color.parseColor("#80ffffff"));
                break;
                default:
        }
    }


}
