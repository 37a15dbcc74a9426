package com.zaltatro.framework.lyric;

/**
 * Constants of the lyric file formats.
 */
public class LyricConstent {

    /**
     * Key of a .krc file: after its 4-byte "krc1" head, byte i of the body is XORed with
     * magic[i % 16], and the result is zlib data.
     */
    public static final int[] magic = {64, 71, 97, 119, 94, 50, 116, 71, 81, 54, 49, 45, 206, 210, 110, 105};
}
