/*
 * Shows a bottom dialog of share targets for one song and sends the song either as a local audio
 * file or as a link. initView must run before any click, because it reads the arguments, turns the
 * SONG_INFO JSON into a ShareModel, builds the ShareUtils and wires every button. The file buttons
 * send an ACTION_SEND audio intent straight to the WeChat, QQ or Weibo app. The link buttons pass
 * the ShareModel to ShareUtils. Each click first stores a platform label in shareType, which the
 * share listener later reads for analytics, so the field is state shared between the click and the
 * callback.
 */
package com.selmerio.yanxi.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.core.content.FileProvider

import cn.sharesdk.framework.Platform
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.ShareUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.fragment_share_dialog.*

import java.io.File

/**
 * 分享dialog
 */
class ShareDialogFragment : BaseBottomDialogFragment() {
    private lateinit var api: IWXAPI
    private var shareUrl = ""
    private lateinit var shareUtil: ShareUtils
    /**
     * Starts as an empty model, so a dialog opened with no SONG_INFO data still hands this default
     * object to the link buttons.
     */
    private var shareMole = ShareModel()
    /**
     * Overwritten by each click, so a share callback reports whichever platform was clicked last.
     */
    private var shareType = ""
    /**
     * Stays empty unless the four-argument factory supplied a path; an empty path makes
     * File(localPath).isFile false, so the file intents go out with no attachment.
     */
    private var localPath = ""

    /**
     * FileProvider.getUriForFile looks the file up under the provider registered with this
     * authority; if none matches, it throws IllegalArgumentException.
     */
    private val AUTHORITY = "com.zaltatro.djy.file.path.share"

