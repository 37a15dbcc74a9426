/*
 * Callback contract with one no-argument method for a successful conversion and one for a failed
 * one.
 */
package com.renritec.audiolibrary.utils;

public interface Wav2PcmListener {

    void wav2PcmSucess();

    void wav2PcmFail();
}
