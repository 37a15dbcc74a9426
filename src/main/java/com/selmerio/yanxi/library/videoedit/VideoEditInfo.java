/*
 * Serializable holder that pairs a video path with a time value; toString prints both and puts
 * quotes around the time as well as the path.
 */
package com.selmerio.yanxi.library.videoedit;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {
    /*视频路径*/
    public String path;
    /*视频时间*/
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
