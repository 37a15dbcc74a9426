/*
 * A plain holder for an upload response: an int status and a DataBean with the stored file name.
 * Unlike the other responses here, it has no code or message field; unset fields stay 0 or null.
 */
package com.selmerio.yanxi.entity.net;

/**
 * 图片上传结果（status 1 为成功）
 */
public class UploadBssResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * xbssfilename: 存储后的文件名
     */
    public static class DataBean {
        private String xbssfilename;

        public String getXbssfilename() {
            return xbssfilename;
        }

        public void setXbssfilename(String xbssfilename) {
            this.xbssfilename = xbssfilename;
        }
    }
}
