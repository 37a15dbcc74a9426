/*
 * Holds a single statistics event name for the app-install event.
 */
package com.selmerio.yanxi.global

/**
 * 友盟统计
 */

object UMCONTENT {

    val OPEN_APP = "MUTA_android"                    // 用户手机安装APP

}
