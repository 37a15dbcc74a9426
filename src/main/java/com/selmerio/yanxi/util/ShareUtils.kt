package com.selmerio.yanxi.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import com.selmerio.yanxi.view.dialog.HintDialog
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.Collections

/**
 * Only type 1, 2 or 3 sets the target package and dialog text; any other value leaves them unset.
 */
fun goToApp(activity: Activity, type: Int /*1 wx,2 qq,3 wb*/) {
    var packageName = ""
    var msg = ""
    var name = ""
    when (type) {
        1 -> {
            packageName = "com.tencent.mm"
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
        hintDialog.confirm.onClick {
            hintDialog.dismiss()
            goApp(activity, packageName)
        }
    }
    dialog.show()
}

private fun goApp(activity: Activity, pageName: String) {

    var list: MutableList<ResolveInfo>
    val resolveIntent = Intent(Intent.ACTION_MAIN, null)
    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)

    val packageManager = activity.applicationContext.packageManager
    // Lists every launcher activity; if the target app is not installed, nothing matches and
    // nothing is started.
    list = packageManager.queryIntentActivities(resolveIntent, 0)
    // Sorting by label only decides the order in which matching activities are started.
    Collections.sort(list, ResolveInfo.DisplayNameComparator(packageManager))
    for (res in list) {
        val pkg = res.activityInfo.packageName
        val cls = res.activityInfo.name
        // Substring match: every launcher activity whose package contains pageName is started, not
        // just the first.
        if (pkg.contains(pageName)) {
            val componentName = ComponentName(pkg, cls)
            val i = Intent()
            i.component = componentName
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(i)
        }
    }
}
