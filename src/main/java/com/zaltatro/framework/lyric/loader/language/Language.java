package com.zaltatro.framework.lyric.loader.language;

/**
 * The kinds of lyric text a song can carry: the original words, a translation and a
 * transliteration (pronunciation) of them.
 */
public enum Language {
    Origin,
    Translation,
    Transliteration
}
