/*
 * Models a board detail response: a message and integer code wrapping a Data payload with the
 * board's text fields, counts, flag fields and two people lists, whose entries each carry uid,
 * uname, headimg and v_type fields.
 */
package com.selmerio.yanxi.entity.net

data class BoardDetailBean(var msg: String, var code: Int, var data: Data) {
    data class Data(
            var create_time: String,
            var name: String,
            var cover:String,
            var intro: String,
            var essay_cnt: Int,
            var follow_cnt: Int,
            var moderators:List<Moderator>,
            var vice_moderators:List<ViceModerator>,
            var is_follow:Int,
            var is_vice_apply: Int,
            var is_mod_apply:Int
    )

    /**
     * Has the same fields as Moderator but is its own class, so a List<ViceModerator> cannot be
     * passed where a List<Moderator> is expected.
     */
    data class ViceModerator(
            var uid: Long,
            var uname:String,
            var headimg:String,
            var v_type:Int,
            var v_type_name:String,
            var v_type_icon:String
    )

    data class Moderator(
            var uid: Long,
            var uname:String,
            var headimg:String,
            var v_type:Int,
            var v_type_name:String,
            var v_type_icon:String
    ) {
        /**
         * Replaces the generated toString only to wrap the string fields in single quotes; equals
         * and hashCode stay generated.
         */
        override fun toString(): String {
            return "Moderator(uid=$uid, uname='$uname', headimg='$headimg', v_type=$v_type, v_type_name='$v_type_name', v_type_icon='$v_type_icon')"
        }
    }
}
