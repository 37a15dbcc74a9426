/*
 * Keeps one process-wide instance that owns the loaded lyric and the list of registered views.
 * loadLyric reads the file, picks the krc or lrc parser, and only when parsing yields at least one
 * row stores the result and pushes it to every view; addLyricView gives late views the stored
 * lyric. Both parsers gather per-row lists and pass them to build, which turns them into
 * LyricData's arrays. syncLyric, refreshAll and release fan out to the registered views.
 */
package com.zaltatro.framework.lyric;

import android.util.Base64;

import com.jcraft.jzlib.DataZipUtil;
import com.zaltatro.framework.lyric.debug.LyricDebug;
import com.zaltatro.framework.lyric.loader.language.Language;
import com.zaltatro.framework.lyric2.ISurLyricSync;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a .krc or .lrc file and hands the lyric to every registered view, then keeps them in step
 * with the play position.
 */
public class LyricManager {

    /**
     * How long the last row of a .lrc lasts: the format gives only begin times, and a row otherwise
     * ends where the next begins.
     */
    public static final long LAST_LRC_ROW_DELAY = 5000;

    /**
     * Group 1 is the row begin, group 2 its length, and group 3 the rest of the line holding the
     * word tags; the whole trimmed line must match.
     */
    private static final Pattern KRC_ROW = Pattern.compile("^\\[(\\d+),(\\d+)\\](.*)$");
    /**
     * Group 1 is the word offset, group 2 its length, the third number is skipped, and group 3 is
     * the text up to the next '<'; e.g. <0,300,0>Hel<300,200,0>lo gives Hel at 0 for 300 ms and lo
     * at 300 for 200 ms.
     */
    private static final Pattern KRC_WORD = Pattern.compile("<(\\d+),(\\d+),\\d+>([^<]*)");
    /**
     * Only these head keys are recognised; in parseKrc a matching line is never read as a row, and
     * only the language value is kept.
     */
    private static final Pattern HEAD = Pattern.compile("^\\[(id|ar|ti|by|hash|total|sign|offset|al|re|ve|language):(.*)\\]$");
    /**
     * Minutes, seconds and an optional fraction after '.' or ':'; e.g. [01:02.5] yields groups 01,
     * 02 and 5, while [01:02] leaves group 3 null.
     */
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private static LyricManager sInstance;

    private final List<ILyricView> mViews = new ArrayList<ILyricView>();
    /**
     * The last lyric loaded; null until then and after release, and handed to views added later.
     */
    private LyricData mLyricData;

    public static synchronized LyricManager getInstance() {
        if (sInstance == null) {
            sInstance = new LyricManager();
        }
        return sInstance;
    }

    private LyricManager() {
    }

    /**
     * A view added after a lyric was loaded gets that lyric at once.
     */
    public void addLyricView(ILyricView view) {
        // Ignoring null and already registered views keeps each view in the list once, so every
        // loop below calls it once per event.
        if (view == null || mViews.contains(view)) {
            return;
        }
        mViews.add(view);
        if (mLyricData != null) {
            view.setLyricData(mLyricData);
        }
    }

    /**
     * Reads the file (.krc when it ends in "krc" or starts with "krc1", .lrc otherwise) and gives
     * the lyric to all views. Returns false, leaving the views as they were, when the file cannot
     * be read or holds no timed row.
     */
    public boolean loadLyric(String path) {
        LyricData data;
        try {
            // Any read, decode or parse error, a missing file included, lands in the catch below
            // and returns false with mLyricData and the views untouched.
            byte[] bytes = readFile(new File(path));
            // The extension check is case-insensitive, and the first four bytes are the fallback;
            // e.g. song.KRC or a file starting with krc1 takes the krc path, and anything else is
            // read as UTF-8 lrc.
            boolean krc = path.toLowerCase().endsWith("krc")
                    || (bytes.length >= 4 && bytes[0] == 'k' && bytes[1] == 'r' && bytes[2] == 'c' && bytes[3] == '1');
            data = krc ? parseKrc(decodeKrc(bytes)) : parseLrc(toText(bytes));
        } catch (Exception e) {
            LyricDebug.e("load lyric failed: " + path + " " + e);
            return false;
        }
        // An empty result, such as a file with no timed row, is refused, so the previous lyric
        // stays stored and shown.
        if (data.getWords().length == 0) {
            LyricDebug.e("no lyric row in " + path);
            return false;
        }
        mLyricData = data;
        for (ILyricView view : mViews) {
            view.setLyricData(data);
        }
        return true;
    }

