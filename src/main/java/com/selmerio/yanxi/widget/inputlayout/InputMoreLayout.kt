/*
 * A LinearLayout that shows a four-column grid of chat action items and reports taps by position
 * to a ShowMoreItemClickListener. Construction inflates the data-bound layout into this view and
 * then calls builderInit from IInitialize. initView builds the ItemAdapter and the grid, and
 * initEvent connects the adapter's child clicks to the listener. The item set follows syncState
 * from getLive2dPreferences: initView reads it once, and updateLive2dState reads it again and
 * rebuilds the items only when it has changed.
 */
package com.selmerio.yanxi.widget.inputlayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.ItemAdapter
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.WidgetChatMoreLayoutBinding
import com.selmerio.yanxi.extenstions.getLive2dPreferences

class InputMoreLayout : LinearLayout, IInitialize {
    lateinit var binding: WidgetChatMoreLayoutBinding
    private var listterner: ShowMoreItemClickListener? = null
    private lateinit var adapterItem: ItemAdapter
    private lateinit var iconNameList: Array<String>
    /**
     * setView replaces this before any item is built, so this starting set is not shown by itself.
     */
    private var iconList: Array<Int> = arrayOf(R.drawable.zhaopian, R.drawable.paizhao, R.drawable.gaobai, R.drawable.tucao)
    /**
     * The last syncState applied to the items; it stays 0 until initView reads the preference.
     */
    private var live2dState: Int = 0

    override fun builderInit() {
        super.builderInit()
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // attachToRoot true makes the inflated layout a child of this view; initView reads
        // binding, so this assignment has to come first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_chat_more_layout, this, true)
        builderInit()
        parseStyle(context, attrs)
    }

    private fun parseStyle(context: Context?, attrs: AttributeSet?) {

    }

    override fun initStart() {
    }

    override fun initView() {
        adapterItem = ItemAdapter()
        binding.lvItemList.layoutManager = GridLayoutManager(context, 4)
        binding.lvItemList.adapter = adapterItem
        live2dState = context.getLive2dPreferences().syncState
        setView()
    }

    override fun initEvent() {
        // This reads adapterItem, so initView must run first. Tapping an item before
        // setOnShowMoreItem has been called throws at the !!.
        adapterItem.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.la_item -> {
                    // position is the item's index in the arrays from setView, e.g. 2 for 表白 or
                    // 分手.
                    listterner!!.OnShowMoreItem(position)
                }
            }
        }
    }

    override fun initFinish() {

    }

    fun setOnShowMoreItem(interaction: ShowMoreItemClickListener) {
        this.listterner = interaction
    }

    interface ShowMoreItemClickListener {
        fun OnShowMoreItem(position: Int)
    }

    fun updateLive2dState() {
        val type = context.getLive2dPreferences().syncState
        // Skipping an unchanged state avoids clearing and refilling the adapter for nothing.
        if (type != live2dState) {
            live2dState = type
            setView()
        }
    }

    private fun setView() {
        // Only state 8 shows 分手 in place of 表白; the other branches keep the 表白 set. The else
        // branch sets both the names and the icons of the 表白 set.
        when(live2dState) {
            8 -> {
                // 1:照片 2:拍照 3:分手 4:吐槽
                iconNameList = arrayOf("照片", "拍照", "分手", "吐槽")
                iconList = arrayOf(R.drawable.zhaopian, R.drawable.paizhao, R.drawable.fenshou, R.drawable.tucao)
            }
            in 5..7 -> {
                // 1:照片 2:拍照 3:表白 4:吐槽
                iconNameList = arrayOf("照片", "拍照", "表白", "吐槽")
                iconList = arrayOf(R.drawable.zhaopian, R.drawable.paizhao, R.drawable.gaobai, R.drawable.tucao)
            }
            else -> {
                //其他状态
                iconNameList = arrayOf("照片", "拍照", "表白", "吐槽")
                iconList = arrayOf(R.drawable.zhaopian, R.drawable.paizhao, R.drawable.gaobai, R.drawable.tucao)
            }
        }

        // Clearing first stops repeated calls from adding a second set of items. One index reads
        // both arrays, so iconList and iconNameList must keep the same length.
        adapterItem.setNewData(null)
        for(i in iconList.indices){
            val itemBean = ItemAdapter.ItemBean()
            itemBean.icon = iconList[i]
            itemBean.iconName = iconNameList[i]
            adapterItem.addData(itemBean)
        }
    }
}
