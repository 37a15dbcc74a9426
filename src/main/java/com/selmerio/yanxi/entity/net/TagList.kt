/*
 * Holds a response's message, code and list of tags, each with a name.
 */
package com.selmerio.yanxi.entity.net

data class TagList(
    val msg: String,
    val code: Int,
    val list: List<TagBean>
) {
    data class TagBean(
        val tag_name: String
    ) {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var isSelect : Boolean = false
    }
}
