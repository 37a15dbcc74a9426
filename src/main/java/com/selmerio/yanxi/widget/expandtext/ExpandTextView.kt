/*
 * A RelativeLayout that inflates a content TextView and a toggle TextView, limits the content to
 * showLines lines when the text runs longer, and lets the toggle switch between the limited and
 * the unlimited line count. setText counts the laid-out lines in a one-shot pre-draw listener, so
 * the toggle is shown only when the text overflows. The toggle click, setText and setExpand all
 * share the isExpand flag.
 */
package com.selmerio.yanxi.widget.expandtext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.selmerio.yanxi.R
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 可以展开全文的TextView
 */

class ExpandTextView : RelativeLayout {

    lateinit var contextView: TextView
    lateinit var fullView: TextView

    private val DEFAULT_MAX_LINES = 3
    /**
     * Collapsed line limit, read from the first ExpandTextView styleable attribute and 3 by
     * default.
     */
    private var showLines = DEFAULT_MAX_LINES
    private var isExpand = false
    /**
     * While collapsed, a lineCount above this makes a toggle tap call maxLineOnClick instead of
     * expanding in place.
     */
    var MAX_LINE_CLICK = 9
    var maxLineOnClick: MaxLineOnClick? = null
    /**
     * When false, setText's listener neither limits lines nor shows the toggle.
     */
    private var isOpenExpand = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        initAttrs(attrs)
        init()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
        init()
    }

    private fun init() {
        // Inflation must come first, because the lateinit fields are taken from the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_expand_textview, this)
        contextView = findViewById(R.id.tv_content)
        fullView = findViewById(R.id.tv_full)

        contextView.onClick {
            //空的点击事件
        }
        fullView.onClick {
            if (isExpand) {
                contextView.maxLines = showLines
                fullView.text = "展开全文"
            } else {
                val lineCount: Int = contextView.lineCount
                if (lineCount > MAX_LINE_CLICK) {
                    maxLineOnClick?.maxLineOnClick()
                    // Returning here skips the icon swap and the flag flip, so 12 lines with
                    // MAX_LINE_CLICK at 9 stays collapsed.
                    return@onClick
                } else {
                    contextView.maxLines = Integer.MAX_VALUE
                    fullView.text = "收起"
                }
            }
            var favourDraw: Drawable
            // isExpand still holds the old state here, so collapsing shows the bottom icon and
            // expanding shows the up icon.
            if (isExpand) {
                favourDraw = resources.getDrawable(R.mipmap.fra_communitylist_bottom)

            } else {
                favourDraw = resources.getDrawable(R.mipmap.fra_communitylist_up)
            }
            fullView.setCompoundDrawablesWithIntrinsicBounds(null, null, favourDraw, null)
            // The flag flips only after the view changes, so the listener receives the new state.
            isExpand = !isExpand
            expandStatusListener?.statusChange(isExpand)
        }

    }

    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ExpandTextView,
                0, 0
        )
        try {
            showLines = typedArray.getInt(0, DEFAULT_MAX_LINES)
        } finally {
            typedArray.recycle()
        }
    }

    fun setText(content: CharSequence) {
        // The listener is registered before the text is assigned so that lineCount reflects the
        // new text at the next pre-draw, and it removes itself so it runs once per call.
        contextView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                contextView.viewTreeObserver.removeOnPreDrawListener(this)
                if (isOpenExpand) {
                    val linCount: Int = contextView.lineCount
                    // With showLines at 3, five lines show the toggle and keep three lines unless
                    // isExpand is set.
                    if (linCount > showLines) {
                        if (isExpand) {
                            contextView.maxLines = Integer.MAX_VALUE
                        } else {
                            contextView.maxLines = showLines
                        }
                        fullView.visibility = View.VISIBLE
                    } else {
                        fullView.visibility = View.GONE
                    }
                }
                // Returning true lets this frame draw.
                return true
            }
        })
        contextView.text = content
    }

    public fun setIsOpenExpend(isOpenExpend: Boolean) {
        this.isOpenExpand = isOpenExpend
        // Passing true later does not restore the line limit until the next setText.
        if (!isOpenExpend) {
            contextView.maxLines = Integer.MAX_VALUE
            fullView.visibility = View.GONE
        }
    }

    private var expandStatusListener: ExpandStatusListener? = null

    fun setExpandStatusListener(listener: ExpandStatusListener) {
        expandStatusListener = listener
    }

    /** Restores the expanded state; setText then shows the text in it. */
    fun setExpand(isExpand: Boolean) {
        this.isExpand = isExpand
        fullView.text = if (isExpand) "收起" else "展开全文"
    }

    fun interface ExpandStatusListener {
        fun statusChange(isExpand: Boolean)
    }

    public interface MaxLineOnClick {
        open fun maxLineOnClick()
    }
}
