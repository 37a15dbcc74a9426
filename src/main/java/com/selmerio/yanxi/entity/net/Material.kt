package com.selmerio.yanxi.entity.net

// 素材列表接口的返回结构
data class Material(
    var code: Int = 0,
    var msg: String? = null,
    var data: Data
) {
    // 素材列表的数据结构
    data class Data(
        var totalpage: Int,
        var page: Int,
        var type: Int = 0,
        var materiallist: List<MaterialBean>
    ) {
        // 一种素材的数据结构
        data class MaterialBean(
            var pk: Long,
            var thumbnail: String,
            var searchKey: String,
            var mv_name: String,
            var mv_orisinger: String,
            var lyricist: String,
            var composer: String,
            var cmuid: String,
            var audition_url: String,
            var is_hot: Int,
            var is_new: Int,
            var cnt_filter: Int
        )
    }
}
