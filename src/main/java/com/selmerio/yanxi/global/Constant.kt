/*
 * Holds app-wide values. TAG and LOAD_PAGESIZE can be reassigned only inside this object.
 */
package com.selmerio.yanxi.global

import com.selmerio.yanxi.extenstions.app

object Constant {
    var TAG = "MUTA"
        private set
    val packageName = app.application.packageName
    var LOAD_PAGESIZE = 20
        private set
    val qqGroup= arrayListOf("326766734","644676658", "541554366")


}
