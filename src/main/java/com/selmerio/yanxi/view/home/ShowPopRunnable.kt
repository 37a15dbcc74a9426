/*
 * Slides in the singer_pop layout with the holder's 300 ms popIn animation, which on ending
 * schedules the holder's hidePop runnable.
 */
package com.selmerio.yanxi.view.home

import android.view.animation.Animation
import android.widget.LinearLayout
import com.selmerio.base.utils.getMainHandler
import com.selmerio.yanxi.R

class ShowPopRunnable(private val holder: SongPlayViewHolder): Runnable {
    override fun run() {
            holder.popIn.apply {
                duration = 300L
                // fillAfter keeps the popup at its end position after the animation stops instead
                // of snapping back.
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(p0: Animation?) {

                    }

                    // Removing any pending hidePop before posting it again means each new pop
                    // restarts a single 3 s countdown rather than stacking hides.
                    override fun onAnimationEnd(p0: Animation?) {
                        getMainHandler().removeCallbacks(holder.hidePop)
                        getMainHandler().postDelayed(holder.hidePop, 3000L)
                    }

                    override fun onAnimationStart(p0: Animation?) {
                    }

                })
            }

            holder.findViewById<LinearLayout>(R.id.singer_pop)?.startAnimation(holder.popIn)
    }
}
