/*
 * Rx mapper that turns a picked image into an upload request, using the image's url as the file
 * path.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.util.PutObject
import io.reactivex.functions.Function

val FinalPushMapper = Function<ImagePickAdapter.ImageVO, PutObject>{
    val uploadFile = when{
        // The key depends on realUrl's suffix, ignoring case, so "a.GIF" gets the GIF key; a null
        // realUrl throws.
        it.realUrl!!.lowercase().endsWith(".gif") -> PutObject(Constants.getCommunityPublishUploadKeyGIF(), it.url)
        else -> PutObject(Constants.getCommunityPublishUploadKey(), it.url)
    }
    when(it.state){
        ImagePickAdapter.ImageState.SUCCESS -> {
            uploadFile.url = it.url
            uploadFile.state = PutObject.State.SUCCESS
        }
        else -> {}
    }
    // The source image travels with the request as its tag.
    uploadFile.tag = it
    uploadFile
}
