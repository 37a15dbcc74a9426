package com.selmerio.yanxi.view.makevideo

/**
 * Shared no-op, so music-mixing progress is not shown.
 */
internal object MakeVideoActivityAddMusic1OnProgress1 : Runnable {
    override fun run() {

    }

}
