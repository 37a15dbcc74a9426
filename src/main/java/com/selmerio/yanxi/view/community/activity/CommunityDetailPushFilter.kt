/*
 * Keeps only picked images whose state is not ERROR, so failed images drop out of the RxJava
 * stream.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.adapter.ImagePickAdapter.ImageState
import com.selmerio.yanxi.adapter.ImagePickAdapter.ImageVO
import io.reactivex.functions.Predicate

object CommunityDetailPushFilter: Predicate<ImageVO> {
    override fun test(t: ImageVO): Boolean {
        //过滤掉失败状态的图片
        return t.state != ImageState.ERROR
    }
}
