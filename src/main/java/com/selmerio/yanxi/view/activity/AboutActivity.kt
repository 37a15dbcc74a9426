/*
 * Shows the about screen: the app version, rows that open agreement pages in WebActivity, and an
 * update row. On start it asks SampleApplication to check for an update, and the result callback
 * decides what tapping the update row does: a toast, or a dialog that starts the download. The
 * progress callbacks then drive that dialog's confirm button through the download, error and
 * install states. They read hintDialog, which is only assigned when the update row is tapped with
 * storage permission granted.
 */
package com.selmerio.yanxi.view.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.zaltatro.common.permission.KGPermission
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.PackageUtils
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.showStorePermissionFirstStepDialog
import com.selmerio.yanxi.view.dialog.HintDialog
import com.studio.autoupdate.UpdateApp
import com.studio.autoupdate.UpdateInfo
import com.studio.autoupdate.UpdateListener
import com.studio.autoupdate.UpdateProgressListener
import kotlinx.android.synthetic.main.act_about.*
import me.iwf.photopicker.utils.PermissionsUtils
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.io.File

class AboutActivity : BaseKuGouActivity() {

    /**
     * Built anew on each tap of the update row and shared with the progress listener, which
     * rewrites the confirm button of whichever dialog was built last.
     */
    private lateinit var hintDialog: HintDialog

    override fun getLayoutId(): Int = R.layout.act_about

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
    }

    override fun initView() {
        //版本更新
        SampleApplication.initUpdateApp(object : UpdateListener {
            override fun onUpdateReturned(updateResult: Int, updateInfo: UpdateInfo) {
                // Returns early so that no views of a closing screen are changed.
                if (isFinishing) return
                when (updateResult) {
                    3,
                    7 -> {//有新版本
                        tv_version.text = updateInfo.versionName
                        tv_version.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_about_redp, 0, 0, 0)
                        arror.visibility = View.VISIBLE
                        // The handler captures this callback's updateInfo, so the dialog always
                        // shows the version and description from the latest check.
                        ll_update.onClick {

                            // Without read-storage permission only the permission dialog appears
                            // and no update dialog is built, so the user must tap the row again
                            // after granting.
                            if (!PermissionsUtils.checkReadStoragePermission(this@AboutActivity)) {
                                showStorePermissionFirstStepDialog(this@AboutActivity)
                                return@onClick
                            }

                            hintDialog = HintDialog(this@AboutActivity)
                            hintDialog.title.text = "第九音发现新版本"
                            hintDialog.title.visibility = View.VISIBLE
                            hintDialog.content.text = updateInfo.versionName + "新版本特性:\n" + updateInfo.desc
                            hintDialog.setCanceledOnTouchOutside(false)
                            // With forceUpdate equal to 1, the cancel button is hidden and back or
                            // outside taps cannot dismiss the dialog, which leaves confirm as the
                            // only way out.
                            if (updateInfo.forceUpdate == 1) {
                                hintDialog.findViewById<TextView>(R.id.dialog_hint_cancel).visibility = View.GONE
                                hintDialog.setCancelable(false)
                                hintDialog.setCanceledOnTouchOutside(false)
                            }
                            hintDialog.confirm.onClick {
                                // A forced update keeps the dialog open to show progress and
                                // disables confirm so that a second download is not started;
                                // otherwise the dialog closes, and the progress listener then
                                // skips it because isShowing is false.
                                if (updateInfo.forceUpdate == 1) {
                                    hintDialog.confirm.text = "正在下载"
                                    hintDialog.confirm.setEnabled(false)
                                } else {
                                    hintDialog.dismiss()
                                }
                                UpdateApp.getInstance(SampleApplication.getmApplicationContext()).startDownload(updateInfo)

                            }
                            hintDialog.cancel.onClick {
                                hintDialog.dismiss()
                                UpdateApp.getInstance(SampleApplication.getmApplicationContext()).exit()
                            }
                            hintDialog.show()

                        }
                    }
                    else -> {//无新版本
                        ll_update.onClick {
                            toast("你已经是最新版本")
                        }
                        // With no new version the updater is told to exit at once, and the row
                        // only shows a toast.
                        UpdateApp.getInstance(SampleApplication.getmApplicationContext()).exit()
                    }
                }
            }

        }, object : UpdateProgressListener {
            override fun onProgress(progress: Int) {
                // Progress of 42, for example, makes the button read "下载 42%".
                if(hintDialog.isShowing){
                    hintDialog.confirm.text = "下载 $progress%"
                }
            }

            override fun onError() {
                // Re-enabling confirm keeps its original handler, so tapping it calls
                // startDownload again as a retry.
                if(hintDialog.isShowing){
                    hintDialog.confirm.text = "重新下载"
                    hintDialog.confirm.isEnabled = true
                }
            }
            override fun DownloaderComplete(absolutePath: String): Boolean {
                // While the dialog is still showing (the forced path), confirm is rebound to run
                // the install on tap; otherwise the install request starts right away. A denied
                // install shows a toast, and both paths return false.
                if(hintDialog.isShowing){
                    hintDialog.confirm.text = "安装"
                    hintDialog.confirm.isEnabled = true
                    hintDialog.confirm.onClick {
                        KGPermission.with(SampleApplication.getmApplicationContext())
                                .install().file(File(absolutePath)).onDenied({
                            Toast.makeText(SampleApplication.getmApplicationContext(), "安装失败，请检查权限设置", Toast.LENGTH_SHORT).show()
                        }).start()
                    }
                }else{
                    KGPermission.with(SampleApplication.getmApplicationContext())
                            .install().file(File(absolutePath)).onDenied({
                        Toast.makeText(SampleApplication.getmApplicationContext(), "安装失败，请检查权限设置", Toast.LENGTH_SHORT).show()
                    }).start()
                }
                return false
            }

        })


        //儿童协议
        ll_child_agreement.onClick {
            // Each agreement row opens WebActivity on its own URL constant from WebURL.
            startActivity(WebActivity.startAction(this@AboutActivity, WebURL.CHILDREN_PROTOCOL))
        }
        //用户协议
        ll_user_agreement.onClick {
            startActivity(WebActivity.startAction(this@AboutActivity, WebURL.WEB_USER_PROTOCOL))
        }
        //隐私协议
        ll_private_agreement.onClick {
            startActivity(WebActivity.startAction(this@AboutActivity, WebURL.PRIVATE_PROTOCOL))
        }
        //ugc机制
        ll_ugc_privacy.onClick {
            startActivity(WebActivity.startAction(this@AboutActivity, WebURL.UGC_PROTOCOL))
        }
        //投诉举报
        ll_complaint_privacy.onClick {
            startActivity(WebActivity.startAction(this@AboutActivity, WebURL.COMPLAINT_PROTOCOL))
        }
        //版本号展示
        tv_app_version?.text = PackageUtils.getVersionName(this)
    }

}
