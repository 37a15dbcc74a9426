/*
 * Reply wrapper for the app's version settings: an int code, msg and a data object. Inside data,
 * code is a String, unlike the outer int code, so the two must not be mixed up.
 */
package com.selmerio.yanxi.entity.net;

/**
 * APP 版本配置
 */
public class GetVersion {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A boolean named isValidate, so its getter is isValidate() and its setter is
         * setValidate().
         */
        private boolean isValidate;
        private String code;
        /**
         * A boxed Integer, so it is null when absent. Comparing it to an int unboxes it and throws
         * NullPointerException on null.
         */
        private Integer force_update;
        private String url;
        private String desc;
        /**
         * Boxed like force_update, so it needs a null check before being used as a number.
         */
        private Integer use_temp;

        public boolean isValidate() {
            return isValidate;
        }

        public void setValidate(boolean isValidate) {
            this.isValidate = isValidate;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getForce_update() {
            return force_update;
        }

        public void setForce_update(Integer force_update) {
            this.force_update = force_update;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Integer getUse_temp() {
            return use_temp;
        }

        public void setUse_temp(Integer use_temp) {
            this.use_temp = use_temp;
        }
    }
}
