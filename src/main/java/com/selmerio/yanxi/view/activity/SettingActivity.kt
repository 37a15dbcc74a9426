/*
 * Runs the settings screen, where each row opens another screen, starts feedback, clears the cache
 * or logs the user out. Cache size is measured off the main thread by walking the internal and
 * external cache directories, adding up file counts and bytes, and then shown in megabytes on the
 * UI thread. Clearing uses the same directory list and deletes the files it finds. Logout calls
 * the user REST endpoint. On success it wipes the stored login data, resets the player, posts a
 * logged-out event and closes the screen. On error the screen stays open.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.zaltatro.apmlib.common.NetworkUtils
import com.selmerio.base.utils.runOnBackground
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.setting.AccountSecurityActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class SettingActivity : BaseKuGouActivity() {
    /**
     * Created on first use. It is shown while the logout request runs, dismissed on success and
     * hidden on error.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Shared by the clear-cache confirmation. Its confirm listener is set again on every tap, so
     * listeners do not pile up.
     */
    internal val hintDialog: HintDialog by lazy { HintDialog(this) }
    override fun getLayoutId(): Int {
        return R.layout.act_user_setting
    }

    override fun initView() {
        // Called first so the size label is filled in as soon as the screen opens.
        updateCacheTxt()
        UmengDataReportUtil.onEvent(this, R.string.v102_setuppage_enter)
        findViewById<FrameLayout>(R.id.fl_user_info).setOnClickListener {
            UmengDataReportUtil.onEvent(this, R.string.v102_editpersonalinfo_click)
            startActivity(Intent(this, UserInfoSettingActivity::class.java))
        }
        findViewById<FrameLayout>(R.id.fl_account_security).setOnClickListener {
            startActivity(Intent(this, AccountSecurityActivity::class.java))
        }
        findViewById<FrameLayout>(R.id.fl_about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        findViewById<FrameLayout>(R.id.fl_setting_feedback).setOnClickListener {
            // Feedback is blocked without a connection. It returns before the event is reported.
            if (!NetworkUtils.isNetworkConected(this)) {
                ActivityUtil.toast("网络未连接")
                return@setOnClickListener
            }
            UmengDataReportUtil.onEvent(this, R.string.v102_feedback_start)
            FeedbackAPI.openFeedbackActivity()
        }
        findViewById<RelativeLayout>(R.id.clear_cache).onClick {
            hintDialog.content.text = "确定要清除所有缓存吗？"
            hintDialog.confirm.onClick {
                hintDialog.dismiss()
                // Deletion and re-measuring run off the main thread. updateCacheTxt posts its own
                // background task, so the toast can appear before the label shows the new size.
                runOnBackground {
                    clearAllCachFile()
                    updateCacheTxt()
                    runOnUiThread {
                        toast("清理完毕")
                    }
                }
            }
            hintDialog.show()
        }
        findViewById<TextView>(R.id.tv_setting_logout).setOnClickListener {
            // A new dialog is built on each logout tap, separate from the shared hintDialog.
            var alertDialog = HintDialog(this)
            alertDialog.title.text = "第九音"
            alertDialog.title.visibility = View.VISIBLE
            alertDialog.content.text = "确定退出当前帐号吗？"
            alertDialog.confirm.text = "确定"
            alertDialog.cancel.text = "取消"
            alertDialog.show()

            alertDialog.confirm.setOnClickListener {
                // Without a connection the confirm dialog stays open and no request is sent.
                if (!NetworkUtils.isNetworkConected(this)) {
                    ActivityUtil.toast("网络未连接")
                    return@setOnClickListener
                }
                loadingDialog.title.text = "退出登录"
                loadingDialog.show()
                logout(alertDialog)
            }
            alertDialog.cancel.setOnClickListener {
                alertDialog.dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_title).text = "设置"
    }

    fun updateCacheTxt() {
        runOnBackground {
            val info = getAllCacheFileInfo()
            runOnUiThread {
                // Index 1 of the result is the total byte count.
                findViewById<TextView>(R.id.clear_txt).text = getSizeText(info[1])
            }
        }
    }

    private fun logout(dialog: HintDialog) {
        apiRetrofit
            .create(RESTInterface.User::class.java)
            .logout()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onNext(value: MsgStateVO) {
                    // The current v_type is written to the LOGIN_TYPE store before the user fields
                    // are cleared, so that value outlives the logout.
                    SPUtil.setInt(this@SettingActivity, "LOGIN_TYPE", "TYPE", userPreferences.v_type)
                    userPreferences.login = false
                    userPreferences.position = ""
                    userPreferences.uid = 0L
                    userPreferences.realName = ""
                    userPreferences.openid = ""
                    userPreferences.edit()
                        .clearAIInfo()
                        .clearUserInfo()
                        .clearToken()
                        .apply()
                    MediaPlayerManager.getInstance().mediaPlayer.reset()//重置歌曲状态
                    UmengDataReportUtil.onEvent(this@SettingActivity, R.string.v102_logout_sucess)

                    // Posted after the preferences are cleared, so subscribers already see the
                    // logged-out state.
                    EventBus.getDefault().post(LogInStateEvent(false))
                    loadingDialog.dismiss()
                    dialog.dismiss()
                    finish()
                }

                override fun onError(e: Throwable) {
                    // Only the loading dialog is hidden and the confirm dialog dismissed. The
                    // activity stays open, so the user can retry.
                    loadingDialog.hide()
                    toast("退出失败")
                    dialog.dismiss()
                }
            })

    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
    }

    /** 取得所有缓存文件信息 0:文件个数 1:文件大小  */
    fun getAllCacheFileInfo(): LongArray {
        // Slot 0 adds up the file count and slot 1 the bytes, across every directory returned by
        // getAllCacheFilePath.
        val ret = LongArray(2)
        for (cachePath in getAllCacheFilePath()) {
            val info = getCacheFileInfo(cachePath)
            ret[0] += info[0]
            ret[1] += info[1]
        }
        return ret
    }

    fun getAllCacheFilePath(): List<String> {
        val path = ArrayList<String>()
        path.add(cacheDir.path)
        // externalCacheDir can be null when external storage is unavailable. Only the internal
        // cache is measured and cleared then.
        if (externalCacheDir != null)
            path.add(externalCacheDir.path)
        return path
    }

    /** 取得指定目录缓存文件信息 0:文件个数 1:文件大小  */
    fun getCacheFileInfo(cachePath: String?): LongArray {
        // A null or empty path counts as zero files and zero bytes.
        return if (TextUtils.isEmpty(cachePath))
            LongArray(2)
        else
            getCacheFile(File(cachePath))
    }

    /** 递归算法获取缓存信息  */
    private fun getCacheFile(dir: File): LongArray {
        val info = LongArray(2)
        // A directory adds only what it holds, and a missing path adds zeros. For example, a
        // folder holding files of 10 and 20 bytes gives [2, 30].
        if (dir.isDirectory) {
            for (item in dir.listFiles()) {
                val ret = getCacheFile(item)
                info[0] += ret[0]
                info[1] += ret[1]
            }
        } else if (dir.exists()) {
            info[0] = 1
            info[1] = dir.length()
        }
        return info
    }

    fun getSizeText(fileSize: Long): String? {
        val totalSize: String
        // Sizes from 1 to 102399 bytes show as 0.1M. Larger sizes are divided by 1048576, so
        // 5242880 bytes gives 5.0M. String.format uses the default locale, so the decimal
        // separator can be a comma.
        if (fileSize <= 0) {
            totalSize = "0.0M"
        } else if (fileSize in 1..102399) {
            totalSize = "0.1M"
        } else {
            totalSize = (String.format("%.1f", fileSize.toFloat() / 1024.toFloat() / 1024.toFloat()) + "M")
        }
        return totalSize
    }

    /** 清除所有缓存文件信息  */
    fun clearAllCachFile(): Boolean {
        // The result is always true, whatever the deletions did.
        for (cachePath in getAllCacheFilePath()) {
            clearCacheFile(cachePath)
        }
        return true
    }

    /** 清除指定缓存文件信息  */
    fun clearCacheFile(path: String?): Boolean {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(File(path))
        }
        return true
    }

    private fun deleteFile(file: File) {
        // Directories are left in place and only files are deleted. The result of delete is not
        // checked, so files that could not be removed still count toward the next size reading.
        if (file.isDirectory) {
            for (item in file.listFiles()) {
                deleteFile(item)
            }
        } else if (file.exists()) {
            file.delete()
        }
    }

}
