/*
 * Stateless singleton posted on every text progress callback; its run changes nothing.
 */
package com.selmerio.yanxi.view.makevideo

internal object AddTextProgressRunnable : Runnable {
    override fun run() {

    }

}
