/*
 * Holds an image's original link, width, height and optional small-image link.
 */
package com.selmerio.yanxi.entity.net

data class ImageModelComment(
        /**原图链接*/
        var url:String,
        var w:Int,
        var h:Int,
        var smallurl:String?
)
