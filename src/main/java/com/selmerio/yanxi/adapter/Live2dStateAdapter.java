/*
 * Shows a list of drawable resource ids as full-size ImageViews, cycling through the list twice.
 * The item count is twice the list size, and binding takes the id at position modulo the size.
 * With three ids, positions 0 to 5 show ids 0, 1, 2, 0, 1, 2. The list starts empty and is swapped
 * with setData or changed through the list that getData returns.
 */
package com.selmerio.yanxi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerio.yanxi.R;

import java.util.ArrayList;

public class Live2dStateAdapter extends RecyclerView.Adapter<Live2dStateAdapter.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflate;
    protected int mBackground;

    protected ArrayList<Integer> mData;

    public Live2dStateAdapter(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(mContext);

        // Resolves the theme's selectableItemBackground to a resource id. If the theme is null,
        // mBackground keeps TypedValue's default of 0.
        TypedValue val = new TypedValue();
        if (context.getTheme() != null) {
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, val, true);
        }
        mBackground = val.resourceId;

        mData = new ArrayList<Integer>();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里采用imageview
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.
                MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Live2dStateAdapter.ViewHolder(imageView);
    }

    public void onBindViewHolder(Live2dStateAdapter.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // An empty list gives a count of zero, so this is never called with a zero divisor.
        imageView.setImageResource(mData.get(position % mData.size()));
    }

    public int getItemCount() {
        // 数量乘二，绑定时按位置取模循环显示
        return mData.size() * 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ArrayList<Integer> getData() {
        return this.mData;
    }

    public void setData(ArrayList<Integer> data) {
        this.mData = data;
    }
}
