/*
 * Multi-item adapter that inflates item layouts through DataBinding and stores each binding on its
 * root view's tag for later lookup. It also keeps the most recently set empty view in
 * refEmptyView.
 */
package com.selmerio.yanxi.base

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmerio.yanxi.R

/**
 * 用DataBinding封装
 */
abstract class DataBindingMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) : BaseMultiItemQuickAdapter<T, K>(data) {
    var refEmptyView: View? = null

    override fun setEmptyView(emptyView: View?) {
        super.setEmptyView(emptyView)
        refEmptyView = emptyView
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        // DataBindingUtil returns null for layouts without a layout root tag. Those items fall
        // back to plain inflation and get no binding tag.
        return if (binding == null) {
            super.getItemView(layoutResId, parent)
        } else {
            val view = binding.root
            // Stored under this id so code holding the view can retrieve its binding.
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            view
        }
    }
}
