/*
 * Mutable holder of type, ID, subtype, v and ExpandParams values; the constructor sets all five,
 * and each has its own getter and setter.
 */
package com.zaltatro.apmlib.statistics.entity;

public class BaseParams {
    
    private int mType;
    private int mID;
    private String mSubType;
    private int mV;
    /**
     * The caller's reference is kept as given, so later changes to that object's key or value
     * arrays show through getEx.
     */
    private ExpandParams mEx;
    
    public BaseParams(int type, int id, String subType, int v, ExpandParams ex) {
        super();
        this.mType = type;
        this.mID = id;
        this.mSubType = subType;
        this.mV = v;
        this.mEx = ex;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public int getID() {
        return mID;
    }

    public void setID(int mID) {
        this.mID = mID;
    }

    public String getSubType() {
        return mSubType;
    }

    public void setSubType(String mSubType) {
        this.mSubType = mSubType;
    }

    public int getV() {
        return mV;
    }

    public void setV(int mV) {
        this.mV = mV;
    }

    public ExpandParams getEx() {
        return mEx;
    }

    public void setEx(ExpandParams mEx) {
        this.mEx = mEx;
    }
}
