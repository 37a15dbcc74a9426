/*
 * Contract for deciding whether events of a given type are sampled.
 */
package com.zaltatro.apmlib.apm;

public interface SamplerInterface {
    /**
     * @return true：采集，false：不采集
     */
    boolean isPickedByTypeOrNormal(String type);

}
