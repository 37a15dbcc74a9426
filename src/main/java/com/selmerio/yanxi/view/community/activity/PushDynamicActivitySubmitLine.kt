package com.selmerio.yanxi.view.community.activity

import android.widget.EditText
import kotlin.concurrent.thread

// The binding is private to the activity, so the line's EditText is passed in.
internal fun PushDynamicActivity.submitLine(etLine: EditText) {
    val s = etLine.text.toString()
    val line = if (s.trim().startsWith("http")) s.trim() else "https://${s.trim()}"
    dismissLine()
    loadingDialog.show()
    thread { openLinePush(line) }
}
