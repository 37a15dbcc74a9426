package com.zaltatro.apmlib.statistics.cscc.entity;

/**
 * Told whether the entity reached the statistics server.
 */
public interface ICsccCallback {
    void onResult(boolean success);
}
