/*
 * Wraps one ValueAnimator, registering itself in init as both its lifecycle and update listener
 * and passing every callback on to the optional listener. It tracks whether the last command was
 * cancel or end, and which direction the animation faces. While the animator runs, that direction
 * is read live from it. When it is idle, the direction comes from a stored value, which is
 * refreshed on each end callback. animStart, animReverse and animTrigger use the direction and
 * running state to choose between start() and reverse().
 */
package cn.fenbenex.anim

import android.animation.Animator
import android.animation.ValueAnimator

class ObjectAnim(val animator: ValueAnimator) : AnimListener {
    var listener: AnimListener? = null
    /**
     * 是否已经取消动画
     */
    var isAnimCancel: Boolean = false
        protected set

    /**
     * 是否走完动画结束
     */
    var isAnimEnd: Boolean = false
        protected set

    /**
     * Starts true, so a fresh instance counts as closed and its first animTrigger plays forward.
     */
    private var _isAnimReverse: Boolean = true

    /**
     * 获取动画方向
     * @return true 反向（动画处于关闭状态），false 正向
     */
    var isAnimReverse: Boolean
        get() {
            // Running animators report their live direction; idle ones fall back to the value
            // stored by onAnimationEnd or the internal setter.
            return if (animator.isRunning) {
                animator.isReversing()
            } else {
                _isAnimReverse
            }
        }
        internal set(value) {
            _isAnimReverse = value
        }
    /**
     * 获取动画实际的播放进度
     * @return
     */
    val animCurrentPlayTime: Long
        get() {
            // Counts time from the reverse end: with duration 300 and currentPlayTime 100 while
            // reversing, this gives 200.
            return if (animator.isRunning && isAnimReverse) {
                animator.duration - animator.currentPlayTime
            } else {
                animator.currentPlayTime
            }
        }

    init {
        animator.addListener(this)
        animator.addUpdateListener(this)
    }

    /**
     * 根据当前的状态更新动画状态, 正向播放动画
     */
    fun animStart() {
        // If the animation is already running forward, nothing is called.
        if (animator.isRunning && isAnimReverse) {
            //动画正在反向播放
            reverse()
        } else if (!animator.isRunning) {
            //动画尚未运行
            start()
        }
    }

    /**
     * 根据当前的状态更新动画状态, 倒转回去
     */
    fun animReverse() {
        // Both branches reverse; if the animation is already running in reverse, nothing is
        // called.
        if (animator.isRunning && !isAnimReverse) {
            //动画正在正向播放
            reverse()
        } else if (!animator.isRunning) {
            //动画尚未运行
            reverse()
        }
    }

    /**
     * 运行或反向运行动画，并返回当前的运行状态
     *
     * @return 运行的状态
     */
    fun animTrigger(): Boolean {
        if (isAnimReverse) {
            animStart()
        } else {
            animReverse()
        }
        // Reports the direction after the call, read live if the animator is now running.
        return isAnimReverse
    }

    fun start() {
        isAnimCancel = false
        isAnimEnd = false
        animator.start()
    }

    fun reverse() {
        isAnimCancel = false
        isAnimEnd = false
        animator.reverse()
    }

    fun end() {
        isAnimCancel = false
        isAnimEnd = true
        animator.end()
    }

    fun cancel() {
        isAnimCancel = true
        isAnimEnd = false
        animator.cancel()
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        listener?.onAnimationUpdate(animation)
    }

    override fun onAnimationStart(animation: Animator?) {
        listener?.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator?) {
        // The direction is stored whenever the end callback comes from a ValueAnimator.
        if (animation is ValueAnimator) {
            // Stored here so the idle direction still matches the last run after the animator
            // stops.
            _isAnimReverse = animation.isReversing()
        }
        listener?.onAnimationEnd(animation)
    }

    override fun onAnimationCancel(animation: Animator?) {
        listener?.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator?) {
        listener?.onAnimationRepeat(animation)
    }
}
