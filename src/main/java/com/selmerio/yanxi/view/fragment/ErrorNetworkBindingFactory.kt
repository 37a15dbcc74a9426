/*
 * Builds the no-network placeholder for the post search list, returning a fresh binding on each
 * invoke. Its retry button puts the empty-data view back as the adapter's empty view and asks the
 * fragment's models to load the list again.
 */
package com.selmerio.yanxi.view.fragment

import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * @package com.selmerio.yanxi.view.fragment
 */
internal class ErrorNetworkBindingFactory(private val fragment: SearchPagerTieziFragment) : () -> LayoutEmptyViewBinding {
    override fun invoke(): LayoutEmptyViewBinding {
        // Inflated with no parent, so the root stays detached until a caller attaches it.
        val binding = DataBindingUtil.inflate<LayoutEmptyViewBinding>(fragment.activity!!.layoutInflater, R.layout.layout_empty_view, null, false)
        binding.tvToast.text = "糟糕！没网络！"
        binding.btnOk.text = "重试"
        binding.btnOk.onClick {
            val adapter = fragment.adapter
            adapter!!.setEmptyView(fragment.emptyData.root)
            fragment.models.getDateList()
        }
        return binding
    }
}
