/*
 * Hashes the UTF-8 bytes of str with MD5 and writes each of the 16 bytes as two uppercase hex
 * digits, giving 32 characters. b & 0xff stops negative bytes from sign-extending.
 */
package com.selmerio.yanxi.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as uppercase hex.
 */
public class MD5Util {

    public String getMD5ofStr(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
