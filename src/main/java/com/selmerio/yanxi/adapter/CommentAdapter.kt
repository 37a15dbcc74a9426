/*
 * Binds each comment row (avatar, name, linkified text, reply count, like icon and count, floor
 * and time) and handles the row's clicks. Each ViewHolder sets its click listeners once. At click
 * time each listener looks up the current item through dataPosition, the adapter position minus
 * the header count. A like click sends the inverted like state to the favour endpoint and changes
 * the item only on a 200 reply. The more button opens a report dialog whose delete action posts
 * the deleted item on EventBus. The owner sets otype, isChild and the three callbacks before the
 * user starts clicking.
 */
package com.selmerio.yanxi.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListCommentItemBinding
import com.selmerio.yanxi.entity.net.CommentListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.dialog.ReportDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class CommentAdapter: DataBindingQuickAdapter<CommentListVO.CommentVO, CommentAdapter.ViewHolder>(R.layout.list_comment_item) {

    /**
     * Sent with every favour call and used as the EventBus tag. A value of 0 picks SONG_COMMENT
     * for reports, and any other value picks COMMUNITY_COMMENT.
     */
    var otype = 0
    /**
     * When true, the reply count text is left blank, so reply rows show no count.
     */
    var isChild = false
    /**
     * Each callback receives the data index, not the adapter position.
     */
    var onText: ((Int)->Unit)? = null
    var onFavour: ((Int)->Unit)? = null
    var onReply: ((Int)->Unit)? = null

    override fun convert(helper: ViewHolder, item: CommentListVO.CommentVO) {
        helper.itemBinding.run {
            Glide.with(mContext)
                .load(item.comment_user_headimg)
                .apply(RequestOptions.circleCropTransform())
                .into(imgHead)

            tvName.text = item.comment_user_name

            val highlight = mContext.resources.getColor(R.color.color_blue_01)
            // Without a LinkMovementMethod, the link spans built on the next line would display
            // but would not respond to taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = TextLinkUtils.formatWeiBoContent(mContext, item.comment_content, highlight, tvContent)

            if(isChild) {
                tvComment.text = ""
            } else {
                tvComment.text = item.comment_count.toString()
            }

            // The filled drawable marks a comment the user already likes. The outline drawable is
            // used otherwise.
            val favour = if (item.is_love.toBoolean()) {
                mContext.resources.getDrawable(R.drawable.bofang_dianzan_b)
            } else {
                mContext.resources.getDrawable(R.drawable.bofang_dianzan)
            }
            tvFavour.setCompoundDrawablesWithIntrinsicBounds(favour, null, null, null)
            tvFavour.text = item.like_count.toString()

            // The floor number gets a "#" prefix, so floor 3 shows as "#3".
            tvLayer.text = "#${item.floor}"
            tvTime.text = parseDateFormat.parse(item.create_time).getShowDateTime()
        }
    }

    inner class ViewHolder(view: View?): DataBindingViewHolder(view) {

        val itemBinding get() = binding as ListCommentItemBinding

        /**
         * Header rows shift adapter positions. With one header, adapter position 3 maps to data
         * index 2.
         */
        val dataPosition get() = adapterPosition - headerLayoutCount

        /**
         * Views are recycled, so the listeners must read dataPosition when clicked instead of
         * capturing an item here.
         */
        init {
            itemBinding.run {

                tvContent.onClick {
                    onText?.invoke(dataPosition)
                }

                tvFavour.onClick {
                    val item = data[dataPosition]
                    // The requested state is the opposite of the current one, so a liked comment
                    // sends the "unlike" value.
                    val type = item.is_love.toBoolean().not().toInt()
                    apiRetrofit.create(RESTInterface.Comment::class.java)
                        .favour(item.pk, type, otype)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                // Registering the subscription through addDisposable lets the
                                // adapter's owner dispose of pending requests.
                                addDisposable(d)
                            }

                            override fun onNext(value: MsgStateVO) {
                                when(value.code) {
                                    // Only code 200 changes the item. Any other code leaves the
                                    // like state and count as they were.
                                    200 -> {
                                        item.is_love = type
                                        // The count follows the new state. For example, 5 likes
                                        // becomes 6 on a like and 4 on an unlike.
                                        item.like_count = if (type.toBoolean()) {
                                            item.like_count + 1
                                        } else {
                                            item.like_count - 1
                                        }
                                        // Redraws every row, not just the one that changed.
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                        })

                    // This runs right after the request is subscribed, before any response
                    // arrives, so the callback cannot depend on the new like state.
                    onFavour?.invoke(dataPosition)
                }

                tvComment.onClick {
                    onReply?.invoke(dataPosition)
                }

                btnMore.onClick {

                    val item = data[dataPosition]
                    // atype is 2 when the current user wrote the comment and 1 otherwise. It is
                    // passed to the dialog and to the delete request.
                    val atype =
                        if(item.comment_user == mContext.getUserPreferences().uid) {
                            // 本人
                            2
                        } else {
                            1
                        }
                    val dialog = if (otype == 0)
                        ReportDialog(mContext, item.pk, ReportDialog.ReportObj.SONG_COMMENT, item.comment_content, atype)
                    else
                        ReportDialog(mContext, item.pk, ReportDialog.ReportObj.COMMUNITY_COMMENT, item.comment_content, atype)
                    // Deletion asks for confirmation first. It then reuses the favour call with
                    // type 0 plus atype.
                    dialog.delOnClick = {
                        //删除评论
                        AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除？")
                            .setPositiveButton("确定") { _, _ ->
                                apiRetrofit.create(RESTInterface.Comment::class.java)
                                    .favour(item.pk, 0, otype, atype)
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : NetObserver<MsgStateVO> {
                                        override fun onSubscribe(d: Disposable) {
                                            super.onSubscribe(d)
                                            addDisposable(d)
                                        }

                                        override fun onNext(value: MsgStateVO) {
                                            when(value.code) {
                                                200 -> {
                                                    // The list itself is not changed here. The item is
                                                    // flagged and posted under the otype string tag, so
                                                    // subscribers to that tag can remove it.
                                                    item.is_delete = true
                                                    EventBus.getDefault().post(item, otype.toString())
                                                }
                                            }
                                        }
                                    })
                            }.show()
                    }
                    dialog.show()
                }

                imgHead.onClick {
                    toUser(dataPosition)
                }

                tvName.onClick {
                    toUser(dataPosition)
                }
            }
        }

        /**
         * Logged-in users go to the author's home page. Everyone else is sent to the login screen
         * instead.
         */
        fun toUser(position: Int) {
            val item = data[position]
            val id = item.comment_user
            if(mContext.getUserPreferences().isLogin) {
                mContext.startActivity(UserHomeActivity.startAction(mContext, id))
            } else {
                mContext.startActivity(LoginActivity.startAction(mContext))
            }
        }
    }
}
