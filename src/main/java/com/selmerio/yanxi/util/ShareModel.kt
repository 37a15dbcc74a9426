/*
 * Mutable holder for share data. Every field is nullable and starts as null, so callers fill only
 * the fields that a given share needs.
 */
package com.selmerio.yanxi.util

import android.graphics.Bitmap

class ShareModel {
    var imgUrl: String? = null     //分享图标路径
    var title: String? = null      //分享标题
    var songIntro: String? = null  //歌曲名称
    var shareUrl: String? = null   //音乐跳转路径
    var musicUrl: String? = null   //分享音文件路径
    var pkId: Int? = null//主键Id
    var type: Int? = null//分享对象类型
    var imageData: Bitmap? = null//分享bitmap
    var videoUrl: String? = null//视频分享
    var mContent: String? = null
    var imageArray: Array<String>? = null
    var imgPath: String? = null
}
