package com.selmerio.base.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.DecimalFormat

/**
 * 外部存储（SD 卡）是否已挂载
 */
val hasSdcard: Boolean
    get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

/**
 * Deletes this file, or this folder with everything in it. A null or missing file is left alone.
 */
fun File?.deleteFolder() {
    if (this == null || !exists()) return
    if (isDirectory) {
        listFiles()?.forEach { it.deleteFolder() }
    }
    delete()
}

/**
 * Total size in bytes of this file, or of every file under this folder. After each file the
 * callback gets the bytes counted so far and the number of files counted so far. A null or
 * missing file counts 0.
 */
fun File?.folderSize(onProgress: (Long, Long) -> Unit = { _, _ -> }): Long {
    if (this == null || !exists()) return 0L
    var size = 0L
    var count = 0L
    fun walk(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { walk(it) }
        } else {
            size += file.length()
            count++
            onProgress(size, count)
        }
    }
    walk(this)
    return size
}

/**
 * Byte count as text in B, KB, MB, GB or TB with at most two decimals, e.g. 1536 gives "1.5KB".
 */
fun Long.getFileFormatSize(): String {
    if (this <= 0L) return "0B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = this.toDouble()
    var index = 0
    while (value >= 1024 && index < units.size - 1) {
        value /= 1024
        index++
    }
    return DecimalFormat("#.##").format(value) + units[index]
}

/**
 * A path for a new file in the app's cache folder: prefix + current time + suffix. Only the name
 * is made; the file is not created.
 */
fun Context.newPath(prefix: String, suffix: String): String {
    val dir = externalCacheDir ?: cacheDir
    dir.mkdirs()
    return File(dir, "$prefix${System.currentTimeMillis()}$suffix").absolutePath
}
