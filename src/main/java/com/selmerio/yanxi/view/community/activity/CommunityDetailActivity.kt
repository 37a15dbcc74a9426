/*
 * Shows one post by its pk, with its comment list, and lets the user like, forward, comment (with
 * up to maxPicture pictures), reply, follow and, as a moderator, change the post's flags or delete
 * comments. Models makes every REST call through Retrofit and RxJava and hands each result to an
 * observer object built with the Models instance. Views fills the header binding from a post.
 * Three pieces of state are shared across the calls: `data` is read by the header buttons, the
 * input's tag holds the reply target and `pictures` holds the picked images. On back, the current
 * post is posted over EventBus, and the string COMMUNITYDETAIL_DEL arriving over EventBus closes
 * the screen.
 */
package com.selmerio.yanxi.view.community.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.hideSoftInput
import com.selmerio.base.utils.showSoftInput
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommunityImageShowAdapter
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityCommunityDetailBinding
import com.selmerio.yanxi.databinding.ListCommunityListBinding
import com.selmerio.yanxi.entity.info.FindOfficialSongListEvent
import com.selmerio.yanxi.entity.net.CommentList
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.putFileList
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.community.adapter.CommentListRecyclerAdapter
import com.selmerio.yanxi.view.community.adapter.CommentPictureRecyclerAdapter
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.view.window.ReplyInputWindow
import com.selmerio.yanxi.widget.photopicker.PhotoPreviews
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import kotlin.jvm.internal.Ref

/**
 * 帖子详情：帖子内容、点赞、评论（可带图片、可回复）、转发，版主的置顶/热门/锁定/删除。
 */
class CommunityDetailActivity : BaseActivity(), IInitialize {

    /**
     * Set in onCreate. headBinding is inflated later, in initView, so neither may be used before
     * builderInit runs.
     */
    lateinit var binding: ActivityCommunityDetailBinding
    lateinit var headBinding: ListCommunityListBinding

    /**
     * Stays -1 until initStart reads the PK extra. Every post and comment request uses it.
     */
    var pk = -1L
    /**
     * While this is null, the like, forward and more buttons do nothing.
     */
    var data: CommunityListVO.Data.Essay? = null
    /**
     * A forum known before the post loads; it replaces the one in the loaded data.
     */
    var forum: CommunityListVO.Data.Essay.Forum? = null

    /**
     * The comment adapter also holds the paging state (page, isRefreshAdapter) that commentList
     * reads.
     */
    val commentAdapter = CommentListRecyclerAdapter().apply { otype = 1 }
    /**
     * The picked pictures, shared by the picker result, the preview row and the upload in comment.
     * Callers must call pictureAdapter.notifyDataSetChanged after changing it.
     */
    val pictures = ArrayList<ImagePickAdapter.ImageVO>()
    /**
     * Lazy, so the adapter wraps this same list instance rather than a copy.
     */
    val pictureAdapter by lazy { CommentPictureRecyclerAdapter(pictures) }
    /**
     * Page size sent with every commentListNew request.
     */
    val perpage = 15
    /**
     * The cap is checked both before opening the picker and when its result is added.
     */
    val maxPicture = 3

