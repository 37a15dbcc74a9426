/*
 * Shows a share sheet whose grid of targets depends on the share kind passed in the intent. A
 * tapped target goes to a social platform, the community post screen, the clipboard, a music
 * download, or a video or lyrics screen. startAction packs an image path, a kind and a
 * JSON-encoded ShareModel; initStart decodes them, initFinish builds the grid, and onItemClick
 * dispatches by item type. Each platform method first reports to the static shareListener, then
 * tags shareMole.shareUrl with a platform code through withPlatform, then hands shareMole to
 * ShareUtils. shareMole is changed in place and kept across taps, because a failed or cancelled
 * share leaves the sheet open and only a successful one finishes it.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.fenbenex.anim.AnimSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.base.view.util.TranslucentUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityShareBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.litepal.DownloadMusicUtil
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.ShareUtils
import com.selmerio.yanxi.view.community.activity.PushDynamicActivity
import com.selmerio.yanxi.view.download.activity.DownloadMusicActivity
import com.selmerio.yanxi.view.download.bean.DownloadMusic
import com.selmerio.yanxi.view.lyricsshare.activity.LyricsFullscreenActivity
import com.selmerio.yanxi.view.makevideo.activity.LyricsSelectMakeVideoActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class ShareActivity : BaseActivity(), IInitialize {

    lateinit var views: Views
    lateinit var binding: ActivityShareBinding

    /**
     * Item type codes that onItemClick matches against ShareBean.type. They differ from the
     * platform codes passed to shareListener and withPlatform, which use -1 for community and 0 to
     * 5 for Moments, WeChat, Weibo, QQ, QZone and copy link.
     */
    private var SHEQU: Int = 0//社区
    /**
     * An item with this type keeps its label but the adapter hides its icon; onItemClick has no
     * branch for it, so tapping it does nothing.
     */
    private val NONE = -1
    private val PENGYOUQUAN = 1
    private val WEIXIN = 2
    private val XINLANGWEIBO = 3
    private val TENGXUNQQ = 4
    private val QQKONGJIAN = 5
    private val FUZHILIANJIE = 6
    private val YINGYUEXIAZ = 7//音乐下载
    val MAKEVIDEODOWN = 8//制作视频
    private val SHARE_SONG_LRC = 9

    /**
     * Besides the three kinds noted, the platform methods also handle 3, 4 (share, then count
     * through shareCommunity) and 5 (return a result instead of sharing); any other value only
     * shows a toast.
     */
    private var shareType = 0//1图片分享 2歌曲分享 0其他
    /**
     * Set when the entry animation starts, so later focus changes do not replay it.
     */
    private var isShown = false
    private var startAnimSet: AnimSet? = null
    private var shareMole: ShareModel = ShareModel()
    private lateinit var shareUtil: ShareUtils
    private var shareVideo: DownloadMusic? = null
    /**
     * Comes from the "background" extra and becomes the image path for kind 1.
     */
    private var shareImg: String = ""
    /**
     * Raw "shareUrl" extra, which holds a JSON ShareModel, not a link; lianjie treats an empty
     * value as nothing to copy.
     */
    private var shareUrl: String = ""
    private var primaryKey: String? = null
    /**
     * Untagged link taken from shareMole.shareUrl on the first withPlatform call;
     * baseShareLinkSaved marks that it was taken.
     */
    private var baseShareLink: String? = null
    private var baseShareLinkSaved = false
    /**
     * Shared by weibo (kind 3) and weixin (kind 2), so the "歌曲: " title prefix is added to the
     * kept model at most once, however many times either is tapped.
     */
    private var songTitlePrefixed = false

    /**
     * Returns the saved untagged link plus a platform parameter. Callers write the result back
     * into shareMole.shareUrl, so the base must be captured only once. With a base of "s?id=7",
     * tapping Moments and then QQ gives "s?id=7&platform=0" and then "s?id=7&platform=3", not a
     * link carrying both tags.
     */
    private fun withPlatform(code: Int): String {
        if (!baseShareLinkSaved) {
            baseShareLink = shareMole.shareUrl
            baseShareLinkSaved = true
        }
        return baseShareLink + "&platform=$code"
    }

    /**
     * Registered as a touch listener on the grid; maps the tapped item's type to its handler.
     * Download, video and lyrics items exist only for kind 2.
     */
    private val onItemClick = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as ShareBean

            if (dataBean.type == SHEQU) {//社区发布
                shequ()
            } else if (dataBean.type == PENGYOUQUAN) {
                pengyou()
            } else if (dataBean.type == WEIXIN) {
                weixin()
            } else if (dataBean.type == XINLANGWEIBO) {
                weibo()
            } else if (dataBean.type == TENGXUNQQ) {
                qq()
            } else if (dataBean.type == QQKONGJIAN) {
                kongjian()
            } else if (dataBean.type == FUZHILIANJIE) {
                lianjie()
            } else if (dataBean.type == YINGYUEXIAZ) {//音乐下载
                downloadMusic()
            } else if (dataBean.type == MAKEVIDEODOWN) {//制作视频
                // An empty DownloadMusic goes to shareListener, which may fill in the singer name,
                // path and head before the video screen reads them.
                val shareVideo = DownloadMusic()
                shareListener?.onShare(shareVideo, MAKEVIDEODOWN)
                MediaPlayerManager.getInstance().pausePlayer()
                // pkId!! throws if the decoded ShareModel carries no pkId. Without a listener the
                // song's sound is the shared model's musicUrl.
                startActivity(LyricsSelectMakeVideoActivity.startAction(activity, shareMole.pkId!!.toLong(), shareVideo.singerName, shareVideo.path ?: shareMole.musicUrl, shareVideo.singerHead))

            } else if (dataBean.type == SHARE_SONG_LRC) {
                // Opens the lyrics screen for the model's pkId; the !! throws if it is absent.
                startActivity(LyricsFullscreenActivity.startAction(activity, pkId = shareMole.pkId!!.toLong()))

            }
        }
    }
    
    
    companion object {
        /**
         * Lives in the companion, so one listener is shared by every instance of the sheet and
         * outlasts each one. It receives the ShareModel with a platform code before a share, or an
         * empty DownloadMusic with item type 7 or 8 so it can fill that record.
         */
        var shareListener: ShareListener? = null

        /**
         * shareUrl must be a ShareModel serialized as JSON, because initStart decodes it with
         * GSON. An empty string keeps the default empty model.
         */
        fun startAction(context: Context, imgPath: String = "", type: Int = 0, shareUrl: String = ""): Intent {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("background", imgPath)
            intent.putExtra("mType", type)
            intent.putExtra("shareUrl", shareUrl)
            return intent
        }
    }

    override fun builderInit() {
        super.builderInit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share)
        views = Views()
        builderInit()

        // Dims the content behind the sheet by a fraction of 0.2.
        val wl = window.attributes
        wl.dimAmount = 0.2f
        window.attributes = wl
    }


    inner class Views {
        fun initAnim() {
        }
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.toolbar)
        TranslucentUtils.TRANSLUCENT_NAVIGATION(window)
        // All three extras come from startAction; a missing string extra fails on assignment to
        // these non-null fields.
        shareImg = this.intent.getStringExtra("background")
        shareType = this.intent.getIntExtra("mType", 0)
        shareUrl = this.intent.getStringExtra("shareUrl")
        // initEvent registers its result listener on this instance, so it must exist before
        // initEvent runs.
        this@ShareActivity.shareUtil = ShareUtils(this@ShareActivity)
        log(shareImg)
        if (shareUrl.isNotEmpty())
            // Replaces the default model only when a JSON string was passed.
            shareMole = GSON.fromJson(shareUrl, ShareModel::class.java)
    }

    override fun initView() {
        // A tap on the backdrop closes the sheet with no exit animation.
        binding.laBag.onClick {
            finish()
            overridePendingTransition(0, 0)
        }
        binding.laMain.onClick {

        }

    }

    override fun initEvent() {
        binding.btnBack.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }
        // Only success closes the sheet. Error and cancel show a toast and leave it open, so
        // another target can be chosen with the same, already tagged shareMole.
        shareUtil.setShareListener(object : ShareUtils.ShareListener {
            override fun onShareSucess(platform: Platform?, code: Int) {
                toast("分享成功")
                finish()
                overridePendingTransition(0, 0)
            }

            override fun onShareError(platform: Platform?, code: Int) {
                toast("分享失败")
            }

            override fun onShareCancel(platform: Platform?, code: Int) {
                toast("分享已取消")
            }
        })

    }

    override fun initFinish() {
        // An image share sends the picture with a blank title and text.
        if (shareType == 1) {//分享图片
            shareMole.imgPath = shareImg
            shareMole.title = ""
            shareMole.mContent = ""
        }

        val shareActivityLists = ArrayList<ShareBean>()
        shareActivityLists.add(ShareBean("朋友圈", R.drawable.share_icon_moments, PENGYOUQUAN))
        shareActivityLists.add(ShareBean("微信", R.drawable.share_icon_wechat, WEIXIN))
        shareActivityLists.add(ShareBean("微博", R.drawable.share_icon_weibo, XINLANGWEIBO))
        shareActivityLists.add(ShareBean("QQ", R.drawable.share_icon_qq, TENGXUNQQ))
        shareActivityLists.add(ShareBean("QQ空间", R.drawable.share_icon_qzone, QQKONGJIAN))
        shareActivityLists.add(ShareBean("社区", R.drawable.share_icon_community, SHEQU))
        shareActivityLists.add(ShareBean("复制链接", R.drawable.share_icon_link, FUZHILIANJIE))
        // Download, video and lyrics belong to a song share only.
        if (shareType == 2) {
            shareActivityLists.add(ShareBean("下载", R.drawable.share_icon_download, YINGYUEXIAZ))
            shareActivityLists.add(ShareBean("视频", R.drawable.share_icon_video, MAKEVIDEODOWN))
            shareActivityLists.add(ShareBean("歌词", R.drawable.share_icon_lyrics, SHARE_SONG_LRC))
        }


        // Five columns: the seven common targets fill one row and two cells of the next, and the
        // three song-only items complete the second row.
        binding.actShareRv.layoutManager = GridLayoutManager(activity, 5)
        binding.actShareRv.adapter = ShareRecyclerAdapter(shareActivityLists)
        binding.actShareRv.addOnItemTouchListener(onItemClick)
    }

    //社区
    fun shequ() {
        // Reports platform -1, then opens the post screen. Kinds 0 and 2 pass the model as JSON
        // with mode 1, kind 3 passes JSON with mode 2, and kind 1 passes only the image path with
        // mode 0; other kinds only show a toast. Unlike the platform methods, this one finishes
        // the sheet in every case.
        shareListener?.onShare(shareMole, -1)
        if (shareType == 0) {//其他分享
            startActivity(PushDynamicActivity.startAction(activity, GSON.toJson(shareMole), 1, "king", 1L, true))
        } else if (shareType == 2) {//歌曲分享
            startActivity(PushDynamicActivity.startAction(activity, GSON.toJson(shareMole), 1, "king", 1L, true))
        } else if (shareType == 1) {//图片分享
            startActivity(PushDynamicActivity.startAction(activity, shareMole.imgPath, 0, "king", 1L, true))
        } else if (shareType == 3) {
            startActivity(PushDynamicActivity.startAction(activity, GSON.toJson(shareMole), 2, "king", 1L, true))
        } else if (shareType == 4) {
        toast("暂不支持分享")
    } else if (shareType == 5) {
        toast("暂不支持分享")
    } else {
        toast("暂不支持分享")
    }
        finish()
    }

    //微博
    fun weibo() {
        // Checks that the client is installed before reporting to shareListener or tagging the
        // link; if it is missing, only a toast is shown.
        if (ShareUtils.isShareInstall(this, SinaWeibo.NAME)) {
            shareListener?.onShare(shareMole, 2)
            shareMole.shareUrl = withPlatform(2)
            // Kind 0 shares as a WeChat-style URL. Kinds 1 (image) and 2 (URL) are counted by
            // shareSongStatistics. Kind 3 prefixes the title once. Kind 4 is counted by
            // shareCommunity, which needs a pkId. Kind 5 returns result type 3 and finishes
            // without sharing.
            if (shareType == 0) {
                shareUtil.shareWEChatURL(SinaWeibo.NAME, shareMole)
            } else if (shareType == 1) {
                shareUtil.shareIMG(SinaWeibo.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 2) {
                shareUtil.shareURL(SinaWeibo.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 3) {
                if (!songTitlePrefixed) {
                    songTitlePrefixed = true
                    shareMole.title = "歌曲: ${shareMole.title}"
                }
                shareUtil.shareURL(SinaWeibo.NAME, shareMole)
            } else if (shareType == 4) {
                shareUtil.shareURL(SinaWeibo.NAME, shareMole)
                shareCommunity()
            } else if (shareType == 5) {
                val intent = Intent()
                intent.putExtra("type", 3)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                toast("暂不支持分享")
            }
        } else {
            toast("您未安装微博客户端")
        }
    }

    //QQ
    fun qq() {
        if (ShareUtils.isShareInstall(this, QQ.NAME)) {
            shareListener?.onShare(shareMole, 3)
            shareMole.shareUrl = withPlatform(3)
            // Same kinds as weibo, except that a song (kind 2) goes out as music, kind 3 keeps its
            // title, and kind 5 returns result type 2.
            if (shareType == 0) {
                shareUtil.shareWEChatURL(QQ.NAME, shareMole)
            } else if (shareType == 1) {
                shareUtil.shareIMG(QQ.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 2) {
                shareUtil.shareMusic(QQ.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 3) {
                shareUtil.shareURL(QQ.NAME, shareMole)
            } else if (shareType == 4) {
                shareUtil.shareURL(QQ.NAME, shareMole)
                shareCommunity()
            } else if (shareType == 5) {
                val intent = Intent()
                intent.putExtra("type", 2)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                toast("暂不支持分享")
            }
        } else {
            toast("您未安装QQ客户端")
        }
    }

    //空间
    fun kongjian() {
        if (ShareUtils.isShareInstall(this, QZone.NAME)) {
            shareListener?.onShare(shareMole, 4)
            shareMole.shareUrl = withPlatform(4)
            // Mirrors qq, with result type 4 for kind 5.
            if (shareType == 0) {
                shareUtil.shareWEChatURL(QZone.NAME, shareMole)
            } else if (shareType == 1) {
                shareUtil.shareIMG(QZone.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 2) {
                shareUtil.shareMusic(QZone.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 3) {
                shareUtil.shareURL(QZone.NAME, shareMole)
            } else if (shareType == 4) {
                shareUtil.shareURL(QZone.NAME, shareMole)
                shareCommunity()
            } else if (shareType == 5) {
                val intent = Intent()
                intent.putExtra("type", 4)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                toast("暂不支持分享")
            }
        } else {
            toast("您未安装QQ客户端")
        }
    }

    //微信
    fun weixin() {
        if (ShareUtils.isShareInstall(this, Wechat.NAME)) {
            shareListener?.onShare(shareMole, 1)
            shareMole.shareUrl = withPlatform(1)
            // Kind 1 uses the WeChat image sender. The song kind (2) gets the title prefix and is
            // sent as a WeChat URL. Kind 5 returns result type 1.
            if (shareType == 0) {
                shareUtil.shareWEChatURL(Wechat.NAME, shareMole)
            } else if (shareType == 1) {
                shareUtil.shareWEChatIMG(Wechat.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 2) {
                if (!songTitlePrefixed) {
                    songTitlePrefixed = true
                    shareMole.title = "歌曲: ${shareMole.title}"
                }
                shareUtil.shareWEChatURL(Wechat.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 3) {
                shareUtil.shareWEChatURL(Wechat.NAME, shareMole)
            } else if (shareType == 4) {
                shareUtil.shareWEChatURL(Wechat.NAME, shareMole)
                shareCommunity()
            } else if (shareType == 5) {
                val intent = Intent()
                intent.putExtra("type", 1)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                toast("暂不支持分享")
            }
        } else {
            toast("您未安装微信客户端")
        }
    }

    //朋友圈
    fun pengyou() {
        if (ShareUtils.isShareInstall(this, WechatMoments.NAME)) {
            shareListener?.onShare(shareMole, 0)
            shareMole.shareUrl = withPlatform(0)
            // Sends the song kind as WeChat music without the title prefix; kind 5 returns result
            // type 1, the same as weixin.
            if (shareType == 0) {
                shareUtil.shareWEChatURL(WechatMoments.NAME, shareMole)
            } else if (shareType == 1) {
                shareUtil.shareWEChatIMG(WechatMoments.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 2) {
                shareUtil.shareWEChatMusic(WechatMoments.NAME, shareMole)
                shareSongStatistics()
            } else if (shareType == 3) {
                shareUtil.shareWEChatURL(WechatMoments.NAME, shareMole)
            } else if (shareType == 4) {
                shareUtil.shareWEChatURL(WechatMoments.NAME, shareMole)
                shareCommunity()
            } else if (shareType == 5) {
                val intent = Intent()
                intent.putExtra("type", 1)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                toast("暂不支持分享")
            }
        } else {
            toast("您未安装微信客户端")
        }
    }

    //复制链接
    fun lianjie() {
        // The link is tagged with 5 before the check, and the check looks at the raw intent extra.
        // So an empty extra copies nothing, even though shareMole.shareUrl was already rewritten.
        shareMole.shareUrl = withPlatform(5)
        if ("" == shareUrl) {
            toast("不支持的复制类型")
            finish()
        } else {
            val myClipboard: ClipboardManager
            val myClip: ClipData

            myClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The tagged link goes to the clipboard, not the JSON extra.
            myClip = ClipData.newPlainText("shareURL", shareMole.shareUrl)
            myClipboard.setPrimaryClip(myClip)
            toast("复制成功")
            finish()
            overridePendingTransition(0, 0)
        }
    }

    //音乐下载
    fun downloadMusic() {
        // A listener may fill this record; a path that is still null afterwards means none did.
        val shareVideo = DownloadMusic()
        shareListener?.onShare(shareVideo, YINGYUEXIAZ)
        // Without a listener the download is the shared song, from the shared model.
        if (shareVideo.path == null) shareVideo.apply {
            // A missing pkId gives song id 0.
            songId = shareMole.pkId?.toLong() ?: 0
            path = shareMole.musicUrl
            filename = shareMole.title
            uname = shareMole.mContent
            picture = shareMole.imgUrl
        }
        // Queues the record, opens the download list and closes the sheet.
        DownloadMusicUtil.add(shareVideo)
        startActivity(DownloadMusicActivity.startAction(activity))
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // initAnim does nothing here. The animation runs only if a reverse-ready AnimSet is
        // present, and isShown limits it to one start.
        views.initAnim()
        startAnimSet?.apply {
            if (isAnimReverse && !isShown) {
                isShown = true
                animStart()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any key, not only Back, closes the sheet without a transition before the default
        // handling runs.
        finish()
        overridePendingTransition(0, 0)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * shareModel is a ShareModel for platform and community shares, or a DownloadMusic for item
     * types 7 and 8; platform tells which.
     */
    interface ShareListener {
        fun onShare(shareModel: Any, platform: Int)
    }

    inner class ShareRecyclerAdapter constructor(data: List<ShareBean>) : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.act_share_rv_item, data) {

        override fun convert(helper: BaseViewHolder, item: ShareBean) {
            helper.setText(R.id.act_share_rv_item_tv_name, item.name)
            helper.setBackgroundRes(R.id.act_share_rv_item_iv_picture, item.resId)
            // Only the NONE type hides the icon; every other item shows it.
            if (item.type == NONE) {
                helper.setVisible(R.id.act_share_rv_item_iv_picture, false)
            } else {
                helper.setVisible(R.id.act_share_rv_item_iv_picture, true)
            }
        }
    }


    /**
     * name is the label, resId the icon background, and type the code matched in onItemClick.
     */
    inner class ShareBean(var name: String, var resId: Int, var type: Int)


    override fun onResume() {
        super.onResume()
        /**
         * Umeng page tracking; onPause ends the page under the same class name.
         */
        MobclickAgent.onPageStart(this.javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    fun shareSongStatistics() {
        // Runs only when the model has a pkId. It reports a song share to the server off the main
        // thread and ignores the response; bindToLifecycle ties the request to this activity's
        // lifecycle.
        if (shareMole != null&&shareMole.pkId!=null) {
            apiRetrofit.create(RESTInterface.Song::class.java)
                    .shareSong(shareMole.pkId!!)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onNext(value: MsgStateVO) {

                        }
                    })
        }
    }

    fun shareCommunity() {
            // Counts a community share for the model's pkId. There is no null check, so a model
            // without pkId throws here.
            apiRetrofit.create(RESTInterface.Community::class.java)
                    .shareCommunity(shareMole.pkId!!)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onNext(value: MsgStateVO) {

                        }
                    })
    }

}
