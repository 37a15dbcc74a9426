package com.selmerio.yanxi.view.window

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.WidnowPopupMenuBinding

/**
 * The sort menu of the works search (播放数, 新发布, 评论数), shown under its button. An item reports
 * its code (1, 2 or 3, as in [MenuPopupWindow]) to the listener; the listener closes the window.
 */
class SearchSiftPopUpWindow(context: Activity, private val listener: OnItemClickListener) :
        PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val binding: WidnowPopupMenuBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widnow_popup_menu, null, false)

    init {
        contentView = binding.root
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.laMenuBofangshu.setOnClickListener { listener.onItemClick(1) }
        binding.laMenuXinfabu.setOnClickListener { listener.onItemClick(2) }
        binding.laMenuPinglunshu.setOnClickListener { listener.onItemClick(3) }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
