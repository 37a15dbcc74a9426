package com.selmerio.yanxi.view.anim

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.Live2dStateAdapter
import com.selmerio.yanxi.databinding.ActivityLive2dBinding

/**
 * The overlays of the Live2D screen around the companion: the bars and buttons (hidden while the
 * chat is open or on request), the small corner figure, the confession spots, the intimacy value
 * counting to its new number and the row of state marks.
 */
class Live2dAnim(private val binding: ActivityLive2dBinding, private val context: Activity) {

    companion object {
        /**
         * Intimacy values where the state changes: a value below the first is state 0, at or above
         * the last is the highest state before a confession.
         */
        val LIVE2D_STATES = intArrayOf(-2000, 0, 1000, 2000, 4000, 8000, 16000, 32000)

        /** How many more thresholds lie below the first, each twice as far below zero. */
        const val LIVE2D_MAX_LIVE = 3

        /** States 0..8; 8 is after a confession. */
        const val LIVE2D_STATE_COUNT = 9

        private const val DURATION = 300L
    }

    private val stateAdapter = Live2dStateAdapter(context)
    private var valueAnimator: ValueAnimator? = null
    private var isHidden = false
    private var isSayLove = false

    init {
        binding.live2dValueState.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.live2dValueState.adapter = stateAdapter
        setSayLoveVisible(false)
    }

    /**
     * Puts the overlays where the current state wants them, without animation (the window has its
     * size now).
     */
    fun initAnim() {
        overlays().forEach {
            it.animate().cancel()
            it.alpha = if (isHidden) 0f else 1f
            it.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
        }
        setSayLoveVisible(isSayLove)
    }

    fun hide() {
        isHidden = true
        overlays().forEach { v ->
            v.animate().alpha(0f).setDuration(DURATION).withEndAction { v.visibility = View.INVISIBLE }.start()
        }
    }

    fun show() {
        isHidden = false
        overlays().forEach { v ->
            v.visibility = View.VISIBLE
            v.animate().alpha(1f).setDuration(DURATION).start()
        }
    }

    /** Hides the overlays when shown, shows them when hidden. */
    fun trigger() {
        if (isHidden) show() else hide()
    }

    fun hideMini() {
        binding.laBottomRightChild.visibility = View.GONE
    }

    fun showMini() {
        binding.laBottomRightChild.visibility = View.VISIBLE
    }

    /** Shows the spots the user taps to open the confession window. */
    fun sayLoveOpen() {
        isSayLove = true
        setSayLoveVisible(true)
    }

    fun sayLoveClose() {
        isSayLove = false
        setSayLoveVisible(false)
    }

    /**
     * Counts the shown value from [from] to [to]; the change is shown beside it with its sign.
     */
    fun updateLive2dValue(from: Int, to: Int) {
        valueAnimator?.cancel()
        val delta = to - from
        binding.tvPointValue.text = if (delta >= 0) "+$delta" else "$delta"
        binding.tvLive2dValue.text = from.toString()
        valueAnimator = ValueAnimator.ofInt(from, to).apply {
            duration = DURATION * 2
            addUpdateListener { binding.tvLive2dValue.text = (it.animatedValue as Int).toString() }
            start()
        }
    }

    /** One mark per state, filled up to [state]. */
    fun showState(state: Int) {
        val marks = ArrayList<Int>()
        for (i in 0 until LIVE2D_STATE_COUNT) {
            marks.add(if (i <= state) R.drawable.live2d_state_on else R.drawable.live2d_state_off)
        }
        stateAdapter.data = marks
        stateAdapter.notifyDataSetChanged()
    }

    private fun overlays(): List<View> =
            listOf(binding.laTopBar, binding.laBottomLeft, binding.laBottomRight, binding.laLive2dStatus)

    private fun setSayLoveVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        binding.llIconCc.visibility = v
        binding.vgCcBottom.visibility = v
        binding.vgCcLeft.visibility = v
        binding.vgCcRight.visibility = v
        binding.btnCcBotton.visibility = v
        binding.btnCcLeft.visibility = v
        binding.btnCcRight.visibility = v
    }
}
