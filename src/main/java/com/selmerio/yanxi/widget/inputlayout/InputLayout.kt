/*
 * A chat input bar that inflates its layout in every constructor and wires its behaviour through
 * the IInitialize hooks. initView must run before the first layout pass, because onLayout
 * dereferences mAnim with !!. setOnItemChild must be called before any click or keyboard change,
 * because every callback dereferences the listener with !!. The send and debug buttons swap places
 * according to whether the text field is empty. showMore and canOpenMore keep the "more" panel
 * closed while the soft keyboard is up.
 */
package com.selmerio.yanxi.widget.inputlayout

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.SoftKeyBoardListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.WidgetChatInputLayoutBinding

/**
 *
 * @Description:    聊天输入控件
 */
class InputLayout : LinearLayout, IInitialize {

    /**
     * Assigned in init from every constructor, so it is ready before any other method runs.
     */
    lateinit var binding: WidgetChatInputLayoutBinding
    private var listterner: InputItemClickListener? = null
    private var showDebug = false      //是否显示调试菜单
    /**
     * Created in initView and null until then.
     */
    private var mAnim:AIPrimaryMenuAnim? = null
    /**
     * Tracks whether the "more" panel is visible; canOpenMore is false while the keyboard is
     * shown.
     */
    private var showMore = false
    private var canOpenMore = true

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.widget_chat_input_layout, this, true)
        builderInit()
        parseStyle(context, attrs)
    }

    private fun parseStyle(context: Context?, attrs: AttributeSet?){

    }

    override fun initStart() {
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException.
        SoftKeyBoardListener.setListener(context as Activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                log("\"键盘显示 高度\" + $height")
                val lm = binding.laInput.layoutParams as ViewGroup.MarginLayoutParams
                // Lifts the input row above the keyboard by the reported height; for example, a
                // height of 800 gives an 800 px bottom margin.
                lm.bottomMargin = height
                binding.laInput.layoutParams = lm
                listterner!!.OnkeyBoarShow(true)
                // Closes the "more" panel and blocks the more button until the keyboard hides;
                // hiding re-enables the button but does not reopen the panel.
                canOpenMore = false
                showMore = false
                binding.laInputMore.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                log("\"键盘隐藏 高度\" + $height")
                val lm = binding.laInput.layoutParams as ViewGroup.MarginLayoutParams
                // Drops the input row back to the bottom edge.
                lm.bottomMargin = 0
                binding.laInput.layoutParams = lm
                listterner!!.OnkeyBoarShow(false)
                canOpenMore = true
            }

        })
    }

    override fun initView() {
        // The text field starts empty, so the debug button is shown in place of send.
        binding.btnPush.visibility = View.GONE
        binding.btnDebug.visibility = View.VISIBLE
        mAnim = AIPrimaryMenuAnim(binding.aiDebugBg, context)
    }

    /**
     * Turns debug off unconditionally and closes the panel; unlike the debug button, it does not
     * notify the listener.
     */
    fun stopDebug(){
        showDebug = false
        mAnim!!.cancel()
        showMore = false
        binding.laInputMore.visibility = View.GONE
    }

    /**
     * Toggles the debug flag and starts or cancels the animation to match it.
     */
    fun showDebug(){
        if (showDebug){
            showDebug = false
            mAnim!!.cancel()
        }else{
            showDebug = true
            mAnim!!.start()
        }
        binding.btnPush.visibility = View.GONE
        binding.btnDebug.visibility = View.VISIBLE
    }

    override fun initEvent() {
        binding.btnPush.setOnClickListener {
            if (binding.edtInput.text.toString().isNotEmpty()){
                pushMessage()
            }
        }
        binding.btnDebug.setOnClickListener {
            showDebug()
            // Reports the flag after showDebug has flipped it, so the listener gets the new state.
            listterner!!.OnDebug(showDebug)
        }
        binding.btnMore.setOnClickListener {
            // Refreshes the panel's state on every press, even when the panel cannot open.
            binding.laInputMore.updateLive2dState()
            if (canOpenMore){
                showMore = if (showMore){
                    binding.laInputMore.visibility = View.GONE
                    false
                }else{
                    binding.laInputMore.visibility = View.VISIBLE
                    true
                }
            }
        }
        // Returns true for the send action even when the text is empty, which consumes it; any
        // other action returns false and keeps default handling.
        binding.edtInput.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            when(actionId){
                EditorInfo.IME_ACTION_SEND -> {
                    if (binding.edtInput.text.toString().isNotEmpty()){
                        pushMessage()
                    }
                    handled = true
                }

                else -> {}
            }
            handled
        }
        binding.edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty is true for both null and zero-length text.
                if (!TextUtils.isEmpty(s)){
                    binding.btnPush.visibility = View.VISIBLE
                    binding.btnDebug.visibility = View.GONE
                }else{
                    binding.btnPush.visibility = View.GONE
                    binding.btnDebug.visibility = View.VISIBLE
                    if (showDebug){
                        //todo 显示调试菜单
                    }else{
                        //todo 显示语音识别按钮
                    }
                }
            }
        })
        // Forwards the tapped position from the panel to the listener unchanged.
        binding.laInputMore.setOnShowMoreItem(object : InputMoreLayout.ShowMoreItemClickListener{
            override fun OnShowMoreItem(position: Int) {
                listterner!!.OnShowMoreItem(position)
            }
        })
    }

    override fun initFinish() {

    }

    private fun pushMessage(){
        // Reads the text before clearing it; setText("") then fires afterTextChanged, which swaps
        // back to the debug button.
        val meaage = binding.edtInput.text.toString()
        binding.edtInput.setText("")
        listterner!!.OnItemPush(meaage)
        //收起软键盘
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)  as InputMethodManager
        // This only hides the keyboard; it never opens it.
        inputMethodManager.hideSoftInputFromWindow(binding.edtInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setOnItemChild(interaction: InputItemClickListener) {
        this.listterner = interaction
    }

    interface InputItemClickListener{
        fun OnItemPush(src:String)
        fun OnDebug(isdebug:Boolean)
        fun OnShowMoreItem(position: Int)
        fun OnkeyBoarShow(isShow:Boolean)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs on every layout pass, not only the first.
        mAnim!!.initAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation once the view leaves the window.
        mAnim!!.cancel()
    }
}
