/*
 * Holds a user's account fields and moves them across Android Parcels: writeToParcel flattens them
 * and CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.selmerio.yanxi.entity.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class KgUserInfo implements Parcelable, GsonParseFlag {

    /**
     * Android calls this to rebuild instances and arrays; newArray returns slots that are all
     * null.
     */
    public static final Creator<KgUserInfo> CREATOR = new Creator<KgUserInfo>() {
        @Override
        public KgUserInfo createFromParcel(Parcel in) {
            return new KgUserInfo(in);
        }

        @Override
        public KgUserInfo[] newArray(int size) {
            return new KgUserInfo[size];
        }
    };
    public int userid;
    public int is_vip;
    public String username;
    public String nickname;
    public String pic;
    public String token;
    public int sex;
    public String birthday;

    public KgUserInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, with birthday before sex unlike the field
     * declarations; changing one order without the other shifts values into the wrong fields.
     */
    protected KgUserInfo(Parcel in) {
        this.userid = in.readInt();
        this.is_vip = in.readInt();
        this.username = in.readString();
        this.nickname = in.readString();
        this.pic = in.readString();
        this.token = in.readString();
        this.birthday = in.readString();
        this.sex = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userid);
        dest.writeInt(this.is_vip);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        dest.writeString(this.pic);
        dest.writeString(this.token);
        dest.writeString(this.birthday);
        dest.writeInt(this.sex);
    }
}
