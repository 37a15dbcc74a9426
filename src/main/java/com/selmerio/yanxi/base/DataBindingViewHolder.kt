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
    @JvmName("getTypedBinding")
    fun <T : ViewDataBinding> getBinding() = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as T

    /** The same binding, in the property form that the adapters read. */
    open val binding: ViewDataBinding
        get() = getBinding()
}
