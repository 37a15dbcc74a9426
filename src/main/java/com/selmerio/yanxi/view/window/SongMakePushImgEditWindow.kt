package com.selmerio.yanxi.view.window

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil

import com.selmerio.base.view.popupwindow.BasePopupWindow
import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.WindowSongMakePushImgEditBinding

/**
 * Full-screen window over the song-making screens showing one lyric line's picture (ivImg) with
 * its actions; the screens set btnDel/btnEdit themselves. A tap outside the actions closes it.
 */
class SongMakePushImgEditWindow(context: Activity) : BasePopupWindow(context) {

    /**
     * Assigned in onCreatePopupView, which the base constructor calls.
     */
    lateinit var binding: WindowSongMakePushImgEditBinding

    override fun onCreatePopupView(): View {
        binding = DataBindingUtil.inflate<WindowSongMakePushImgEditBinding>(LayoutInflater.from(context), R.layout.window_song_make_push_img_edit, null, false)
        return binding.root
    }

    override fun initAnimView(): View {
        return binding.root
    }

    override fun getClickToDismissView(): View? {
        return binding.root
    }

    override fun initShowAnimation(): Animation {
        return getDefaultAlphaAnimation(false)
    }

    /**
     * Closes at once; this window has no exit animation, so it is the same as dismiss().
     */
    fun dismissWithOutAnima() {
        dismiss()
    }
}
