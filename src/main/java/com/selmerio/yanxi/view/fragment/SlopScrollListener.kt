package com.selmerio.yanxi.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.entity.info.SongMakeChallenge
import org.simple.eventbus.EventBus

// Hides the upload button when scrolling down past the slop and shows it when scrolling up.
class SlopScrollListener(private val slop: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Moves within ±slop post nothing. With slop 8, dy 5 is ignored, dy 12 hides and dy -12
        // shows.
        if (dy > this.slop) {
            EventBus.getDefault().post(SongMakeChallenge(SongMakeChallenge.View.uploadHide))
        } else if (dy < -this.slop) {
            EventBus.getDefault().post(SongMakeChallenge(SongMakeChallenge.View.uploadShow))
        }
    }
}
