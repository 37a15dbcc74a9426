/*
 * Builds the no-network empty view for the community list each time it is invoked as a function.
 * Its retry button swaps in the fragment's no-data view and asks the current models to reload the
 * list.
 */
package com.selmerio.yanxi.view.community.fragment

import androidx.databinding.DataBindingUtil

import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding

import org.jetbrains.anko.sdk25.coroutines.onClick

internal class ErrorNetworkView(private val fragment: CommunityListFragment) : () -> LayoutEmptyViewBinding {

    override fun invoke(): LayoutEmptyViewBinding {
        return DataBindingUtil.inflate<LayoutEmptyViewBinding>(fragment.activity!!.layoutInflater, R.layout.layout_empty_view, null, false).also {
            it.tvToast.text = "糟糕！没网络！"
            it.btnOk.text = "重试"
            it.btnOk.onClick {
                fragment.adapter.setEmptyView(fragment.NO_DATA.root)
                fragment.models.getList()
            }
        }
    }
}
