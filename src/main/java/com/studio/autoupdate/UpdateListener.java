package com.studio.autoupdate;

/**
 * Result of UpdateApp.check(): updateResult 2 up to date, 3 forced update, 6 error (updateInfo
 * null), 7 optional update.
 */
public interface UpdateListener {

	void onUpdateReturned(int updateResult, UpdateInfo updateInfo);
}
