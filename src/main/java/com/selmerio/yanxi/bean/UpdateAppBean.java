/*
 * Plain, serializable record of an app release to download and install, with a getter and setter
 * per field: a display name, the download url, a versionName string and an int versionCode, which
 * stays 0 until set.
 */
package com.selmerio.yanxi.bean;

/**
 * 要下载安装的 APP 版本
 */
public class UpdateAppBean implements java.io.Serializable {
    private String name;
    private String url;
    private String versionName;
    private int versionCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
