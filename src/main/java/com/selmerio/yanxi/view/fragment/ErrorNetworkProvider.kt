/*
 * Inflates the empty-state layout and fills in its message and button text. The button switches
 * back to the plain empty view, then asks for the list again with refresh off.
 */
package com.selmerio.yanxi.view.fragment

import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import org.jetbrains.anko.sdk25.coroutines.onClick

// Builds the "no network" empty view; its retry button reloads the list.
class ErrorNetworkProvider(private val fragment: RecommendAndNewFragment) : Function0<LayoutEmptyViewBinding> {

    override fun invoke(): LayoutEmptyViewBinding {
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(
            fragment.activity!!.layoutInflater, R.layout.layout_empty_view, null as android.view.ViewGroup?, false) as LayoutEmptyViewBinding
        binding.tvToast.setText("糟糕！没网络！")
        binding.btnOk.setText("重试")
        binding.btnOk.onClick {
            // Swapping the empty view first keeps the error layout from staying up while the retry
            // request runs.
            fragment.adapter!!.setEmptyView(fragment.emptyData.root)
            fragment.models.getDateList(false)
        }
        return binding
    }
}
