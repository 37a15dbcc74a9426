/*
 * Shows an app update prompt from a JSON extra, downloads the new APK through a bound
 * DownloadService, then hands the file to the system installer. startAction puts the JSON into an
 * Intent, and initView parses it into versionVO and updateAppBean. The click handler, checkFile
 * and installApk all read those values to build the same APK path. The OK button's text doubles as
 * the state: the progress callback, or checkFile finding a newer matching APK on disk, switches it
 * to the install label. isBindService records the binding so it is released once, on completion or
 * in onDestroy.
 */
package com.selmerio.yanxi.view.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.bean.UpdateAppBean
import com.selmerio.yanxi.databinding.ActivityUpdateBinding
import com.selmerio.yanxi.entity.net.VersionUpdateVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.service.DownloadService
import com.selmerio.yanxi.util.getInfoPermissions
import com.selmerio.yanxi.util.onPermissions
import com.umeng.analytics.MobclickAgent
import java.io.File
import org.jetbrains.anko.sdk25.coroutines.onClick

class UpdateActivity : BaseActivity(), IInitialize {
    lateinit var binding: ActivityUpdateBinding
    lateinit var views: Views
    lateinit var versionVO: VersionUpdateVO
    /**
     * Filled in initView; name and versionCode together form the APK file name shared by
     * installApk and checkFile.
     */
    var updateAppBean: UpdateAppBean = UpdateAppBean()
    /**
     * Holds the result of bindService, so unbinding happens only for a binding that actually
     * succeeded.
     */
    var isBindService = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_update)
        // Assigned before builderInit so any init step that reaches views.toMain finds it set.
        views = Views()
        builderInit()
    }

    companion object {
        val UPDATE_JSON = "json"
        /**
         * json defaults to null; a null extra makes initView leave the screen at once through
         * toMain.
         */
        fun startAction(context: Context, json: String? = null): Intent {
            val intent = Intent(context, UpdateActivity::class.java)
            intent.putExtra(UPDATE_JSON, json)
            return intent
        }
    }

    override fun initStart() {}

    override fun initView() {
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        val json = intent.getStringExtra(UPDATE_JSON)
        if (json != null) {
            // The only place versionVO is assigned, which is why toMain checks isInitialized
            // before reading it.
            versionVO = GSON.fromJson(json, VersionUpdateVO::class.java)
            binding.tvContent.text = versionVO.data.content
            updateAppBean.url = versionVO.data.appdownurl
            // With versionCode 12 this yields the file name "Muta-12.apk" under
            // Constants.UPDATE_DIR.
            updateAppBean.name = "Muta"
            updateAppBean.versionName = versionVO.data.versionName
            updateAppBean.versionCode = versionVO.data.versionCode

            // On a forced update the cancel button ends the process through toMain; otherwise it
            // only finishes this screen.
            binding.btnCancel.text =
                    if (versionVO.data.isforce.toBoolean()) {
                        getString(R.string.exit)
                    } else {
                        getString(R.string.jump)
                    }
            binding.btnOk.text = getString(R.string.immediately_update)
        } else {
            views.toMain()
        }
    }

    override fun initEvent() {
        binding.btnOk.onClick {
            // The branch is chosen by the current label text; any other text makes the click do
            // nothing.
            when (binding.btnOk.text) {
                "立即更新" -> {
                    val intent = Intent(activity, DownloadService::class.java)
                    intent.putExtra("upgradeAppBean", updateAppBean)
                    // BIND_AUTO_CREATE creates the service if it is not running; the returned flag
                    // drives the later unbind.
                    isBindService = activity.bindService(intent, conn, BIND_AUTO_CREATE)
                    binding.btnOk.text = "下载中..."
                    binding.progressBar.visibility = View.VISIBLE
                }
                "下载中..." -> toast("下载中...")
                "安装" -> installApk()
            }
        }

        binding.btnCancel.onClick {
            views.toMain()
        }
    }

    private fun installApk() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.action =
                    android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        } else {
            intent.action =
                    android.provider.Settings.ACTION_SECURITY_SETTINGS
        }

        // ACTION_VIEW with the package-archive MIME type asks the system installer to open the
        // APK.
        val intentd = Intent(Intent.ACTION_VIEW)
        intentd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val type = "application/vnd.android.package-archive"
        val apkFile = File(Constants.UPDATE_DIR + "${updateAppBean.name}-${updateAppBean.versionCode}.apk")
        // Below N a raw file Uri works; from N on, file Uris shared with other apps throw, so a
        // FileProvider content Uri with a read grant is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intentd.setDataAndType(Uri.fromFile(apkFile), type)

        } else {
            // The authority string must match the authority of a FileProvider declared for this
            // app.
            val contentUri = FileProvider.getUriForFile(activity, "com.selmerio.yanxi.FileProvider", apkFile)
            intentd.setDataAndType(contentUri, type)
            intentd.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(intentd)
    }

    private fun checkFile() {
        try {
            // The label becomes install only when the archive's package equals this app's and its
            // versionCode is higher, e.g. installed 11 and archive 12. Any exception, such as null
            // info from an unreadable archive, is only logged.
            val file = File(Constants.UPDATE_DIR + "${updateAppBean.name}-${updateAppBean.versionCode}.apk")
            if (file.exists()) {
                val pm = activity.packageManager
                val info = pm.getPackageArchiveInfo(file.absolutePath, 0)
                val apkPackageName = info.packageName
                val apkVersionCode = info.versionCode.toDouble()
                if (activity.packageName == apkPackageName && Constants.getVersionCode() < apkVersionCode) {
                    binding.btnOk.text = "安装"
                }
            }
        } catch (e: Exception) {
            log("检测失败", LogLevel.Debug)
        }
    }

    inner class Views {
        fun toMain() {
            // Without update data there is nothing forcing the app to exit
            if (::versionVO.isInitialized && versionVO.data.isforce.toBoolean())
                // System.exit ends the whole process, not just this activity.
                System.exit(0)
            else
                finish()
        }
    }

    override fun initFinish() {}

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
        MobclickAgent.onResume(this)
        onPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
        // checkFile runs only once read access to storage is granted, so the on-disk check can
        // repeat on each resume.
        if (getInfoPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
            checkFile()
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        // The flag is cleared first, so a binding already released by the progress callback is not
        // unbound again.
        if (isBindService) {
            isBindService = false
            activity.unbindService(conn)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Initialised when the activity is constructed, so it exists before any click can bind with
     * it.
     */
    private var conn: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast expects the binder to be a DownloadService.DownloadBinder.
            val binder = service as DownloadService.DownloadBinder
            val downloadService = binder.service
            //接口回调，下载进度
            downloadService.setOnProgressListener(object : DownloadService.OnProgressListener {
                override fun onProgress(progress: Float) {
                    log("--progress--$progress")
                    // progress is treated as a fraction: 0.05 gives 5, below 10, so the bar shows
                    // 8; 0.42 gives 42.
                    binding.progressBar.progress = when (progress * 100 < 10) {
                        true -> 8
                        false -> (progress * 100).toInt()
                    }
                    // A progress value of exactly 2f with an active binding unbinds the service
                    // and sets the install label, so the next click calls installApk.
                    if (progress == 2f && isBindService) {
                        isBindService = false
                        activity.unbindService(conn)
                        binding.btnOk.text = "安装"
                    }
                }

            })
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }


}
