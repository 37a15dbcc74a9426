package com.zaltatro.apmlib.apm.netquality;

import com.zaltatro.apmlib.apm.ApmSampler;

/**
 * Network-quality statistics types (the id NetQualityData reports under). Sampled like every APM
 * type: a per-type percent from LibConfig, else the normal percent.
 */
public enum NetQualityEnum {
    NET_QUALITY(46001);

    private final int type;

    NetQualityEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Not on the main thread: the first use builds ApmSampler.
     */
    public boolean isPickUp() {
        return ApmSampler.getInstance().isPickedByTypeOrNormal(String.valueOf(type));
    }
}
