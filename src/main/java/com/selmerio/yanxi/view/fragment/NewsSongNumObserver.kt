/*
 * Handles the new-song count reply, but only when its code is 200. It shows or hides the hint and
 * updates its text. Then, if the fragment has no thread yet, it starts one that waits 90 seconds
 * and asks for the count again.
 */
package com.selmerio.yanxi.view.fragment

import android.view.View
import com.selmerio.yanxi.entity.net.NewsSongNum
import com.selmerio.yanxi.net.NetObserver
import io.reactivex.disposables.Disposable

// Shows the count of newly added songs and schedules one delayed re-check.
class NewsSongNumObserver(
    private val fragment: RecommendAndNewFragment,
    private val models: RecommendAndNewFragment.Models
) : NetObserver<NewsSongNum> {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        fragment.addDisposable(d)
    }

    override fun onError(e: Throwable) {
    }

    override fun onNext(value: NewsSongNum) {
        if (value.code == 200) {
            if (value.newcnt != 0) {
                fragment.binding.tvHint.setVisibility(View.VISIBLE)
            } else {
                fragment.binding.tvHint.setVisibility(View.GONE)
            }
            // The text is set even when the count is zero, though in that case the hint is hidden.
            fragment.binding.tvHint.setText("新增了" + value.newcnt + "个作品")
            // While this field is set, further replies start no new waiting thread.
            if (fragment.thred == null) {
                fragment.thred = Thread(Runnable {
                    Thread.sleep(90000.toLong())
                    models.getNewsSongNum()
                })
                fragment.thred!!.start()
            }
        }
    }
}
