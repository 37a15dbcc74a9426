/*
 * Turns a picked image into a PutObject upload request. It picks the GIF or the regular upload key
 * from the file extension and carries over an already-successful state.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.adapter.ImagePickAdapter.ImageState
import com.selmerio.yanxi.adapter.ImagePickAdapter.ImageVO
import com.selmerio.yanxi.util.PutObject
import io.reactivex.functions.Function

object CommunityDetailPushMapper: Function<ImagePickAdapter.ImageVO, PutObject> {
    override fun apply(t: ImageVO): PutObject {
        // realUrl must be non-null or this throws; the extension check ignores case, so "a.GIF"
        // uses the GIF key.
        var uploadFile: PutObject = if (t.realUrl!!.lowercase().endsWith(".gif")) {
            PutObject(Constants.getCommunityPublishUploadKeyGIF(), t.realUrl!!)
        } else {
            PutObject(Constants.getCommunityPublishUploadKey(), t.realUrl!!)
        }
        // Only SUCCESS images get url and state preset; any other state keeps the PutObject's own
        // defaults.
        when (t.state) {
            ImageState.SUCCESS -> {
                uploadFile.url = t.realUrl!!
                uploadFile.state = PutObject.State.SUCCESS
            }
            else -> {
            }
        }
        // The source ImageVO travels along as tag so later stages can map results back to it.
        uploadFile.tag = t
        return uploadFile
    }
}
