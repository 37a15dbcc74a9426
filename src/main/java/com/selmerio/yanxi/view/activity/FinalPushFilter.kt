/*
 * RxJava predicate that passes every picked image except those in ERROR state.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.adapter.ImagePickAdapter

import io.reactivex.functions.Predicate

object FinalPushFilter : Predicate<ImagePickAdapter.ImageVO> {
  override fun test(it: ImagePickAdapter.ImageVO) = it.state != ImagePickAdapter.ImageState.ERROR
}
