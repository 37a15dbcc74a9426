/*
 * Provides two ways to share content to other apps. goToApp shows a hint dialog, and on confirm
 * goApp launches the chosen app by searching the installed launcher activities for its package
 * name. ShareUtils builds Platform.ShareParams for one content type from a ShareModel and hands
 * them to the ShareSDK platform looked up by name. One PlatformActionListener routes the outcome
 * to an optional ShareListener, which must be set before sharing for results to reach the caller.
 */
package com.selmerio.yanxi.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.selmerio.yanxi.view.dialog.HintDialog
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.Collections

/**
 * Type 1, 2 or 3 selects the package name, the hint text and the app name shown on the confirm
 * button; only those three values fill them in.
 */
fun goToApp(activity: Activity, type: Int /*1 wx,2 qq,3 wb*/) {
    var packageName = ""
    var msg = ""
    var name = ""
    when (type) {
        1 -> {
            packageName = "com.tencent.mm"
            // The hint asks the user to choose a video from the local album once the other app is
            // open.
            msg = "打开微信后,请从本地相册选择视频分享."
            name = "微信"
        }
        2 -> {
            packageName = "com.tencent.mobileqq"
            msg = "打开qq后,请从本地相册选择视频分享."
            name = "qq"
        }
        3 -> {
            packageName = "com.sina.weibo"
            msg = "打开微博后,请从本地相册选择视频分享."
            name = "微博"
        }
    }
    val dialog = HintDialog(activity).also { hintDialog ->
        hintDialog.content.text = msg
        hintDialog.cancel.text = "取消"
        hintDialog.confirm.text = "打开$name"
        hintDialog.cancel.onClick {
            hintDialog.dismiss()
        }
        // Confirm closes the dialog and then launches the app; cancel only closes it.
        hintDialog.confirm.onClick {
            hintDialog.dismiss()
            goApp(activity, packageName)
        }
    }
    dialog.show()
}

/**
 * Launches every launcher activity whose package name contains pageName as a substring, so a match
 * is by containment rather than equality.
 */
private fun goApp(activity: Activity, pageName: String) {

    var list: MutableList<ResolveInfo>
    val resolveIntent = Intent(Intent.ACTION_MAIN, null)
    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)

    val packageManager = activity.applicationContext.packageManager
    // Lists all activities that answer MAIN with the LAUNCHER category, that is the app icons a
    // home screen shows.
    list = packageManager.queryIntentActivities(resolveIntent, 0)
    // Sorting by display label fixes the order in which activities are started when more than one
    // matches.
    Collections.sort(list, ResolveInfo.DisplayNameComparator(packageManager))
    for (res in list) {
        val pkg = res.activityInfo.packageName
        val cls = res.activityInfo.name
        if (pkg.contains(pageName)) {
            val componentName = ComponentName(pkg, cls)
            val i = Intent()
            i.component = componentName
            // NEW_TASK lets the launched app run in its own task instead of this app's task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(i)
        }
    }
}

/**
 * Shares a ShareModel to one platform through ShareSDK (by the platform's NAME) and reports the
 * end to the ShareListener: success with the action code, error, cancel.
 */
class ShareUtils(private val context: Context) {

    interface ShareListener {
        fun onShareSucess(platform: Platform?, code: Int)
        fun onShareError(platform: Platform?, code: Int)
        fun onShareCancel(platform: Platform?, code: Int)
    }

    /**
     * Null until setShareListener is called; share results that arrive before then are dropped.
     */
    private var shareListener: ShareListener? = null

    init {
        // The SDK is initialised per instance, before any platform lookup in share.
        ShareSDK.initSDK(context)
    }

    fun setShareListener(listener: ShareListener) {
        shareListener = listener
    }

    /**
     * Forwards each SDK callback with its action code only; the result map and the Throwable are
     * discarded.
     */
    private val actionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
            shareListener?.onShareSucess(platform, action)
        }

        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
            shareListener?.onShareError(platform, action)
        }

        override fun onCancel(platform: Platform?, action: Int) {
            shareListener?.onShareCancel(platform, action)
        }
    }

    private fun share(name: String, params: Platform.ShareParams) {
        // An unknown name gives no platform, and the method returns without sharing or calling any
        // listener.
        val platform = ShareSDK.getPlatform(name) ?: return
        platform.setPlatformActionListener(actionListener)
        platform.share(params)
    }

    /** A web page: title, intro and link, with the cover image. */
    fun shareURL(name: String, model: ShareModel) {
        share(name, Platform.ShareParams().apply {
            setShareType(Platform.SHARE_WEBPAGE)
            setTitle(model.title)
            setText(model.songIntro)
            setTitleUrl(model.shareUrl)
            setUrl(model.shareUrl)
            setImageUrl(model.imgUrl)
        })
    }

    /** A web page in WeChat's form (link in url, cover as image url). */
    fun shareWEChatURL(name: String, model: ShareModel) = shareURL(name, model)

    /** A web page for QZone (link as title link). */
    fun shareQZoneURL(name: String, model: ShareModel) = shareURL(name, model)

    /** A local picture (imgPath). */
    fun shareIMG(name: String, model: ShareModel) {
        share(name, Platform.ShareParams().apply {
            setShareType(Platform.SHARE_IMAGE)
            setTitle(model.title)
            setText(model.mContent)
            setImagePath(model.imgPath)
        })
    }

    fun shareWEChatIMG(name: String, model: ShareModel) = shareIMG(name, model)

    /** A song: the page link, the music file link and the cover. */
    fun shareMusic(name: String, model: ShareModel) {
        share(name, Platform.ShareParams().apply {
            setShareType(Platform.SHARE_MUSIC)
            setTitle(model.title)
            setText(model.songIntro)
            setTitleUrl(model.shareUrl)
            setUrl(model.shareUrl)
            setMusicUrl(model.musicUrl)
            setImageUrl(model.imgUrl)
        })
    }

    fun shareWEChatMusic(name: String, model: ShareModel) = shareMusic(name, model)

    /** A local video file (videoUrl). */
    fun shareVideo(name: String, model: ShareModel) {
        share(name, Platform.ShareParams().apply {
            setShareType(Platform.SHARE_VIDEO)
            setTitle(model.title)
            // Only the title and file path are set; the video gets no text or cover.
            setFilePath(model.videoUrl)
        })
    }

    companion object {
        /** Whether the app of the platform called name is installed. */
        @JvmStatic
        fun isShareInstall(context: Context, name: String): Boolean {
            // Initialises the SDK itself because this static check can run before any ShareUtils
            // exists.
            ShareSDK.initSDK(context)
            // A null platform and a false isClientValid both give false.
            return ShareSDK.getPlatform(name)?.isClientValid == true
        }
    }
}
