/*
 * Pairs a network-quality kind with its data so the pair can cross process boundaries as a
 * Parcelable and be flattened into a map for reporting. The enum is written with writeSerializable
 * and the data through its own writeToParcel; the Parcel constructor reads them back in that same
 * order, using AbsNetQualityData.CREATOR for the data part.
 */
package com.zaltatro.apmlib.apm;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.apmlib.apm.netquality.AbsNetQualityData;
import com.zaltatro.apmlib.apm.netquality.NetQualityEnum;

import java.util.HashMap;

public class NetQualityEntity implements Parcelable {
    private NetQualityEnum netQualityEnum;
    private AbsNetQualityData data;

    public NetQualityEntity(NetQualityEnum netQualityEnum, AbsNetQualityData data) {
        this.netQualityEnum = netQualityEnum;
        this.data = data;
    }


    /**
     * The numeric type comes from the enum, so it cannot differ from the kind given at
     * construction.
     */
    public int getType() {
        return netQualityEnum.getType();
    }

    public AbsNetQualityData getData() {
        return data;
    }

    public HashMap<String,Object> toDataMap(){
        // The cast to HashMap throws ClassCastException if toMap returns another Map type; an
        // existing "type" key in that map is replaced by the enum's type.
        HashMap<String,Object> dataMap = (HashMap) getData().toMap();
        dataMap.put("type",getType());

        return dataMap;
    }

    /**
     * Whether this entry is sampled is decided by its enum kind alone, not by its data.
     */
    public boolean isPickUp(){
        return netQualityEnum.isPickUp();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(netQualityEnum);
        // Nothing separates the two parts in the parcel, so the data must read back exactly what
        // it wrote, or the next value in the parcel is misread.
        data.writeToParcel(dest,flags);
    }

    public static final Parcelable.Creator<NetQualityEntity> CREATOR
            = new Parcelable.Creator<NetQualityEntity>() {
        public NetQualityEntity createFromParcel(Parcel source) {
            return new NetQualityEntity(source);
        }

        public NetQualityEntity[] newArray(int size) {
            return new NetQualityEntity[size];
        }
    };

    public NetQualityEntity(Parcel src){
        netQualityEnum = (NetQualityEnum) src.readSerializable();
        data = AbsNetQualityData.CREATOR.createFromParcel(src);


    }
}
