/*
 * Models a version-update reply in which msg and code wrap one Data record, and that record's
 * live2dfile list nests Live2dFile entries.
 */
package com.selmerio.yanxi.entity.net

data class VersionUpdateVO(
    var msg: String,
    var code: Int,
    var data: Data
) {
    /**
     * Only ver may be null; every other property, including the live2dfile list, must be given a
     * non-null value when constructed.
     */
    data class Data(
        var ver: String?,
        var content: String,
        var isforce: Int,
        var versionCode: Int,
        var versionName: String,
        var appdownurl: String,
        var version: String,
        var live2dfile: List<Live2dFile>
    ) {
        data class Live2dFile(
            var fileurl: String,
            var version: String,
            var filesize: Int,
            var name: String
        )
    }
}
