/*
 * Builds an update offer from a reply's "data" JSON object through toMiracleUpdateResponse. That
 * factory leaves code at 0 and msg null until setCode and setMsg are called, and the offer fields
 * have no setters once built. A check counts as successful when code equals SUCCESS.
 */
package com.studio.autoupdate.miracle;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The answer of the miracle version check: code/msg of the reply and, from its "data" object, the
 * offered version with its download url and the APK's hash. Sent to UpdateDialogActivity as an
 * extra.
 */
public class MiracleUpdateResponse implements Serializable {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private String title;
    private String content;
    private int version;
    private String url;
    /** 1: the update is forced. */
    private int isforce;
    private String hash;
    private int isgray;

    /**
     * The opt calls never throw on a missing key: an absent string becomes "" and an absent number
     * 0. So a reply without isforce reads as not forced, and one without version reads as version
     * 0.
     */
    public static MiracleUpdateResponse toMiracleUpdateResponse(JSONObject data) {
        MiracleUpdateResponse response = new MiracleUpdateResponse();
        response.title = data.optString("title");
        response.content = data.optString("content");
        response.version = data.optInt("version");
        response.url = data.optString("url");
        response.isforce = data.optInt("isforce");
        response.hash = data.optString("hash");
        response.isgray = data.optInt("isgray");
        return response;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getIsforce() {
        return isforce;
    }

    public String getHash() {
        return hash;
    }

    public int getIsgray() {
        return isgray;
    }

    @Override
    public String toString() {
        return "MiracleUpdateResponse{code=" + code + ", msg=" + msg + ", title=" + title + ", version=" + version
                + ", url=" + url + ", isforce=" + isforce + ", hash=" + hash + ", isgray=" + isgray + "}";
    }
}
