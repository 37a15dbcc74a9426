/*
 * A single stateless Runnable whose run leaves the UI unchanged on progress.
 */
package com.selmerio.yanxi.view.makevideo

internal object AddKeyProgressRunnable : Runnable {
    override fun run() {

    }

}
