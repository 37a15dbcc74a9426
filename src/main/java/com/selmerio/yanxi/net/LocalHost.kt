/*
 * Supplies the AppHost endpoints: notice, api, ai, song and web base URLs, with api on a local
 * network address.
 */
package com.selmerio.yanxi.net

object LocalHost : AppHost {


    /**
     * 资讯服务器
     */
    override val notice = "http://notice.appsite.example/"

    /**
     * 服务器地址
     */
    override val api = "http://192.168.3.191:8000/"

    /**
     * ai服务器
     */
     override val ai = "http://test.appsite.example:8001/"

    /**
     * song服务器
     */
    override val song = "http://funding.songsite.example/"

    /**
     * web活动地址
     */
    override val web = "http://appsite.example/app/act_play_info/"


}
