/*
 * Collects ordered key/value string pairs and renders them as key=value joined by &, in the shape
 * of a URL query string. Only the add(String, String) overload cleans its input: it drops a null
 * value and turns '=', '&', CR and LF into spaces so a value cannot split a pair. Keys, and the
 * int, long and KeyValue overloads, are stored unchanged.
 */
package com.zaltatro.apmlib.bi.easytrace;

import java.util.ArrayList;
import java.util.List;

public class KeyValueList {

    private List<KeyValue> mList = null;

    public KeyValueList() {
        mList = new ArrayList<>();
    }

    public static class KeyValue {
        private String mKey;
        private String mValue;

        public KeyValue(String key, String value) {
            mKey = key;
            mValue = value;
        }

        public String getKey() {
            return mKey;
        }

        public String getValue() {
            return mValue;
        }
    }

    public void add(String key, String value) {
        if (value != null) {
            mList.add(new KeyValue(key, specialChar(value)));
        }
    }

    public void add(KeyValue value) {
        if (value != null) {
            mList.add(value);
        }
    }

    /**
     * KeyValue does not override equals, so only that same instance is removed, not another pair
     * with equal text.
     */
    public void remove(KeyValue value) {
        if (value != null) {
            mList.remove(value);
        }
    }

    public List<KeyValue> getList() {
        return mList;
    }

    public void add(String key, int value) {
        mList.add(new KeyValue(key, String.valueOf(value)));
    }

    public void add(String key, long value) {
        mList.add(new KeyValue(key, String.valueOf(value)));
    }

    public String format() {
        String str = "";
        if (mList != null && mList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (KeyValue kv : mList) {
                builder.append(kv.getKey()).append("=").append(kv.getValue())
                        .append("&");
            }
            // Every pair ends in '&', so cutting the last character drops the trailing one:
            // a=1&b=2& becomes a=1&b=2. An empty list skips this step and returns an empty string.
            int pos = builder.length();
            str = builder.substring(0, pos - 1);
        }
        return str;
    }

    @Override
    public String toString() {
        return format();
    }

    private String specialChar(String origin) {
        return origin.replace('=', ' ').replace('&', ' ').replace('\r', ' ')
                .replace('\n', ' ');
    }

    public boolean isEmpty() {
        return mList == null || mList.size() == 0;
    }

    /**
     * Returns the value of the first pair with that key, or an empty string when no pair matches.
     */
    public String get(String key) {
        String value = "";
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getKey().equals(key)) {
                value += mList.get(i).getValue();
                break;
            }

        }

        return value;
    }

}
