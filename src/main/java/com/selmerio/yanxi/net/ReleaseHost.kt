/*
 * Supplies production base URLs for AppHost. api and song choose https or http from
 * DebugHost.isHttps once, when this object is initialised; notice, ai and web are fixed http
 * getters.
 */
package com.selmerio.yanxi.net

/**
 * 描述：生产环境域名控制
 */
object ReleaseHost : AppHost {

    override val api: String = if (DebugHost.isHttps) "https://main.host.example/" else "http://main.host.example/"
    override val notice: String
        get() = "http://notice.host.example/"
    override val ai: String
        get() = "http://ai.host.example/"
    override val song: String = if (DebugHost.isHttps) "https://main.host.example/" else "http://main.host.example/"
    override val web: String
        get() = "http://main.host.example/share/html/"


}
