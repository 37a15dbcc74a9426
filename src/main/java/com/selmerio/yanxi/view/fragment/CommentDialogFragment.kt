/*
 * Shows a bottom-sheet dialog with a paged list of comments for one song, identified by the PK
 * argument, and lets a logged-in user post, reply to, like and delete comments. initView reads the
 * arguments and registers row binders. It then loads page 1 through commentList, and the refresh
 * layout's load-more calls commentList again for each later page. Text is typed in a separate
 * CommentBottomPopupWindow, whose send button calls songComment or replayComment depending on
 * isReply and targetId. After a successful post the code clears itemList, sets page back to 1 and
 * reloads. Count changes go to the title view, to OnCommentUpdateListener and, for top-level
 * comments, to an EventBus UpdateSongItem.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.BottomDividerBinder
import com.selmerio.yanxi.adapter.CommentBinder
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.StringUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.widget.CommentBottomPopupWindow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_comment_dialog.*
import kotlinx.android.synthetic.main.fragment_comment_dialog.view.*

import org.jetbrains.anko.setTextColorResource
import org.simple.eventbus.EventBus

/**
 * Implements CommentBinder.OnCommentReplyListener, so the reply, like, user and delete actions on
 * each comment row call back into this fragment.
 */
class CommentDialogFragment : BaseBottomDialogFragment(), CommentBinder.OnCommentReplyListener {
    /**
     * Opens MineActivity when the tapped comment belongs to the logged-in user; otherwise opens
     * OtherUserInfoActivity with the comment's uid as an extra.
     */
    override fun userInfo(item: CommentList.Datalist.Data) {
        if (userPreferences.isLogin && userPreferences.uid == item.uid) {
            startActivity(Intent(activity, MineActivity::class.java))
        } else {
            val intent = Intent(activity, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.uid)
            startActivity(intent)
        }
    }

