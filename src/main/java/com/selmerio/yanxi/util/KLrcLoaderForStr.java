package com.selmerio.yanxi.util;

import com.selmerio.yanxi.widget.lrcview.LrcEntry;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.loader.language.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns lyric lines parsed from an .lrc text (LrcEntry.parseLrc) into the LyricData that the lyric
 * views draw. Each line is one row of one word that lasts the whole row: until the next line
 * begins, the last line LAST_ROW_DELAY ms.
 */
public class KLrcLoaderForStr {

    private static final long LAST_ROW_DELAY = 5000;

    public static LyricData loadKrc(List<LrcEntry> entries) {
        LyricData data = new LyricData();
        int size = entries == null ? 0 : entries.size();
        String[][] words = new String[size][];
        long[] rowBeginTime = new long[size];
        long[] rowDelayTime = new long[size];
        long[][] wordBeginTime = new long[size][];
        long[][] wordDelayTime = new long[size][];
        for (int i = 0; i < size; i++) {
            LrcEntry entry = entries.get(i);
            long begin = entry.getTime();
            long delay = i + 1 < size ? entries.get(i + 1).getTime() - begin : LAST_ROW_DELAY;
            if (delay < 0) {
                delay = 0;
            }
            words[i] = new String[]{entry.getText()};
            rowBeginTime[i] = begin;
            rowDelayTime[i] = delay;
            wordBeginTime[i] = new long[]{0};
            wordDelayTime[i] = new long[]{delay};
        }
        data.setWords(words);
        data.setRowBeginTime(rowBeginTime);
        data.setRowDelayTime(rowDelayTime);
        data.setWordBeginTime(wordBeginTime);
        data.setWordDelayTime(wordDelayTime);
        List<Language> languages = new ArrayList<Language>();
        languages.add(Language.Origin);
        data.setLanguageList(languages);
        return data;
    }
}
