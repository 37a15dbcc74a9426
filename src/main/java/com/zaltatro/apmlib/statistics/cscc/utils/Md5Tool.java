/*
 * Computes the MD5 digest of a byte array, either as raw bytes or passed through
 * HexTool.bytesToHex as a string.
 */
package com.zaltatro.apmlib.statistics.cscc.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Tool {
    public static byte[] getMd5(byte[] raw){
        byte[] output = null;
        try {
            MessageDigest md =MessageDigest.getInstance("MD5");
            output=md.digest(raw);
        } catch (NoSuchAlgorithmException e) {
            // Without an MD5 provider, null is returned.
            e.printStackTrace();
        }
        return output;
    }
    
    public static String getMd5String(byte[] raw){
        return HexTool.bytesToHex(getMd5(raw));
    }
}
