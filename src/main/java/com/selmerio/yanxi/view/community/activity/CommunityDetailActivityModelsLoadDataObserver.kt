/*
 * Handles the detail load for the community detail screen. On a 200 reply it stores the returned
 * data on the activity, hands the forum's pk to the comment adapter as fid, and shows the data;
 * other replies change nothing.
 */
package com.selmerio.yanxi.view.community.activity

import com.selmerio.yanxi.entity.net.CommunityDetailVO
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class CommunityDetailActivityModelsLoadDataObserver(
    private val models: CommunityDetailActivity.Models
) : NetObserver<CommunityDetailVO> {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onNext(value: CommunityDetailVO) {
        if (value.code == 200) {
            models.activity.data = value.data
            // When both are non-null, the forum the activity already holds replaces whatever forum
            // the reply carried, so fid comes from it.
            if (models.activity.data != null && models.activity.forum != null) models.activity.data!!.forum = models.activity.forum
            if (models.activity.data != null && models.activity.data!!.forum != null) {
                models.activity.commentAdapter.fid = models.activity.data!!.forum!!.pk
            }
            models.activity.views.showItem(models.activity.data)
        }
    }

}
