/*
 * Converts bytes to text through a sixteen-character lookup table.
 */
package com.zaltatro.apmlib.statistics.cscc.utils;

public class HexTool {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex, two digits a byte; null gives null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift keeps negative bytes in range: byte -1 gives index 15 for
            // both digits, so "ff".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
