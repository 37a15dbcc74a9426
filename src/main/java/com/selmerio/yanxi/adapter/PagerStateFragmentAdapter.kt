/*
 * Gives a ViewPager the fragments list in order, by index and size. FragmentStatePagerAdapter
 * removes pages outside the offscreen range from the FragmentManager and keeps only their saved
 * state.
 */
package com.selmerio.yanxi.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerStateFragmentAdapter : FragmentStatePagerAdapter{

    val fragments: List<Fragment>

    constructor(fm: FragmentManager, fragments: List<Fragment>) : super(fm){
        this.fragments=fragments
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments.get(position)

}
