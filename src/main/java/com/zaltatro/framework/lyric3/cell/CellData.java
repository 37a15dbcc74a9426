package com.zaltatro.framework.lyric3.cell;

import com.zaltatro.framework.lyric.loader.language.Language;

/**
 * The text of one lyric cell in one language: its words by row, with their timing in cellTime.
 * It starts as a single row; CellView may split it into several.
 */
public class CellData {

    public Language language;
    public CellTime cellTime;
    /**
     * Number of rows in words.
     */
    public int rowNum;

    private String[][] words;

    public CellData(Language language, String[] rowWords, CellTime cellTime) {
        this.language = language;
        this.cellTime = cellTime;
        setWords(new String[][]{rowWords});
    }

    public String[][] getWords() {
        return words;
    }

    public void setWords(String[][] words) {
        this.words = words;
        this.rowNum = words.length;
    }

    /**
     * Each row's words joined into one string, from the rows as they are now (CellView replaces
     * rows in place when it measures).
     */
    public String[] getRowString() {
        String[] rowString = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            rowString[i] = join(words[i]);
        }
        return rowString;
    }

    private static String join(String[] row) {
        StringBuilder sb = new StringBuilder();
        if (row != null) {
            for (String word : row) {
                if (word != null) {
                    sb.append(word);
                }
            }
        }
        return sb.toString();
    }
}
