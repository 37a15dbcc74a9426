/*
 * Reads and writes DraftSong drafts through LitePal and identifies a draft by its sid_lasttime
 * column. Lists can be filtered by uid or returned whole. updateSong updates every row that has
 * the model's sid_lasttime, or saves the model as a new row when none matches.
 */
package com.selmerio.yanxi.litepal;

import com.selmerio.yanxi.entity.net.DraftSong;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DraftUtil {

    /**
     * 获取音乐草稿箱列表
     */
    public static List<DraftSong> getDraftList(int uid){
        // The uid is turned into a string because LitePal where conditions take string arguments.
        return DataSupport.where("uid=?", uid + "").find(DraftSong.class);
    }

    /**
     * 获取音乐草稿箱列表
     */
    public static List<DraftSong> getDraftList(){
        return DataSupport.findAll(DraftSong.class);
    }

    /**
     * 删除指定sid_lasttime的草稿箱
     */
    public static int deleteSong(String sid_last){
        return DataSupport.deleteAll(DraftSong.class, "sid_lasttime=?", sid_last);
    }

    /**
     * 获取指定sid的草稿箱
     */
    public static DraftSong getSongForId(String sid_last){
        List<DraftSong> draftMusics = DataSupport.where("sid_lasttime=?", sid_last).find(DraftSong.class);
        // Zero matches and several matches both return null, so callers get a draft only when the
        // key is unique.
        if(draftMusics.size()==1){
            return draftMusics.get(0);
        }else {
            return null;
        }
    }

    /**
     * 添加草稿箱
     */
    public static boolean addSong(DraftSong model){
        return model.save();
    }


    /**
     * 更新草稿箱
     */
    public static void updateSong(DraftSong model){
        List<DraftSong> searchModelList = DataSupport.where("sid_lasttime=?", model.getSid_lasttime() + "").find(DraftSong.class);
        if (searchModelList.size() > 0) {
            //存在更新，不存在添加
            model.updateAll("sid_lasttime=?", model.getSid_lasttime() + "");
        }else {
            model.save();
        }
    }

}
