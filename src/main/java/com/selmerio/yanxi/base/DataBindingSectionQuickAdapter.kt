/*
 * Gives the section adapter the same inflation as DataBindingQuickAdapter. A layout that
 * DataBindingUtil can bind is inflated through it, and its binding is stored as a tag on the root
 * view, where DataBindingViewHolder reads it back. Other layouts fall back to the base inflation.
 */
package com.selmerio.yanxi.base

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.selmerio.yanxi.R

abstract class DataBindingSectionQuickAdapter<T : SectionEntity<*>, K : BaseViewHolder>(layoutResId: Int = 0, sectionHeadResId: Int = 0, data: MutableList<T>? = null) : BaseSectionQuickAdapter<T, K>(layoutResId, sectionHeadResId, data) {


    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        return DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)?.also { binding ->
            binding.root.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        }?.root ?: super.getItemView(layoutResId, parent)
    }
}
