/*
 * Adapts a Kotlin lambda to ViewPager's adapter-change listener, so a plain function can be
 * registered as that listener.
 */
package org.jetbrains.anko.support.v4

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class OnAdapterChangeListenerWrapper(private val function: (ViewPager, PagerAdapter?, PagerAdapter?) -> Unit) : ViewPager.OnAdapterChangeListener {
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        // Forwards all three arguments unchanged and in order; either adapter may be null.
        function(viewPager, oldAdapter, newAdapter)
    }
}
