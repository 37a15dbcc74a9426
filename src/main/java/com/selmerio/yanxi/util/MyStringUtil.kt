/*
 * Builds a random eight-digit Long whose first digit is never zero, so it lies between 10000000
 * and 99999999.
 */
package com.selmerio.yanxi.util

import java.util.Random

private fun getRandom():Long
{
    //生成首位不为0的8位随机数
    val rand = Random()
    val flag = StringBuffer()
    for (i in 0..7) {
        val source = if(i == 0)"123456789"else "0123456789"
        val abc = source[rand.nextInt(source.length)]
        flag.append(abc)
    }
    return flag.toString().toLong()
}
