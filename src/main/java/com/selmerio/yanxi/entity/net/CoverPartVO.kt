/*
 * Mutable network response holding two code/message pairs, an mp3 URL and an id; every field has a
 * default, so it can be built with no arguments.
 */
package com.selmerio.yanxi.entity.net

data class CoverPartVO(var code: Int = 0,
                       var msg: String? = null,
                       var errcode: Int = 0,
                       var errmsg: String? = null,
                       var url_mp3: String? = null,
                       var pid: Int = 0)
