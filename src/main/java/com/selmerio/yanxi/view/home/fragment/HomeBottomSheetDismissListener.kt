/*
 * Runs when the home bottom sheet closes: it stops MediaPlayerManager playback, then finds the
 * song page shown in the home view pager and sets its visible hint to true again.
 */
package com.selmerio.yanxi.view.home.fragment

import android.content.DialogInterface
import com.selmerio.yanxi.R
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.home.SongPlayViewHolder
import com.selmerio.yanxi.view.home.widget.AlwaysScrollViewpager
import android.view.View

internal class HomeBottomSheetDismissListener(private val owner: HomeBottomSheetShowListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(it: DialogInterface?) {
        MediaPlayerManager.getInstance().stopPlayer()
        // requireView throws if the fragment's view is already gone when the dialog closes.
        val viewpager=owner.fragment.requireView().findViewById<AlwaysScrollViewpager>(R.id.home_view_pager)
        val adapter =  owner.fragment.dynamicFragmentAdapter

        // Pages are found by the tag that the adapter gives each position; a null result skips the
        // hint.
        var holder = viewpager.findViewWithTag<View>( adapter.getTagByPos(viewpager.currentItem)) as SongPlayViewHolder?
        if(holder != null) {
            holder.setUserVisibleHint(true)
        }
    }
}
