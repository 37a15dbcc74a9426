/*
 * Stateless singleton posted on each music progress callback; its run changes nothing.
 */
package com.selmerio.yanxi.view.makevideo

internal object AddMusicProgressRunnable : Runnable {
    override fun run() {

    }

}
