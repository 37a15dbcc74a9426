/*
 * Holds one cached message in a map, and each property reads and writes the map entry under its
 * own name. Because the map is the only constructor field, equals and copy work on that map.
 * withDefault lets unset nullable properties read as null.
 */
package com.selmerio.yanxi.entity.db

data class MutaAICacheDO(
    val map: MutableMap<String, Any?> = HashMap<String, Any?>().withDefault { null }
) {
    // 缓存id
    var id: Long? by map

    companion object {
        /**
         * Type codes alternate: odd values are received and even values are sent.
         */
        val MESSAGE_TYPE_TEXT_RECV = 1


        val MESSAGE_TYPE_TEXT_SENT = 2
        val MESSAGE_TYPE_IMG_RECV = 3
        val MESSAGE_TYPE_IMG_SENT = 4
        val MESSAGE_TYPE_VIDEO_RECV = 5
        val MESSAGE_TYPE_VIDEO_SENT = 6
        val MESSAGE_TYPE_DEBUG_RECV = 7
        val MESSAGE_TYPE_DEBUG_SENT = 8
    }

    // 消息类型
    var type: Int by map

    // 消息
    var body: String? by map

    // 发消息的user id
    var from_user: String? by map

    // 发消息的name
    var from_name: String? by map

    // 发消息的avatar
    var from_avatar: String? by map

    // 收消息的user id
    var to_user: String? by map

    // 收消息的name
    var to_name: String? by map

    // 收消息的avatar
    var to_avatar: String? by map

    var user: String? by map

    var fans: String? by map

    // 消息更新时间
    var update_time: Long? by map

}
