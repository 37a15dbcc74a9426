package com.selmerio.yanxi.view.makevideo

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.selmerio.base.utils.log
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.library.videoedit.VideoEditAdapter
import com.selmerio.yanxi.library.videoedit.VideoEditInfo
import com.selmerio.yanxi.view.activity.ShareActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import java.lang.ref.WeakReference
import org.jetbrains.anko.sdk25.coroutines.onClick

class MakeVideoActivity : BaseActivity(), IInitialize, VoicePlayerInterface, ShareActivity.ShareListener {

    private var pkId: Long = 0L

    private var path: String? = null


    private var clipStart: Int = 0


    private fun back() {

        val dialog = HintDialog(this)

        dialog.content.text = "确定取消分享视频？"

        dialog.cancel.onClick { dialog.dismiss() }

        // The activity finishes only on confirm; cancel just closes the dialog.
        dialog.confirm.onClick {
            dialog.dismiss();
            finish()
        }

        dialog.show()
    }

    private var videoEditAdapter: VideoEditAdapter? = null

    // Adds thumbnails delivered as messages to the edit list of a still-living activity.
    private class MainHandler(activity: MakeVideoActivity) : Handler() {

        /**
         * Weak reference so queued messages don't keep a finished activity alive; once it is
         * collected, get() returns null and the message is dropped.
         */
        private val mActivity = WeakReference<MakeVideoActivity>(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivity.get()
            if (activity != null && msg.what == 0) {
                // Thumbnails arriving before the adapter exists are discarded, not queued.
                if (activity.videoEditAdapter == null) {
                    return
                }

                // msg.obj must be a VideoEditInfo, otherwise the cast throws.
                val videoInfo = msg.obj as VideoEditInfo
                log("添加缩略图==$videoInfo")
                activity.videoEditAdapter!!.addItemVideoInfo(videoInfo)
            }
        }


    }

    private var singerName: String? = null

    private var singerHead: String? = null


    companion object {

        /**
         * Only builds the Intent; the caller starts it. Null strings are stored as null extras.
         */
        fun startAction(context: Context, pkId: Long, clipStart: Long = 0, singerName: String?, path: String?, singerHead: String?): Intent {

            val intent = Intent(context, MakeVideoActivity::class.java)

            intent.putExtra("pkId", pkId)

            // Stored as a Long extra even though the field is Int, so it must be read back with
            // getLongExtra.
            intent.putExtra("clipStart", clipStart)

            intent.putExtra("singerName", singerName)

            intent.putExtra("path", path)

            intent.putExtra("singerHead", singerHead)

            return intent
        }
    }



}
