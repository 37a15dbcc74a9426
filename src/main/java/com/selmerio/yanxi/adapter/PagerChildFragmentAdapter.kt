/*
 * Serves a ViewPager the given fragments in list order, with the count equal to the list size;
 * FragmentPagerAdapter keeps each created page in the FragmentManager.
 */
package com.selmerio.yanxi.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerChildFragmentAdapter(fm: FragmentManager, val fragment: List<Fragment>) :FragmentPagerAdapter(fm){
    override fun getItem(position: Int): Fragment = fragment.get(position)
    override fun getCount(): Int = fragment.size
}
