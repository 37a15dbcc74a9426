/*
 * Binds each comment into a data-bound row and wires the row's taps. It shows the avatar with its
 * VIP tag, the name with a moderator badge, linkified content, like count, relative time, an image
 * grid and a follow button. The ViewHolder installs its click listeners once, when it is created,
 * and reads the current item at tap time through dataPosition, so recycled rows act on whatever
 * they now show. Most actions go back to the host through nullable callbacks that receive the data
 * index. Only the like toggle calls the comment API itself, updates the item and refreshes the
 * list.
 */
package com.selmerio.yanxi.view.community.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommunityImageShowAdapter
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ActCommunitydetailRvItemBinding
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.selmerio.yanxi.widget.photopicker.PhotoPreviews
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class CommentListRecyclerAdapter : DataBindingQuickAdapter<CommentList.Datalist.Data, CommentListRecyclerAdapter.ViewHolder>(R.layout.act_communitydetail_rv_item) {

    /**
     * Sent with every like request. In the more-actions dialog, 1 selects the community-comment
     * report type, and 0 sends confirmed deletes to onSongdelete while any other value sends them
     * to onCommentDelete.
     */
    var otype: Int = 0
    /**
     * Passed to ReportDialog.setCommentPermission each time the more-actions dialog opens; it
     * stays -1 until the host sets it.
     */
    var fid: Long = -1
    /**
     * Every callback receives the index into the data list (adapter position minus header count),
     * not the adapter position.
     */
    var onText: ((Int) -> Unit)? = null
    var onFavour: ((Int) -> Unit)? = null
    var onReply: ((Int) -> Unit)? = null
    var onAttention: ((Int) -> Unit)? = null
    /**
     * The second Int differs by path: onSongdelete gets the ownership-based atype, while
     * onCommentDelete gets the dialog's type.
     */
    var onCommentDelete: ((Int, Int) -> Unit)? = null
    var onSongdelete: ((Int, Int) -> Unit)? = null

    /**
     * Every view is set on each bind, even to empty values, because rows are recycled and would
     * otherwise keep the previous comment's badge, images or follow button.
     */
    override fun convert(helper: ViewHolder, item: CommentList.Datalist.Data) {
        with(helper.itemBinding) {
            //头像
            Glide.with(mContext).load(item.headimg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(this.imgHead)
            imgHead.setIsAddVipTag(item.v_type, item.v_type_icon)
            //姓名
            tvName.text = item.uname
            //内容
            val color = ContextCompat.getColor(mContext, R.color.color_blue_01)
            // Without LinkMovementMethod, the clickable spans built by TextLinkUtils would draw
            // but not respond to taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            this.tvContent.text = TextLinkUtils.formatWeiBoContent(mContext, item.content, color, this.tvContent)
            //点赞数
            this.tvFavour.text = item.love_cnt.toString()
            //时间
            this.tvTime.text = parseDateFormat.parse(item.create_time).getShowDateTime()
            //标签
            var drawable: Drawable? = null
            // Only moderator values 1 and 2 get a badge, each with its own icon; any other value
            // leaves drawable null.
            if (item.moderator == 1) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_board_tag_dalao)
            } else if (item.moderator == 2) {
                drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_board_tag_julao)
            }
            // Passing a null drawable removes a badge left over from a recycled row.
            this.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            //图片
            val imgs = item.imgs
            // A null or empty image list hides the grid entirely instead of leaving an empty area.
            if (imgs == null || imgs.size == 0) {
                this.rvPicture.visibility = View.GONE
            } else {
                this.rvPicture.visibility = View.VISIBLE
                setPictureAdapter(this.rvPicture, imgs)
            }
            // The follow button shows only when the comment's author is not yet followed and is
            // not the logged-in user.
            if (!item.is_follow.toBoolean() && mContext.getUserPreferences().uid != item.uid) {
                this.ivAttention.visibility = View.VISIBLE
            } else {
                this.ivAttention.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the previewer at the tapped picture with deletion disabled; mContext must be an
     * Activity or the cast throws.
     */
    private fun photoPreview(pictureList: ArrayList<String>, position: Int) {
        PhotoPreviews.PhotoPreviewBuilder()
                .setShowDeleteButton(false)
                .setPhotos(pictureList)
                .setCurrentItem(position)
                .start(mContext as Activity)
    }

    private fun setPictureAdapter(rvPicture: RecyclerView, imgs: List<CommunityListVO.Data.Essay.EssayPict>) {
        // The grid's layout manager (3 columns), adapter and click listener are created only on
        // the first bind of this RecyclerView; later binds of a recycled row just swap in the new
        // images.
        if (rvPicture.adapter == null) {
            val adapter = CommunityImageShowAdapter(mContext)
            rvPicture.layoutManager = GridLayoutManager(mContext, 3)
            rvPicture.adapter = adapter
            adapter.setNewData(imgs)
            // URLs are collected from the image adapter's current data at tap time, so the preview
            // follows any later setNewData, and position indexes that same list.
            adapter.setOnItemClickListener { adapter, view, position ->
                val pictureList = ArrayList<String>().apply {
                    (adapter as CommunityImageShowAdapter).data.forEach {
                        this.add(it.url)
                    }
                }
                photoPreview(pictureList, position)
            }
        } else {
            (rvPicture.adapter as CommunityImageShowAdapter).setNewData(imgs)
        }
    }

    inner class ViewHolder(view: View?) : DataBindingViewHolder(view) {
        val itemBinding = binding as ActCommunitydetailRvItemBinding
        /**
         * This is computed at each click, not at bind time. For example, with one header, the row
         * at adapter position 3 maps to data[2].
         */
        val dataPosition get() = adapterPosition - headerLayoutCount

        init {
            // Like toggle: status is the inverse of the item's current is_love, sent along with
            // the comment's pk and otype.
            itemBinding.tvFavour.onClick {
                val data = data[dataPosition]
                val status = (!data.is_love.toBoolean()).toInt()
                apiRetrofit.create(RESTInterface.Comment::class.java)
                        .favour(data.pk, status, otype)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {
                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                // The subscription is handed to the adapter's addDisposable so it
                                // can be tracked with the adapter's other requests.
                                addDisposable(d)
                            }

                            // The change is applied only when the response code is 200. The
                            // captured item gets the new is_love and its count moves by one, then
                            // the whole list is redrawn.
                            override fun onNext(value: MsgStateVO) {
                                if (value.code == 200) {
                                    data.is_love = status
                                    if (status.toBoolean()) {
                                        data.love_cnt++
                                    } else {
                                        data.love_cnt--
                                    }

                                    notifyDataSetChanged()
                                }
                            }
                        })
                // Fires right after the request is started, without waiting for the server's
                // answer.
                onFavour?.invoke(dataPosition)
            }

            itemBinding.tvContent.onClick {
                onText?.invoke(dataPosition)
            }

            itemBinding.rlCommentContent.onClick {
                onReply?.invoke(dataPosition)
            }
            itemBinding.tvCommentConetnt.onClick {
                onReply?.invoke(dataPosition)
            }
            itemBinding.ivAttention.onClick {
                onAttention?.invoke(dataPosition)
            }
            itemBinding.btnMore.onClick {
                // atype is 2 when the logged-in user wrote this comment, otherwise 1; it is given
                // to the dialog and to onSongdelete.
                val atype = if (data[dataPosition].uid == mContext.getUserPreferences().uid) {
                    2
                } else {
                    1
                }
                var reportobj = ReportDialog.ReportObj.SONG_COMMENT
                if (otype == 1) {
                    reportobj = ReportDialog.ReportObj.COMMUNITY_COMMENT
                }
                val dialog = ReportDialog(
                        mContext,
                        data[dataPosition].pk,
                        reportobj,
                        data[dataPosition].content, atype)
                // Deletion goes through a confirmation dialog; only the confirm button triggers a
                // delete callback.
                dialog.delOnClick = {
                    val alertDialog = HintDialog(mContext)
                    alertDialog.content.text = "确定要删除？"
                    alertDialog.cancel.onClick {
                        alertDialog.dismiss()
                    }
                    alertDialog.confirm.onClick {
                        // dataPosition is read when confirm is tapped, so it reflects the row's
                        // position at that moment.
                        if (otype == 0) {
                            onSongdelete?.invoke(dataPosition, atype)
                        } else {
                            onCommentDelete?.invoke(dataPosition, dialog.type)
                        }
                        alertDialog.dismiss()
                    }
                    alertDialog.show()
                }
                // The dialog's copy-link entry is reused as a reply action, which forwards to
                // onText and closes the dialog.
                dialog.binding.llCopylink.visibility = View.VISIBLE
                dialog.binding.tvCopylink.text = "回复"
                dialog.binding.llCopylink.onClick {
                    onText?.invoke(dataPosition)
                    dialog.dismiss()
                }
                // Comment permissions are applied from fid before the dialog is shown.
                dialog.setCommentPermission(fid)
                dialog.show()
            }

            itemBinding.imgHead.onClick {
                toUser(dataPosition)
            }
            itemBinding.tvName.onClick {
                toUser(dataPosition)
            }
        }

        /**
         * Logged-in users go to the author's profile; everyone else is sent to the login screen.
         */
        fun toUser(position: Int) {
            val id = data[position].uid
            if (mContext.getUserPreferences().isLogin) {
                mContext.startActivity(HeInfoActivity.startAction(mContext, id))
            } else {
                mContext.startActivity(LoginActivity.startAction(mContext))
            }
        }
    }
}
