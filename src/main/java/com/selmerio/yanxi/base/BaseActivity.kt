/*
 * Base for activities: it gathers event-bus registrations and Rx disposables and releases both in
 * onDestroy. It reports resume and pause to MobclickAgent, with automatic activity duration
 * tracking turned off in onCreate. It offers a lazily built loading dialog and toast helpers that
 * go through CustomToast.
 */
package com.selmerio.yanxi.base

import android.os.Bundle
import android.widget.Toast
import com.selmerio.yanxi.view.dialog.LoadingDialog
import com.selmerio.yanxi.widget.customToast.CustomToast
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 基Activity
 */
open class BaseActivity : RxAppCompatActivity(), IEventBus, ICompositeDisposable {
    override val eventBusList: MutableSet<Any> = mutableSetOf()
    /**
     * The dialog is built lazily, so it is created only on first use, after the activity exists.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    @JvmField val activity: BaseActivity = this
    fun getActivity(): BaseActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobclickAgent.openActivityDurationTrack(false)
    }

    /**
     * Skipping super means the framework saves no view or fragment state for this activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {}


    private var compositeDisposable: CompositeDisposable? = null

    /**
     * The container is created on the first add, so dispose() does nothing if no disposable was
     * ever added.
     */
    override fun addDisposable(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    fun dispose() {
        compositeDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearEventBus()
        // After dispose(), any disposable added later is disposed right away by
        // CompositeDisposable.
        dispose()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    /**
     * The default time of 0 equals Toast.LENGTH_SHORT.
     */
    fun toast(message: String, time: Int = 0) {
        CustomToast.customToast(this, message, time)
    }

    fun longToast(message: String) = toast(message, Toast.LENGTH_LONG)


}
