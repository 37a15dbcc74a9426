/*
 * Parcelable carrier for one collected record: a config ID fixed at construction, a channel
 * number, and a map of string parameters. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: channel, config ID, then the map.
 */
package com.zaltatro.apmlib.apm;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.apmlib.LibLog;

import java.util.HashMap;
import java.util.Map;

public class DataCollectApmEntity implements Parcelable{
    public static final Creator<DataCollectApmEntity> CREATOR = new Creator<DataCollectApmEntity>() {
        @Override
        public DataCollectApmEntity createFromParcel(Parcel in) {
            return new DataCollectApmEntity(in);
        }

        @Override
        public DataCollectApmEntity[] newArray(int size) {
            return new DataCollectApmEntity[size];
        }
    };

    private int channel = 0;
    private int csccConfigID;
    /**
     * Starts empty and is filled through putParam; a repeated key replaces the earlier value.
     */
    private HashMap<String,String> params = new HashMap<>();

    public DataCollectApmEntity(int configID){
        csccConfigID = configID;
    }

    protected DataCollectApmEntity(Parcel in) {
        channel = in.readInt();
        csccConfigID = in.readInt();
        // Fills the map created by the field initializer, so it must run after field
        // initialization, which Java guarantees.
        in.readMap(params, params.getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channel);
        dest.writeInt(csccConfigID);
        dest.writeMap(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;

        // Values other than 0 and 1 are still stored; they only produce an error log in debug
        // builds.
        if(LibLog.DEBUG && channel != 0 &&
                channel != 1){
            LibLog.e(this.getClass().getName(),"INVALID channel: "+channel);
        }
    }

    public int getCsccConfigID(){
        return csccConfigID;
    }

    public void putParam(String key,String val){
        params.put(key,val);
    }

    /**
     * Returns the live map, so changes made by the caller show up in later parcels and in
     * toDataMap.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * 将参数复制到一个新的 Object 值的 map 中
     * @return 参数的副本
     */
    public HashMap<String,Object> toDataMap(){
        // The new map holds the same key and string-value references, typed as Object so callers
        // can add values of other types.
        HashMap<String,Object> resultMap = new HashMap<>();
        for(Map.Entry<String,String> item : params.entrySet()){
            resultMap.put(item.getKey(),item.getValue());
        }
        return resultMap;
    }
}
