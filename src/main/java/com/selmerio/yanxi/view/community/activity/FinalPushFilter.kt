/*
 * RxJava predicate that keeps any picked image whose state is anything other than ERROR.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.adapter.ImagePickAdapter

import io.reactivex.functions.Predicate

object FinalPushFilter : Predicate<ImagePickAdapter.ImageVO>{
        override fun test(it: ImagePickAdapter.ImageVO): Boolean {

            return it.state != ImagePickAdapter.ImageState.ERROR
        }
}
