/*
 * Binds cached song drafts into list rows and tracks which drafts the user has picked while
 * selection mode is on. Each row's lyric cache JSON is parsed with Gson to get the picture and
 * title. setSelect only flips the mode flag, and rows show the change when they are next bound. In
 * selection mode a row tap toggles the draft in selectItems and then reports it to the listener.
 * selectOrUnSelectAll fills or empties that map in bulk.
 */
package com.selmerio.yanxi.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.entity.db.SongMakeCacheDO;
import com.selmerio.yanxi.entity.net.SongEditVO;
import com.selmerio.yanxi.util.DataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DraftBinder extends CommonViewBinder<SongMakeCacheDO> {

    /**
     * Read both at bind time and at tap time, so a tap follows the current mode even if the row
     * was bound before the mode changed.
     */
    private boolean isShowSelect = false;
    /**
     * Selected drafts keyed by adapter position; getSelectItems hands out this same map, so
     * callers see later changes.
     */
    private Map<Integer, SongMakeCacheDO> selectItems = new HashMap<>();
    private OnDraftBinderItemClickListener onDraftBinderItemClickListener;

    public DraftBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBindViewHolder(@NotNull CommonRecyclerViewHolder holder, final SongMakeCacheDO item) {
        SongEditVO.Data data = new Gson().fromJson(item.getLyric_cache(), SongEditVO.Data.class);
        // The first pv_list entry is used as the row picture, and an empty list falls back to the
        // cover image.
        if (data.getPv_list().size() > 0) {
            holder.setCornerImage(R.id.iv_draft_pic,data.getPv_list().get(0).getUrl());
        }else {
            holder.setCornerImage(R.id.iv_draft_pic,data.getCover_cover());
        }
        holder.setText(R.id.tv_draft_song_name, data.getCover_mv_name());
        // When the update time is null, the time text is cleared so a recycled row does not keep
        // its earlier text.
        if (item.getUpdate_time() != null){
            holder.setText(R.id.tv_draft_update_time, DataUtil.INSTANCE.getConvertResult(item.getUpdate_time(),DataUtil.INSTANCE.getYMD()));
        } else {
            holder.setText(R.id.tv_draft_update_time, "");
        }
        if (isShowSelect) {
            holder.setVisible(R.id.iv_draft_unselect,true);
            // Membership is checked by value, so a draft counts as selected whatever position key
            // it was stored under.
            if (selectItems.containsValue(item)){
                holder.setImageResource(R.id.iv_draft_unselect,R.drawable.ic_draft_select);
            }else{
                holder.setImageResource(R.id.iv_draft_unselect,R.drawable.ic_draft_unselect);
            }
        } else {
            holder.setVisible(R.id.iv_draft_unselect,false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowSelect) {
                    // A selected draft is removed under the row's current position, and an
                    // unselected one is stored under it. The marker image is swapped at once,
                    // without a rebind.
                    if (selectItems.containsValue(item)){
                        selectItems.remove(getPosition(holder));
                        holder.setImageResource(R.id.iv_draft_unselect,R.drawable.ic_draft_unselect);
                    }else{
                        selectItems.put(getPosition(holder), item);
                        holder.setImageResource(R.id.iv_draft_unselect,R.drawable.ic_draft_select);
                    }
                    if (onDraftBinderItemClickListener != null){
                        onDraftBinderItemClickListener.onDraftBinderItemSelect(item);
                    }
                }else{
                    if (onDraftBinderItemClickListener != null){
                        onDraftBinderItemClickListener.onDraftBinderItemClick(item);
                    }
                }
            }
        });

    }

    public void setSelect(boolean select) {
        isShowSelect = select;
    }

    /**
     * With isAllSelect true, each entry goes under its list index, so a list of 3 gives keys 0, 1
     * and 2 and replaces whatever was under them. With false the map is emptied. No rows are
     * redrawn here.
     */
    public void selectOrUnSelectAll(boolean isAllSelect, List<SongMakeCacheDO> songMakeCacheDOList){
        if (isAllSelect){
            for (int i=0;i<songMakeCacheDOList.size();i++){
                selectItems.put(i, songMakeCacheDOList.get(i));
            }
        }else{
            selectItems.clear();
        }
    }
    public Map<Integer, SongMakeCacheDO> getSelectItems(){
        return selectItems;
    }

    public interface OnDraftBinderItemClickListener{
        void onDraftBinderItemClick(SongMakeCacheDO item);
        void onDraftBinderItemSelect(SongMakeCacheDO item);
    }

    public void setOnDraftBinderItemClickListener(OnDraftBinderItemClickListener onDraftBinderItemClickListener) {
        this.onDraftBinderItemClickListener = onDraftBinderItemClickListener;
    }
}
