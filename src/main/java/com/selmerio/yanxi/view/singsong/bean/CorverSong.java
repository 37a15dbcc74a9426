/*
 * Record of one cover song: user, song ids, media and accompaniment URLs, lyric, counters, score
 * and local recording details. It is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types. The two nullable Long fields are preceded by a presence byte. All setters except
 * setWavurl return this for chaining, and getBgmurl falls back to wavurl when bgmurl is empty.
 */
package com.selmerio.yanxi.view.singsong.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CorverSong implements Parcelable {

    private int kid;
    /**
     * A boxed Long that may be null; the parcel code writes a flag byte before it so null survives
     * the round trip.
     */
    private Long uid;
    private int sid;
    private String headimg;
    private String uname;
    private String sname;
    private String cover;//封面图片
    private String murl;//视频 歌曲
    private String surl;//伴奏
    private String bgmurl;//背景音乐
    private String wavurl;//背景音乐
    private String hurl;
    private String last_time;
    private String lyric;//歌词
    private int play_cnt;//播放次数
    private int love_cnt;
    private int status;
    /**
     * Serialized near the end, after personRecordPcm, not at its position here; the order in
     * writeToParcel is what counts.
     */
    private long score;//分数
    private String sid_lasttime;
    private String banzouDown;//翻唱  伴奏下载地址


    /**
     * Nullable like uid and parceled with the same flag-byte scheme.
     */
    private Long recorderTime;
    private String personRecordPcm;//人声录制 pcm 地址(音频)


    private String intro;


    public CorverSong() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads of the
     * same type would silently exchange values, and a read of the wrong type would misalign every
     * field after it.
     */
    protected CorverSong(Parcel in) {
        kid = in.readInt();
        // Flag byte 0 means the writer had null; any other value means a long follows.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        sid = in.readInt();
        headimg = in.readString();
        uname = in.readString();
        sname = in.readString();
        cover = in.readString();
        murl = in.readString();
        surl = in.readString();
        bgmurl = in.readString();
        wavurl = in.readString();
        hurl = in.readString();
        last_time = in.readString();
        lyric = in.readString();
        play_cnt = in.readInt();
        love_cnt = in.readInt();
        status = in.readInt();
        sid_lasttime = in.readString();
        banzouDown = in.readString();
        if (in.readByte() == 0) {
            recorderTime = null;
        } else {
            recorderTime = in.readLong();
        }
        personRecordPcm = in.readString();
        // score is read after personRecordPcm and before intro, matching the write order.
        score = in.readLong();
        intro = in.readString();

    }

    /**
     * The Parcelable mechanism looks up this static field by name to rebuild instances and to
     * allocate typed arrays of them.
     */
    public static final Creator<CorverSong> CREATOR = new Creator<CorverSong>() {
        @Override
        public CorverSong createFromParcel(Parcel in) {
            return new CorverSong(in);
        }

        @Override
        public CorverSong[] newArray(int size) {
            return new CorverSong[size];
        }
    };

    public int getKid() {
        return kid;
    }

    public CorverSong setKid(int kid) {
        this.kid = kid;
        return this;
    }

    public long getScore() {
        return score;
    }

    public CorverSong setScore(long score) {
        this.score = score;
        return this;
    }

    public String getPersonRecordPcm() {
        return personRecordPcm;
    }

    public CorverSong setPersonRecordPcm(String personRecordPcm) {
        this.personRecordPcm = personRecordPcm;
        return this;
    }

    public String getBanzouDown() {
        return banzouDown;
    }

    public CorverSong setBanzouDown(String banzouDown) {
        this.banzouDown = banzouDown;
        return this;
    }

    @Override
    public String toString() {
        // Lists the fields for logging; personRecordPcm is not included.
        return "CorverSong{" +
                "kid=" + kid +
                "uid=" + uid +
                ", sid=" + sid +
                ", headimg='" + headimg + '\'' +
                ", uname='" + uname + '\'' +
                ", sname='" + sname + '\'' +
                ", cover='" + cover + '\'' +
                ", murl='" + murl + '\'' +
                ", surl='" + surl + '\'' +
                ", bgmurl='" + bgmurl + '\'' +
                ", wavurl='" + wavurl + '\'' +
                ", hurl='" + hurl + '\'' +
                ", last_time='" + last_time + '\'' +
                ", lyric='" + lyric + '\'' +
                ", play_cnt=" + play_cnt +
                ", love_cnt=" + love_cnt +
                ", status=" + status +
                ", score=" + score +
                ", sid_lasttime='" + sid_lasttime + '\'' +
                ", banzouDown='" + banzouDown + '\'' +
                ", recorderTime=" + recorderTime +
                ", intro=" + intro +
                '}';
    }

    public Long getUid() {
        return uid;
    }

    public CorverSong setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public int getSid() {
        return sid;
    }

    public CorverSong setSid(int sid) {
        this.sid = sid;
        return this;
    }

    public String getHeadimg() {
        return headimg;
    }

    public CorverSong setHeadimg(String headimg) {
        this.headimg = headimg;
        return this;
    }

    public String getUname() {
        return uname;
    }

    public CorverSong setUname(String uname) {
        this.uname = uname;
        return this;
    }

    public String getSname() {
        return sname;
    }

    public CorverSong setSname(String sname) {
        this.sname = sname;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public CorverSong setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public String getMurl() {
        return murl;
    }

    public CorverSong setMurl(String murl) {
        this.murl = murl;
        return this;
    }

    public String getSurl() {
        return surl;
    }

    public CorverSong setSurl(String surl) {
        this.surl = surl;
        return this;
    }

    /**
     * Falls back to wavurl when bgmurl is null or empty. For example, bgmurl "" and wavurl "a.wav"
     * returns "a.wav"; when both are null the result is null.
     */
    public String getBgmurl() {
        if (bgmurl == null || bgmurl.isEmpty()) {
            return wavurl;
        } else {
            return bgmurl;
        }

    }

    public CorverSong setBgmurl(String bgmurl) {
        this.bgmurl = bgmurl;
        return this;
    }

    public String getWavurl() {
        return wavurl;
    }

    /**
     * Returns void, unlike the other setters, so it cannot appear in a chain.
     */
    public void setWavurl(String wavurl) {
        this.wavurl = wavurl;
    }

    public String getHurl() {
        return hurl;
    }

    public CorverSong setHurl(String hurl) {
        this.hurl = hurl;
        return this;
    }

    public String getLast_time() {
        return last_time;
    }

    public CorverSong setLast_time(String last_time) {
        this.last_time = last_time;
        return this;
    }

    public String getLyric() {
        return lyric;
    }

    public CorverSong setLyric(String lyric) {
        this.lyric = lyric;
        return this;
    }

    public int getPlay_cnt() {
        return play_cnt;
    }

    public CorverSong setPlay_cnt(int play_cnt) {
        this.play_cnt = play_cnt;
        return this;
    }

    public int getLove_cnt() {
        return love_cnt;
    }

    public CorverSong setLove_cnt(int love_cnt) {
        this.love_cnt = love_cnt;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CorverSong setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getSid_lasttime() {
        return sid_lasttime;
    }

    public CorverSong setSid_lasttime(String sid_lasttime) {
        this.sid_lasttime = sid_lasttime;
        return this;
    }

    public Long getRecorderTime() {
        return recorderTime;
    }

    public CorverSong setRecorderTime(Long recorderTime) {
        this.recorderTime = recorderTime;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public CorverSong setIntro(String intro) {
        this.intro = intro;
        return this;
    }


    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the contract the Parcel constructor reads back; any field
        // added must go in the same place in both.
        dest.writeInt(kid);
        // Writes 0 for null, or 1 followed by the value, because writeLong cannot take a null
        // Long.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        dest.writeInt(sid);
        dest.writeString(headimg);
        dest.writeString(uname);
        dest.writeString(sname);
        dest.writeString(cover);
        dest.writeString(murl);
        dest.writeString(surl);
        // Writes the raw field, not getBgmurl(), so an empty bgmurl stays empty after the round
        // trip and the wavurl fallback still applies on the receiving side.
        dest.writeString(bgmurl);
        dest.writeString(wavurl);
        dest.writeString(hurl);
        dest.writeString(last_time);
        dest.writeString(lyric);
        dest.writeInt(play_cnt);
        dest.writeInt(love_cnt);
        dest.writeInt(status);
        dest.writeString(sid_lasttime);
        dest.writeString(banzouDown);
        if (recorderTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(recorderTime);
        }
        dest.writeString(personRecordPcm);
        dest.writeLong(score);
        dest.writeString(intro);
    }
}
