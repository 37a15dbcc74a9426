package com.selmerio.yanxi.live2d

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import cn.fenbenex.live2d.utils.SoundManager
import com.selmerio.base.utils.log
import com.selmerio.yanxi.entity.info.Live2dValueTO
import org.simple.eventbus.EventBus

/**
 * The companion's stage: the registered models (model.json paths in assets) and backgrounds (image
 * paths in assets), which one is shown, and the intimacy state the model acts out.
 *
 * The Live2D renderer is not part of the app: [createView] gives a plain stand-in view that draws the
 * chosen background (or a solid colour when the image is missing) and the model as one solid shape,
 * labelled with its state. A tap on the model sends [Live2dValueTO] with [TAP_VALUE] points on the
 * event bus, as a touch on the character does.
 */
class L2DAppManager(private val activity: Activity) {

    companion object {
        /** Points one tap on the model adds. */
        const val TAP_VALUE = 10
        private val BG_COLORS = intArrayOf(Color.rgb(40, 60, 110), Color.rgb(20, 130, 160))
        private val MODEL_COLORS = intArrayOf(Color.rgb(230, 120, 150), Color.rgb(250, 200, 60))
    }

    private val modelPaths = ArrayList<String>()
    private val bgPaths = ArrayList<String>()
    private var modelIndex = 0
    private var bgIndex = 0
    private var state = "0"
    private var view: StageView? = null
    private var running = false

    /**
     * true: the view starts with the first model and background registered; false: with those chosen
     * through [changeModel] and [changeBg].
     */
    var autoLoad = true

    fun addModelPath(path: String) {
        modelPaths.add(path)
    }

    fun addBgPath(path: String) {
        bgPaths.add(path)
    }

    /** The intimacy state (as text) that the model acts out. */
    fun setPreferenceState(state: String) {
        this.state = state
        view?.invalidate()
    }

    /** An index outside the registered models is ignored. */
    fun changeModel(index: Int) {
        if (index in modelPaths.indices) {
            modelIndex = index
            log("live2d model ${modelPaths[index]}")
            view?.invalidate()
        }
    }

    fun changeBg(index: Int) {
        if (index in bgPaths.indices) {
            bgIndex = index
            view?.loadBg()
        }
    }

    fun createView(context: Context): View {
        if (autoLoad) {
            modelIndex = 0
            bgIndex = 0
        }
        return StageView(context).also {
            view = it
            it.loadBg()
        }
    }

    fun onResume() {
        running = true
        view?.invalidate()
    }

    fun onPause() {
        running = false
    }

    fun onDestroy() {
        running = false
        SoundManager.release()
        view = null
    }

    /** Stand-in for the renderer's view. */
    @SuppressLint("ViewConstructor")
    private inner class StageView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var bg: Bitmap? = null
        private val modelRect = RectF()

        fun loadBg() {
            bg = bgPaths.getOrNull(bgIndex)?.let { path ->
                try {
                    activity.assets.open(path).use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            }
            invalidate()
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            modelRect.set(w * 0.25f, h * 0.2f, w * 0.75f, h * 0.9f)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val b = bg
            if (b != null) {
                canvas.drawBitmap(b, null, Rect(0, 0, width, height), paint)
            } else {
                canvas.drawColor(BG_COLORS[bgIndex % BG_COLORS.size])
            }
            paint.color = MODEL_COLORS[modelIndex % MODEL_COLORS.size]
            canvas.drawOval(modelRect, paint)
            paint.color = Color.BLACK
            paint.textSize = 48f
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(state, modelRect.centerX(), modelRect.centerY(), paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP && running && modelRect.contains(event.x, event.y)) {
                EventBus.getDefault().post(Live2dValueTO(TAP_VALUE))
            }
            return true
        }
    }
}
