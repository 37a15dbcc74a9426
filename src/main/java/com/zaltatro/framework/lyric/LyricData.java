package com.zaltatro.framework.lyric;

import com.zaltatro.framework.lyric.loader.language.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded lyric, by row: the words of each row, when each row begins and how long it lasts (ms),
 * and when each word begins (ms after its row's begin) and how long it lasts. A .lrc row is one
 * word that lasts the whole row. Translation and transliteration rows are optional and follow the
 * same rows.
 */
public class LyricData {

    private String[][] words = new String[0][];
    private String[][] translateWords;
    private String[][] transliterationWords;
    private long[] rowBeginTime = new long[0];
    private long[] rowDelayTime = new long[0];
    private long[][] wordBeginTime = new long[0][];
    private long[][] wordDelayTime = new long[0][];
    private List<Language> languageList = new ArrayList<Language>();

    public String[][] getWords() {
        return words;
    }

    public void setWords(String[][] words) {
        this.words = words;
    }

    /**
     * Null when the lyric has no translation.
     */
    public String[][] getTranslateWords() {
        return translateWords;
    }

    public void setTranslateWords(String[][] translateWords) {
        this.translateWords = translateWords;
    }

    /**
     * Null when the lyric has no transliteration.
     */
    public String[][] getTransliterationWords() {
        return transliterationWords;
    }

    public void setTransliterationWords(String[][] transliterationWords) {
        this.transliterationWords = transliterationWords;
    }

    public long[] getRowBeginTime() {
        return rowBeginTime;
    }

    public void setRowBeginTime(long[] rowBeginTime) {
        this.rowBeginTime = rowBeginTime;
    }

    public long[] getRowDelayTime() {
        return rowDelayTime;
    }

    public void setRowDelayTime(long[] rowDelayTime) {
        this.rowDelayTime = rowDelayTime;
    }

    public long[][] getWordBeginTime() {
        return wordBeginTime;
    }

    public void setWordBeginTime(long[][] wordBeginTime) {
        this.wordBeginTime = wordBeginTime;
    }

    public long[][] getWordDelayTime() {
        return wordDelayTime;
    }

    public void setWordDelayTime(long[][] wordDelayTime) {
        this.wordDelayTime = wordDelayTime;
    }

    /**
     * The languages this lyric has: always Origin, then Translation and Transliteration when
     * present.
     */
    public List<Language> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<Language> languageList) {
        this.languageList = languageList;
    }
}
