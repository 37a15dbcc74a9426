/*
 * Models a paged response: status fields wrap a Data page, and each entry in it nests a User.
 */
package com.selmerio.yanxi.entity.net

data class BoardsApplyList (val msg: String,
                            val code: Int,
                            val data: Data) {

    /**
     * page and totalpage are plain integers, and nothing here checks that page stays within
     * totalpage.
     */
    data class Data (val page: Int,
                     val totalpage: Int,
                     val data: List<DataBean>
    ) {
        /**
         * create_time stays a String and is not parsed into a date here.
         */
        data class DataBean (val msgid: Int,
                             val create_time: String,
                             val pic: String,
                             val title: String,
                             val reason: String,
                             val master_id: Int,
                             val fname: String,
                             val user: User
        ) {
            /**
             * uid is a Long, while master_id in the enclosing entry is an Int.
             */
            data class User (val headimg: String,
                             val realname: String,
                             val uid: Long

            )
        }
    }
}
