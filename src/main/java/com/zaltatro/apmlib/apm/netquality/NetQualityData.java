/*
 * Carries one network quality sample (domain, server and client addresses, delay, timing, state
 * and fs codes) and exposes it both as a string-keyed map for reporting and as a Parcel. Instances
 * are built only by the static factory or by the Parcel constructor, since the field constructor
 * is private. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * each after the superclass part, or values land in the wrong fields. Every instance passes the
 * fixed code 46001 to its superclass.
 */
package com.zaltatro.apmlib.apm.netquality;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NetQualityData extends AbsNetQualityData {
	private String domain;
	private int state;
	private long delay;
	private int serId;
	private String serIp;
	private long actTime;
	private int fs;
	private String para;
	private String clientIp;
	private int os;
	private int version;
	
	/**
	 * Returns null rather than throwing when domain or serIp is null or empty, so callers must
	 * check the result; for example serIp "" gives null even with a valid domain. Every other
	 * argument, including para and clientIp, is stored without checks.
	 */
	public static NetQualityData makNetQualityData(String domain, int state, long delay,
			int serId, String serIp, long actTime, int fs,
			String para, String clientIp, int os, int version) {
		if(TextUtils.isEmpty(domain)||TextUtils.isEmpty(serIp))
			return null;
		else
		return new NetQualityData(domain, state, delay,
				 serId, serIp, actTime, fs,
				 para, clientIp, os, version);
	}
	
	private NetQualityData(String domain, int state, long delay,
						   int serId, String serIp, long actTime, int fs,
						   String para, String clientIp, int os, int version){
		super(46001);
		this.domain=domain;
		this.state=state;
		this.delay=delay;
		this.serId=serId;
		this.serIp=serIp;
		this.actTime=actTime;
		this.fs=fs;
		this.para=para;
		this.clientIp=clientIp;
		this.os=os;
		this.version=version;
	}

    public int getFs() {
		return fs;
	}

	public String getPara() {
		return para;
	}

	public String getDomain() {
        return this.domain;
    }

    public int getState() {
        return this.state;
    }

    public long getDelay() {
        return this.delay;
    }

    public int getSerId() {
        return this.serId;
    }

    public String getSerIp() {
        return this.serIp;
    }

    public long getActTime() {
        return this.actTime;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public int getOs() {
        return this.os;
    }

    public int getVersion() {
        return this.version;
    }

    public Map<String, Object> toMap() {
        // Map keys are lowercase and several differ from the field names (serid, serip, acttime,
        // clientip, ver). para and clientIp may be null here, and HashMap accepts null values.
        Map<String, Object> ret = new HashMap();
        ret.put("domain", getDomain());
        ret.put("state", Integer.valueOf(getState()));
        ret.put("delay", Long.valueOf(getDelay()));
        ret.put("serid", Integer.valueOf(getSerId()));
        ret.put("serip", getSerIp());
        ret.put("os", Integer.valueOf(getOs()));
        ret.put("acttime", Long.valueOf(getActTime()));
        ret.put("clientip", getClientIp());
        ret.put("ver", Integer.valueOf(getVersion()));
        ret.put("para",getPara());
        ret.put("fs",getFs());
        return ret;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, with the
     * superclass data written first.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.domain);
        dest.writeInt(this.state);
        dest.writeLong(this.delay);
        dest.writeInt(this.serId);
        dest.writeString(this.serIp);
        dest.writeLong(this.actTime);
        dest.writeInt(this.fs);
        dest.writeString(this.para);
        dest.writeString(this.clientIp);
        dest.writeInt(this.os);
        dest.writeInt(this.version);
    }

    /**
     * Reads in the same order writeToParcel writes, after super(in) has consumed the superclass
     * part; a new field must be added at the same position in both methods.
     */
    public NetQualityData(Parcel in) {
        super(in);
        this.domain = in.readString();
        this.state = in.readInt();
        this.delay = in.readLong();
        this.serId = in.readInt();
        this.serIp = in.readString();
        this.actTime = in.readLong();
        this.fs = in.readInt();
        this.para=in.readString();
        this.clientIp = in.readString();
        this.os = in.readInt();
        this.version = in.readInt();
    }
}
