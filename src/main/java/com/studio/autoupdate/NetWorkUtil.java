package com.studio.autoupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltatro.apmlib.common.NetworkUtils;

/**
 * The network the updater runs on: its type, whether it is the cmwap APN (which needs the
 * operator's proxy) and whether any network is up.
 */
public class NetWorkUtil {

	/** "wifi", "2G", "3G", "4G", "nonetwork" or "unknown". */
	public static String getNetworkType(Context context) {
		return NetworkUtils.getNetworkType(context);
	}

	public static boolean isCmwap(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
				&& "cmwap".equalsIgnoreCase(info.getExtraInfo());
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
