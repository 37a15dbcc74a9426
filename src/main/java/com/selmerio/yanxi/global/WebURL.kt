/*
 * Lists web page addresses. Some are written out in full, while the rest add a page name to the
 * end of AppRetrofit.appHost.web.
 */
package com.selmerio.yanxi.global

import com.selmerio.yanxi.net.AppRetrofit

object WebURL {

    val UGC_PROTOCOL = "http://rules-host.example/h5/rule/views/dyup.html"               // 舞台内容提供者协议
    val PRIVATE_PROTOCOL = "http://rules-host.example/h5/rule/views/privacy.html"         // 隐私政策
    val COMPLAINT_PROTOCOL = "http://rules-host.example/h5/rule/views/report_guide.html"  // 沓姬鱼舞台内容管理条例
    val WEB_USER_PROTOCOL = "http://rules-host.example/h5/rule/views/service.html"        // 服务协议
    val CHILDREN_PROTOCOL = "http://rules-host.example/h5/rule/views/children.html"       // 隐私保护协议
    /**
     * Values marked const val are compile-time constants and are inlined into the code that uses
     * them, unlike the plain val entries around them.
     */
    const val WEB_ACTIVITY = "http://site-one.example/app/act_play_info/activity.html"    // 活动界面WebView
    const val WEB_UPLOAD = "http://upload-host.example/upload.html"                       // 歌词转化
    const val H5_UPLOAD = "http://site-one.example/"                                      // 活动上传
    val WEB_REPORT = "http://rules-host.example/report/report.html"                  // 举报
    const val WEB_SYS_MSG = "http://site-one.example/information.html"


    /**
     * Built by plain concatenation when WebURL is first initialized, so it keeps whatever
     * appHost.web held at that moment. That base must end with a separator, because none is added
     * here.
     */
    val WEB_FEEDBACK = AppRetrofit.appHost.web + "feedback.html"             //意见反馈
    val WEB_PLAY = AppRetrofit.appHost.web + "index.html"                          // 主页WebView
    val WEB_USER_HOME = AppRetrofit.appHost.web + "other.html"                     // 其它人主页

    val H5_GUIDE = AppRetrofit.appHost.web + "viewGuidance.html"                   // 查看教程

    /**
     * Ends with a question mark, so any text appended to it forms the query string.
     */
    val H5_2CODE = AppRetrofit.appHost.web + "play.html?"                          // 分享二维码
    val H5_SONGSHEET = AppRetrofit.appHost.web + "shareSongs.html?"                // 歌单分享
    val H5_COMMUNITY = AppRetrofit.appHost.web + "community.html?"                 // 社区

}
