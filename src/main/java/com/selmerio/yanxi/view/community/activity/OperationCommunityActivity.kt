/*
 * Shows one community post above a text box and, depending on a mode number passed in the
 * launching Intent, pins or unpins that post, deletes it, or deletes a comment, each with the text
 * typed as title or reason. initStart reads the Intent extras into fields, initView fills a post
 * preview through setData and wires the toolbar action, and the action picks one of three RxJava
 * requests. Each request runs on the io scheduler, reports on the main thread, registers its
 * Disposable with addDisposable, and closes the screen on code 200. onBackPressed posts the
 * possibly updated post over EventBus, so flags written before closing reach any subscriber.
 */
package com.selmerio.yanxi.view.community.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.selmerio.base.utils.append
import com.selmerio.base.utils.log
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommunityImageShowAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityOperationBinding
import com.selmerio.yanxi.databinding.ListCommunityListBinding
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.toClickableSpannable
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import org.jetbrains.anko.sdk25.coroutines.onClick
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus

class OperationCommunityActivity : BaseActivity(), IInitialize {

    companion object {

        /**
         * Extra key for the serialized post; initStart reads it back with getSerializableExtra, so
         * the post type must be Serializable.
         */
        val DATA = "data"

        /**
         * Extra key for the mode: 0 pins or unpins, 1 deletes the post, 2 deletes a comment.
         */
        val TYPE = "type"

        /**
         * Extra key for the id list; mode 2 reads index 0 as the post id and index 1 as the
         * comment id.
         */
        val IDS = "ids"

        /**
         * Only builds the Intent, and the caller must start it. Modes 0 and 1 need data to be
         * non-null, and mode 2 needs ids with at least two entries, because the action handler
         * dereferences them with !!.
         */
        fun startAction(context: Context, data: CommunityListVO.Data.Essay? = null, showType: Int, ids: ArrayList<Int>? = null): Intent {
            return Intent(context, OperationCommunityActivity::class.java)
                    .putExtra(DATA, data)
                    .putExtra(TYPE, showType)
                    .putExtra(IDS, ids)
        }
    }

    override fun builderInit() {
        // The explicit super<IInitialize> qualifier makes this call use the IInitialize
        // implementation of builderInit.
        super<IInitialize>.builderInit()
    }

    lateinit var binding: ActivityOperationBinding

    /**
     * Null when the Intent carried no post; in that case the preview stays empty and nothing is
     * posted on back.
     */
    private var data: CommunityListVO.Data.Essay? = null

    private var ids: ArrayList<Int>? = null

