/*
 * Moves the home pager of NewHomeFragment to a given item and shows the empty layout when itemList
 * is empty. It also records mLastPos as the item before the target.
 */
package com.selmerio.yanxi.view.home.fragment

import android.view.View
import android.widget.LinearLayout
import com.selmerio.base.utils.runOnUi
import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.home.widget.AlwaysScrollViewpager

internal class PageSwitchAction(private val fragment: NewHomeFragment,private val currentItem: Int):()-> Unit{
    override fun invoke() {
        // Above index 2, the pager jumps instantly to the previous page, then sets the target
        // again after runOnUi's 200 delay. For example, target 5 jumps to 4, then moves to 5.
        if (currentItem > 2) {
            fragment.requireView().findViewById<AlwaysScrollViewpager>(R.id.home_view_pager).setCurrentItem(currentItem - 1, false)
            runOnUi(200) {
                // view?. makes the delayed step do nothing if the fragment's view is gone by then.
                fragment.view?.findViewById<AlwaysScrollViewpager>(R.id.home_view_pager)?.setCurrentItem(currentItem)
            }
        } else {
            fragment.requireView().findViewById<AlwaysScrollViewpager>(R.id.home_view_pager).setCurrentItem(currentItem, false)
        }
        if (fragment.itemList.size == 0) {
            fragment.requireView().findViewById<AlwaysScrollViewpager>(R.id.home_view_pager).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        }
        // For example, target 3 stores 2, while target 0 stores 0 rather than -1.
        fragment.mLastPos = if (currentItem == 0) {
            0
        } else {
            currentItem - 1
        }

    }
}
