/*
 * Plain mutable holder for a lyric string and three integer timing fields.
 */
package com.renritec.audiolibrary.library.mylrc;

public class LyricObject {
    public String lrc;
    public int begintime;
    public int timeline;
    public int endtime;
}
