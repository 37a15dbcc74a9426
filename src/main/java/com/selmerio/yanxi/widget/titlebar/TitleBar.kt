/*
 * Builds a title bar by inflating a data-bound layout into this frame, then applies XML attributes
 * once at construction. Every constructor funnels into init, which sets binding before parseStyle
 * or any public setter touches it. The setters later change title text, size, boldness, divider
 * visibility and background through that same binding.
 */
package com.selmerio.yanxi.widget.titlebar

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.WidgetTitleBarBinding

class TitleBar : FrameLayout {

    /**
     * Assigned in init during construction; reading it before then throws because it is lateinit.
     */
    lateinit var binding: WidgetTitleBarBinding

    constructor(context: Context?) :
            super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) :
            super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot true, the inflated layout is added as a child of this FrameLayout, so
        // binding.root is that child.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.widget_title_bar, this,
                true)
        val view = binding.root
        // Copies the child's background onto this frame so both show it, before XML attributes may
        // replace it.
        background = view.background
        parseStyle(context, attrs)
    }

    /**
     * 是否显示底部分割线
     */
    fun setLineShow(isShow: Boolean) {
        if (isShow) {
            binding.laLine.visibility = View.VISIBLE
        } else {
            binding.laLine.visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setBackGroudBg(intResource: Int) {
        // Targets the laRoot view from the binding rather than this FrameLayout's own background.
        binding.laRoot.setBackgroundResource(intResource)
    }

    fun setTitleSize(size: Int) {
        // The one-argument setTextSize reads the value as scaled pixels, so 18 gives 18sp.
        binding.tvTitle.setTextSize(size.toFloat())
    }


    fun setNoTitleBold() {
        val paint = binding.tvTitle.paint
        // Only turns off the paint's fake-bold flag; the text view's typeface is left unchanged.
        paint.isFakeBoldText = false
    }

    private fun parseStyle(context: Context?, attrs: AttributeSet?) {
        // Without attrs, as in the one-argument constructor, nothing is parsed and the layout
        // defaults stay.
        if (attrs != null) {
            val ta = context!!.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            val background = ta.getDrawable(R.styleable.TitleBar_background)
            val title = ta.getString(R.styleable.TitleBar_title)
            val backIcon = ta.getDrawable(R.styleable.TitleBar_backIcon)
            val backTitle = ta.getString(R.styleable.TitleBar_backTitle)
            val actionIcon = ta.getDrawable(R.styleable.TitleBar_actionIcon)
            val singerIconDrawable = ta.getDrawable(R.styleable.TitleBar_singerIconDrawable)
            val actionTitle = ta.getString(R.styleable.TitleBar_actionTitle)
            val actionIcon2 = ta.getDrawable(R.styleable.TitleBar_actionIcon2)
            val actionTitle2 = ta.getString(R.styleable.TitleBar_actionTitle2)

            // Each attribute is applied only when present, so unset ones keep what the inflated
            // layout defines.
            if (background != null) {
                binding.root.background = background
                this.background = background
            }
            if (title != null) {
                binding.tvTitle.text = title
            }
            if (backIcon != null) {
                binding.imgBack.setImageDrawable(backIcon)
            }
            if (backTitle != null) {
                binding.tvBack.text = backTitle
            }
            if (actionIcon != null) {
                binding.imgAction.setImageDrawable(actionIcon)
            }
            if (actionTitle != null) {
                binding.tvAction.text = actionTitle
            }
            if (actionIcon2 != null) {
                binding.imgAction2.setImageDrawable(actionIcon2)
            }
            if (actionTitle2 != null) {
                binding.tvAction2.text = actionTitle2
            }
            // A singer icon replaces the plain title: tvTitle is hidden, llTitle is shown and
            // singerIcon gets the drawable.
            if (singerIconDrawable != null) {
                binding.tvTitle.visibility = View.GONE
                binding.llTitle.visibility = View.VISIBLE
                binding.singerIcon.setImageDrawable(singerIconDrawable)
            }
            // Every value is read before this call, since a TypedArray must not be used after
            // recycling.
            ta.recycle()
        }
    }
}
