/*
 * Turns each picked image into an upload PutObject, choosing the GIF upload key when realUrl ends
 * in .gif in any case, for example photo.GIF.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.util.PutObject

import io.reactivex.functions.Function

object FinalPushMapper : Function<ImagePickAdapter.ImageVO, PutObject>{
        override fun apply(it: ImagePickAdapter.ImageVO): PutObject {
            val put = if(it.realUrl!!.lowercase().endsWith(".gif")){
                PutObject(key = Constants.getCommunityPublishUploadKeyGIF(), realPath = it.url)
            } else{
                PutObject(key = Constants.getCommunityPublishUploadKey(), realPath = it.url)
            }
            // Images already marked SUCCESS get their url copied and state set to SUCCESS; other
            // states keep the PutObject defaults.
            when(it.state){
                ImagePickAdapter.ImageState.SUCCESS->{
                    put.url = it.url
                    put.state = PutObject.State.SUCCESS
                }
                else->{}
            }
            // tag keeps the source image so results can be matched back.
            put.tag =it
            return put
        }
}
