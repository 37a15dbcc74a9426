/*
 * Hashes strings or bytes with MD5 into hex text through HexTool. It falls back to the platform
 * charset when the named one fails, and returns "" when hashing itself fails.
 */
package com.zaltatro.apmlib.common;

import com.zaltatro.apmlib.statistics.cscc.utils.HexTool;

import java.security.MessageDigest;

/**
 * MD5 as lower-case hex.
 */
public class MD5Util {

    public String getMD5ofStr(String str) {
        return getMD5ofStr(str, "utf-8");
    }

    public String getMD5ofStr(String str, String charset) {
        try {
            return getMD5StrOfBytes(str.getBytes(charset));
        } catch (Exception e) {
            return getMD5StrOfBytes(str.getBytes());
        }
    }

    public String getMD5StrOfBytes(byte[] bytes) {
        try {
            return HexTool.bytesToHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            return "";
        }
    }
}
