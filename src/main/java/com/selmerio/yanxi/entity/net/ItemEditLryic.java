/*
 * Groups one Japanese EditLyric with the list of romaji strings that follow it. Both references
 * are stored as given, without copying, so later changes to the passed list show through
 * getLyric_list.
 */
package com.selmerio.yanxi.entity.net;

import java.util.ArrayList;

//对应一组歌词数据，包括日文，罗马，和一些换行（h5的结构是日文->罗马->换行）
public class ItemEditLryic {

    private EditLyric editLyric;//日文
    private ArrayList<String> lyric_list;//罗马音们

    public ItemEditLryic(EditLyric editLyric, ArrayList<String> lyric_list) {
        this.editLyric = editLyric;
        this.lyric_list = lyric_list;
    }

    public EditLyric getEditLyric() {
        return editLyric;
    }

    public void setEditLyric(EditLyric editLyric) {
        this.editLyric = editLyric;
    }

    public ArrayList<String> getLyric_list() {
        return lyric_list;
    }

    public void setLyric_list(ArrayList<String> lyric_list) {
        this.lyric_list = lyric_list;
    }
}
