package com.selmerio.yanxi.widget.rotationview

/**
 * One picture of the recollection ring: its URL, whether it can be opened (isopen 1), the text of
 * the condition that unlocks it, its id (puid) and its index in the whole list (showId).
 */
class RecollectBean {
    var picturl: String? = null
    var isopen: Int = 0
    var pcondition: String? = null
    var puid: String? = null
    var showId: Int = 0
}
