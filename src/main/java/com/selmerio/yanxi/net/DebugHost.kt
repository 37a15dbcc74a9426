/*
 * Supplies debug base URLs: notice and ai are fixed, while api, song and web switch scheme on
 * isHttps.
 */
package com.selmerio.yanxi.net

object DebugHost : AppHost {
    /**
     * Read only once in init, when the object is first used, so setting it afterwards leaves the
     * URLs unchanged.
     */
    var isHttps = false

    override val notice: String
    override val api: String
    override val ai: String
    override val song: String
    override val web: String

    init {
        notice = "http://notice.example/"
        ai = "http://ai-test.example:8081/"

        api = if (isHttps) "https://djy.zaltatro.com/" else "http://djy.zaltatro.com/"
        song = if (isHttps) "https://djy.zaltatro.com/" else "http://djy.zaltatro.com/"
        web = if (isHttps) "https://djy.zaltatro.com/share/html/" else "http://djy.zaltatro.com/share/html/"
    }

}
