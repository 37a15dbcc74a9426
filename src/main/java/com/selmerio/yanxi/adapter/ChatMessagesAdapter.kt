/*
 * Renders chat messages in a multi-type list: each MessagesEntity reports its MutaAICacheDO type
 * as the item type, the init block maps each type to a layout, and convert casts the row's data
 * binding to the generated class for that layout before filling it. Text rows show the body as
 * text, and image rows load the body with Glide as an image source. Every text or image row then
 * draws an avatar through showAvatar, which picks a picture by comparing the sender with ids held
 * in user preferences. The layouts registered in init must stay in step with the casts in convert,
 * because a mismatched binding class fails at the cast.
 */
package com.selmerio.yanxi.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingMultiItemQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListMessageImgReceivedBinding
import com.selmerio.yanxi.databinding.ListMessageImgSentBinding
import com.selmerio.yanxi.databinding.ListMessageTextReceivedBinding
import com.selmerio.yanxi.databinding.ListMessageTextSentBinding
import com.selmerio.yanxi.entity.db.MutaAICacheDO
import com.selmerio.yanxi.extenstions.getUserPreferences

class ChatMessagesAdapter(data: MutableList<ChatMessagesAdapter.MessagesEntity>?) :
    DataBindingMultiItemQuickAdapter<ChatMessagesAdapter.MessagesEntity, DataBindingViewHolder>(data) {

    /**
     * Video and debug types reuse the received-text layout, so their rows inflate
     * ListMessageTextReceivedBinding; their branches in convert leave the row as inflated.
     */
    init {
        addItemType(MutaAICacheDO.MESSAGE_TYPE_TEXT_RECV, R.layout.list_message_text_received)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_TEXT_SENT, R.layout.list_message_text_sent)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_IMG_RECV, R.layout.list_message_img_received)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_IMG_SENT, R.layout.list_message_img_sent)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_VIDEO_RECV, R.layout.list_message_text_received)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_VIDEO_SENT, R.layout.list_message_text_received)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_DEBUG_RECV, R.layout.list_message_text_received)
        addItemType(MutaAICacheDO.MESSAGE_TYPE_DEBUG_SENT, R.layout.list_message_text_received)
    }

    /**
     * helper and item are declared nullable but are dereferenced with !!, so a null holder,
     * entity, message, body or sender throws NullPointerException instead of skipping the row.
     */
    override fun convert(helper: DataBindingViewHolder?, item: MessagesEntity?) {
        when(helper!!.itemViewType){
            MutaAICacheDO.MESSAGE_TYPE_TEXT_RECV -> with(helper.binding as ListMessageTextReceivedBinding){
                tvName.text = item!!.message!!.body
                showAvatar(item.message!!.from_user!!,imgSrc)
            }

            MutaAICacheDO.MESSAGE_TYPE_TEXT_SENT -> with(helper.binding as ListMessageTextSentBinding){
                tvName.text = item!!.message!!.body
                showAvatar(item.message!!.from_user!!,imgSrc)
            }

            MutaAICacheDO.MESSAGE_TYPE_IMG_RECV -> with(helper.binding as ListMessageImgReceivedBinding){
                // The message body serves as the image source; RoundedCorners(25) rounds the
                // corners with a 25-pixel radius, and overrideOf(300, 200) makes Glide size the
                // image to 300 by 200 pixels instead of the view's size.
                Glide.with(mContext).load(item!!.message!!.body!!)
                    .apply(RequestOptions().transform(RoundedCorners(25)))
                    .apply(RequestOptions.overrideOf(300, 200))
                    .into(imgAction)
                showAvatar(item.message!!.from_user!!,imgSrc)
            }

            MutaAICacheDO.MESSAGE_TYPE_IMG_SENT -> with(helper.binding as ListMessageImgSentBinding){
                Glide.with(mContext).load(item!!.message!!.body!!)
                    .apply(RequestOptions().transform(RoundedCorners(25)))
                    .apply(RequestOptions.overrideOf(300, 200))
                    .into(imgAction)
                showAvatar(item.message!!.from_user!!,imgSrc)
            }

            MutaAICacheDO.MESSAGE_TYPE_VIDEO_RECV -> {

            }

            MutaAICacheDO.MESSAGE_TYPE_VIDEO_SENT -> {

            }

            //            DEBUG
            MutaAICacheDO.MESSAGE_TYPE_DEBUG_RECV -> {

            }

            MutaAICacheDO.MESSAGE_TYPE_DEBUG_SENT -> {

            }
        }
    }



    /**
     * Preferences are read again on each call. A sender equal to the stored user gets the user's
     * headImg, a sender equal to ai_yanxi_id gets the AI's head image, and for any other sender
     * nothing is loaded into the view.
     */
    private fun showAvatar(user: String, view: ImageView) {
        log(mContext.getUserPreferences().ai_yanxi_headimg)
        if (user == mContext.getUserPreferences().user){
            Glide.with(mContext).load(mContext.getUserPreferences().headImg)
                .apply(RequestOptions().transform(RoundedCorners(30)))
                .into(view)
        }else if(user == mContext.getUserPreferences().ai_yanxi_id){
            Glide.with(mContext).load(mContext.getUserPreferences().ai_yanxi_headimg)
                .apply(RequestOptions().transform(RoundedCorners(30)))
                .into(view)
        }
    }


    /**
     * itemType is read from the wrapped message on every access, so an entity with a null message
     * throws once the adapter asks for its type.
     */
    class MessagesEntity(var message:MutaAICacheDO ?= null):MultiItemEntity{
        override val itemType: Int get() = message!!.type
    }
}
