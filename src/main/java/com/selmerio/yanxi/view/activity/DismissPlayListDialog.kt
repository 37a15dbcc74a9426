/*
 * Suspending CoroutineScope extension that closes the play-list dialog by dismissing the
 * PlayListDialog held in the shared ObjectRef.
 */
package com.selmerio.yanxi.view.activity

import android.view.View
import com.selmerio.yanxi.view.dialog.PlayListDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.experimental.CoroutineScope

/**
 * 关闭播放列表对话框的点击逻辑。
 */
suspend fun CoroutineScope.dismissPlayListDialog(view: View?, alertDialog: Ref.ObjectRef<PlayListDialog>) {
    alertDialog.element.dismiss()
}
