/*
 * Binds one message-comment row: circular avatar, nickname, comment time as display text, comment
 * text, an optional quoted original, and preview text with an optional picture. Each ViewHolder
 * wires its own clicks. Tapping the row opens the song player or the community post, and tapping
 * the avatar or nickname opens the user's home page. The reply button opens a ReplyInputWindow
 * whose send button either routes to login or posts the reply through Retrofit with RxJava. ctype
 * must be set before holders are created, because only the ViewHolder init reads it.
 */
package com.selmerio.yanxi.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListMessageCommentItemBinding
import com.selmerio.yanxi.entity.net.MsgCommentVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.view.window.ReplyInputWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class MessageCommentAdapter : DataBindingQuickAdapter<MsgCommentVO.Data.Comment, MessageCommentAdapter.ViewHolder>(R.layout.list_message_comment_item) {

    /**
     * A value of 0 hides the reply button. Holders read it once at construction, so changing it
     * later leaves already-created rows unchanged.
     */
    var ctype = 0

    override fun convert(helper: ViewHolder, item: MsgCommentVO.Data.Comment) {
        val binding = helper.binding as ListMessageCommentItemBinding
        val headimg = item.user.headimg

        Glide.with(mContext).load(headimg)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.imgHead)
        binding.tvNickname.text = item.user.realname

        // create_time is parsed with the shared parseDateFormat, and the resulting date is turned
        // into display text by getShowDateTime.
        val date = parseDateFormat.parse(item.create_time)
        binding.tvTime.text = date.getShowDateTime()

        binding.tvComment.text = item.desc
        // Visibility is set on every bind because rows are recycled, and a row must not keep the
        // quoted text of an earlier item.
        if (item.detail.isNullOrEmpty()) {
            binding.tvCommentOrigin.visibility = View.GONE
        } else {
            binding.tvCommentOrigin.visibility = View.VISIBLE
            binding.tvCommentOrigin.text = item.detail
        }

        binding.tvPreview.text = item.txt

        // Both branches set visibility for the same recycling reason, so a row without a picture
        // hides the image left from a previous item.
        if (item.pic.isNullOrEmpty()) {
            binding.imgPreview.visibility = View.GONE
        } else {
            binding.imgPreview.visibility = View.VISIBLE
            Glide.with(mContext).load(item.pic).into(binding.imgPreview)
        }
    }

    inner class ViewHolder(view: View?) : DataBindingViewHolder(view) {

        val itemBinding
            get() = binding as ListMessageCommentItemBinding

        /**
         * adapterPosition counts header views, so subtracting headerLayoutCount gives an index
         * into data; with one header, adapter position 3 maps to data[2].
         */
        val dataPosition
            get() = this.adapterPosition - headerLayoutCount

        init {
            if (ctype == 0) {
                itemBinding.btnReply.visibility = View.GONE
            }
            // o_type 0 opens the song player and 1 opens the community detail, both with
            // comment_obj as the id; any other value does nothing.
            setOnItemClickListener { _, _, position ->
                val item = data[position]

                val otype = item.o_type
                val id = item.comment_obj
                mContext?.apply {
                    if (otype == 0) {
                        startActivity(SongPlayerActivity.startAction(this, id))
                    } else if (otype == 1) {
                        startActivity(CommunityDetailActivity.startAction(this, id))
                    }
                }
            }
            // The position is read at click time rather than captured here, because the holder is
            // bound to different items over its life.
            itemBinding.imgHead.onClick { toUser(dataPosition) }
            itemBinding.tvNickname.onClick { toUser(dataPosition) }
            itemBinding.btnReply.onClick {
                val item = data[dataPosition]
                val otype = item.o_type
                val sid = item.comment_obj
                // parent_cid 有值时沿用，否则取 obj_id
                val parent_cid = if (item.parent_cid.toBoolean()) item.parent_cid else item.obj_id
                val target_cid = item.obj_id  // 被评论内容 obj_id

                val replyWindow = ReplyInputWindow(mContext)
                // The field is prefilled with a reply prefix, and the caret is moved to its end so
                // typing continues after the name.
                replyWindow.binding.edtText.setText("回复 @${item.user.realname}: ")
                replyWindow.binding.edtText.setSelection(replyWindow.binding.edtText.text.length)
                replyWindow.binding.btnSend.onClick {
                    val context = mContext
                    // An empty mobile shows the bind-mobile toast and opens LoginActivity with
                    // type 4 instead of sending; from an Activity it also passes the path built by
                    // activityToView.
                    if (context.getUserPreferences().mobile.isEmpty()) {
                        Toast.makeText(context, ToastMessage.BIND_MOBILE, Toast.LENGTH_SHORT).show()
                        if (context is Activity) {
                            val outPath = context.activityToView(context.newPath())
                            context.startActivity(LoginActivity.startAction(context, outPath, 4))
                        } else {
                            context.startActivity(LoginActivity.startAction(context, type = 4))
                        }
                    } else {
                        val text = replyWindow.binding.edtText.text.toString()
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, so the Toast calls in the observer run on the UI thread.
                        apiRetrofit.create(RESTInterface.Comment::class.java)
                                .comment(text, sid, otype, parent_cid, target_cid)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : NetObserver<MsgStateVO> {
                                    override fun onSubscribe(d: Disposable) {
                                        super.onSubscribe(d)
                                        // Hands the subscription to addDisposable as soon as it
                                        // starts.
                                        addDisposable(d)
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        Toast.makeText(mContext, "回复失败，请稍后重试", Toast.LENGTH_SHORT).show()
                                    }

                                    override fun onNext(value: MsgStateVO) {
                                        // Any code other than 200 shows the server's msg; a
                                        // successful reply shows nothing.
                                        if (value.code != 200) {
                                            Toast.makeText(mContext, value.msg!!, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                })
                    }
                    // The window closes right after the send tap in both branches, without waiting
                    // for the network result.
                    replyWindow.dismiss()
                }
                // The window is anchored to the bottom centre of the activity's content view.
                replyWindow.showAtLocation((mContext as Activity).findViewById<View>(android.R.id.content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }

        /**
         * position is a data index, as dataPosition yields; the user's uid is passed to
         * UserHomeActivity.
         */
        fun toUser(position: Int) {
            val item = data[position]
            val id = item.user.uid
            mContext.apply { startActivity(UserHomeActivity.startAction(this, id)) }
        }
    }
}
