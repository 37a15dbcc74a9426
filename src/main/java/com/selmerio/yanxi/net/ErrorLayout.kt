/*
 * A RelativeLayout overlay with loading, network-error, no-data and hidden states. Each visible
 * state hides the registered content view and shows this layout; ok() reverses that. init() must
 * run after the child views exist and before any state method, since they use the lateinit fields.
 * A click listener set on it first switches to loading, then calls the given listener.
 */
package com.selmerio.yanxi.net

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selmerio.yanxi.R

class ErrorLayout : RelativeLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Without setContent this stays null and the states only change this layout's own visibility.
     */
    private var mContent: View? = null

    private lateinit var mErrorImg: ImageView
    lateinit var mHint1: TextView
    private lateinit var mHint2: TextView
    private lateinit var mBtnRetry: View

    fun setContent(content: View) {
        mContent = content
    }

    fun init() {
        mErrorImg = findViewById(R.id.error_img)
        mHint1 = findViewById(com.zaltatro.djy.R.id.hint1)
        mHint2 = findViewById(R.id.hint2)
        mBtnRetry = findViewById(R.id.btn_retry)

    }

    fun loading() {
        mContent?.visibility = View.INVISIBLE
        visibility = View.VISIBLE
        mHint2.visibility = View.GONE
        mHint1.visibility = View.VISIBLE
        mBtnRetry.visibility = View.GONE
        mHint1.text = "加载中……"
        // The loading animation is started on a newly fetched drawable each time loading() runs.
        val loadingDrawable = resources.getDrawable(R.drawable.anim_com_loading) as AnimationDrawable
        mErrorImg.setImageDrawable(loadingDrawable)
        loadingDrawable.start()

    }

    fun error() {
        mContent?.visibility = View.INVISIBLE
        visibility = View.VISIBLE
        mHint2.visibility = View.VISIBLE
        mHint1.visibility = View.VISIBLE
        mBtnRetry.visibility = View.VISIBLE
        mHint1.text = "通往第九音的网络断开了"
        mHint2.text = "请重新检查你的网络哦"
        mErrorImg.setImageResource(R.drawable.img_net_error)
    }

    fun noData(hint: String) {
        mContent?.visibility = View.INVISIBLE
        visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the space of the second hint, unlike loading().
        mHint2.visibility = View.INVISIBLE
        mHint1.visibility = View.VISIBLE
        mBtnRetry.visibility = View.VISIBLE
        mHint1.text = hint
        mErrorImg.setImageResource(R.drawable.img_no_data)
    }

    fun ok() {
        mContent?.visibility = View.VISIBLE
        visibility = View.GONE
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The given listener is wrapped, so a retry click shows loading before the listener runs;
        // a null listener still triggers loading.
        super.setOnClickListener {
            loading()
            l?.onClick(it)
        }
    }
}
