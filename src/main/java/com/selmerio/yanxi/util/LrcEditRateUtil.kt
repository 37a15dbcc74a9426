/*
 * Scores how much edited lyric lines differ from their originals: each line pair gets a
 * Levenshtein distance divided by the longer length, and the scores are averaged.
 */
package com.selmerio.yanxi.util

import kotlin.math.max

object LrcEditRateUtil {
    /**
     * originLrcList must have at least as many entries as lrcList, or indexing throws; an empty
     * lrcList yields 0/0, which is NaN.
     */
    fun getLrcEditRate(lrcList: ArrayList<String>, originLrcList: ArrayList<String>): Float {
        var editRate = 0f
        for (i in 0 until lrcList.size) {
            val str1 = lrcList[i]
            val str2 = originLrcList[i]
            editRate += levenshtein(str1, str2)
        }
        return editRate / lrcList.size
    }

    private fun levenshtein(str1: String, str2: String): Float {
        val len1 = str1.length
        val len2 = str2.length
        val dif = Array(len1 + 1) { IntArray(len2 + 1) }
        for (a in 0..len1) {
            dif[a][0] = a
        }
        for (a in 0..len2) {
            dif[0][a] = a
        }
        var temp: Int
        for (i in 1..len1) {
            for (j in 1..len2) {
                temp = if (str1[i - 1] == str2[j - 1]) {
                    0
                } else {
                    1
                }
                // Cell [i][j] is the edit distance between the first i and first j characters,
                // taking the cheapest of substitute, insert or delete.
                dif[i][j] = min(dif[i - 1][j - 1] + temp, dif[i][j - 1] + 1, dif[i - 1][j] + 1)
            }
        }
        val maxLength = max(str1.length, str2.length)
        //两个空串视为没有改动
        if (maxLength == 0) {
            return 0f
        }
        // E.g. "abc" vs "abd": distance 1 over length 3 gives 0.333.
        return dif[len1][len2] / maxLength.toFloat()
    }

    private fun min(vararg `is`: Int): Int {
        var min = Int.MAX_VALUE
        for (i in `is`) {
            if (min > i) {
                min = i
            }
        }
        return min
    }
}
