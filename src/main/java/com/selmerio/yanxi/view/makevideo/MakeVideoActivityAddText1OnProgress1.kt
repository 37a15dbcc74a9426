package com.selmerio.yanxi.view.makevideo

/**
 * Shared no-op, so text-adding progress is not shown.
 */
internal object MakeVideoActivityAddText1OnProgress1 : Runnable {
    override fun run() {

    }

}
