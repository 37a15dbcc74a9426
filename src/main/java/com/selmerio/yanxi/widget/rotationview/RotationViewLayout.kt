/*
 * Arranges eight inflated RotationViewItem children on a ring whose turn is the single float
 * angle, and lets the user drag the ring and snap it to a slot. dispatchTouchEvent feeds touches
 * to a GestureDetector. Its scroll callback adds to angle and calls refreshView, and on release
 * restView animates angle to a multiple of averageAngle, after which the selected callback reports
 * the slot at angle. Each refresh turns angle into every child's translation, scale and rotationY,
 * then reorders children by scale so larger ones draw on top. The eight views show a window of
 * recollectBeanList: when a view nears a side edge it is loaded with the next or previous bean,
 * through ring indices that refreshView and the two refres methods share. A layout change runs
 * checkChildView, which sets viewCount, the radius and the first data, and touch stays off until
 * the radius animation that follows has ended.
 */
package com.selmerio.yanxi.widget.rotationview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import java.util.Arrays

/**
 * View Layout 外框
 */
class RotationViewLayout : RelativeLayout {
    private var mContext: Context? = null
    private var mGestureDetector: GestureDetector? = null
    //    需要旋转的view数量
    private var viewCount: Int = 0
    /**
     * Degrees between neighbouring items, 360 / viewCount, so 45 for the eight items here;
     * restView negates it while angle is negative.
     */
    internal var averageAngle: Float = 0.toFloat()
    private var mCurrentX: Float = 0.toFloat()
    private var mFirstX: Float = 0.toFloat()
    private var mAutoRotation: Boolean = false
    /**
     * Read by initView during layout, so it must be filled before the layout change and hold at
     * least four entries, each with non-null picturl and pcondition.
     */
    var recollectBeanList: MutableList<RecollectBean> = ArrayList()
    /**
     * Largest translationX any item has reached; it only grows, and it and its negative serve as
     * the right and left edges for recycling.
     */
    private var maxTranslationX: Float = 0.toFloat()
    /**
     * uId of the view due to be reloaded at the right edge, and on the next line at the left edge;
     * both step through 0 to mCarrouselViews.size - 1 with wrap-around.
     */
    private var refreshRigthId: Int = 0
    private var refreshLeftId: Int = 0
    /**
     * Index into recollectBeanList of the bean to load at the right edge, and on the next line at
     * the left; -1 makes refreshView look both up through getRefreshId.
     */
    private var showRigthId = -1
    private var showLeftId = -1
    /**
     * Ring turn in degrees; refreshView and refreshLayout reduce it with %= 360f, which keeps the
     * sign, so it stays within (-360, 360).
     */
    var angle: Float = 0.toFloat()
    private var mRotationTime = 2
    private var mCarrouselR: Float = 0.toFloat()
    //    偏移量X
    private var mRotationX: Int = 0
    //    偏移量Z
    private var mRotationZ: Int = 0
    //    顺时针或逆时针
    private var mRotateDirection = 0
    //    上一次角度
    private var mLastAngle: Float = 0.toFloat()
    /**
     * Kept so that a new snap can cancel the one still running.
     */
    var restAnimator: ValueAnimator? = null
    var animationR: ValueAnimator? = null
    private var selectItem: Int = 0
    private var multiple = 2f
    private var recollerOnTouchEvent: RecollerOnTouchEvent? = null
    /**
     * Evaluated while mCarrouselR is still 0, so this starts at 0; checkChildView sets it to twice
     * the radius before the first positioning.
     */
    var distance: Float = multiple * mCarrouselR
    private val mCarrouselViews = ArrayList<RotationViewItem>()
    /**
     * Item click listeners forward a click only while this is true.
     */
    private var isClick = true
    /**
     * True from ACTION_DOWN until UP or CANCEL; the snap animation skips its angle updates and end
     * callback while it is set.
     */
    private var isTouching: Boolean = false
    /**
     * Gates all touch handling in dispatchTouchEvent; false until the radius animation has ended.
     */
    private var isTouch: Boolean = false
    private var layoutItem_1: RotationViewItem? = null
    private var layoutItem_2: RotationViewItem? = null
    private var layoutItem_3: RotationViewItem? = null
    private var layoutItem_4: RotationViewItem? = null
    private var layoutItem_5: RotationViewItem? = null
    private var layoutItem_6: RotationViewItem? = null
    private var layoutItem_7: RotationViewItem? = null
    private var layoutItem_8: RotationViewItem? = null

