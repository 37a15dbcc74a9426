package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.util.PutObject
import io.reactivex.functions.Function

/**
 * Rx mapper that builds an upload request from an image's realUrl, used as both the path and, on
 * SUCCESS, the url.
 */
val PushRealMapper = Function<ImagePickAdapter.ImageVO, PutObject>{
    val uploadFile = when {
        // A ".gif" suffix (any case) picks the GIF key; a null realUrl throws here.
        it.realUrl!!.lowercase().endsWith(".gif") -> PutObject(Constants.getCommunityPublishUploadKeyGIF(), it.realUrl!!)
        else -> PutObject(Constants.getCommunityPublishUploadKey(), it.realUrl!!)
    }
    when(it.state){
        ImagePickAdapter.ImageState.SUCCESS -> {
            uploadFile.url = it.realUrl!!
            uploadFile.state = PutObject.State.SUCCESS
        }
        else -> {}
    }
    // Keeps the source image on the request as its tag.
    uploadFile.tag = it
    uploadFile
}
