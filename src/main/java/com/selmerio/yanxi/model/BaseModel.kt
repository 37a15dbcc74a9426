package com.selmerio.yanxi.model

import io.reactivex.disposables.Disposable

/**
 * A screen's model. Its requests' Disposables go to the screen through [DisposableListener], so the
 * screen releases them when it is destroyed.
 */
open class BaseModel {

    private var disposableListener: DisposableListener? = null

    fun setDisposableListener(listener: DisposableListener) {
        disposableListener = listener
    }

    /**
     * Hands the Disposable to the screen; without a listener it is left running.
     */
    fun addDisposable(disposable: Disposable) {
        disposableListener?.addDisposable(disposable)
    }

    interface DisposableListener {
        fun addDisposable(disposable: Disposable)
    }
}
