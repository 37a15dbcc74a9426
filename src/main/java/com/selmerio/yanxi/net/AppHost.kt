package com.selmerio.yanxi.net

/**
 * 服务器地址：each ends with a slash, so relative paths can be appended.
 */
interface AppHost {
    /** 资讯服务器 */
    val notice: String
    /** 服务器地址 */
    val api: String
    /** ai服务器 */
    val ai: String
    /** song服务器 */
    val song: String
    /** web活动地址 */
    val web: String
}
