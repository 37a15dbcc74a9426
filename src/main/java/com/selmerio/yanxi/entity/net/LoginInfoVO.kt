/*
 * Holds a login response as plain data: a numeric code and an optional message wrap an optional
 * user record. That record nests an optional statistics block and an optional token block. Every
 * class is a mutable data class, so each gets generated equals, hashCode, copy and component
 * functions.
 */
package com.selmerio.yanxi.entity.net

data class LoginInfoVO(var code:Int,
                       var msg:String? ,
                       var data: DataBean?){

    /**
     * Only v_type through v_type_icon lack defaults, so every direct construction must pass them;
     * the earlier parameters can be skipped only if those are given by name.
     */
    data class DataBean(var intro:String? = null,
                        var headimg:String? = null,
                        var gender: Int = 0,
                        var realname:String? = null,
                        var user:String? = null,
                        var mobile_phone:String? = null,
                        var birth:String? = null,
                        var isonline: Int = 0,
                        var variousdata: VariousdataBean? = null,
                        var isnewuser: Int = 0,
                        var identityinfo: IdentityinfoBean? = null,
                        var v_type:Int,
                        var weixin_openid: String,
                        var kugouid: String,
                        var qq_openid: String,
                        var v_type_name: String,
                        var v_type_icon: String){

        data class VariousdataBean(var score: Int = 0,
                                   var lovecount: Int = 0,
                                   var songcount: Int = 0,
                                   var intimatecount: Int = 0,
                                   var intimatestatus: Int = 0,
                                   var deltavalue:String? = null)

        /**
         * If constructed without arguments, expires_in is 0L and every token string is null.
         */
        data class IdentityinfoBean(var access_token:String? = null,
                                    var token_type:String? = null,
                                    var expires_in: Long = 0L,
                                    var refresh_token:String? = null,
                                    var scope:String? = null)
    }
}
