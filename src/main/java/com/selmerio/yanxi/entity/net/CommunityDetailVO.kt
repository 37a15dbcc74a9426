/*
 * Wraps a single CommunityListVO.Data.Essay as its data, with msg and code.
 */
package com.selmerio.yanxi.entity.net

data class CommunityDetailVO(
    var msg: String ,
    var code: Int ,
    var data: CommunityListVO.Data.Essay
)
