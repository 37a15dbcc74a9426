package com.selmerio.base.utils

import java.nio.charset.Charset

/**
 * 中文字符集：GB18030 下一个汉字占 2 个字节，ASCII 字符占 1 个
 */
object CharsetsCN {
    @JvmField
    val GB18030: Charset = Charset.forName("GB18030")
}
