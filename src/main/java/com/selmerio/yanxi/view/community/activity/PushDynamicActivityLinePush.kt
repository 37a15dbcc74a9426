/*
 * Checks a link, then on the UI thread either shows a LinePushFragment for it in frame_layout or
 * toasts an error; both paths dismiss the loading dialog.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.R
import com.selmerio.yanxi.util.URLUtils
import com.selmerio.yanxi.view.community.fragment.LinePushFragment

internal fun PushDynamicActivity.openLinePush(line: String) {
    // Checked on the caller's worker thread, before the switch to the UI thread.
    val isURL = URLUtils.checkURL(line)
    runOnUiThread {
        if (isURL) {
            loadingDialog.dismiss()
            manageButton(3)
            linePushFragment = LinePushFragment.newInstance(line)
            supportFragmentManager.beginTransaction()?.replace(R.id.frame_layout, linePushFragment!!)?.commit()
        } else {
            loadingDialog.dismiss()
            toast("您输入的网址不正确或者请检查网络")
        }
    }
}
