package com.selmerio.yanxi.base

import android.view.View

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R

/**
 * desc   : ViewHolder基类
 */
open class DataBindingViewHolder (view: View?) : BaseViewHolder(view) {

    /**
     * T is not checked here. A wrong binding type fails with ClassCastException where the result
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding() = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as T
}
