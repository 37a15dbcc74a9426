/*
 * Models a response made of msg, code and a data payload, where the payload nests a second Data
 * holding expression and motion indexes plus a list of Dialog entries, next to an IllustraData
 * block.
 */
package com.selmerio.yanxi.entity.net

data class SayEventVO(
    var msg: String,
    var code: Int,
    var data: Data) {
    data class Data(
        var intimatecount: Int,
        var intimatestatus: Int,
        var ltype: String,
        var issuccess: Int,
        var deltavalue: Int,
        var uplimit: Int,
        var downlimit: Int,
        var data: Data,
        var illustra_data: IllustraData) {
        data class Data(
            var expression: Expression,
            var motion: Motion,
            var dialog: List<Dialog>) {
            data class Expression(
                var index: Int
            )

            data class Motion(
                var index: Int
            )

            /**
             * delay is a Double, so fractional values are kept rather than rounded.
             */
            data class Dialog(
                var content: String,
                var delay: Double,
                var audio: String,
                var type: Int,
                var name: String
            )
        }

        /**
         * Every field has a default, so IllustraData can be built with no arguments, and
         * create_time and both pic fields may stay null.
         */
        data class IllustraData(
            var illpos: Int = 0,
            var date_days: Int = 0,
            var locklevel: Int = 0,
            var getalong: Double = 0.0,
            var intimatecount: Int = 0,
            var create_time: String? = null,
            var pic2x: String? = null,
            var pic3x: String? = null
        )
    }
}
