/*
 * Function form of Long.getFileFormatSize; for example, 1536 gives "1.5KB".
 */
package com.selmerio.base.utils

fun getFileFormatSize(size: Long): String = size.getFileFormatSize()
