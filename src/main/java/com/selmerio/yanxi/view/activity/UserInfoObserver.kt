/*
 * Takes the user-info answer for the song's author and records whether the current user follows
 * them. On code 200 it sets models.isFans and models.userID and refreshes the follow button. When
 * the uid is the logged-in user's own, it also saves their position as GSON JSON in
 * userPreferences. Non-200 answers change nothing.
 */
package com.selmerio.yanxi.view.activity

import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver

import io.reactivex.disposables.Disposable

class UserInfoObserver(private val models: SongPlayerActivity.Models) :
    NetObserver<UserInfoVO> {

    private val activity: SongPlayerActivity
        get() = models.activity

    private val views: SongPlayerActivity.Views
        get() = activity.views

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        models.activity.addDisposable(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // On failure, the button is still refreshed, using the isFans value that was already
        // there.
        views.changeAttentionState()
    }

    override fun onNext(value: UserInfoVO) {
        if (value.code == 200) {
            models.isFans = value.data.is_foucs
            views.changeAttentionState()
            models.userID = value.data.uid
            if (activity.userPreferences.uid == value.data.uid){
                activity.userPreferences.position = GSON.toJson(value.data.position)
            }
        }
    }
}
