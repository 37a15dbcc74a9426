/*
 * Base fragment that collects per-fragment resources (event bus entries, Rx disposables and a
 * lazily built loading dialog) and releases the first two in onDestroy. It also provides toast
 * helpers that still work after the fragment is detached.
 */
package com.selmerio.yanxi.base

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.selmerio.yanxi.widget.customToast.CustomToast
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseFragment : RxFragment(), IEventBus, ICompositeDisposable {
    /**
     * Insertion-ordered set handed to clearEventBus in onDestroy.
     */
    override val eventBusList: MutableSet<Any> = linkedSetOf()
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Built on first access, which must happen while attached because of activity!!.
     */
    val loadingDialog by lazy {
        LoadingDialog(activity!!)
    }

    override fun addDisposable(disposable: Disposable) {
        // Created on first use. After dispose(), RxJava's CompositeDisposable disposes any newly
        // added item at once.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
    }

    fun dispose() {
        compositeDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearEventBus()
        dispose()
    }

    fun toast(message: String, time: Int = Toast.LENGTH_SHORT) {
        if (activity != null) {
            CustomToast.customToast(activity as Context, message, time)
        } else {
            Toast.makeText(SampleApplication.getmApplicationContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    fun longToast(message: String) {
        toast(message, Toast.LENGTH_LONG)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val FRAGMENTS_TAG = "android:support:fragments"
        // Must run after super.onSaveInstanceState, which writes the entry under this key;
        // removing it keeps that state out of the saved bundle.
        outState.remove(FRAGMENTS_TAG)
    }
}