    /**
     * Inner classes reaching the activity's state; they are created on first use.
     */
    val models by lazy { Models() }
    val views by lazy { Views() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_community_detail)
        builderInit()
    }

    override fun initStart() {
        pk = intent.getLongExtra(PK, pk)
    }

    override fun initView() {
        binding.laTitleBar.setTitle("详情")
        // Attached to laHead, so the post header sits above the comment list inside the same
        // screen.
        headBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_community_list, binding.laHead, true)
        binding.lvList.layoutManager = LinearLayoutManager(this)
        binding.lvList.adapter = commentAdapter
        binding.actCommunityDetailRvPicture.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.actCommunityDetailRvPicture.adapter = pictureAdapter
        // Hidden until at least one picture is picked.
        binding.actCommunityDetailRvPicture.visibility = View.GONE
        // Long.MIN_VALUE marks a comment on the post itself; any other tag is the comment replied to.
        binding.edtText.tag = Long.MIN_VALUE
    }

    override fun initEvent() {
        // Registers the handler for the String events used to close this screen.
        bindEventBus(Events())
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
        // Pull-to-refresh reloads the post and resets the adapter before asking for comments, so
        // the request uses the page value after the reset.
        binding.laRefresh.setOnRefreshListener {
            models.loadData()
            commentAdapter.reloadAdapter()
            models.commentList()
        }
        // Load-more runs the same commentList, using the adapter's current page.
        commentAdapter.setOnLoadMoreListener({ models.commentList() }, binding.lvList)
        binding.btnSend.onClick { models.comment() }
        binding.btnPicture.onClick {
            // Asks the picker only for the free slots. For example, with one picture held it asks
            // for 3 - 1 = 2.
            if (pictures.size < maxPicture) imageSelect(maxPicture - pictures.size)
            else toast("最多选择${maxPicture}张图片")
        }
        // The observer gets the post and the new state so it can update the like button.
        headBinding.btnFavour.onClick { data?.let { models.favour(it) } }
        headBinding.btnForward.onClick { data?.let { shareCommunity(activity, it) } }
        // Resets first, so a pending reply target or pictures are dropped and the next send
        // comments on the post itself.
        headBinding.btnRemark.onClick { resetEditTextView(); binding.edtText.requestFocus(); binding.edtText.showSoftInput() }
        // Builds a click handler for this activity and calls it at once with the loaded post.
        headBinding.btnMore.onClick { data?.let { CommunityDetailMoreClick(this@CommunityDetailActivity)(it) } }
        // A reply tap and a tap on a comment's text both make that comment the reply target.
        commentAdapter.onReply = { position -> replyTo(commentAdapter.data[position]) }
        commentAdapter.onText = { position -> replyTo(commentAdapter.data[position]) }
        commentAdapter.onAttention = { position -> models.commentAttention(commentAdapter.data[position]) }
        // The comment id is read from the adapter's data at click time, not when the listener was
        // set.
        commentAdapter.onCommentDelete = { position, type ->
            val cid = commentAdapter.data[position].pk
            // A moderator's delete (type 3) asks for a reason on the operation screen.
            if (type == 3) startActivity(OperationCommunityActivity.startAction(activity, null, 2, arrayListOf(pk.toInt(), cid.toInt())))
            else models.delComment(cid)
        }
        // The position check ignores clicks whose position no longer exists in pictures.
        pictureAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.act_community_detail_rv_picture_item_delete && position < pictures.size) {
                pictures.removeAt(position)
                pictureAdapter.notifyDataSetChanged()
                // The row hides again once the last picture is removed.
                if (pictures.isEmpty()) binding.actCommunityDetailRvPicture.visibility = View.GONE
            }
        }
    }

    override fun initFinish() {
        // The post and the first comment page are requested in parallel, and their results arrive
        // independently.
        models.loadData()
        models.commentList()
    }

    /**
     * Stores the comment pk in the input's tag, where send reads it as the reply target.
     */
    private fun replyTo(item: CommentList.Datalist.Data) {
        binding.edtText.tag = item.pk
        binding.edtText.hint = "回复 @${item.uname}:"
        binding.edtText.requestFocus()
        binding.edtText.showSoftInput()
    }

    /**
     * Clears the input and points it back at the post.
     */
    fun resetEditTextView() {
        binding.edtText.setText("")
        binding.edtText.hint = "说点什么吧"
        binding.edtText.tag = Long.MIN_VALUE
        // Clearing pictures here also drops unsent uploads. Because the adapter wraps this list,
        // the notify below is enough to refresh it.
        pictures.clear()
        binding.actCommunityDetailRvPicture.visibility = View.GONE
        pictureAdapter.notifyDataSetChanged()
        // Closes the keyboard after the input is reset.
        hideSoftInput(this)
    }

    fun playMiniMusic(item: CommunityListVO.Data.Essay) {
        // Only the first song is played, and a post without songs does nothing.
        if (item.songs.isNotEmpty()) EventBus.getDefault().post(FindOfficialSongListEvent(item.songs[0].pk))
    }

    /**
     * Wires the moderator rows of the dialog (top, lock comments, hot) to this post.
     */
    fun setPermission(item: CommunityListVO.Data.Essay, dialog: ReportDialog) {
        // Each row acts on the given post and then closes the dialog.
        with(dialog.binding) {
            llStick.onClick {
                // A topped post is untopped at once. Otherwise the operation screen opens, with 0
                // as its operation, so the top can be set there.
                if (item.is_top.toBoolean()) models.cancelTop(item)
                else startActivity(OperationCommunityActivity.startAction(activity, item, 0))
                dialog.dismiss()
            }
            llComment.onClick {
                models.lockComment(item)
                dialog.dismiss()
            }
            llHot.onClick {
                // Passes the header's hot tag so the observer can show or hide it.
                models.setHot(item, headBinding.fraCommunityRvItemIvHottag)
                dialog.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked path becomes a new ImageVO with the path as both urls, a zero size and the
        // INIT state.
        imageSelectResult(requestCode, resultCode, data) { list ->
            list.forEach {
                // Picks beyond the cap are dropped. For example, with two held and three returned,
                // only the first of the three is kept.
                if (pictures.size < maxPicture) pictures.add(ImagePickAdapter.ImageVO(it, it, android.graphics.Point(0, 0), ImagePickAdapter.ImageState.INIT))
            }
            // The row's visibility follows the list, so a result with nothing added keeps an empty
            // row hidden.
            binding.actCommunityDetailRvPicture.visibility = if (pictures.isEmpty()) View.GONE else View.VISIBLE
            pictureAdapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // The lists showing this post take its edited state (likes, comments, flags).
        data?.let { EventBus.getDefault().post(it) }
        // The post is sent over EventBus before the activity finishes.
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions added through addDisposable, such as the comment upload and
        // the forward.
        dispose()
        commentAdapter.dispose()
    }

    inner class Events {
        @Subscriber
        fun onEvent(state: String) {
            // Any other string on the bus is ignored.
            if (COMMUNITYDETAIL_DEL == state) finish()
        }
    }

    inner class Views {
        /**
         * Lets the click handler objects reach the activity through Views.
         */
        val activity: CommunityDetailActivity get() = this@CommunityDetailActivity

        fun refreshList(isRefreshing: Boolean) {
            binding.laRefresh.isRefreshing = isRefreshing
        }

        /**
         * Fills the header from a post. A null post leaves the header unchanged.
         */
        fun showItem(item: CommunityListVO.Data.Essay?) {
            if (item == null) return
            val b = headBinding
            // The avatar is cropped to a circle.
            Glide.with(activity).load(item.author.headimg).apply(RequestOptions.circleCropTransform()).into(b.imgHead)
            b.imgHead.setIsAddVipTag(item.author.v_type, item.author.v_type_icon)
            b.tvUserName.text = item.author.author_name
            // The avatar and the name open the same author handler.
            b.imgHead.onClick { CommunityDetailActivityViewsShowAuthorClick(this@Views, item.author)(it) }
            b.tvUserName.onClick { CommunityDetailActivityViewsShowAuthorClick(this@Views, item.author)(it) }
            b.viewLineTop.visibility = View.GONE
            // Shows the more button, which opens the dialog of actions for this post.
            b.btnMore.visibility = View.VISIBLE
            // The tag text is set only when the post has a forum.
            item.forum?.let { b.fraCommunityRvItemTvTag.text = it.name }
            b.fraCommunityRvItemTvTag.onClick(CommunityDetailActivityViewsShowItemLaunch(this, item))
            // The follow button is hidden on the user's own posts.
            b.fraCommunityRvItemTvAttention.visibility = if (getUserPreferences().uid == item.author.pk) View.GONE else View.VISIBLE
            b.fraCommunityRvItemTvAttention.text = if (item.author.is_follow.toBoolean()) "已关注" else "关注"
            b.fraCommunityRvItemTvAttention.onClick(CommunityDetailActivityViewsShowAttentionLaunch(this, item, b))
            b.fraCommunityRvItemIvHottag.visibility = if (item.is_hot.toBoolean()) View.VISIBLE else View.GONE
            b.tvTime.text = parseDateFormat.parse(item.create_time).getShowDateTime()
            // A zero count shows the label instead of the number: 0 shows "转发", and 5 shows "5".
            b.btnForward.text = if (item.forward_count == 0) "转发" else item.forward_count.toString()
            b.btnRemark.text = if (item.remark_count == 0) "评论" else item.remark_count.toString()
            b.btnFavour.text = if (item.love_count == 0) "点赞" else item.love_count.toString()
            // Selected state mirrors whether the user already liked the post.
            b.btnFavour.isSelected = item.is_love.toBoolean()

            // The colour used for links in the post text.
            val gColor = resources.getColor(R.color.color_blue_01)
            var pictList = item.essaypict
            var songs = item.songs
            val text: String
            // A forward shows the original post as "@author:text" with the forwarder's words above.
            if (item.essay_type.toBoolean()) {
                text = "@" + item.origin.author.author_name + ":" + item.origin.txt
                pictList = item.origin.essaypict
                songs = item.origin.songs
                b.tvComment.setText(item.txt)
                b.tvComment.visibility = View.VISIBLE
            } else {
                text = item.txt
                b.tvComment.visibility = View.GONE
            }
            // The formatted text carries link spans. The movement method below is needed for them
            // to react to taps.
            b.expandtextview.setText(TextLinkUtils.formatWeiBoContent(activity, text, gColor, b.expandtextview.contextView))
            b.expandtextview.contextView.movementMethod = LinkMovementMethod.getInstance()

            // One picture is shown large, several in a grid.
            b.imgPicture.visibility = View.GONE
            // laImage shows only for exactly one picture.
            b.laImage.visibility = if (pictList.size == 1) View.VISIBLE else View.GONE
            val gridAdapter = CommunityImageShowAdapter(activity)
            if (pictList.size == 1) {
                val pict = pictList[0]
                b.imgPicture.visibility = View.VISIBLE
                // Uses the small image when it is present and falls back to purl when smallurl is
                // null or empty.
                val url = if (pict.smallurl.isNullOrEmpty()) pict.purl else pict.smallurl
                Glide.with(activity).load(url).into(CommunityDetailActivityViewsGenerateTarget(this, pict, b.imgPicture, b.imgPicture, false))
                b.imgPicture.setOnClickListener(PhotoPreviewClick(this, pict))
            } else {
                // 2 or 4 pictures use two columns, for example a 2x2 grid for four. Every other
                // count uses three; with no pictures the grid is simply empty.
                b.lvPictureList.layoutManager = GridLayoutManager(activity, if (pictList.size == 2 || pictList.size == 4) 2 else 3)
                gridAdapter.setNewData(pictList)
                // The click handler gets the picture list through an ObjectRef holder.
                val ref = Ref.ObjectRef<List<CommunityListVO.Data.Essay.EssayPict>>()
                ref.element = pictList
                gridAdapter.setOnItemClickListener(CommunityDetailActivityViewsShowPictureClick(this, ref))
            }
            // The grid always gets an adapter, which stays empty in the one-picture case.
            b.lvPictureList.adapter = gridAdapter

            // Only the first song is shown, and the card hides when there is none.
            b.laSong.visibility = if (songs.isEmpty()) View.GONE else View.VISIBLE
            if (songs.isNotEmpty()) {
                val song = songs[0]
                b.includeSong.findViewById<TextView>(R.id.communitylist_song_tv_songname)?.text = song.cover_name
                b.includeSong.findViewById<TextView>(R.id.communitylist_song_tv_uname)?.text = song.uname
                b.includeSong.setOnClickListener(PlaySongClick(this, song))
                b.includeSong.findViewById<ImageView>(R.id.communitylist_song_iv_player)?.setOnClickListener(PlayMiniMusicClick(this, item))
            }
            // Both cards are hidden first; etype 4 then shows the song list card and etype 5 shows
            // the link card.
            b.includeSongsheet.visibility = View.GONE
            b.includeLink.visibility = View.GONE
            if (item.etype == 4) {
                b.includeSongsheet.visibility = View.VISIBLE
                b.includeSongsheet.findViewById<TextView>(R.id.communitylist_songsheet_tv_songname)?.text = item.songlist.sname
                b.includeSongsheet.findViewById<TextView>(R.id.communitylist_songsheet_tv_uname)?.text = item.songlist.uname
                b.includeSongsheet.setOnClickListener(ToSongSheetClick(this, item.songlist))
            } else if (item.etype == 5) {
                b.includeLink.visibility = View.VISIBLE
                // Shows the link title, or the url when the title is null or empty.
                b.includeLink.findViewById<TextView>(R.id.communitylist_link_tv_link)?.text = if (item.link.title.isNullOrEmpty()) item.link.url else item.link.title
                b.includeLink.onClick(CommunityDetailActivityViewsShowLinkLaunch(this, item.link))
            }
        }

        fun toLink(url: String) {
            startActivity(WebActivity.startAction(activity, url))
        }

        /**
         * Opens a read-only preview at the tapped picture.
         */
        fun photoPreview(pictureList: ArrayList<String>, position: Int) {
            PhotoPreviews.PhotoPreviewBuilder()
                    .setShowDeleteButton(false)
                    .setPhotos(pictureList)
                    .setCurrentItem(position)
                    .start(activity)
        }

        fun playSong(pk: Long) {
            startActivity(SongPlayerActivity.startAction(activity, pk))
        }

        fun toSongSheet(slid: Int) {
            startActivity(SongInfoActivity.startAction(activity, slid))
        }
    }

    inner class Models {
        val activity: CommunityDetailActivity get() = this@CommunityDetailActivity

        /**
         * bindToLifecycle drops the result once the activity's lifecycle ends. The request runs on
         * io, and results come back on the main thread.
         */
        fun loadData() {
            apiRetrofit.create(RESTInterface.Community::class.java)
                    .detail(pk)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommunityDetailActivityModelsLoadDataObserver(this))
        }

        fun commentList() {
            // The refresh spinner is shown only when the adapter is loading its first page again.
            if (commentAdapter.isRefreshAdapter) views.refreshList(true)
            apiRetrofit.create(RESTInterface.Comment::class.java)
                    .commentListNew(pk, commentAdapter.page, perpage)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentListObserver(this))
        }

        //点赞
        fun favour(item: CommunityListVO.Data.Essay) {
            // Sends the opposite of the current like state. The observer receives that new state
            // to update the post and the button.
            val status = !item.is_love.toBoolean()
            apiRetrofit.create(RESTInterface.Community::class.java)
                    .favour(item.pk, status.toInt())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommunityDetailActivityModelsFavourObserver(this, item, status))
        }

        //关注或取消关注作者
        fun attention(author: CommunityListVO.Data.Essay.Author, foucus: TextView?) {
            // Sends the opposite of the current follow state, as 0 or 1, and hands the button to
            // the observer for updating.
            val curStatus = (!author.is_follow.toBoolean()).toInt()
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserAction(author.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AuthorAttentionObserver(this, author, curStatus, foucus))
        }

        //关注评论者
        fun commentAttention(item: CommentList.Datalist.Data) {
            // The new state is held in an IntRef shared with the observer.
            val status = Ref.IntRef()
            status.element = (!item.is_follow.toBoolean()).toInt()
            apiRetrofit.create(RESTInterface.Personal::class.java)
                    .getUserAction(item.uid, status.element)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentAttentionObserver(this, item, status))
        }

        /**
         * Sends the text (and the picked pictures, uploaded first) as a comment on the post, or as
         * a reply when a comment was picked.
         */
        fun comment() {
            val content = binding.edtText.text.toString()
            // Nothing is sent when the text is blank and no pictures are held. Text of spaces with
            // a picture is still sent.
            if (content.trim().isEmpty() && pictures.isEmpty()) return
            // Without a stored mobile number, the login screen opens instead of sending.
            if (userPreferences.mobile.isEmpty()) {
                startActivity(LoginActivity.startAction(activity))
                return
            }
            loadingDialog.show()
            // Text-only comments skip the upload step.
            if (pictures.isEmpty()) {
                send(content, null)
                return
            }
            // The pictures are filtered and mapped into one list, uploaded by putFileList and
            // collected again, so onNext receives the outcome of every upload in one list.
            Observable.fromIterable(pictures)
                    .filter(CommunityDetailPushFilter)
                    .map(CommunityDetailPushMapper)
                    .toList()
                    .toObservable()
                    .flatMap<List<PutObject>> { putFileList(it).toList().toObservable() }
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<List<PutObject>> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: List<PutObject>) {
                            // One failed upload aborts the whole comment. The pictures stay in
                            // place, so the user can retry.
                            if (value.any { it.state != PutObject.State.SUCCESS }) {
                                loadingDialog.dismiss()
                                toast("图片上传失败，请检查网络后重试")
                                return
                            }
                            value.forEach {
                                // Each upload result carries its ImageVO in the tag, and the
                                // uploaded url is written back into it.
                                val vo = it.tag as ImagePickAdapter.ImageVO
                                vo.realUrl = it.url
                                // The thumbnail (smallurl) is the uploaded picture too, not the local path.
                                vo.url = it.url
                                vo.state = ImagePickAdapter.ImageState.SUCCESS
                            }
                            // The images are sent as one JSON string together with the text.
                            send(content, GSON.toJson(pictures.map { it.image }))
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // The loading dialog is closed on error as well, so it does not stay
                            // open.
                            loadingDialog.dismiss()
                        }
                    })
        }

        private fun send(content: String, imgs: String?) {
            // A tag that is not a Long, or the Long.MIN_VALUE mark, sends null as the target, so
            // the comment goes to the post itself.
            val target = binding.edtText.tag as? Long
            apiRetrofit.create(RESTInterface.Comment::class.java)
                    .commentNew(pk, content, if (target == null || target == Long.MIN_VALUE) null else target, imgs)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentObserver(this))
        }

        //删除自己的评论
        fun delComment(cid: Long) {
            // Uses the comment endpoint's favour call with these fixed arguments. The result goes
            // to DelCommentObserver.
            apiRetrofit.create(RESTInterface.Comment::class.java)
                    .favour(cid, 0, 1, 2)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DelCommentObserver(this))
        }

        //删除帖子
        fun delCommunity(item: CommunityListVO.Data.Essay, reason: String) {
            // Sends the post pk together with the reason it was given.
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsDel(item.pk, reason)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DelCommunityObserver(this, item))
        }

        //设置热门
        fun setHot(item: CommunityListVO.Data.Essay, view: View?) {
            // Toggles the hot flag: a hot post is sent 0, and any other post is sent 1.
            val curStatus = (!item.is_hot.toBoolean()).toInt()
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsSetHot(item.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SetHotObserver(this, item, curStatus, view))
        }

        //锁定评论
        fun lockComment(item: CommunityListVO.Data.Essay) {
            // Toggles the comment lock in the same way, as 0 or 1.
            val curStatus = (!item.is_lock.toBoolean()).toInt()
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsSetLock(item.pk, curStatus)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LockCommentObserver(this, item, curStatus))
        }

        //取消置顶
        fun cancelTop(item: CommunityListVO.Data.Essay) {
            // Called from setPermission only for topped posts, so there it always sends 0, with an
            // empty reason.
            val curStatus = (!item.is_top.toBoolean()).toInt()
            apiRetrofit.create(RESTInterface.Board::class.java)
                    .boardsSetTop(item.pk, curStatus, "")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CancelTopObserver(this, item, curStatus))
        }
    }

    companion object {
        /**
         * The intent key shared by startAction and initStart.
         */
        const val PK = "pk"
        /**
         * Posted by the operation screen once a moderator deleted the post shown here.
         */
        val COMMUNITYDETAIL_DEL = javaClass.simpleName.plus("del")

        fun startAction(context: Context, pk: Long): Intent {
            return Intent(context, CommunityDetailActivity::class.java).putExtra(PK, pk)
        }

        /**
         * 转发：在当前页面弹出输入框，发出一条引用该帖子的新帖子。
         */
        fun shareCommunity(activity: Activity, item: CommunityListVO.Data.Essay) {
            // Forwarding needs a stored mobile number; otherwise the login screen opens.
            if (activity.userPreferences.mobile.isEmpty()) {
                activity.startActivity(LoginActivity.startAction(activity))
                return
            }
            val window = ReplyInputWindow(activity)
            // A forward of a forward quotes the same original post.
            window.pkId = if (item.essay_type.toBoolean()) item.origin.pk else item.pk
            // The forwarding post is passed only when the item is itself a forward. For example,
            // forwarding post 7, which quotes post 3, sends origin 3 and forward 7.
            window.fowardID = if (item.essay_type.toBoolean()) item.pk else null
            window.binding.btnSend.onClick {
                // An empty input is sent as "转发".
                val txt = window.binding.edtText.text.toString().let { if (it.isEmpty()) "转发" else it }
                apiRetrofit.create(RESTInterface.Community::class.java)
                        .essay(txt, "[]", originId = window.pkId, forwardId = window.fowardID)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                (activity as? BaseActivity)?.addDisposable(d)
                            }

                            override fun onNext(value: MsgStateVO) {
                                // Only code 200 counts as success; any other code shows the
                                // server's message and keeps the window open.
                                if (value.code == 200) {
                                    window.pkId = -1L
                                    // The forward count is raised locally, and the post is sent to
                                    // the lists over EventBus.
                                    item.forward_count++
                                    EventBus.getDefault().post(item)
                                    (activity as? BaseActivity)?.toast("转发成功")
                                    window.dismiss()
                                } else {
                                    (activity as? BaseActivity)?.toast(value.msg.toString())
                                }
                            }
                        })
            }
            // The window opens at the bottom of the activity's content view.
            window.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }
}
