/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each view is its own page key: it is
 * added on instantiate and removed on destroy, so it sits in the container only while its page is
 * alive.
 */
package com.selmerio.yanxi.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class SearchRecommendViewAdapter(private val viewList: List<View>) : PagerAdapter() {

    override fun getCount(): Int {
        return viewList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are matched by identity because instantiateItem returns the view itself as the
        // key.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(viewList[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewList[position])
        return viewList[position]
    }
}
