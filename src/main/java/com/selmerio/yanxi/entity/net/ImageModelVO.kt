/*
 * Image size with original and optional small links; the original link is purl.
 */
package com.selmerio.yanxi.entity.net

data class ImageModelVO(
        /**原图链接*/
        var purl:String,
        var w:Int,
        var h:Int,
        var smallurl:String?
)
