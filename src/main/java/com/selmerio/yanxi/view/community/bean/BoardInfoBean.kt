/*
 * Holds a board's head, name, two counters and intro, all with default values.
 */
package com.selmerio.yanxi.view.community.bean

class BoardInfoBean(
    var boardHead: String? = null,
    var boardName: String? = null,
    var perNum: Int = 0,
    var dynamicNum: Int = 0,
    var intro: String? = null
)