    /**
     * @param time play position in ms
     */
    public void syncLyric(long time) {
        for (ILyricView view : mViews) {
            // Only views implementing ISurLyricSync follow the play position; other views are not
            // moved here.
            if (view instanceof ISurLyricSync) {
                ((ISurLyricSync) view).syncLyric2(time);
            }
        }
    }

    public void refreshAll() {
        for (ILyricView view : mViews) {
            view.refresh();
        }
    }

    /**
     * Unregisters the views but keeps mLyricData, so a view added afterwards still receives the
     * loaded lyric.
     */
    public void clearAllViews() {
        mViews.clear();
    }

    /**
     * Drops the loaded lyric from the manager and from every view; the views stay registered.
     */
    public void release() {
        mLyricData = null;
        for (ILyricView view : mViews) {
            view.release();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks; the stream is closed even when a read
     * throws.
     */
    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String decodeKrc(byte[] bytes) throws Exception {
        // Works on a copy that drops the head, so body index 0 is file byte 4 and the key index
        // wraps with i % 16, e.g. body byte 17 uses key entry 1.
        byte[] body = Arrays.copyOfRange(bytes, 4, bytes.length);
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (body[i] ^ LyricConstent.magic[i % 16]);
        }
        return toText(DataZipUtil.unZip(body));
    }

    private static String toText(byte[] bytes) {
        String text = new String(bytes, Charset.forName("UTF-8"));
        // 65279 is the byte-order mark U+FEFF that some files start with; dropping it lets the
        // first line's tag match at position 0.
        if (text.length() > 0 && text.charAt(0) == 65279) {
            text = text.substring(1);
        }
        return text;
    }

    /**
     * Rows look like [rowBegin,rowDelay]<wordOffset,wordDelay,0>word<...>word. A "language" head
     * holds, in Base64 JSON, the translation (type 1, one string per row) and the transliteration
     * (type 0, one string per word).
     */
    private static LyricData parseKrc(String text) throws Exception {
        List<String[]> words = new ArrayList<String[]>();
        List<long[]> wordBegins = new ArrayList<long[]>();
        List<long[]> wordDelays = new ArrayList<long[]>();
        List<Long> rowBegins = new ArrayList<Long>();
        List<Long> rowDelays = new ArrayList<Long>();
        String language = null;
        // Splitting on all three line-break styles makes files from any platform parse the same.
        for (String line : text.split("\r\n|\n|\r")) {
            line = line.trim();
            Matcher head = HEAD.matcher(line);
            if (head.matches()) {
                if ("language".equals(head.group(1))) {
                    // A later language head replaces an earlier one, so only the last is decoded.
                    language = head.group(2);
                }
                continue;
            }
            Matcher row = KRC_ROW.matcher(line);
            if (!row.matches()) {
                continue;
            }
            List<String> rowWords = new ArrayList<String>();
            List<Long> begins = new ArrayList<Long>();
            List<Long> delays = new ArrayList<Long>();
            Matcher word = KRC_WORD.matcher(row.group(3));
            while (word.find()) {
                begins.add(Long.parseLong(word.group(1)));
                delays.add(Long.parseLong(word.group(2)));
                rowWords.add(word.group(3));
            }
            // A row without any word tag is dropped whole, so all five lists stay the same length
            // and share one index per row.
            if (rowWords.isEmpty()) {
                continue;
            }
            rowBegins.add(Long.parseLong(row.group(1)));
            rowDelays.add(Long.parseLong(row.group(2)));
            words.add(rowWords.toArray(new String[0]));
            wordBegins.add(toArray(begins));
            wordDelays.add(toArray(delays));
        }
        LyricData data = build(words, rowBegins, rowDelays, wordBegins, wordDelays);
        // The value is Base64 of UTF-8 JSON whose content array holds items with a type and a
        // lyricContent array of rows, each an array of strings.
        if (language != null && language.trim().length() > 0) {
            JSONArray content = new JSONObject(new String(Base64.decode(language.trim(), Base64.DEFAULT), "UTF-8"))
                    .optJSONArray("content");
            for (int i = 0; content != null && i < content.length(); i++) {
                JSONObject item = content.getJSONObject(i);
                JSONArray rows = item.optJSONArray("lyricContent");
                if (rows == null) {
                    continue;
                }
                String[][] languageWords = new String[rows.length()][];
                for (int r = 0; r < rows.length(); r++) {
                    JSONArray rowArray = rows.getJSONArray(r);
                    languageWords[r] = new String[rowArray.length()];
                    for (int w = 0; w < rowArray.length(); w++) {
                        languageWords[r][w] = rowArray.getString(w);
                    }
                }
                // Items of any other type, or with no type, are parsed but not stored.
                if (item.optInt("type", -1) == 1) {
                    data.setTranslateWords(languageWords);
                    data.getLanguageList().add(Language.Translation);
                } else if (item.optInt("type", -1) == 0) {
                    data.setTransliterationWords(languageWords);
                    data.getLanguageList().add(Language.Transliteration);
                }
            }
        }
        return data;
    }

    /**
     * Rows look like [mm:ss.xx]text, with one or more time tags each; they are sorted by time. A
     * row lasts until the next one begins, the last one LAST_LRC_ROW_DELAY.
     */
    private static LyricData parseLrc(String text) {
        // Each entry pairs a time in ms with the index of its text in texts, so rows can be sorted
        // by time while the texts stay in place.
        List<long[]> timed = new ArrayList<long[]>();
        List<String> texts = new ArrayList<String>();
        for (String line : text.split("\r\n|\n|\r")) {
            Matcher time = LRC_TIME.matcher(line);
            int end = 0;
            List<Long> times = new ArrayList<Long>();
            // Only tags packed together at the start count: the loop stops at the first match not
            // beginning where the last ended, so a tag inside the text stays text and a line not
            // starting with a tag yields no row.
            while (time.find() && time.start() == end) {
                long ms = Long.parseLong(time.group(1)) * 60000 + Long.parseLong(time.group(2)) * 1000;
                String fraction = time.group(3);
                if (fraction != null) {
                    long value = Long.parseLong(fraction);
                    // The fraction is scaled by its digit count: one digit is tenths, two are
                    // hundredths, three or more are taken as ms; e.g. [01:02.5] is 60000 + 2000 +
                    // 500 = 62500 ms and [00:10.25] is 10250.
                    ms += fraction.length() == 1 ? value * 100 : fraction.length() == 2 ? value * 10 : value;
                }
                times.add(ms);
                end = time.end();
            }
            // A line with several tags, such as [00:10][00:50]chorus, gives one entry per tag,
            // each pointing at its own copy of the text.
            for (Long ms : times) {
                timed.add(new long[]{ms, texts.size()});
                texts.add(line.substring(end).trim());
            }
        }
        // Collections.sort is stable, so rows with equal times keep their file order.
        java.util.Collections.sort(timed, new java.util.Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                return a[0] < b[0] ? -1 : a[0] > b[0] ? 1 : 0;
            }
        });
        List<String[]> words = new ArrayList<String[]>();
        List<long[]> wordBegins = new ArrayList<long[]>();
        List<long[]> wordDelays = new ArrayList<long[]>();
        List<Long> rowBegins = new ArrayList<Long>();
        List<Long> rowDelays = new ArrayList<Long>();
        for (int i = 0; i < timed.size(); i++) {
            long begin = timed.get(i)[0];
            // A row ends where the next one starts; e.g. rows at 10000 and 12500 give the first
            // 2500 ms, rows with equal times get 0, and the last row gets LAST_LRC_ROW_DELAY.
            long delay = i + 1 < timed.size() ? timed.get(i + 1)[0] - begin : LAST_LRC_ROW_DELAY;
            rowBegins.add(begin);
            rowDelays.add(delay);
            // Each lrc row is a single word starting at offset 0 and lasting the whole row.
            words.add(new String[]{texts.get((int) timed.get(i)[1])});
            wordBegins.add(new long[]{0});
            wordDelays.add(new long[]{delay});
        }
        return build(words, rowBegins, rowDelays, wordBegins, wordDelays);
    }

    /**
     * Copies the lists into LyricData's arrays in the same order, so index i of every array is the
     * same row; the language list starts with Origin only, and parseKrc appends to it afterwards.
     */
    private static LyricData build(List<String[]> words, List<Long> rowBegins, List<Long> rowDelays,
                                   List<long[]> wordBegins, List<long[]> wordDelays) {
        LyricData data = new LyricData();
        data.setWords(words.toArray(new String[0][]));
        data.setRowBeginTime(toArray(rowBegins));
        data.setRowDelayTime(toArray(rowDelays));
        data.setWordBeginTime(wordBegins.toArray(new long[0][]));
        data.setWordDelayTime(wordDelays.toArray(new long[0][]));
        List<Language> languages = new ArrayList<Language>();
        languages.add(Language.Origin);
        data.setLanguageList(languages);
        return data;
    }

    /**
     * Unboxes a Long list into a primitive array of the same length and order.
     */
    private static long[] toArray(List<Long> list) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
