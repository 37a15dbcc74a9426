/*
 * Shows one of three paged message lists (likes, comments or system messages) in a single
 * RecyclerView, picked by the MESSAGE_TYPE extra that initView reads. initView registers the
 * binder for that kind, makes this activity its click listener and requests the first page. Later
 * pages are requested by the load-more listener, which dispatches on the same type. All three
 * fetch methods share page, itemList and the adapter: a successful reply appends items, notifies
 * the adapter, continues or ends load-more and advances page. Item clicks open a web page, a user
 * profile or the play pager with a one-song list serialized by GSON.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommentMessageBinder
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.MessageFavourBinder
import com.selmerio.yanxi.adapter.MessageSystemBinder
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.MsgCommentVO
import com.selmerio.yanxi.entity.net.MsgFavourVO
import com.selmerio.yanxi.entity.net.MsgSystemVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_message_common.*

class MessageCommonActivity : BaseKuGouActivity(), MessageFavourBinder.OnMessageFavourItemClickListener, CommentMessageBinder.OnMessageCommentItemClickListener, MessageSystemBinder.OnMessageSystemItemClickListener {

    // 0: favours, 1: comments, 2: system messages
    private var type: Int = 0

    // Gets a binder for DefaultItem plus exactly one message binder, chosen by type in initView.
    private lateinit var multiTypeAdapter: MultiTypeAdapter

    // Given to the adapter in initView; the fetch methods append to it and then call
    // notifyDataSetChanged.
    private lateinit var itemList: MutableList<Any>

    // One-based number of the next page to request; it only grows, after each reply with code 200.
    var page: Int = 1

    // Only to_type 1 (web page) and 3 (song) are acted on; any other value does nothing.
    override fun onMessageSystemItemClick(item: MsgSystemVO.Data.SysMsg) {
        when (item.to_type) {
            1 -> {
                startActivity(WebActivity.startAction(this, item.to_url))
            }
            3 -> {
                val list: ArrayList<SongDetial> = ArrayList()
                // Only the song id from to_id is meaningful here; the other constructor arguments
                // are fixed placeholders.
                list.add(SongDetial(item.to_id.toInt(), 0,
                        "", 0, 0,
                        "", "", 0,
                        "", "", "", "",
                        0, 1, "", 0, 0, null, null, 0, "", "", 0, 0))

                // The play pager takes the song list as a JSON string, not as objects.
                val sss = GSON.toJson(list)
                ActivityUtil.toPlayPagerActivity(this, sss, "歌曲播放", 0)
            }
        }
    }

    // The user's own avatar opens MineActivity only when logged in and the stored uid equals the
    // item's uid; otherwise the profile screen gets the uid as an extra.
    override fun onMessageFavourItemAvatarClick(item: MsgFavourVO.Data.Favour) {
        if (this.getUserPreferences().isLogin && this.getUserPreferences().uid == item.user.uid) {
            startActivity(Intent(this, MineActivity::class.java))
        } else {
            val intent = Intent(this, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.user.uid)
            startActivity(intent)
        }
    }

    // Same self-or-other routing as the favour avatar click, using the comment's author.
    override fun onMessageCommentItemAvatarClick(item: MsgCommentVO.Data.Comment) {
        if (this.getUserPreferences().isLogin && this.getUserPreferences().uid == item.user.uid) {
            startActivity(Intent(this, MineActivity::class.java))
        } else {
            val intent = Intent(this, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.user.uid)
            startActivity(intent)
        }
    }

    override fun initView() {
        multiTypeAdapter = MultiTypeAdapter()
        // DefaultItem is registered in every mode because any fetch may append an empty-list
        // placeholder.
        multiTypeAdapter.register(DefaultItem::class.java, DefaultBinder(R.layout.common_defalut_layout))
        itemList = ArrayList()
        multiTypeAdapter.items = itemList
        rv_message_list.layoutManager = LinearLayoutManager(this)
        rv_message_list.adapter = multiTypeAdapter

        // type is read when load-more fires, not when the listener is built, so assigning type
        // below still takes effect.
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                when (type) {
                    0 -> {
                        getFavourMsg()
                    }
                    1 -> {
                        getCommentMsg()
                    }
                    2 -> {
                        getSystemMsgList()
                    }
                }
            }
        })
        // Only load-more is enabled, so page is never reset back to 1 while the screen is open.
        refreshLayout.setEnableRefresh(false)
        // A missing extra gives 0, the favour list. A value outside 0 to 2 registers no message
        // binder and starts no request.
        type = intent.getIntExtra("MESSAGE_TYPE", 0)
        when (type) {
            0 -> {
                tv_title.text = "赞"

                var messageFavourBinder = MessageFavourBinder(R.layout.message_favour_item)
                multiTypeAdapter.register(MsgFavourVO.Data.Favour::class.java, messageFavourBinder)
                messageFavourBinder.setOnMessageFavourItemClickListener(this)
                getFavourMsg()
            }

            1 -> {
                tv_title.text = "评论"

                // The current user's display name is handed to the binder along with the layout.
                val commentMessageBinder = CommentMessageBinder(R.layout.message_comment_item, getUserPreferences().realName)
                commentMessageBinder.setOnMessageCommentItemClickListener(this)
                multiTypeAdapter.register(MsgCommentVO.Data.Comment::class.java, commentMessageBinder)
                getCommentMsg()
            }

            2 -> {
                tv_title.text = "系统消息"
                val messageSystemBinder = MessageSystemBinder(R.layout.message_system_item)
                messageSystemBinder.setOnMessageSystemItemClickListener(this)
                multiTypeAdapter.register(MsgSystemVO.Data.SysMsg::class.java, messageSystemBinder)
                getSystemMsgList()
            }
        }

        // Replies are observed on the main thread, so they arrive only after initView returns, and
        // loading() here cannot override an ok() from the first page.
        layout_error.init()
        layout_error.setContent(rv_message_list)
        layout_error.loading()
    }

    override fun getLayoutId() = R.layout.act_message_common

    // Requests the comment messages for the current page. Replies are handled on the main thread,
    // which keeps itemList and page changes on one thread.
    fun getCommentMsg() {
        apiRetrofit.create(RESTInterface.Message::class.java)
                .commentMsg(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgCommentVO> {
                    override fun onNext(t: MsgCommentVO) {
                        // A reply with any other code changes nothing: no items, same page, and
                        // load-more is left unfinished.
                        if (t.code == 200) {
                            // Every page switches the error layout to content, so a later
                            // page that failed and was retried shows the list again.
                            layout_error?.ok()
                            itemList.addAll(t.data.comment)
                            multiTypeAdapter.notifyDataSetChanged()
                            // More pages remain only while page differs from a nonzero totalpage.
                            // With totalpage 3, pages 1 and 2 call finishLoadMore(true) and page 3
                            // ends with no more data. A totalpage of 0 ends at once.
                            if (page != t.data.totalpage && 0 != t.data.totalpage) {
                                refreshLayout.finishLoadMore(true)
                            } else {
                                // The placeholder is added only when the very first page is empty.
                                if (page == 1 && t.data.comment.isEmpty()) {
                                    itemList.add(DefaultItem("还没有人评论，记得多发作品互动哦", "求评论...", R.drawable.ic_empty_common, R.color.black))
                                }
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // Runs even on the last page, so page always points past the last page
                            // fetched.
                            page += 1
                        }
                    }

                    // Because page has not advanced, the retry button asks for the same page
                    // again. The click listener is set again on each failure.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        layout_error?.error()
                        layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            layout_error?.loading()
                            getCommentMsg()
                        }
                    }
                })
    }

    // Opens the play pager for the commented work (comment_obj), carrying the comment itself as
    // JSON inside the song entry.
    override fun onMessageCommentItemClick(item: MsgCommentVO.Data.Comment) {
        val list: ArrayList<SongDetial> = ArrayList()

        // The value before the two empty strings is 1 when the comment has detail text and 2
        // otherwise. Target pairs parent_cid and detail with the current user's uid and name.
        val comment = CommentList.Datalist.Data(item.obj_id, item.user.uid, item.user.realname, item.user.headimg, if (item.detail.isNotEmpty()) 1 else 2, "", "", 0, 0, item.desc, item.create_time, 0, 0, target = CommentList.Datalist.Data.Target(item.parent_cid, getUserPreferences().uid.toInt(), getUserPreferences().realName, item.detail, 0))

        list.add(SongDetial(item.comment_obj.toInt(), 0,
                "", 0, 0,
                "", item.user.realname, 0,
                "", item.user.headimg, "", "", 0, 1,
                "", 0, 2, null, null, 0, "", GSON.toJson(comment), 0, 0))


        val json = GSON.toJson(list)
        ActivityUtil.toPlayPagerActivity(this, json, item.user.realname, 0)
    }

    // Opens the play pager for the liked work (comment_obj), titled with the liker's name, and
    // carries no comment JSON.
    override fun onMessageFavourItemClick(item: MsgFavourVO.Data.Favour) {
        val list: ArrayList<SongDetial> = ArrayList()
        list.add(SongDetial(item.comment_obj.toInt(), 0, "", 0, 0, "", item.user.realname, 0, "", item.user.headimg, "", "", 0, 1, "", 0, 0, null, null, 0, "", "", 0, 0))
        val json = GSON.toJson(list)
        ActivityUtil.toPlayPagerActivity(this, json, item.user.realname, 0)
    }

    // Same paging, placeholder and retry flow as getCommentMsg, reading the rezan list of the
    // reply.
    fun getFavourMsg() {
        apiRetrofit.create(RESTInterface.Message::class.java)
                .favourMsg(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgFavourVO> {
                    override fun onNext(t: MsgFavourVO) {
                        if (t.code == 200) {
                            layout_error?.ok()
                            itemList.addAll(t.data.rezan)
                            multiTypeAdapter.notifyDataSetChanged()
                            if (page != t.data.totalpage && 0 != t.data.totalpage) {
                                refreshLayout.finishLoadMore(true)
                            } else {
                                if (page == 1 && t.data.rezan.isEmpty()) {
                                    itemList.add(DefaultItem("还没有人点赞，记得多发作品互动哦", "等赞...", R.drawable.ic_empty_common, R.color.black))
                                }
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            page += 1
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        layout_error?.error()
                        layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            layout_error?.loading()
                            getFavourMsg()
                        }
                    }
                })
    }

    // Same paging and retry flow as the other fetches, reading sermsg. Placing onError before
    // onNext does not change how they are called.
    fun getSystemMsgList() {
        apiRetrofit.create(RESTInterface.Message::class.java)
                .systemMsg(page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgSystemVO> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        layout_error?.error()
                        layout_error?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            layout_error?.loading()
                            getSystemMsgList()
                        }
                    }

                    override fun onNext(t: MsgSystemVO) {
                        if (t.code == 200) {
                            layout_error?.ok()
                            itemList.addAll(t.data.sermsg)
                            multiTypeAdapter.notifyDataSetChanged()
                            if (page != t.data.totalpage && 0 != t.data.totalpage) {
                                refreshLayout.finishLoadMore(true)
                            } else {
                                if (page == 1 && t.data.sermsg.isEmpty()) {
                                    // This placeholder uses the constructor form with one text and
                                    // a different drawable from the other two lists.
                                    itemList.add(DefaultItem("暂无系统消息", R.drawable.ic_empty_result_message_comment, R.color.black))
                                }
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            page += 1
                        }
                    }
                })
    }

    // White status bar; the true argument is passed through to StatusBarUtils.
    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
    }

}
