/*
 * Each of the four constructors sets only part of the three fields; the rest keep their defaults
 * of null, 0 and false. For example, new PublishEvent(true) gives a null songCreateVO, position 0
 * and isDelete true. Receivers tell the cases apart by which values differ from the defaults.
 */
package com.selmerio.yanxi.entity.info;

import com.selmerio.yanxi.entity.net.SongCreateVO;

/**
 * 作品发布的进展：songCreateVO 上传中的作品（null 表示上传结束），isDelete 关闭上传卡片，position 首页要切到的页
 */
public class PublishEvent {
    private SongCreateVO.Data songCreateVO;
    private int position;
    private boolean isDelete;

    /**
     * Leaves songCreateVO null and isDelete false.
     */
    public PublishEvent(int position) {
        this.position = position;
    }

    public PublishEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public PublishEvent(SongCreateVO.Data songCreateVO) {
        this.songCreateVO = songCreateVO;
    }

    /**
     * The only constructor that sets both the work and a page position.
     */
    public PublishEvent(SongCreateVO.Data songCreateVO, int position) {
        this.songCreateVO = songCreateVO;
        this.position = position;
    }

    public SongCreateVO.Data getSongCreateVO() {
        return songCreateVO;
    }

    public void setSongCreateVO(SongCreateVO.Data songCreateVO) {
        this.songCreateVO = songCreateVO;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
