package com.selmerio.yanxi.entity.net

/**
 * @property msg String
 * @property code Int
 * @property data Data
 */
data class FirstLoginVO(var msg: String, var code: Int, var data: Data) {
    /**
     * @property intimatecount Int
     * @property intimatestatus Int
     * @property ltype String
     * @property islogin Int
     * @property deltavalue Int
     * @property uplimit Int
     * @property downlimit Int 下限
     * @property data Data
     */
    data class Data(
            var intimatecount: Int,
            var intimatestatus: Int,
            var ltype: String,
            var islogin: Int,
            var deltavalue: Int, var uplimit: Int, var downlimit: Int,
            var data: Data) {

        /**
         * @property expression Expression
         * @property motion Motion
         * @property dialog Dialog
         */
        data class Data(var expression: Expression, var motion: Motion, var dialog: List<Dialog>?) {
            /**
             * 表情index
             * @property index Int
             */
            data class Expression(var index: Int)

            /**
             * 动作index
             * @property index Int
             */
            data class Motion(var index: Int)

            /**
             * 语音相关
             * @property content String
             * @property delay Double
             * @property audio String
             * @property type Int
             * @property name String
             */
            data class Dialog(var content: String, var delay: Double, var audio: String, var type: Int, var name: String)

        }
    }
}
