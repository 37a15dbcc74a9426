/*
 * Extends the quick adapter so that each item view is inflated through data binding, with its
 * binding stored as a tag on the root view for DataBindingViewHolder to read back. It also tracks
 * a page counter that starts at pageBegin, and it gathers Rx disposables so that dispose() can
 * release them together.
 */
package com.selmerio.yanxi.base

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmerio.yanxi.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DataBindingQuickAdapter<T, K : BaseViewHolder>(layoutResId: Int = 0, data: MutableList<T>? = null) : BaseQuickAdapter<T, K>(layoutResId, data) {

    var refEmptyView: View? = null
    private var compositeDisposable: CompositeDisposable? = null
    //开始页码
    val pageBegin = 1
    //页码
    var page = pageBegin

    /**
     * True only while page equals pageBegin (1), for example right after reloadAdapter().
     */
    val isRefreshAdapter: Boolean
        get() = page == pageBegin


    override fun setEmptyView(emptyView: View?) {
        super.setEmptyView(emptyView)
        refEmptyView = emptyView
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        // When DataBindingUtil.inflate yields null, the base adapter inflates the view instead and
        // no binding tag is set.
        return DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)?.also { binding ->
            binding.root.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        }?.root ?: super.getItemView(layoutResId, parent)
    }


    /**
     * 重置页码
     */
    fun reloadAdapter() {
        page = pageBegin
    }

    /**
     * 添加释放对象
     */
    fun addDisposable(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    fun dispose() {
        // Does nothing when addDisposable was never called.
        compositeDisposable?.dispose()
    }
}
