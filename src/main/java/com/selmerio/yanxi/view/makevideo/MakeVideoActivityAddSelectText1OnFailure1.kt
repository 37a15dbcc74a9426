package com.selmerio.yanxi.view.makevideo

internal class MakeVideoActivityAddSelectText1OnFailure1(private val outer: MakeVideoActivityAddSelectText1) : Runnable {
    override fun run() {
        // Save failure: the toast shows first, then the final progress dialog closes.
        outer.activity.toast("保存失败")
        outer.activity.progressBarFinal.dismiss()

    }

}
