/*
 * Mutable record of user fields, with uid held as a Long and a v_type code alongside its name and
 * icon strings.
 */
package com.selmerio.yanxi.entity.net

data class Data(var uname: String,
                var headimg: String,
                var uid: Long,
                var v_type: Int,
                var v_type_name: String,
                var v_type_icon: String)
