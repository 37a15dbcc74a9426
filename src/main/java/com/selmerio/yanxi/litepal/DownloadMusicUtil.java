/*
 * Keeps DownloadMusic records in LitePal, keyed by their path column. add inserts a new row or,
 * when a row with that path already exists, updates every row that matches it; del and find delete
 * or query by path.
 */
package com.selmerio.yanxi.litepal;

import com.selmerio.yanxi.view.download.bean.DownloadMusic;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DownloadMusicUtil {

    /**
     * 添加或者更新下载音乐
     */
    public static void add(DownloadMusic model){
        List<DownloadMusic> searchModelList = find(model.getPath());
        if (null != searchModelList && searchModelList.size() > 0) {
            upd(model);
        }else {
            model.save();
        }
    }

    public static void del(String path){
        DataSupport.deleteAll(DownloadMusic.class, "path=?", path);
    }

    /**
     * 更新下载音乐
     */
    public static void upd(DownloadMusic model){
        List<DownloadMusic> searchModelList = find(model.getPath());
        if (null != searchModelList && searchModelList.size() > 0) {
            // updateAll writes the model's values into every row whose path matches, so duplicate
            // rows all end up with the same values.
            model.updateAll("path=?", model.getPath());
        }
    }

    public static List<DownloadMusic> find(String path){
        return DataSupport.where("path=?", path + "").find(DownloadMusic.class);
    }
}
