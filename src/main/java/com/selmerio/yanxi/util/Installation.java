/*
 * The first call writes a random UUID as UTF-8 into a file in the app's files folder, and later
 * calls read that file back. After one successful read the text stays in sID, so the file isn't
 * read again in this process. synchronized keeps concurrent first calls from both creating the
 * file, and an I/O failure is rethrown unchecked.
 */
package com.selmerio.yanxi.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * An id for this installation: a random UUID written to a file on first use and read back later.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes(Charset.forName("UTF-8")));
                    out.close();
                }
                RandomAccessFile f = new RandomAccessFile(file, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes, Charset.forName("UTF-8"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
