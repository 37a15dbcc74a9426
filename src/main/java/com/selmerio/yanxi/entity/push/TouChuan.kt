/*
 * Holds one push payload: a type code, notification texts, an identifier, a scheme, a push flag
 * and a badge count. The companion names the type codes.
 */
package com.selmerio.yanxi.entity.push

data class TouChuan(
        var type: Int,
        var subtitle: String,
        var title: String,
        var body: String,
        var identifier: String,
        var scheme: String,
        var push: Int,
        var badge: Int
) {

    override fun toString(): String {
        return "TouChuan(type=$type, subtitle='$subtitle', title='$title', body='$body', identifier='$identifier', scheme='$scheme', push=$push, badge=$badge)"
    }

    companion object {
        val TYPE_USER_INFO = 0
        val TYPE_OUTLOGIN = 1
        val TYPE_NEW_CENTER = 2
        val TYPE_H5 = 3
        val TYPE_MUSIC = 4
        val TYPE_DYNAMIC = 5
        /**
         * The named codes run from 0 to 5, then jump to 9 for the no-action type.
         */
        val TYPE_NOTHING = 9
    }
}
