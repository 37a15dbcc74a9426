package com.studio.autoupdate;

/**
 * Progress of the APK download started by UpdateApp.startDownload.
 */
public interface UpdateProgressListener {

	/** progress in percent, 0..100. */
	void onProgress(int progress);

	void onError();

	/**
	 * The APK is at absolutePath. Returns true when the listener installs it itself; on false the
	 * miracle updater hands it to the installer.
	 */
	boolean DownloaderComplete(String absolutePath);
}
