/*
 * Parses LRC lyric text into entries sorted by time and finds which entry, or which LrcBean,
 * covers a playback time. Both parseLrc overloads send each line to parseLrcLine. A line may carry
 * several timestamp tags, and each tag yields its own entry sharing that line's text. An entry can
 * build a StaticLayout for drawing, and getHeight returns 0 until initLayout has run.
 */
package com.selmerio.yanxi.widget.lrcview

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.renritec.audiolibrary.library.mylrc.LrcBean
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * time is in milliseconds from the start, as parseLrcLine computes it. Natural ordering is by
 * time.
 */
class LrcEntry(val time: Long,val text: String) : Comparable<LrcEntry> {
    var isSelected = false
    var localPath = ""
    var staticLayout: StaticLayout? = null
        private set
    var offset = Float.MIN_VALUE

    fun getHeight() = staticLayout?.height ?: 0

    fun initLayout(paint: TextPaint, width: Int, alignment: Layout.Alignment) {
        // All spaces are removed before layout, so the drawn text can differ from text.
        val textWithOutSpace = text.replace(" ", "")
        staticLayout = StaticLayout(textWithOutSpace, paint, width, alignment, 1f, 0f, false)
    }

    override fun compareTo(other: LrcEntry) =
        (this.time - other.time).toInt()

    override fun toString(): String {
        return "LrcEntry(text='$text')"
    }

    companion object {
        private val timeFormat = SimpleDateFormat("[mm:ss.SSS]")
        /**
         * Both tags parse in the same default time zone, so subtracting this cancels the offset.
         * The two-digit fraction is hundredths: "[01:02.50]" gives 62500.
         */
        private val beginTime = timeFormat.parse("[00:00.000]").time

        fun parseLrc(lrcFile: File):ArrayList<LrcEntry>?{
            // A missing file gives null. An IOException stops reading and keeps the entries parsed
            // so far.
            if (!lrcFile.exists()) return null
            val list = mutableListOf<LrcEntry>()

            try {
                val inputStream = FileInputStream(lrcFile);
                val br= BufferedReader(InputStreamReader(inputStream,"UTF-8"))
                var line = ""
                br.use {
                    // Each pass stores the next line in line, and the loop ends when readLine
                    // returns null at end of file.
                    while (br.readLine()?.let {
                            line = it
                            true
                    } == true) {
                        val entries = parseLrcLine(line)
                        if (entries != null) {
                            list.addAll(entries)
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            list.sort()

            return ArrayList(list)
        }

        fun parseLrc(lrcText: String): ArrayList<LrcEntry> {
            val lrcList = ArrayList<LrcEntry>()
            if (lrcText.isEmpty()) return lrcList

            // The split is on "\n" only. A trailing "\r" is removed later by trim in parseLrcLine.
            val split = lrcText.split("\\n".toRegex())
            for (line in split) {
                val entries = parseLrcLine(line)
                entries?.let { lrcList.addAll(it) }
            }
            lrcList.sort()
            return lrcList
        }

        private fun parseLrcLine(line: String): ArrayList<LrcEntry>? {
            var lineWithOutSpace = line.trim()
            if (lineWithOutSpace.isEmpty()) return null

            val lineMatcher =
                Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d\\d\\])+)(.*)").matcher(lineWithOutSpace)
            if (!lineMatcher.matches()) return null

            val times = lineMatcher.group(1)
            val text = lineMatcher.group(3) ?: ""

            val entries = ArrayList<LrcEntry>()
            val timeMatcher = Pattern.compile("\\[\\d\\d:\\d\\d\\.\\d\\d\\]").matcher(times)
            while (timeMatcher.find()) {
                val time = timeMatcher.group()
                // Appending a 0 turns the two-digit hundredths into the three-digit millisecond
                // field that the format expects.
                val timeInLong = timeFormat.parse(time.replace("]", "0]")).time - beginTime
                entries.add(LrcEntry(timeInLong, text))
            }
            return entries
        }

        /**
         * Binary search for the last entry whose time is at or before time. For times 0, 1000,
         * 2000 and time 1500, middle 1 matches, and the next entry at 2000 is later, so it returns
         * 1. An empty list gives -1, and a time before the first entry falls out of the loop to 0.
         */
        fun findShowLine(list: List<LrcEntry> ,time :Long): Int {
            var left = 0
            var right = list.size
            if (right == 0) return -1
            while (left <= right) {
                val middle = (left + right) / 2
                val middleTime = list[middle].time
                if (time < middleTime) right = middle - 1
                else {
                    if (middle + 1 >= list.size || time < list[middle + 1].time) return middle
                    else left = middle + 1
                }
            }
            return 0
        }

        /**
         * This is a linear scan: the first bean whose inclusive start..end range holds time wins,
         * and an empty string means no match.
         */
        fun findShowLineLrc(list: List<LrcBean> ,time :Long): String {
            list.forEach {
                if (it.start <= time && time <= it.end) {
                    return it.lrc
                }
            }
            return ""
        }

        /**
         * This uses the same scan and returns 0 when no bean matches.
         */
        fun findShowLineStart(list: List<LrcBean> ,time :Long): Long {
            list.forEach {
                if (it.start <= time && time <= it.end) {
                    return it.start.toLong()
                }
            }
            return 0
        }
    }
}
