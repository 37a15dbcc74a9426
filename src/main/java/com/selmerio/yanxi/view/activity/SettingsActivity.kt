/*
 * Settings screen that binds preference switches, shows the cache size and offers actions to clear
 * the cache, clear creation records, send feedback, rate the app and open the about and download
 * pages. Switch changes are written straight to configPreferences, with no save step. All file
 * deletion and size counting run in Models inside Flowable.create on the io scheduler, and results
 * come back on the main thread. After any clearing, getCache runs again to refresh the size label.
 * Views holds the login check used before opening feedback.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.deleteFolder
import com.selmerio.base.utils.folderSize
import com.selmerio.base.utils.getFileFormatSize
import com.selmerio.base.utils.hasSdcard
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySettingsBinding
import com.selmerio.yanxi.extenstions.configPreferences
import com.selmerio.yanxi.extenstions.songMakeCacheDAO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.litepal.DraftUtil
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.download.activity.DownloadMusicActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk25.coroutines.onClick

class SettingsActivity : BaseActivity(), IInitialize {

    /**
     * Assigned in onCreate; initView, initEvent and initFinish all read it, so it must be set
     * before any of them runs.
     */
    lateinit var binding: ActivitySettingsBinding
    /**
     * Inner classes created on first use, so they can reach the activity's binding, cacheDir and
     * activity.
     */
    val models by lazy { Models() }
    val views by lazy { Views() }


    companion object {
        /**
         * Only builds the Intent; the caller has to start it.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivitySettingsBinding>(this, R.layout.activity_settings)
        builderInit()
    }


    override fun initStart() {}

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.laTitleBar)

        binding.switchPush.isChecked = configPreferences.push
        binding.switchAutoPlay.isChecked = configPreferences.autoPlay
        // The mobile auto-play switch is usable only while auto-play is on, but its checked state
        // still loads from its own stored value.
        binding.switchAutoPlayMobile.isEnabled = configPreferences.autoPlay
        binding.switchAutoPlayMobile.isChecked = configPreferences.autoPlayMobile
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }

        binding.switchPush.setOnCheckedChangeListener { _, isChecked ->
            configPreferences.push = isChecked

        }

        binding.switchAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            configPreferences.autoPlay = isChecked
            // Turning auto-play off disables the mobile switch without clearing its stored value,
            // so it comes back unchanged when auto-play is turned on again.
            binding.switchAutoPlayMobile.isEnabled = isChecked
        }

        binding.switchAutoPlayMobile.setOnCheckedChangeListener { _, isChecked ->
            configPreferences.autoPlayMobile = isChecked

        }

        binding.laCleanCache.onClick {
            val alertDialog = HintDialog(activity)
            alertDialog.content.text = "是否要清理缓存(将同时清空草稿箱)?"
            alertDialog.cancel.onClick {
                alertDialog.dismiss()
            }
            alertDialog.confirm.onClick {
                // cleanCache returns at once because its work runs on the io thread, so the dialog
                // closes before deletion ends.
                models.cleanCache()
                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        binding.laCleanNotes.onClick {
            val alertDialog = HintDialog(activity)
            alertDialog.content.text = "确定要清空创作记录"
            alertDialog.cancel.onClick {
                alertDialog.dismiss()
            }
            alertDialog.confirm.onClick {
                // Draft deletion runs off the main thread. The single emitted value 1 is only
                // logged, and its arrival triggers getCache to recount the size.
                Flowable.create<Long>({
                    models.cleanSongCache()
                    it.onNext(1)
                    it.onComplete()
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        log(it.toString())
                        models.getCache()

                    })

                alertDialog.dismiss()
            }
            alertDialog.show()
        }

        binding.laFeedback.onClick {
            // isLogin opens the login screen itself when the user is signed out, so feedback opens
            // only for a signed-in user.
            if (views.isLogin()) {
                startActivity(WebActivity.startAction(activity, WebURL.WEB_FEEDBACK, isTransparent = true))
            }
        }
        binding.laComment.onClick {
            try {
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException, which the catch turns into a toast.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                toast("您的手机没有安装Android应用市场")
            }
        }

        binding.laAbout.onClick {
            startActivity(AboutMeActivity.startAction(activity))
        }
        binding.actSettingDownload.onClick {
            startActivity(DownloadMusicActivity.startAction(activity))
        }

    }


    override fun initFinish() {
        models.getCache()
    }

    inner class Models {

        fun cleanCache() {
            Flowable.create<Long>({
                cacheDir.deleteFolder()
                // When hasSdcard is false, only the internal cacheDir is cleared; drafts, the
                // music cache, covers and SPUtil.clearAllSP are all skipped.
                if (hasSdcard) {
                    externalCacheDir.deleteFolder()
//                    清理草稿箱、，也要清理草稿箱里边的个东西
                    cleanSongCache()
                    File(Constants.MUSIC_CACHE_PATH_ROOT).deleteFolder()
//                    封面图
                    File(Constants.CORVER_ROOT).deleteFolder()
                    SPUtil.clearAllSP(activity)
                }

                // The value is only logged. Its emission, after all deletions, is what triggers
                // the size refresh.
                it.onNext(1)
                it.onComplete()
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        log(it.toString())
                        getCache()

                    })
        }


        /**
         * Sums cacheDir and, with an SD card, externalCacheDir, the four files of each draft and
         * the music cache root. Each folderSize return value is added to size, while its callback
         * sends a running total as progress. For example, if cacheDir returns 3 MB and the
         * external callback reports p = 1 MB, the label can briefly show 4 MB before the final
         * total arrives.
         */
        fun getCache() {
            Flowable.create<Long>({
                var size = 0L
                // The callback sets size as it runs, but the return value of folderSize overwrites
                // it afterwards.
                size = cacheDir.folderSize { p, al ->
                    size = p
                    it.onNext(size)
                }
                if (hasSdcard) {
                    size += externalCacheDir.folderSize { p, al ->
                        val sizeResult = size + p
                        it.onNext(sizeResult)
                    }
//                草稿箱、另外我们还的计算草稿箱
                    val data = DraftUtil.getDraftList(userPreferences.uid.toInt())
                    for (datum in data) {
                        size += File(datum.murl).folderSize { p, al ->
                            val sizeResult = size + p
                            it.onNext(sizeResult)
                        }
                        size += File(datum.bgmurl).folderSize { p, al ->
                            val sizeResult = size + p
                            it.onNext(sizeResult)
                        }
                        size += File(datum.wavurl).folderSize { p, al ->
                            val sizeResult = size + p
                            it.onNext(sizeResult)
                        }
                        size += File(datum.hurl).folderSize { p, al ->
                            val sizeResult = size + p
                            it.onNext(sizeResult)
                        }
                    }
                    size += File(Constants.MUSIC_CACHE_PATH_ROOT).folderSize { p, al ->
                        val sizeResult = size + p
                        it.onNext(sizeResult)
                    }


                }
                log(size.toString())
                // Sends the final total even when no callback fired, such as for empty folders.
                it.onNext(size)
                it.onComplete()
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .throttleWithTimeout(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {

                        log(it.toString())
                        binding.tvCacheSize.text = it.getFileFormatSize()
                    })

        }

        /**
         * Runs synchronously on the caller's thread; both callers run it on the io scheduler. It
         * clears every songMakeCacheDAO record, then each draft's four files and its row keyed by
         * sid_lasttime. File.delete returns false rather than throwing when a path is missing.
         */
        fun cleanSongCache() {
            songMakeCacheDAO.deleteAll()
            val data = DraftUtil.getDraftList(userPreferences.uid.toInt())
            for (datum in data) {
                File(datum.murl).delete()
                File(datum.bgmurl).delete()
                File(datum.wavurl).delete()
                File(datum.hurl).delete()
                DraftUtil.deleteSong(datum.sid_lasttime)
            }
        }
    }

    inner class Views {


        /**
         * Returns the stored login flag. A false result also opens the login screen as a side
         * effect.
         */
        fun isLogin(): Boolean {
            val login = userPreferences.isLogin
            if (!login) {
                startActivity(LoginActivity.startAction(activity))
            }
            return login
        }

    }

    override fun onResume() {
        super.onResume()
        // Page tracking is keyed by the class simple name and pairs with onPageEnd in onPause, so
        // each visible period is counted once.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)

    }
}
