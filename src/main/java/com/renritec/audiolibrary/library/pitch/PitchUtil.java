package com.renritec.audiolibrary.library.pitch;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PitchUtil {

    private static final String TAG = "PitchUtil";

    /**
     * Reads a pitch (.nn) file: UTF-8 text, one note a line as "startTime endTime midi" (seconds,
     * seconds, MIDI note number), split by spaces, tabs or commas. Lines that are not three
     * numbers are skipped. A missing or unreadable file gives the notes read so far, maybe none.
     */
    public static List<PitchBean> read(String path) {
        List<PitchBean> list = new ArrayList<>();
        if (path == null) {
            return list;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("[\\s,]+");
                if (parts.length != 3) {
                    continue;
                }
                try {
                    double start = Double.parseDouble(parts[0]);
                    double end = Double.parseDouble(parts[1]);
                    int midi = (int) Math.round(Double.parseDouble(parts[2]));
                    list.add(new PitchBean(start, end, midi));
                } catch (NumberFormatException e) {
                    // not a note line
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "read pitch file failed: " + path, e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }
}
