package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.adapter.ImagePickAdapter
import io.reactivex.functions.Predicate

/**
 * Rx predicate passing picked images whose state is anything but ERROR.
 */
val PushRealFilter = Predicate<ImagePickAdapter.ImageVO>{
    it.state != ImagePickAdapter.ImageState.ERROR
}
