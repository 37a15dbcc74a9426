/*
 * Shows forwarded posts as rows of the comment list layout, each with a circular avatar, author
 * name, link-formatted text and display time. Each ViewHolder hides the more button and control
 * area once, then wires its own clicks: text taps go to the onText callback, avatar and name taps
 * open the author's home page, and row taps open the post's detail screen. Click handlers read the
 * item from mData at tap time, so they follow whatever data is currently bound to the row rather
 * than capturing it.
 */
package com.selmerio.yanxi.adapter

import android.text.method.LinkMovementMethod
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListCommentItemBinding
import com.selmerio.yanxi.entity.net.CommunityForwardListVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity

import org.jetbrains.anko.sdk25.coroutines.onClick

class ForwardAdapter : DataBindingQuickAdapter<CommunityForwardListVO.Transfer,ForwardAdapter.ViewHolder>(R.layout.list_comment_item) {
    var otype = 0

    var onReply: ((Int) -> Unit)? = null

    var onFavour: ((Int) -> Unit)? = null

    var onText: ((Int) -> Unit)? = null

    inner class ViewHolder(view: View?) : DataBindingViewHolder(view) {
        val commentBinding: ListCommentItemBinding get() = binding as ListCommentItemBinding

        /**
         * Converts the adapter position to an index into mData by skipping header rows; with one
         * header, adapter position 3 maps to item 2.
         */
        val dataPosition: Int
            get() = adapterPosition - headerLayoutCount

        init {
            this.commentBinding.btnMore.visibility = View.GONE
            this.commentBinding.laCtrl.visibility = View.GONE

            commentBinding.tvContent.onClick {
                onText?.invoke(dataPosition)
            }

            commentBinding.imgHead.onClick {
                val uid = mData[dataPosition].author.pk
                mContext.startActivity(UserHomeActivity.startAction(mContext, uid))
            }
            commentBinding.tvName.onClick {
                val uid = mData[dataPosition].author.pk
                mContext.startActivity(UserHomeActivity.startAction(mContext, uid))
            }

            // The item click listener is (re)installed whenever a holder is created.
            setOnItemClickListener { _, _, position ->
                val id = mData[position].pk
                mContext.startActivity(CommunityDetailActivity.startAction(mContext, id))
            }
        }
    }

    override fun convert(helper: ViewHolder, item: CommunityForwardListVO.Transfer) {
        val binding = helper.commentBinding
        Glide.with(mContext).load(item.author.headimg).apply(RequestOptions.circleCropTransform()).into(binding.imgHead)
        binding.tvName.text = item.author.author_name
        val linkColor = mContext.resources.getColor(R.color.color_blue_01)
        // Needed so that taps on the clickable spans built by the formatter below trigger those
        // spans instead of being ignored.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = TextLinkUtils.formatWeiBoContent(mContext,item.txt,linkColor,binding.tvContent)
        // Parses create_time with the shared date format, then turns it into display text.
        binding.tvTime.text = parseDateFormat.parse(item.create_time).getShowDateTime()
    }


}