    /**
     * Defaults to 0 (pin mode) when the Intent has no type extra.
     */
    private var showType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before builderInit runs, because the init hooks below read it.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_operation)

        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actOperationTb)

        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        data = intent.getSerializableExtra(DATA) as CommunityListVO.Data.Essay?
        showType = intent.getIntExtra(TYPE, 0)
        ids = intent.getIntegerArrayListExtra(IDS)
    }

    override fun initView() {
        // Inflated with no parent and attachToRoot false, then added to the container by hand on
        // the next line.
        val bodyBinding = DataBindingUtil.inflate<ListCommunityListBinding>(layoutInflater, R.layout.list_community_list, null, false)
        binding.actOperationItem.addView(bodyBinding.root)
        if (data != null) setData(bodyBinding, data!!)

        // Sets the title and hint for the mode; any other showType keeps the layout's default
        // title and hint.
        if (showType == 0) {
            binding.actOperationTb.binding.tvTitle.text = "置顶帖子"
            binding.actOperationEtContext.hint = "请输入置顶标题"
        } else if (showType == 1) {
            binding.actOperationTb.binding.tvTitle.text = "删除帖子"
            binding.actOperationEtContext.hint = "请输入删贴原因"
        } else if (showType == 2) {
            binding.actOperationTb.binding.tvTitle.text = "删除评论"
            binding.actOperationEtContext.hint = "请输入删除评论原因"
            // A comment deletion does not show the post, so the preview is hidden.
            bodyBinding.root.visibility = View.GONE
        }

        binding.actOperationTb.binding.imgBack.onClick {
            onBackPressed()
        }

        // The input is trimmed, so text made only of spaces counts as empty: it shows a
        // mode-specific toast and sends no request. Non-empty input dispatches by mode, and a
        // showType outside 0..2 does nothing.
        binding.actOperationTb.binding.tvAction.onClick {
            val title = binding.actOperationEtContext.text.toString().trim()

            if (title.isEmpty()) {
                if (showType == 0) {
                    toast("请填写置顶标题")
                } else if (showType == 1) {
                    toast("请填写删贴原因")
                } else if (showType == 2) {
                    toast("请填写删除评论原因")
                }
            } else {
                if (showType == 0) {
                    boardsCancelTop(data!!, title)
                } else if (showType == 1) {
                    delCommunity(data!!, title)
                } else if (showType == 2) {
                    // The two ids are widened from Int to Long for the request.
                    delComment(ids!![0].toLong(), ids!![1].toLong(), title)
                }
            }
        }
    }

    override fun initEvent() {

    }

    override fun initFinish() {

    }

    /**
     * Fills the reused list-item layout from one post: avatar, moderator badge, forum tag, follow
     * and hot markers, time, counters, text, images, first song, and a song-list or link card. For
     * a forwarded post, the text, pictures and songs come from the original post, and the
     * forwarder's own text goes into tvComment. The method can return early after loading a
     * song-list cover.
     */
    private fun setData(binding: ListCommunityListBinding, item: CommunityListVO.Data.Essay) {
        val prefixAt = "@"
        val suffixS = ":"
        val head = item.author.headimg

        Glide.with(this).load(head).apply(RequestOptions.circleCropTransform()).into(binding.imgHead)
        binding.tvUserName.text = item.author.author_name
        var rightDrawable: Drawable? = null
        // moderator 1 and 2 pick different badges; any other value leaves rightDrawable null, and
        // the next call then shows no badge.
        if (item.author.moderator == 1) {
            rightDrawable = ContextCompat.getDrawable(activity, R.mipmap.icon_board_tag_dalao)
        } else if (item.author.moderator == 2) {
            rightDrawable = (ContextCompat.getDrawable(activity, R.mipmap.icon_board_tag_julao))
        }
        binding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)

        //版聚标签
        if (item.forum != null) {
            // The tag text is only set when the post has a forum; otherwise the layout default
            // stays.
            binding.fraCommunityRvItemTvTag.text = item.forum!!.name
        }

        //本人帖子不显示关注
        if (userPreferences.uid == item.author.pk) binding.fraCommunityRvItemTvAttention.visibility = View.GONE
        else binding.fraCommunityRvItemTvAttention.visibility = View.VISIBLE

        //关注
        if (item.author.is_follow.toBoolean()) {
            binding.fraCommunityRvItemTvAttention.text = "已关注"
        } else {
            binding.fraCommunityRvItemTvAttention.text = "关注"
        }

        if (item.is_hot.toBoolean()) {
            binding.fraCommunityRvItemIvHottag.visibility = View.VISIBLE

        } else {
            binding.fraCommunityRvItemIvHottag.visibility = View.GONE

        }
        // create_time is parsed with the shared parseDateFormat and then converted to display text
        // by getShowDateTime.
        binding.tvTime.text = parseDateFormat.parse(item.create_time).getShowDateTime()
        log(item.toString())
        //设置评论 赞 转发
        if (item.remark_count == 0) binding.btnRemark.setText("评论") else binding.btnRemark.text = item.remark_count.toString()//评论
        binding.btnFavour.text = "赞 ${if (item.love_count > 0) item.love_count else ""}"//点赞
        if (item.forward_count == 0) binding.btnForward.setText("转发") else binding.btnForward.text = item.forward_count.toString()//转发

        //设置内容
        val essayTxt = SpannableStringBuilder()
        // These are var because a forwarded post replaces them with the original post's pictures
        // and songs.
        var essayPict = item.essaypict
        var songs = item.songs

        val prefixColor = resources.getColor(R.color.color_blue_01)
        //转发
        if (item.essay_type.toBoolean()) {
            val origin = item.origin
            val originAuthor = origin.author
            val originAuthorName = originAuthor.author_name
            essayTxt.append(prefixAt + originAuthorName, prefixColor) {
                startActivity(if (userPreferences.isLogin()) UserHomeActivity.startAction(activity, originAuthor.pk) else LoginActivity.startAction(activity))
            }
            essayTxt.append(suffixS)
            essayTxt.append(origin.txt.toClickableSpannable(prefixColor))
            essayPict = origin.essaypict
            songs = origin.songs
            // LinkMovementMethod is needed for the clickable spans in tvComment to receive taps.
            binding.tvComment.contextView.movementMethod = LinkMovementMethod.getInstance()
            binding.tvComment.setText(item.txt.toClickableSpannable(prefixColor))
            binding.tvComment.visibility = View.VISIBLE
            binding.llOriginal.setBackgroundResource(R.color.color_gray_05)
            binding.llOriginal.setPadding(0, DensityUtils.dp2px(activity, 12f), 0, DensityUtils.dp2px(activity, 15f))
            binding.tvComment.setPadding(0, 0, 0, DensityUtils.dp2px(activity, 15f))
        } else {
            // Plain post: white background, no padding, and the forward comment is hidden.
            binding.llOriginal.setBackgroundResource(R.color.color_write_01)
            binding.llOriginal.setPadding(0, 0, 0, 0)
            binding.tvComment.setPadding(0, 0, 0, 0)
            binding.tvComment.visibility = View.GONE
            essayTxt.append(item.txt)
        }

        // The built text is passed as a String to TextLinkUtils.formatWeiBoContent, which returns
        // the formatted text set here; the next line lets its links receive taps.
        binding.expandtextview.setText(TextLinkUtils.formatWeiBoContent(activity, essayTxt.toString(), prefixColor, binding.expandtextview.contextView))
        binding.expandtextview.contextView.movementMethod = LinkMovementMethod.getInstance()
        binding.expandtextview.setIsOpenExpend(false)

        val showAdapter = CommunityImageShowAdapter(activity)
        binding.imgPicture.visibility = View.GONE
        //只有一张图片时显示单图区域
        binding.laImage.visibility = if (essayPict.size == 0 || essayPict.size != 1) View.GONE else View.VISIBLE
        //图片
        when (essayPict.size) {
            1 -> {
                binding.imgPicture.visibility = View.VISIBLE

                val imgUrl = essayPict[0].purl

                val pict: CommunityListVO.Data.Essay.EssayPict = essayPict[0]

                // The GIF tag wins over the long-image tag. Otherwise a height/width of at least 2
                // marks a long image, e.g. h 1200, w 600 gives 2.0. With w 0 and h > 0 the float
                // division gives Infinity, which also shows the long tag.
                if (essayPict[0].purl.toString().contains(".gif")) {
                    binding.imgPictureTag.visibility = View.VISIBLE
                    binding.imgPictureTag.setBackgroundResource(R.mipmap.fra_communitylist_gif)
                } else if (essayPict[0].h.div(essayPict[0].w.toFloat()) >= 2) {
                    binding.imgPictureTag.visibility = View.VISIBLE
                    binding.imgPictureTag.setBackgroundResource(R.mipmap.fra_communitylist_longpicture)
                } else {
                    binding.imgPictureTag.visibility = View.GONE
                }

                // The target resizes the ImageView from the picture's own w and h when the image
                // arrives; see generateTarget.
                val target = generateTarget(pict, binding.imgPicture)

                val transform = arrayOf<Transformation<Bitmap>>()

                val builder = Glide.with(this).load(imgUrl)

                if (transform.isNotEmpty()) {
                    builder.apply(RequestOptions().transform(MultiTransformation(*transform)))
                }

                builder.into(target)
            }
            2 -> binding.lvPictureList.layoutManager = GridLayoutManager(activity, 2)

            3 -> binding.lvPictureList.layoutManager = GridLayoutManager(activity, 3)

            4 -> binding.lvPictureList.layoutManager = GridLayoutManager(activity, 2)

            else -> binding.lvPictureList.layoutManager = GridLayoutManager(activity, 3)
        }
        // The grid adapter only gets the list when there is not exactly one picture; for a single
        // image it stays empty.
        if (essayPict.size != 1)
            showAdapter.setNewData(essayPict)

        binding.lvPictureList.adapter = showAdapter

        //音乐
        binding.laSong.visibility = if (songs.size == 0) View.GONE else View.VISIBLE
        if (songs.size >= 1 && binding.includeSong != null) {
            val itemSong = songs[0]

            val songCovers = itemSong.cover_cover

            Glide.with(this).load(songCovers).into(BlurImageViewTarget(binding.root.findViewById<ImageView>(R.id.communitylist_song_iv_bg), 25, 0))
            binding.root.findViewById<TextView>(R.id.communitylist_song_tv_songname).text = itemSong.cover_name.toString()
            binding.root.findViewById<TextView>(R.id.communitylist_song_tv_uname).text = itemSong.uname.toString()
        }

        //隐藏所有类型消息
        binding.includeLink?.visibility = View.GONE
        binding.includeSongsheet?.visibility = View.GONE

        if (item.etype == 4) {//歌单
            if (binding.includeSongsheet != null) {
                binding.includeSongsheet!!.visibility = View.VISIBLE
                val sheet = item.songlist
                binding.root.findViewById<TextView>(R.id.communitylist_songsheet_tv_songname).text = sheet.sname.toString()
                binding.root.findViewById<TextView>(R.id.communitylist_songsheet_tv_uname).text = sheet.uname.toString()
                val coverImageView = binding.root.findViewById<ImageView>(R.id.communitylist_songsheet_iv_cover)
                val bgImageView = binding.root.findViewById<ImageView>(R.id.communitylist_songsheet_iv_bg)
                // A type-0 sheet with a non-empty cover loads it blurred into the background and
                // returns from setData. A type-0 sheet without a cover falls through to the
                // default image, and type 1 gets the praise image.
                if (sheet.type == 0) {
                    val cover = sheet.scover
                    if (!cover.isNullOrEmpty()) {
                        Glide.with(this).load(cover).into(BlurImageViewTarget(bgImageView, 25, 0))
                        return
                    }
                }

                if (sheet.type == 1) {
                    Glide.with(this).load(R.mipmap.fra_main_mine_praise).into(BlurImageViewTarget(bgImageView, 25, 0))
                } else {
                    Glide.with(this).load(R.mipmap.fra_main_mine_default).into(BlurImageViewTarget(bgImageView, 25, 0))
                }
            }
        } else if (item.etype == 5) {//链接
            if (binding.includeLink != null) {
                binding.includeLink!!.visibility = View.VISIBLE
                val link = item.link
                // Falls back to showing the URL when the link has no title.
                if (link.title.isNullOrEmpty()) {
                    binding.root.findViewById<TextView>(R.id.communitylist_link_tv_link).text = link.url.toString()
                } else {
                    binding.root.findViewById<TextView>(R.id.communitylist_link_tv_link).text = link.title.toString()
                }
                val playerImageView = binding.root.findViewById<ImageView>(R.id.communitylist_link_iv_player)
                // The player icon shows for URLs ending in .mp3 or .mp4; the non-short-circuit
                // "or" evaluates both checks, which has no side effects here.
                if (link.url.toString().endsWith(".mp3") or link.url.toString().endsWith(".mp4")) {
                    playerImageView.visibility = View.VISIBLE
                } else {
                    playerImageView.visibility = View.GONE
                }
                val picture = link.picurl
                // A missing picture URL uses the bundled link placeholder.
                if (picture.isNullOrEmpty()) {
                    Glide.with(this).load(R.mipmap.fra_communitylist_link).into(binding.root.findViewById<ImageView>(R.id.communitylist_link_iv_picture))
                } else {
                    Glide.with(this).load(link.picurl).into(binding.root.findViewById<ImageView>(R.id.communitylist_link_iv_picture))
                }
            }
        }

    }

    /**
     * Returns a Glide target that, when the drawable is ready, sizes the ImageView from the
     * picture's aspect ratio and the width of the view three parents up. It records the chosen
     * size in pict.show_w and pict.show_h, then sets the drawable. The ImageView needs at least
     * three ancestors, and the third must be a ViewGroup, or the cast fails.
     */
    fun generateTarget(pict: CommunityListVO.Data.Essay.EssayPict, imageView: ImageView): DrawableImageViewTarget {
        return object : DrawableImageViewTarget(imageView, false) {
            override fun setResource(resource: Drawable?) {
                val parentImageView: ImageView = view

                val frameLayout: ViewParent = parentImageView.parent
                val receiveLayout: ViewParent = frameLayout.parent
                val parentLayout: ViewGroup = receiveLayout.parent as ViewGroup
                val parentLayoutWidth: Int = parentLayout.width
                // Starts as a square the width of that ancestor; this size is kept when no branch
                // below matches, e.g. w and h both 0 give NaN.
                var dH: Int = parentLayoutWidth
                var dW: Int = parentLayoutWidth

                val pictW = pict.w.toFloat()
                val pictH = pict.h.toFloat()


                // Tall (h/w > 1, e.g. 800×1200 gives 1.5) uses 165×220 dp, wide uses the full
                // ancestor width × 188 dp, and square uses 165×165 dp.
                if (pictH.div(pictW) > 1) {//长图
                    dW = DensityUtils.dp2px(activity, 165f)
                    dH = DensityUtils.dp2px(activity, 220f)
                } else if (pictH.div(pictW) < 1) {//宽图
                    dH = DensityUtils.dp2px(activity, 188f)
                    dW = parentLayoutWidth
                } else if (pictH.div(pictW) == 1f) {//正方形
                    dW = DensityUtils.dp2px(activity, 165f)
                    dH = DensityUtils.dp2px(activity, 165f)
                }

                pict.show_h = dH
                pict.show_w = dW

                // Sizing happens before super.setResource, so the drawable lands in the resized
                // view.
                setLayoutParams(view, dW, dH)


                super.setResource(resource)
            }


            override fun setDrawable(drawable: Drawable?) {
                super.setDrawable(drawable)
            }

            /**
             * Non-positive values are skipped, so an ancestor not yet laid out (width 0) leaves
             * the existing width in place.
             */
            private fun setLayoutParams(view: View, width: Int, height: Int) {
                val params = view.layoutParams
                if (width > 0) {
                    params.width = width
                }
                if (height > 0) {
                    params.height = height
                }
                view.layoutParams = params
            }
        }
    }

    /**
     * Sends the delete with the typed reason, with null turned into "". On code 200 the post is
     * marked deleted before onBackPressed, so the object posted on back already carries is_delete.
     * Two more events are posted to close the detail screen and to refresh the board. Other codes
     * show the server message.
     */
    private fun delCommunity(item: CommunityListVO.Data.Essay, reason: String?) = apiRetrofit.create(RESTInterface.Board::class.java).boardsDel(item.pk, reason ?: "")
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
                    addDisposable(d)
                }

                override fun onNext(value: MsgStateVO) {
                    if (value.code == 200) {
                        item.is_delete = true
                        EventBus.getDefault().post(CommunityDetailActivity.COMMUNITYDETAIL_DEL)
                        EventBus.getDefault().post(BoardsInfoActivity.FINISH_TOP)
                        onBackPressed()
                    } else {
                        toast(value.msg.toString())
                    }
                }
            })

    /**
     * Toggles the pin: the request sends the opposite of the current is_top, so 0 sends 1 and 1
     * sends 0. The typed title goes along with it.
     */
    fun boardsCancelTop(item: CommunityListVO.Data.Essay, title: String) {
        val curStatus = !item.is_top.toBoolean()
        apiRetrofit.create(RESTInterface.Board::class.java).boardsSetTop(item.pk, curStatus.toInt(), title).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        log(e.message ?: e.toString())
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            // The new pin state is written before onBackPressed, so the posted
                            // post reflects it.
                            item.is_top = curStatus.toInt()
                            onBackPressed()
                        } else {
                            toast(value.msg.toString())
                        }
                        // FINISH_TOP is posted whatever code came back, after the screen has
                        // started closing on success.
                        EventBus.getDefault().post(BoardsInfoActivity.FINISH_TOP)
                    }
                })
    }

    /**
     * Deletes comment cid of post eid with the reason. On code 200 it shows a toast and closes;
     * otherwise it shows the server message.
     */
    fun delComment(eid: Long, cid: Long, reason: String) {
        apiRetrofit.create(RESTInterface.Board::class.java).delBoardsComment(eid, cid, reason).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        log(e.message ?: e.toString())
                    }

                    override fun onNext(value: MsgStateVO) {
                        if (value.code == 200) {
                            toast("评论删除成功")
                            onBackPressed()
                        } else {
                            toast(value.msg.toString())
                        }
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Page start and end are keyed by the simple class name, so onResume and onPause must stay
        // paired.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onBackPressed() {
        // The post is published before the screen finishes. This runs both on the back button and
        // after every successful request, so subscribers see the flags set in onNext.
        if (data != null) EventBus.getDefault().post(data)
        super.onBackPressed()
    }
}
