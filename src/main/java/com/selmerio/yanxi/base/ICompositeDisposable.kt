/*
 * Contract for types that accept Rx Disposables through addDisposable.
 */
package com.selmerio.yanxi.base

import io.reactivex.disposables.Disposable

interface ICompositeDisposable {

    /**
     * 添加释放对象
     * @param disposable
     */
    fun addDisposable(disposable: Disposable)
}
