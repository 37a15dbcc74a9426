/*
 * Exposes one native routine that takes a byte buffer and a size and returns a double, loading the
 * native library "FFT" once when the class is first initialized.
 */
package com.renritec.audiolibrary.utils;

public class FFTUtil {

    static {
        System.loadLibrary("FFT");
    }

    public static native double processSampleData(byte[] data, int size);
}