    companion object {
        const val FROM_PAGE = "FROM_PAGE"
        const val LOCAL_PATH = "LOCAL_PATH"
        /**
         * Puts no LOCAL_PATH, so a dialog built here has no local file to share.
         */
        fun newInstance(id: Long = 0, data: String = ""): BaseBottomDialogFragment {
            val args = Bundle()
            args.putLong(IntentExtras.Song.SONG_PK, id)
            args.putString(IntentExtras.Song.SONG_INFO, data)
            val fragment = ShareDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * FROM_PAGE is only read back as the page label in the share-success analytics event.
         */
        fun newInstance(fromPage: String = "", id: Long = 0, data: String = "", localPath: String = ""): BaseBottomDialogFragment {
            val args = Bundle()
            args.putLong(IntentExtras.Song.SONG_PK, id)
            args.putString(IntentExtras.Song.SONG_INFO, data)
            args.putString(FROM_PAGE, fromPage)
            args.putString(LOCAL_PATH, localPath)
            val fragment = ShareDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_share_dialog
    }

    override fun initView() {
        api = WXAPIFactory.createWXAPI(this@ShareDialogFragment.activity, "YOUR_WX_APP_ID")
        // SONG_INFO must be in the arguments, or this throws. Only the
        // four-argument newInstance puts LOCAL_PATH; without it the path is empty.
        shareUrl = this@ShareDialogFragment.arguments?.getString(IntentExtras.Song.SONG_INFO) ?: throw NullPointerException()
        shareUtil = ShareUtils(SampleApplication.getmApplicationContext())
        localPath = this@ShareDialogFragment.arguments?.getString(LOCAL_PATH) ?: ""
        val fromPage = this@ShareDialogFragment.arguments?.getString(FROM_PAGE)
        if (shareUrl.isNotEmpty()) {
            // This runs only when the JSON is non-empty; malformed JSON makes Gson throw here
            // while the view is being set up.
            shareMole = GSON.fromJson(shareUrl, ShareModel::class.java)
            // Rewrites the title in place, so the link shares below carry the wrapped sentence
            // with the song title between the 《》 marks.
            shareMole.title = "第九音发现的原创歌曲《${shareMole.title}》很棒哦，一起来听听吧"
        }
        // The listener is set once, before any button can be clicked, so every share through
        // shareUtil reports through these three callbacks.
        shareUtil.setShareListener(object : ShareUtils.ShareListener {
            override fun onShareSucess(platform: Platform?, code: Int) {
                // Sends the page and the platform label, e.g. a fromPage of "home" after a QQ
                // click gives ("home", "QQ好友").
                UmengDataReportUtil.onEvent(context, R.string.v102_whole_share_success, arrayOf(fromPage, shareType))
                ActivityUtil.toast("分享成功")
            }

            override fun onShareError(platform: Platform?, code: Int) {
                // Error and cancel use the same event id as success, with one fixed label instead
                // of the page and platform pair.
                UmengDataReportUtil.onEvent(context, R.string.v102_whole_share_success, arrayOf<String>("参数错误"))
                ActivityUtil.toast("分享失败")
            }

            override fun onShareCancel(platform: Platform?, code: Int) {
                UmengDataReportUtil.onEvent(context, R.string.v102_whole_share_success, arrayOf<String>("分享已取消"))
                ActivityUtil.toast("分享已取消")
            }

        })
        // Each handler sets shareType before it starts the share, so the label is in place when
        // the listener fires.
        ll_share_wechat.setOnClickListener {
            ActivityUtil.toast("分享到微信")
            shareType = "微信"
            shareToWeChat()
        }
        ll_share_wechat_link.setOnClickListener {
            ActivityUtil.toast("分享到微信")
            shareType = "微信"
            shareUtil.shareWEChatURL(Wechat.NAME, shareMole)
        }
        ll_share_timeline_link.setOnClickListener {
            ActivityUtil.toast("分享到朋友圈")
            shareType = "朋友圈"
            shareUtil.shareWEChatURL(WechatMoments.NAME, shareMole)
        }
        ll_share_weibo.setOnClickListener {
            ActivityUtil.toast("分享到微博")
            shareType = "新浪微博"
            shareToSinaFriends()
        }
        ll_share_weibo_link.setOnClickListener {
            ActivityUtil.toast("分享到微博")
            shareType = "新浪微博"
            shareUtil.shareWEChatURL(SinaWeibo.NAME, shareMole)
        }
        ll_share_qq.setOnClickListener {
            ActivityUtil.toast("分享到QQ好友")
            shareType = "QQ好友"
            shareToQQ()
        }
        ll_share_qq_link.setOnClickListener {
            ActivityUtil.toast("分享到QQ好友")
            shareType = "QQ好友"
            shareUtil.shareWEChatURL(QQ.NAME, shareMole)
        }
        ll_share_qzone_link.setOnClickListener {
            ActivityUtil.toast("分享到QQ空间")
            shareType = "QQ空间"
            shareUtil.shareQZoneURL(QZone.NAME, shareMole)
        }
        ll_share_link.setOnClickListener {
            shareType = "复制链接"
            copyLink()
        }
        tv_close.setOnClickListener {
            dismiss()
        }
    }


    fun copyLink() {
        // The platform parameter is added to a copy of the URL, so every click gives the same
        // link.
        val link = shareMole.shareUrl + "&platform=5"
        // Tests the raw argument string and not shareMole.shareUrl, so it refuses to copy only
        // when no SONG_INFO JSON was given.
        if ("" == shareUrl) {
            Toast.makeText(activity, "不支持的复制类型", Toast.LENGTH_SHORT).show()
        } else {
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val myClip = ClipData.newPlainText("shareURL", link)
            clipboard.setPrimaryClip(myClip)
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareToWeChat() {
        val intent = Intent()
        // An explicit component sends the intent only to that WeChat activity; if WeChat is
        // missing, startActivity fails instead of falling back to another app.
        val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.component = comp
        intent.action = Intent.ACTION_SEND
        intent.type = "audio/x-mpeg"
        val musicFile = File(localPath)
        // The attachment is skipped when the file is missing or is a directory, but the intent is
        // still launched.
        if (musicFile.isFile && musicFile.exists()) {
            val uri: Uri
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(this@ShareDialogFragment.activity!!.applicationContext,
                        AUTHORITY, musicFile)//通过FileProvider创建一个content类型的Uri
            } else {
                uri = Uri.fromFile(musicFile)
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // activity!! throws if the fragment is no longer attached when the button is handled.
        this@ShareDialogFragment.activity!!.startActivity(Intent.createChooser(intent, "Share"))
    }

    private fun shareToQQ() {
        val intent = Intent()
        val comp = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        intent.component = comp
        intent.action = Intent.ACTION_SEND
        intent.type = "audio/x-mpeg"
        val musicFile = File(localPath)
        // Works like shareToWeChat, with the QQ component as the only change.
        if (musicFile.isFile && musicFile.exists()) {
            val uri: Uri
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(this@ShareDialogFragment.activity!!.applicationContext,
                        AUTHORITY, musicFile)//通过FileProvider创建一个content类型的Uri
            } else {
                uri = Uri.fromFile(musicFile)
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this@ShareDialogFragment.activity!!.startActivity(Intent.createChooser(intent, "Share"))
    }


    val PACKAGE_SINA = "com.sina.weibo"
    private fun shareToSinaFriends() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "audio/x-mpeg"
        val packageManager: PackageManager? = this@ShareDialogFragment.activity?.getPackageManager()
        // Throws when the fragment has no activity and so no PackageManager; an empty result list
        // just leads to the install toast below.
        val matchs = packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ?: throw NullPointerException()
        var resolveInfo: ResolveInfo? = null
        // The loop does not break, so if Weibo has several matching activities the last one in the
        // list is used.
        for (i in 0 until matchs.size) {
            val pkgName = matchs[i].activityInfo.applicationInfo.packageName
            if (PACKAGE_SINA == pkgName) {
                resolveInfo = matchs[i]
            }
        }
        if (resolveInfo != null) {
            // Setting the class makes the intent explicit for the Weibo activity that was found,
            // so no chooser is shown.
            intent.setClassName(PACKAGE_SINA, resolveInfo.activityInfo.name)
            val musicFile = File(localPath)
            if (musicFile.isFile && musicFile.exists()) {
                val uri: Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this@ShareDialogFragment.activity!!.applicationContext,
                            AUTHORITY, musicFile)//通过FileProvider创建一个content类型的Uri
                } else {
                    uri = Uri.fromFile(musicFile)
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri)
            }
            // Unlike the WeChat and QQ paths, this intent is started directly, without a chooser
            // or FLAG_ACTIVITY_NEW_TASK.
            this@ShareDialogFragment.activity!!.startActivity(intent)
        } else {
            // Reached when no activity from com.sina.weibo accepts ACTION_SEND with the
            // audio/x-mpeg type.
            ActivityUtil.toast("您需要安装新浪微博X客户端")
        }
    }
}
