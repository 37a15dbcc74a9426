package com.studio.autoupdate;

import java.io.Serializable;

/**
 * The answer of the update check (UpdateApp.CheckAsyncTask): code 200 when the check succeeded,
 * the offered version and where to download it. Sent to UpdateDialogActivity as an extra.
 */
public class UpdateInfo implements Serializable {

	public int code;
	public String name;
	public String versionName;
	public String versionCode;
	/** 1: the update is forced. */
	public int forceUpdate;
	public String desc;
	public String url;

	@Override
	public String toString() {
		return "UpdateInfo{code=" + code + ", name=" + name + ", versionName=" + versionName
				+ ", versionCode=" + versionCode + ", forceUpdate=" + forceUpdate + ", desc=" + desc
				+ ", url=" + url + "}";
	}
}