    /**
     * Logged-out users are sent to LoginActivity instead; logged-in users enter reply mode for
     * this comment and the input popup opens.
     */
    override fun onCommentReply(item: CommentList.Datalist.Data) {
        if (!userPreferences.isLogin) {

            // The activity is started from the application context rather than an Activity, which
            // is why FLAG_ACTIVITY_NEW_TASK is added.
            LoginActivity.startAction(app.application).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                app.application.startActivity(this)
            }
        } else {
            // Reply mode lasts until a reply is posted, so sends from the popup go to this
            // targetId as replies until then.
            isReply = true
            targetId = item.pk
            // This hint names the commenter being replied to; replayComment puts back the saved
            // inputHint after a successful reply.
            et_comment_input.hint = "回复${item.uname}"
            commentPop()
        }
    }

    override fun likeComment(item: CommentList.Datalist.Data, position: Int) {
        if (!userPreferences.isLogin) {
            LoginActivity.startAction(app.application).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                app.application.startActivity(this)
            }
        } else {
            favComment(item, position)
        }
    }

    /**
     * A comment whose uid equals the logged-in uid gets a confirm dialog that leads to
     * deleteComment; any other comment opens the report flow through ActivityUtil.starReport. item
     * is force-unwrapped, so a null item throws here.
     */
    override fun deleteUserComment(item: CommentList.Datalist.Data?, position: Int) {
        if (userPreferences.isLogin) {
            // alertDialog is null when the fragment has no activity, and the safe calls below then
            // skip the dialog without deleting.
            val alertDialog = activity?.let {
                HintDialog(it)
            }
            if (item!!.uid == userPreferences.uid) {
                alertDialog?.content?.text = "确认删除该评论吗？"
                // Only onSingleClick runs the delete; onFastClick is left empty.
                alertDialog?.confirm?.setOnClickListener(object : CustomClickListener() {
                    override fun onSingleClick() {
                        deleteComment(item, position, alertDialog)
                    }

                    override fun onFastClick() {
                    }
                })
                alertDialog?.cancel?.setOnClickListener {
                    alertDialog.dismiss()
                }
                alertDialog?.show()
            } else
                ActivityUtil.starReport(activity as AppCompatActivity?, item.uid, item.uid.toInt(),item.uname,3)
        } else {
            LoginActivity.startAction(app.application).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                app.application.startActivity(this)
            }
        }
    }

    companion object {
        /**
         * The Bundle keys written here are read back in initView and songComment. COMMENT holds a
         * JSON comment; when it is non-empty, that comment is shown first and becomes the reply
         * target. IS_LOVE and LOVE_COUNT are only copied into the UpdateSongItem posted after a
         * new top-level comment.
         */
        fun newInstance(
            pk: Int = 0,
            commentCount: Int,
            position: Int = 0,
            comment: String? = "",
            isLove: Int = 0,
            loveCount: Int = 0
        ): CommentDialogFragment {
            val args = Bundle()
            args.putInt("PK", pk)
            args.putInt("COMMENT_COUNT", commentCount)
            args.putInt("POSITION", position)
            args.putString("COMMENT", comment)
            args.putInt("IS_LOVE", isLove)
            args.putInt("LOVE_COUNT", loveCount)
            return CommentDialogFragment().apply { arguments = args }
        }
    }

    /**
     * The song id sent with every list request and every post.
     */
    private var pk: Int = 0
    /**
     * Shown in tv_song_count and changed locally by one after each successful post or delete.
     */
    private var commentCount: Int = 0
    /**
     * The caller's index, passed back unchanged through commentUpdate.
     */
    private var position = 0
    val userPreferences by lazy { UserPreferences.getInstance() }
    /**
     * itemList backs the adapter and holds mixed rows: comment Data, String dividers and the
     * DefaultItem placeholder.
     */
    internal var multiTypeAdapter: MultiTypeAdapter? = null
    internal var itemList: MutableList<Any>? = null
    private lateinit var popupWindow: CommentBottomPopupWindow
    private lateinit var et_comment_input: EditText
    private lateinit var btn_comment_send: TextView
    /**
     * The next page to request. It starts at 1, goes up only after a page loads with code 200, and
     * goes back to 1 after a post.
     */
    internal var page = 1
    /**
     * When false, the list scrolls to the top once a page has loaded; load-more sets it to true
     * and a send sets it to false.
     */
    internal var isLoadMore = false
    private var isReply = false
    private var targetId = 0L
    /**
     * The popup's original hint, saved in initView so it can be put back when reply mode ends.
     */
    private var inputHint: CharSequence? = null
    private val disposables = CompositeDisposable()
    /**
     * Tracks only the latest list request. CompositeDisposable.remove also disposes what it
     * removes, so a new commentList call cancels a list request that is still pending.
     */
    private var listDisposable: Disposable? = null

    private var onCommentUpdateListener: OnCommentUpdateListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_comment_dialog

    override fun initView() {
        // ADJUST_PAN pans the dialog window so the focused input stays visible, rather than
        // resizing the layout.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // arguments is force-unwrapped, so the fragment must be built with newInstance or
        // otherwise given a Bundle.
        pk = arguments!!.getInt("PK")
        commentCount = arguments!!.getInt("COMMENT_COUNT")
        position = arguments!!.getInt("POSITION")
        multiTypeAdapter = MultiTypeAdapter()
        itemList = ArrayList()
        requireView().rv_play_comment.layoutManager = LinearLayoutManager(activity)
        // A count of zero shows blank text rather than a formatted zero.
        if (commentCount == 0) {
            requireView().tv_song_count.text = ""
        } else
            requireView().tv_song_count.text = StringUtils.formatNum(commentCount)
        // The reply listener is attached to the binder before the binder is registered for comment
        // Data rows.
        CommentBinder(R.layout.play_info_comment_item).apply {
            setOnCommentReplyListener(this@CommentDialogFragment)
        }.run {
            multiTypeAdapter!!.register(CommentList.Datalist.Data::class.java, this)
        }
        // String items in the list are drawn with the bottom divider layout.
        BottomDividerBinder(R.layout.bottom_item_divider).run {
            multiTypeAdapter!!.register(String::class.java, this)
        }
        multiTypeAdapter!!.register(
            DefaultItem::class.java,
            DefaultBinder(R.layout.common_defalut_layout)
        )
        // The adapter is handed itemList itself; the code below changes itemList and then calls
        // notify methods, which relies on that shared list.
        multiTypeAdapter!!.items = itemList!!
        requireView().rv_play_comment.adapter = multiTypeAdapter
        // Pull-to-refresh is off, so load-more is the only paging gesture. Setting isLoadMore
        // stops the list from jumping to the top after the next page arrives.
        requireView().refreshLayout.setEnableRefresh(false)
        requireView().refreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            commentList()
        }
        // The response is delivered on the main thread, which is busy running initView, so it can
        // only arrive after initView ends. The COMMENT item added below therefore always sits
        // ahead of the page 1 results.
        commentList()
        requireView().pop_window_ll.setOnClickListener {
            if (!userPreferences.isLogin) {
                LoginActivity.startAction(app.application).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    app.application.startActivity(this)
                }
            } else {
                commentPop()
            }
        }
        requireView().iv_comment_close.setOnClickListener {
            dismiss()
        }
        // The popup is built once per view; the input and send views are looked up inside the
        // popup's content view, not in the fragment layout.
        popupWindow = CommentBottomPopupWindow(activity, R.layout.comment_pop_window)
        et_comment_input = popupWindow.contentView.findViewById(R.id.et_comment_input)
        btn_comment_send = popupWindow.contentView.findViewById(R.id.btn_comment_send)
        inputHint = et_comment_input.hint
        val comment = arguments?.getString("COMMENT")
        // A non-empty COMMENT opens the dialog already in reply mode for that comment, with both
        // hints naming its author.
        if (!comment.isNullOrEmpty()) {
            val itemComment = GSON.fromJson(comment, CommentList.Datalist.Data::class.java)
            itemList!!.add(itemComment)
            requireView().findViewById<TextView>(R.id.tv_comment_input).hint = "回复@${itemComment.uname}"
            isReply = true
            targetId = itemComment.pk
            et_comment_input.hint = "回复${itemComment.uname}"
        }
        et_comment_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any remaining text gives text_color_12; an empty input gives text_color_13.
                if (!s.isNullOrEmpty()) {
                    btn_comment_send.setTextColorResource(R.color.text_color_12)
                } else {
                    btn_comment_send.setTextColorResource(R.color.text_color_13)
                }
            }
        })
        // Empty input only shows a toast. Otherwise isLoadMore is cleared so the reload after a
        // successful post scrolls to the top.
        btn_comment_send.setOnClickListener {
            if (et_comment_input.text.isEmpty()) {
                Toast.makeText(activity, "评论内容不能为空哟~", Toast.LENGTH_SHORT).show()
            } else {
                isLoadMore = false
                if (isReply) {
                    replayComment(et_comment_input.text.toString(), targetId)
                } else {
                    songComment(et_comment_input.text.toString())
                }
            }
        }
        // layout_error wraps rv_play_comment and starts in the loading state. commentList switches
        // it to ok on the first page and to error on failure.
        layout_error?.init()
        layout_error?.setContent(rv_play_comment)
        layout_error?.loading()
    }

    /**
     * Requests page number page, 15 items per page, for song pk, and appends the results to
     * itemList. A non-200 code on page 1 goes through onError and shows the error layout; on a
     * later page it only ends load-more as failed, and page stays the same so the next attempt
     * asks for the same page.
     */
    internal fun commentList() {
        apiRetrofit.create(RESTInterface.Comment::class.java)
            .getSongCommentList(pk.toLong(), page, 15)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : NetObserver<CommentList> {
                override fun onComplete() {
                    super.onComplete()

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Removes the previous list request before tracking the new one, so
                    // disposables holds at most one list request at a time.
                    listDisposable?.let { disposables.remove(it) }
                    listDisposable = d
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    layout_error?.error()
                    layout_error?.run {
                        // Retry asks again for the same page, because page was not incremented on
                        // failure.
                        findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            this@CommentDialogFragment.layout_error?.loading()
                            commentList()
                        }
                    }
                }

                override fun onNext(value: CommentList) {
                    if (value.code == 200) {
                        if (page == 1) {
                            layout_error?.ok()
                        }
                        itemList!!.addAll(value.data.datalist)
                        multiTypeAdapter!!.notifyDataSetChanged()
                        // For example, totalpage 3 and page 3 turns load-more off for good;
                        // totalpage 1 with an empty page 1 also adds the empty-state placeholder.
                        if (value.data.totalpage == page) {
                            if (page == 1 && value.data.datalist.isEmpty()) {
                                itemList!!.add(
                                    DefaultItem(
                                        "还没有评论,赶紧抢个沙发~",
                                        R.drawable.ic_empty_works,
                                        R.color.white
                                    )
                                )
                            }
                            requireView().refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            requireView().refreshLayout?.finishLoadMore(true)
                        }

                        // This second notify also covers the placeholder added after the first
                        // one.
                        multiTypeAdapter?.notifyDataSetChanged()
                        if (!isLoadMore) {
                            requireView().rv_play_comment?.scrollToPosition(0)
                        }
                        // After page 1 loads, page becomes 2, which the next load-more requests.
                        page++
                    } else if (page == 1) {
                        onError(Throwable("code ${value.code}"))
                    } else {
                        requireView().refreshLayout?.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * The input is cleared each time the popup opens, so text is not kept between openings. The
     * popup is anchored at the bottom of the window through pop_window_ll.
     */
    private fun commentPop() {
        et_comment_input.setText("")
        popupWindow.showAtLocation(
            requireView().pop_window_ll,
            Gravity.BOTTOM,
            0,
            0
        )
        et_comment_input.isFocusableInTouchMode = true
        et_comment_input.requestFocus()
        // The keyboard is requested 100 ms after the popup is shown, on the main thread.
        et_comment_input.postDelayed({
            val inputManager =
                et_comment_input.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_comment_input, 0)
        }, 100L)
    }

    /**
     * Posts a top-level comment. On success it clears the list, resets paging, adds one to the
     * count, informs the listener, reloads page 1 and closes the popup. On any other code it
     * toasts value.msg, which must be non-null there.
     */
    private fun songComment(commentContext: String) {
        apiRetrofit.create(RESTInterface.Comment::class.java)
            .commentSongcomment(pk.toLong(), commentContext)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        UmengDataReportUtil.onEvent(activity, R.string.v102_comment_success_users)
                        ActivityUtil.toast("评论成功")
                        // The list is emptied before the reload, so page 1 is rebuilt from scratch
                        // and the new comment shows wherever the server's order puts it.
                        itemList!!.clear()
                        page = 1
                        // resetNoMoreData turns load-more back on after an earlier page had
                        // switched it off.
                        requireView().refreshLayout?.resetNoMoreData()
                        commentCount++
                        requireView().tv_song_count.text = StringUtils.formatNum(commentCount)
                        onCommentUpdateListener?.commentUpdate(commentCount, position)
                        commentList()
                        popupWindow.dismiss()
                        // The event carries the song id, the like state and like count taken from
                        // the arguments at creation time, and the new remark_count.
                        EventBus.getDefault().post(UpdateSongItem(SongDetial().also {
                            it.song_id = pk
                            it.islove = arguments!!.getInt("IS_LOVE")
                            it.song_love = arguments!!.getInt("LOVE_COUNT")
                            it.remark_count = commentCount
                        }))
                    } else {
                        ActivityUtil.toast(value.msg!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Posts a reply to comment targetCid and follows the same success steps as songComment. It
     * also ends reply mode and puts the saved hint back on both inputs. It posts no EventBus
     * event.
     */
    private fun replayComment(commentContext: String, targetCid: Long) {
        apiRetrofit.create(RESTInterface.Comment::class.java)
            .commentSongcomment(pk.toLong(), commentContext, targetCid)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        UmengDataReportUtil.onEvent(activity, R.string.v102_comment_success_users)
                        ActivityUtil.toast("评论成功")
                        itemList!!.clear()
                        isReply = false
                        et_comment_input.hint = inputHint
                        requireView().findViewById<TextView>(R.id.tv_comment_input).hint = inputHint
                        page = 1
                        requireView().refreshLayout.resetNoMoreData()
                        commentCount++
                        requireView().tv_song_count.text = StringUtils.formatNum(commentCount)
                        onCommentUpdateListener?.commentUpdate(commentCount, position)
                        commentList()
                        popupWindow.dismiss()
                    } else {
                        ActivityUtil.toast(value.msg!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Toggles a like. is_love 0 gives status 1, and any other value gives 0. The row changes only
     * after the server returns 200. For example, is_love 0 with love_cnt 4 becomes is_love 1 with
     * love_cnt 5, and then notifyItemChanged redraws the row at position.
     */
    private fun favComment(item: CommentList.Datalist.Data, position: Int) {
        val status: Int = if (item.is_love == 0) {
            1
        } else {
            0
        }
        val version = 0
        apiRetrofit.create(RESTInterface.Comment::class.java)
            .favour(item.pk, status, version)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()

                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        item.is_love = status
                        if (status == 1) {
                            item.love_cnt++
                            UmengDataReportUtil.onEvent(activity, R.string.v102_like_success_users)
                            ActivityUtil.toast("点赞成功")
                        } else {
                            item.love_cnt--
                            ActivityUtil.toast("取消点赞")
                        }
                        multiTypeAdapter!!.notifyItemChanged(position)
                    } else {
                        ActivityUtil.toast(value.msg!!)
                    }
                }
            })
    }

    /**
     * On code 200 it removes the comment and shows the placeholder if the list is now empty, which
     * also ends load-more. It then takes one off the count, shown blank at zero, and reports that
     * count with the fragment's position argument, not pos. The confirm dialog is dismissed after
     * success, a non-200 code or an error.
     */
    private fun deleteComment(
        item: CommentList.Datalist.Data,
        pos: Int,
        dialog: HintDialog
    ) {
        val status: Int = 0
        val version: Int = 2
        val love: Int = 0
        // deletion goes through the favour endpoint
        apiRetrofit.create(RESTInterface.Comment::class.java)
            .favour(item.pk, status, love, version)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposables.add(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        // remove drops the first element equal to item.
                        itemList!!.remove(item)
                        if (itemList!!.isEmpty()) {
                            itemList!!.add(
                                DefaultItem(
                                    "还没有评论,赶紧抢个沙发~",
                                    R.drawable.ic_empty_works, R.color.white
                                )
                            )
                            requireView().refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                        multiTypeAdapter!!.notifyDataSetChanged()
                        commentCount--
                        requireView().tv_song_count.text =
                            if (commentCount == 0) "" else StringUtils.formatNum(commentCount)
                        ActivityUtil.toast("删除成功")
                        onCommentUpdateListener?.commentUpdate(commentCount, position)
                    } else {
                        ActivityUtil.toast(value.msg!!)
                    }
                    dialog.dismiss()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dialog.dismiss()
                }
            })
    }


    /**
     * Clears the pending requests in disposables before the view is torn down, since their
     * callbacks use requireView and the dialog's views.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The listener is told the new comment count after each successful post, reply or delete.
     */
    fun setOnCommentUpdateListener(onCommentUpdateListener: OnCommentUpdateListener) {
        this.onCommentUpdateListener = onCommentUpdateListener
    }

    interface OnCommentUpdateListener {
        /**
         * comment is the updated comment count, and position is the POSITION argument given to
         * newInstance.
         */
        fun commentUpdate(comment: Int, position: Int)
    }

}
