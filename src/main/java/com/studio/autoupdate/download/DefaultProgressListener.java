package com.studio.autoupdate.download;

/**
 * Receives a download's progress from DownloadServiceUtil; the base only logs, callers override.
 * progressState: 2 downloading (haveRead/fileSize), 4 stopped, 5 finished.
 */
public class DefaultProgressListener {

	private static final String TAG = "DownloadProgress";

	public void onProgressChanged(DownloadFile downFile, int progressState) {
		Logger.debug(TAG, "state " + progressState + ": " + downFile);
	}

	/** errorType: DownloadServiceUtil.ERROR_NETWORK, ERROR_HTTP or ERROR_FILE. */
	public void onError(DownloadFile downFile, int errorType) {
		Logger.debug(TAG, "error " + errorType + ": " + downFile);
	}
}
