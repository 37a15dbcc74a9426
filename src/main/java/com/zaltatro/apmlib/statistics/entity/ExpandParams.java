/*
 * Joins parallel key and value arrays into a key=value& string, URL-encoding each value and then
 * the whole result.
 */
package com.zaltatro.apmlib.statistics.entity;

import android.text.TextUtils;

import com.zaltatro.apmlib.common.UrlCoderUtil;

public class ExpandParams {
    
    private String[] mKeys;
    
    private String[] mValues;

    public ExpandParams(String[] keys, String[] values) {
        super();
        this.mKeys = keys;
        this.mValues = values;
    }
    
    public String getExpandString(){
        StringBuilder tStrBuilder = new StringBuilder();
        // The loop runs over mKeys, so mValues needs at least that length; keys {a,b} with values
        // {x,null} give a=x&b= before the outer encode.
        for(int i = 0; i < mKeys.length; i++){
            tStrBuilder.append(mKeys[i]).append("=").append(encode(mValues[i])).append("&");
        }
        String ex = null;
        // With no keys, null is returned.
        if(tStrBuilder.length() != 0){
            tStrBuilder.deleteCharAt(tStrBuilder.length() - 1);
            ex = encode(tStrBuilder.toString());
        }
        return ex;
    }
    
    private String encode(String str) {
        return TextUtils.isEmpty(str) ? "" : UrlCoderUtil.encode(str);
    }
    
    public String[] getKeys(){
        return mKeys;
    }
    
    public String[] getValues(){
        return mValues;
    }
}
