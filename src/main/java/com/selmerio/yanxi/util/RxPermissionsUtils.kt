/*
 * Runtime-permission helpers built on RxPermissions. A storage check opens an explanation dialog.
 * Its confirm button requests write and read storage together, and its other button leads to a
 * second dialog that offers one more request. Each request result either starts playback when it
 * is granted and playback was asked for, or, on a denial with no rationale to show, opens a dialog
 * that links to the app's system settings page.
 */
package com.selmerio.yanxi.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.dialog.PermissionSettingDialog
import com.selmerio.yanxi.view.dialog.StorePermissionFirstStepDialog
import com.selmerio.yanxi.view.dialog.StorePermissionSecondStepDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import me.iwf.photopicker.utils.PermissionsUtils

/**
 * 获取权限
 */
fun onPermissions(activity: Activity, vararg permissionSrc: String) {
    val rxPermission = RxPermissions(activity)
    // The results are subscribed to but ignored, so this only brings up the system prompts.
    rxPermission.requestEach(*permissionSrc).subscribe { }
}

/**
 * 获取存储权限
 */
fun onPermissionsStore(activity: Activity, permissionSrc: Array<String>, isPlayMusic: Boolean = false) {
    val rxPermission = RxPermissions(activity)
    // The subscriber lambda captures this flag, so one call shows at most one settings dialog,
    // even when both storage permissions come back permanently denied.
    var isShowSetting = false
    // requestEach emits one result per permission, so the lambda below runs once for each entry in
    // permissionSrc, in order.
    rxPermission.requestEach(*permissionSrc)
            .subscribe(
                    {
                        when {
                            it.granted -> {
                                /**权限被同意后再播放音乐*/
                                if (!MediaPlayerManager.getInstance().isPlaying && isPlayMusic) {
                                    MediaPlayerManager.getInstance().play(MediaPlayerManager.getInstance().playMusic)
                                }
                            }
                            // A permission that is not granted and has no rationale to show means
                            // the user chose not to be asked again, so only the settings page can
                            // grant it now.
                            !it.shouldShowRequestPermissionRationale && !isShowSetting -> {
                                showPermissionSettingDialog(activity)
                                isShowSetting = true
                            }
                        }

                    }
            )
}

/**
 * 判断读取存储权限，未授权时弹出说明窗口
 */
fun checkReadStoragePermission(activity: Activity, isPlayMusic: Boolean = false) {
    // Nothing is shown when read access is already granted.
    if (!PermissionsUtils.checkReadStoragePermission(activity)) {
        showStorePermissionFirstStepDialog(activity, isPlayMusic)
    }
}



fun showStorePermissionFirstStepDialog(activity: Activity, isPlayMusic: Boolean = false) {

    val alertDialog = StorePermissionFirstStepDialog(activity)
    // Outside touches are disabled, so the dialog closes only through one of its two buttons.
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.dialog_confirm.setOnClickListener {
        onPermissionsStore(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_EXTERNAL_STORAGE),isPlayMusic)
        alertDialog.dismiss()
    }
    alertDialog.tv_can_not_use.setOnClickListener{
        // This dialog is the one place that opens the private second-step dialog.
        showStorePermissionSecondStepDialog(activity, isPlayMusic)
        alertDialog.dismiss()
    }
    alertDialog.show()
}

private fun showStorePermissionSecondStepDialog(activity: Activity, isPlayMusic: Boolean = false) {
    val alertDialog = StorePermissionSecondStepDialog(activity)
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.dialog_confirm.setOnClickListener {
        // isPlayMusic is passed on, so a grant from this step starts playback like the first step.
        onPermissionsStore(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_EXTERNAL_STORAGE), isPlayMusic)
        alertDialog.dismiss()
    }
    alertDialog.tv_can_not_use.setOnClickListener{

        // This button dismisses without requesting anything, which ends the storage flow.
        alertDialog.dismiss()
    }
    alertDialog.show()

}

/**
 * 弹出权限设置界面窗口
 */
fun showPermissionSettingDialog(activity: Activity) {
    val alertDialog = PermissionSettingDialog(activity)
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.dialog_hint_confirm.setOnClickListener {
        goIntentSetting(activity)
        alertDialog.dismiss()
    }
    alertDialog.dialog_hint_cancel.setOnClickListener {
        alertDialog.dismiss()
        alertDialog.dismiss()
    }
    alertDialog.show()
}

/**
 * 跳到应用程序详情
 */
private fun goIntentSetting(activity: Activity) {
    // Opens this app's own details page, identified by a package URI built from the package name.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", activity.packageName,
            null)
    intent.data = uri
    // A failure to launch the settings screen is only printed, and the caller has already moved
    // on.
    try {
        activity.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 检测是否同意权限
 */
fun getInfoPermissions(activity: Activity, permissionSrc: String): Boolean {
    var isInfo = false
    val rxPermission = RxPermissions(activity)
    // This checks the current state only and shows no prompt.
    isInfo = rxPermission.isGranted(permissionSrc)
    return isInfo
}
