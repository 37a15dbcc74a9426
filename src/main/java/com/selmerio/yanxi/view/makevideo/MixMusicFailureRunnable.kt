/*
 * On mix failure, shows a save-failed toast and dismisses the final progress dialog.
 */
package com.selmerio.yanxi.view.makevideo

/**
 * 添加背景音乐失败
 *
 */
internal class MixMusicFailureRunnable(private val listener: MixMusicEditorListener) : Runnable {
    override fun run() {
        listener.activity.toast("保存失败")
        listener.activity.progressBarFinal.dismiss()
    }

}