    val views: List<RotationViewItem>
        get() = mCarrouselViews

    private val gestureDetectorController: GestureDetector.SimpleOnGestureListener
        get() = object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                val radians = Math.toRadians(mRotationZ.toDouble())
                // Projects the finger movement onto the mRotationZ direction and quarters it; with
                // mRotationZ 0 a distanceX of 40 px adds 10 degrees, and since GestureDetector
                // reports the previous minus the current position, dragging left raises angle.
                angle += (Math.cos(radians) * (distanceX / 4) + Math.sin(radians) * (distanceY / 4)).toFloat()
                refreshView()
                return true
            }
        }

    constructor(context: Context?) : super(context) {
        init(context!!, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!, attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * The eight items are only referenced here; they join mCarrouselViews when checkChildView runs
     * on a layout change.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.recollect_layout, this)
        layoutItem_1 = findViewById<View>(R.id.layout_1) as RotationViewItem
        layoutItem_2 = findViewById<View>(R.id.layout_2) as RotationViewItem
        layoutItem_3 = findViewById<View>(R.id.layout_3) as RotationViewItem
        layoutItem_4 = findViewById<View>(R.id.layout_4) as RotationViewItem
        layoutItem_5 = findViewById<View>(R.id.layout_5) as RotationViewItem
        layoutItem_6 = findViewById<View>(R.id.layout_6) as RotationViewItem
        layoutItem_7 = findViewById<View>(R.id.layout_7) as RotationViewItem
        layoutItem_8 = findViewById<View>(R.id.layout_8) as RotationViewItem
        parseStyle(context, attrs)
    }

    private fun parseStyle(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecollectLayout)
            // Values are read by position in the RecollectLayout styleable, so indices 0 to 3 must
            // follow its declaration order.
            mAutoRotation = typedArray.getBoolean(0, false)
            mRotationTime = typedArray.getInt(1, 2000)
            mCarrouselR = typedArray.getDimension(2, 200f)
            mRotateDirection = typedArray.getInt(3, 0)
            typedArray.recycle()
        }
        // Built even when there are no attributes, because onTouch dereferences it.
        mGestureDetector = GestureDetector(context, gestureDetectorController)
    }

    /**
     * Positions items the same way as refreshView but never recycles data, and records
     * maxTranslationX; it runs on every frame of the radius animation, so the edges that later
     * recycling uses come from here.
     */
    private fun refreshLayout() {
        angle %= 360f
        val size = mCarrouselViews.size
        for (i in 0..size - 1) {
            // Item i sits i * 45 degrees behind the ring turn; at angle 0, item 0 gets 180
            // degrees, so x is 0 and y is -R, which places it in front.
            val r = Math.toRadians((angle + 180 - i * 360 / viewCount).toDouble())
            val x = Math.sin(r).toFloat() * mCarrouselR
            val y = Math.cos(r).toFloat() * mCarrouselR
            // With distance = 2R the front item (y = -R) gets 3R / 3R = 1 and the back item (y =
            // R) gets R / 3R ≈ 0.33, before the 0.76 factor.
            val scale = (distance - y) / (distance + mCarrouselR)
            mCarrouselViews[i].scaleX = 0.76f * scale
            mCarrouselViews[i].scaleY = 0.76f * scale
            val srcY = Math.sin(Math.toRadians(mRotationX * Math.cos(r))).toFloat() * mCarrouselR
            val minusY = -Math.sin(Math.toRadians(-mRotationZ.toDouble())).toFloat() * x
            // With mRotationZ and mRotationX both 0, translationX reduces to x and translationY to
            // 0; nonzero values tilt the ring.
            val translationX = Math.cos(Math.toRadians(-mRotationZ.toDouble())).toFloat() * x - x
            mCarrouselViews[i].translationX = x - translationX
            mCarrouselViews[i].translationY = srcY - minusY
            if (mCarrouselViews[i].translationX > maxTranslationX) {
                maxTranslationX = mCarrouselViews[i].translationX
            }
            // Turns each item about 0.052 degrees per pixel of x, so side items face slightly
            // toward the centre.
            var translationY = -Math.sin(Math.toRadians(-3.0)).toFloat() * x
            mCarrouselViews[i].rotationY = translationY
        }
        val arrayViewList = ArrayList<View>()
        arrayViewList.clear()
        for (i in 0..mCarrouselViews.size - 1) {
            arrayViewList.add(mCarrouselViews[i])
        }
        // Reorders drawing only; mCarrouselViews keeps its index order, which the angle formula
        // depends on.
        sortList(arrayViewList)
        postInvalidate()
    }

    /**
     * Compares floats exactly, so an id is found only when some item sits precisely on an edge
     * recorded by refreshLayout.
     */
    private fun getRefreshId() {
        for (i in 0..mCarrouselViews.size - 1) {
            if (mCarrouselViews[i].translationX == maxTranslationX) {
                refreshRigthId = mCarrouselViews[i].uId
                showRigthId = mCarrouselViews[i].showId
            } else if (mCarrouselViews[i].translationX == -maxTranslationX) {
                refreshLeftId = mCarrouselViews[i].uId
                showLeftId = mCarrouselViews[i].showId
            }
        }
    }

    fun refreshView() {
        angle %= 360f
        if (showLeftId == -1 || showRigthId == -1) {
            getRefreshId()
        }
        val size = mCarrouselViews.size
        for (i in 0..size - 1) {
            val radians = (angle + 180 - i * 360 / viewCount).toDouble()
            val r = Math.toRadians(radians)
            val x = Math.sin(r).toFloat() * mCarrouselR
            val y = Math.cos(r).toFloat() * mCarrouselR
            val scale = (distance - y) / (distance + mCarrouselR)
            log("refreshView:angle->$angle-r->$radians-mx->$x-y->$y-scale0->$scale-i->$i", LogLevel.Debug)
            mCarrouselViews[i].scaleX = 0.76f * scale
            mCarrouselViews[i].scaleY = 0.76f * scale
            val srcY = Math.sin(Math.toRadians(mRotationX * Math.cos(r))).toFloat() * mCarrouselR
            val minusY = -Math.sin(Math.toRadians(-mRotationZ.toDouble())).toFloat() * x
            val translationX = Math.cos(Math.toRadians(-mRotationZ.toDouble())).toFloat() * x - x
            mCarrouselViews[i].translationX = x - translationX
            mCarrouselViews[i].translationY = srcY - minusY
            val translationY = -Math.sin(Math.toRadians(-3.0)).toFloat() * x
            mCarrouselViews[i].rotationY = translationY
            log("refreshView----current i=$i----rotationY=$translationY", LogLevel.Debug)
            // The drag direction since ACTION_DOWN decides which edge recycles; during a snap
            // mLastAngle stays at its value from the last touch.
            if (angle - mLastAngle > 0) {
                refresRigthDate(i)
            } else {
                refresLeftDate(i)
            }
        }
        val arrayViewList = ArrayList<View>()
        arrayViewList.clear()
        for (i in 0..mCarrouselViews.size - 1) {
            arrayViewList.add(mCarrouselViews[i])
        }
        sortList(arrayViewList)
        postInvalidate()
    }

    /**
     * Sorts a copy by ascending scale and then brings each view to front in that order, so the
     * largest item ends up drawn last and on top.
     */
    private fun sortList(arrayViewList: List<View>) {
        val comparator = SortComparator()
        val array = arrayViewList.toTypedArray()
        Arrays.sort(array, comparator)
        var i = 0
        // The argument is an ArrayList, so the cast to a mutable iterator holds.
        val it = arrayViewList.listIterator() as MutableListIterator<View>
        while (it.hasNext()) {
            it.next()
            it.set(array[i++])
        }
        for (i in 0..arrayViewList.size - 1) {
            arrayViewList[i].bringToFront()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only a changed layout rebuilds the items and restarts the radius animation.
        if (changed)
            reLoadLayout()

    }

    fun reLoadLayout() {
        checkChildView()
        startAnimationR()
    }

    @JvmOverloads
    private fun startAnimationR(from: Float = mCarrouselR / 2, to: Float = mCarrouselR) {
        animationR = ValueAnimator.ofFloat(from, to)
        animationR!!.addUpdateListener { valueAnimator ->
            mCarrouselR = valueAnimator.animatedValue as Float
            refreshLayout()
        }
        animationR!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                log("onAnimationStart")
                // Touch is blocked while the radius is animating and allowed again on the next
                // line's end callback; a cancelled run leaves it blocked.
                isTouch = false
            }

            override fun onAnimationEnd(animation: Animator) {
                log("onAnimationEnd")
                isTouch = true
            }

            override fun onAnimationCancel(animation: Animator) {
                log("onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                log("onAnimationRepeat")
            }
        })
        animationR!!.interpolator = DecelerateInterpolator()
        animationR!!.duration = 200
        animationR!!.start()
    }

    fun checkChildView() {
        // Clearing first keeps the list at exactly eight entries across repeated layout changes.
        mCarrouselViews.clear()
        mCarrouselViews.add(layoutItem_1!!)
        mCarrouselViews.add(layoutItem_2!!)
        mCarrouselViews.add(layoutItem_3!!)
        mCarrouselViews.add(layoutItem_4!!)
        mCarrouselViews.add(layoutItem_5!!)
        mCarrouselViews.add(layoutItem_6!!)
        mCarrouselViews.add(layoutItem_7!!)
        mCarrouselViews.add(layoutItem_8!!)
        viewCount = mCarrouselViews.size
        //        重新计算宽高
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Integer division: 360 / 8 gives 45.
        averageAngle = (360 / viewCount).toFloat()
        val width = wm.defaultDisplay.width
        // The radius overrides any styled value; Math.sin receives 45 as its argument, giving
        // about 0.85, so a 1080 px wide display yields roughly 0.85 × 734 ≈ 625 px.
        mCarrouselR = Math.sin(averageAngle.toDouble()).toFloat() * (width * 0.68f)
        // Always twice the radius here, whatever setMultiple chose.
        distance = 2 * mCarrouselR
        log("r:" + mCarrouselR + "----distance:" + distance)
        // Runs after viewCount is set so the first data mapping lines up with the eight views.
        initView()
        for (i in 0..mCarrouselViews.size - 1) {
            // The copied index lets each listener report its own item.
            val index = i
            mCarrouselViews[i].setOnClickListener {
                if (recollerOnTouchEvent != null && isClick) {
                    recollerOnTouchEvent!!.onItemClick(mCarrouselViews[index], mCarrouselViews[index].showId)
                }
            }
        }
    }

    private fun restView() {
        // viewCount stays 0 until checkChildView, and this guard keeps the division from throwing
        // before layout.
        if (viewCount != 0) {
            averageAngle = (360 / viewCount).toFloat()
            if (angle < 0) averageAngle = -averageAngle
            // For angle 100 after a drag up from 80: low is 90 and high 135, and rising motion
            // snaps to 135. For angle -100, averageAngle is -45, giving low -90 and high -135, and
            // a falling drag snaps to -135; the snap always continues the drag direction.
            val lowvalue = (angle / averageAngle).toInt() * averageAngle
            val hightValue = (angle / averageAngle).toInt() * averageAngle + averageAngle
            var returnAngle: Float
            if (angle >= 0) {
                if (angle - mLastAngle > 0) {
                    returnAngle = hightValue
                } else {
                    returnAngle = lowvalue
                }
            } else {
                if (angle - mLastAngle < 0) {
                    returnAngle = hightValue
                } else {
                    returnAngle = lowvalue
                }
            }
            startAnimRotation(returnAngle, null)
        }
    }

    private fun refresRigthDate(i: Int) {
        // Recycles only inside the 20 px band just short of the right edge, and only for the view
        // whose uId matches refreshRigthId.
        if (mCarrouselViews[i].translationX > maxTranslationX - 20) {
            if (mCarrouselViews[i].translationX < maxTranslationX) {
                val item = mCarrouselViews[i]
                if (!recollectBeanList.isEmpty() && item.uId == refreshRigthId) {
                    if (showRigthId > -1) {
                        item.showId = recollectBeanList[showRigthId].showId
                        item.picturl = recollectBeanList[showRigthId].picturl!!
                        item.pcondition = recollectBeanList[showRigthId].pcondition!!
                    }
                    // All four indices move forward together with wrap-around; with ten beans
                    // showRigthId goes from 9 to 0.
                    showRigthId = if (showRigthId == recollectBeanList.size - 1) 0 else showRigthId + 1
                    showLeftId = if (showLeftId == recollectBeanList.size - 1) 0 else showLeftId + 1
                    refreshRigthId = if (refreshRigthId == mCarrouselViews.size - 1) 0 else refreshRigthId + 1
                    refreshLeftId = if (refreshLeftId == mCarrouselViews.size - 1) 0 else refreshLeftId + 1
                }
            }
        }
    }

    private fun refresLeftDate(i: Int) {
        // Mirror of refresRigthDate: the band lies just inside the left edge, and the indices move
        // backward.
        if (mCarrouselViews[i].translationX < -(maxTranslationX - 20)) {
            if (mCarrouselViews[i].translationX > -maxTranslationX) {
                val item = mCarrouselViews[i]
                if (!recollectBeanList.isEmpty() && item.uId == refreshLeftId) {
                    if (showLeftId > -1) {
                        item.showId = recollectBeanList[showLeftId].showId
                        item.picturl = recollectBeanList[showLeftId].picturl!!
                        item.pcondition = recollectBeanList[showLeftId].pcondition!!
                    }
                    showRigthId = if (showRigthId == 0) recollectBeanList.size - 1 else showRigthId - 1
                    showLeftId = if (showLeftId == 0) recollectBeanList.size - 1 else showLeftId - 1
                    refreshRigthId = if (refreshRigthId == 0) mCarrouselViews.size - 1 else refreshRigthId - 1
                    refreshLeftId = if (refreshLeftId == 0) mCarrouselViews.size - 1 else refreshLeftId - 1
                }
            }
        }
    }

    private fun initView() {
        val beanList = ArrayList<RecollectBean>()
        if (recollectBeanList.size > 0) {
            // Views 0 to 3 get beans 0 to 3 and views 4 to 7 get the last four, so with ten beans
            // the views show 0, 1, 2, 3, 6, 7, 8, 9, which places the list's end behind item 0 on
            // the ring.
            for (i in 0..3) {
                beanList.add(recollectBeanList[i])
            }
            for (i in recollectBeanList.size - 4..recollectBeanList.size - 1) {
                beanList.add(recollectBeanList[i])
            }
            for (i in 0..mCarrouselViews.size - 1) {
                mCarrouselViews[i].picturl = beanList[i].picturl!!
                mCarrouselViews[i].pcondition = beanList[i].pcondition!!
                // uId records the view's fixed ring slot, which refreshRigthId and refreshLeftId
                // track.
                mCarrouselViews[i].uId = i
                mCarrouselViews[i].showId = beanList[i].showId
            }
        }
    }

    private fun startAnimRotation(resultAngle: Float, complete: Runnable?) {
        // Removing listeners before cancel stops the old run's end callback from reporting a
        // selection.
        restAnimator?.removeAllListeners()
        restAnimator?.cancel()
        val start = angle
        // When angle already matches, no animation starts, so neither the selected callback nor
        // complete runs.
        if (start != resultAngle) {
            restAnimator = ValueAnimator.ofFloat(start, resultAngle)
            restAnimator!!.interpolator = DecelerateInterpolator()
            restAnimator!!.duration = 300
            restAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // A new touch takes over the angle, so frames that arrive mid-drag are
                    // skipped.
                    if (!isTouching) {
                        angle = animation.animatedValue as Float
                        refreshView()
                    }
                }
            })
            restAnimator!!.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isTouching) {
                        selectItem = calculateItem()
                        if (selectItem < 0) {
                            // A negative slot from a negative angle is mapped into range by adding
                            // viewCount; -2 becomes 6.
                            selectItem = viewCount - (0 - selectItem)
                        }
                        if (recollerOnTouchEvent != null) {
                            recollerOnTouchEvent!!.selected(mCarrouselViews[selectItem], mCarrouselViews[selectItem].showId)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            // Attached as a separate listener so it runs on the end of this animation even while a
            // touch is active.
            if (complete != null) {
                restAnimator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        complete.run()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            restAnimator!!.start()
        }
    }

    private fun calculateItem(): Int {
        // Truncates angle / 45 toward zero and takes the remainder by viewCount; 135 gives 3 and
        // -90 gives -2.
        return (angle / (360 / viewCount)).toInt() % viewCount
    }

    private fun onTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The angle at finger down is the reference that decides drag direction for recycling
            // and snapping.
            mLastAngle = angle
            isTouching = true
        }
        var result = mGestureDetector!!.onTouchEvent(event)
        if (result)
            // Once a scroll is handled, the parent may no longer intercept, so a scrolling
            // container does not take over the drag.
            parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isTouching = false
            // Release snaps the ring to a slot.
            restView()
        }
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Claims every event so the rest of the gesture keeps arriving at this view; the real
        // handling happens in dispatchTouchEvent.
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before the children see the event, so a drag that starts on an item still turns the
        // ring, while super below still delivers the event to children for clicks.
        if (isTouch) {
            setCanAutoRotation(ev)
            onTouch(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setCanAutoRotation(event: MotionEvent) {
        //获得ViewConfiguration
        val viewConfiguration = ViewConfiguration.get(mContext)
        //获得TouchSlop 最小移动有效距离
        val mTouchSlop = viewConfiguration.scaledTouchSlop
        when (event.action) {
            // Each new touch starts as a click, measured from this x.
            MotionEvent.ACTION_DOWN -> {
                mFirstX = event.x
                isClick = true
            }
            MotionEvent.ACTION_MOVE -> {
                mCurrentX = event.x
                // Clicks are forwarded while isClick is true. It is set on DOWN, cleared on CANCEL,
                // and each MOVE sets it to whether horizontal travel is still under the touch
                // slop.
                isClick = Math.abs(mCurrentX - mFirstX) < mTouchSlop
            }
            MotionEvent.ACTION_CANCEL -> isClick = false
        }
    }

    private inner class SortComparator : Comparator<View> {

        override fun compare(first: View, second: View): Int {
            // Scales are multiplied by 1000 and the difference is truncated, so scales closer than
            // 0.001 compare equal and keep their input order.
            return (1000 * first.scaleX - 1000 * second.scaleX).toInt()
        }

    }

    fun getR(): Float {
        return mCarrouselR
    }

    /**
     * Changes only take effect on the next refresh, and checkChildView overwrites both values on
     * every layout change.
     */
    fun setR(r: Float): RotationViewLayout {
        mCarrouselR = r
        this.distance = multiple * r
        return this
    }

    /**
     * distance controls perspective: a larger multiple shrinks the front-to-back scale spread.
     */
    fun setMultiple(mMultiple: Float): RotationViewLayout {
        this.multiple = mMultiple
        this.distance = multiple * mCarrouselR
        return this
    }

    fun setRotationX(mRotationX: Int): RotationViewLayout {
        this.mRotationX = mRotationX
        return this
    }

    fun setRotationZ(mRotationZ: Int): RotationViewLayout {
        this.mRotationZ = mRotationZ
        return this
    }

    fun setRecollerOnTouchEvent(mRecollerOnTouchEvent: RecollerOnTouchEvent) {
        recollerOnTouchEvent = mRecollerOnTouchEvent
    }

    /**
     * Overrides the View property getter, so callers get the configured tilt in degrees rather
     * than the view's own rotation.
     */
    override fun getRotationX(): Float {
        return mRotationX.toFloat()
    }

    fun getRotationZ(): Int {
        return mRotationZ
    }
}
