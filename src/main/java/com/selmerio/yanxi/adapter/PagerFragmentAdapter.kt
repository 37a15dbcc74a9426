/*
 * Gives a ViewPager the fragments list in order: getItem indexes the list directly and getCount is
 * its size. FragmentPagerAdapter keeps created pages in the FragmentManager and detaches them when
 * they leave view.
 */
package com.selmerio.yanxi.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerFragmentAdapter : FragmentPagerAdapter{

    val fragments:List<Fragment>

    constructor(fm: FragmentManager,fragments: List<Fragment>) : super(fm) {
        this.fragments=fragments
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments.get(position)
}
