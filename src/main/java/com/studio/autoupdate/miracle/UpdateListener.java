package com.studio.autoupdate.miracle;

/**
 * Result of KGMiracleUpdator.check(): updateResult 2 up to date, 3 forced update, 6 error
 * (response null), 7 optional update.
 */
public interface UpdateListener {

    void onUpdateReturned(int updateResult, MiracleUpdateResponse response);
}
