package com.selmerio.yanxi.view.makevideo

/**
 * Shared no-op, so progress of this step is not shown.
 */
internal object MakeVideoActivityAddKey1OnProgress1 : Runnable {
    override fun run() {

    }

}
