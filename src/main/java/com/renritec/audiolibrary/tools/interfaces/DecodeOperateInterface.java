package com.renritec.audiolibrary.tools.interfaces;

/**
 * Progress and outcome of decoding a song file for mixing.
 */
public interface DecodeOperateInterface {

    /**
     * @param decodeProgress percent done, 0 to 100
     */
    void updateDecodeProgress(int decodeProgress);

    void decodeSuccess();

    void decodeFail();
}
