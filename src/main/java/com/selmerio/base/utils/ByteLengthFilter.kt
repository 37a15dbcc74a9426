package com.selmerio.base.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits the text to maxLength bytes in GB18030 (a Chinese character counts 2, a letter 1); input
 * that would go over is cut to what still fits.
 */
class ByteLengthFilter(private val maxLength: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length).toString()
        val left = maxLength - kept.toByteArray(CharsetsCN.GB18030).size
        if (left <= 0) return ""
        val input = source.subSequence(start, end).toString()
        if (input.toByteArray(CharsetsCN.GB18030).size <= left) return null
        var bytes = 0
        var index = 0
        while (index < input.length) {
            val charCount = Character.charCount(input.codePointAt(index))
            val size = input.substring(index, index + charCount).toByteArray(CharsetsCN.GB18030).size
            if (bytes + size > left) break
            bytes += size
            index += charCount
        }
        return source.subSequence(start, start + index)
    }
}
