// Stand-in for com.jcraft.jzlib.DataZipUtil, a helper the lyric loader expects beside jzlib (the served
// com.jcraft:jzlib jar lacks it): inflates zlib-compressed bytes, as in KRC lyric files.
package com.jcraft.jzlib;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class DataZipUtil {

    /** Inflates a zlib stream; bytes after the end of the stream are ignored. */
    public static byte[] unZip(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
