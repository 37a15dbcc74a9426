/*
 * Binds a placeholder row from a DefaultItem: its image, main tip, secondary tip and tip color. It
 * also shows a create button whose visibility is fixed per binder and whose tap reaches an
 * optional listener.
 */
package com.selmerio.yanxi.adapter;

import android.text.TextUtils;
import android.view.View;

import com.selmerio.yanxi.R;

import org.jetbrains.annotations.NotNull;

public class DefaultBinder extends CommonViewBinder<DefaultItem> {

    private OnDefaultBinderClickListener onDefaultBinderClickListener;
    /**
     * The create button shows unless the two-argument constructor passes false.
     */
    private boolean isVisibleCreateBtn = true;

    public DefaultBinder(int layoutId) {
        super(layoutId);
    }

    public DefaultBinder(int layoutId,boolean isVisibleCreateBtn) {
        super(layoutId);
        this.isVisibleCreateBtn=isVisibleCreateBtn;
    }

    public interface OnDefaultBinderClickListener {
        void onCreateWorkEvent();
    }

    public void setOnDefaultBinderClickListener(OnDefaultBinderClickListener onDefaultBinderClickListener) {
        this.onDefaultBinderClickListener = onDefaultBinderClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, DefaultItem item) {

        // A null or empty tips2 becomes an empty string so the secondary line is cleared. The text
        // color is applied as a resource id.
        holder.setImageResource(R.id.iv_empty_result, item.getImageId())
                .setText(R.id.tv_empty_result, item.getTips())
                .setText(R.id.tv_empty_tips, TextUtils.isEmpty(item.getTips2()) ? "" : item.getTips2())
                .setTextColorRes(R.id.tv_empty_result,item.getTextColor());
        holder.getView(com.zaltatro.djy.R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDefaultBinderClickListener != null) {
                    onDefaultBinderClickListener.onCreateWorkEvent();
                }
            }
        });
        // Visibility is set on every bind so recycled holders follow this binder's flag.
        holder.setVisible(com.zaltatro.djy.R.id.btn_create,isVisibleCreateBtn);
    }
}
