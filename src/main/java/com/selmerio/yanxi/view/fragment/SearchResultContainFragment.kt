/*
 * Shows search results as three tabbed pages in a ViewPager with a SmartTabLayout strip. Every
 * page is a SearchResultFragment that gets the same search text plus its own show type. The text
 * arrives through newInstance arguments, and initView copies it into each page's Bundle once the
 * view exists. While the view is alive, the fragment listens on the shared EventBus and returns to
 * the first page when a non-empty search is posted.
 */
package com.selmerio.yanxi.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.info.SearchContentEvent
import com.selmerio.yanxi.global.IntentExtras
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SearchResultContainFragment : Fragment() {

    private val layoutId: Int get() = R.layout.fragment_search_result_contain



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        // This is null when the fragment was not built through newInstance, and the null is then
        // passed to every page as is.
        val searchContent = arguments?.getString("SEARCH_CONTENT")

        val songBundle = Bundle()
        // Show types 1, 2 and 3 follow the order of the add calls below, so the page at index 0
        // gets type 1; reordering the tabs without changing these numbers mismatches types and
        // titles.
        songBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 1)
        songBundle.putString("SEARCH_CONTENT", searchContent)

        val worksBundle = Bundle()
        worksBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 2)
        worksBundle.putString("SEARCH_CONTENT", searchContent)

        val userBundle = Bundle()
        userBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 3)
        userBundle.putString("SEARCH_CONTENT", searchContent)

        // The pages are created through childFragmentManager, so this fragment owns them, and each
        // one receives its Bundle as arguments.
        val adapter = FragmentPagerItemAdapter(
                childFragmentManager, FragmentPagerItems.with(activity)
                .add("歌曲", SearchResultFragment::class.java, songBundle)
                .add("作品", SearchResultFragment::class.java, worksBundle)
                .add("用户", SearchResultFragment::class.java, userBundle)
                .create())

        (requireView().findViewById(R.id.viewpager) as ViewPager).adapter = adapter
        // All three result pages keep their views, so a new search reaches each of them.
        (requireView().findViewById(R.id.viewpager) as ViewPager).offscreenPageLimit = 2
        // The strip is bound after the adapter is set, because setViewPager reads the pager's
        // adapter to build one tab per page.
        val viewPagerTab = requireView().findViewById(R.id.viewpagertab) as SmartTabLayout
        viewPagerTab.setViewPager(requireView().findViewById(R.id.viewpager) as ViewPager)

        // Only the first tab, the page shown at start, gets an explicit text color here.
        val songTabTv = requireView().findViewById<SmartTabLayout>(R.id.viewpagertab).getTabAt(0) as TextView
        songTabTv.setTextColor(Color.parseColor("#434343"))

        // This stays registered until onDestroyView, so the subscriber only runs while the
        // view exists.
        EventBus.getDefault().register(this)
    }

    /**
     * EventBus calls this when a SearchContentEvent is posted. Empty text leaves the current page
     * alone. Any other text selects index 0 without animation, for example jumping from the user
     * tab straight back to the first tab.
     */
    @Subscriber
    fun onSearchContentEvent(event: SearchContentEvent) {
        val searchContent = event.searchContent
        if (searchContent.length > 0) {
            requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0, false)
        }
    }

    /**
     * Unregistering before super keeps events from reaching requireView, which throws once the
     * view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The text is stored under the same key initView reads, which is how it reaches every
         * result page.
         */
        fun newInstance(searchContent: String): SearchResultContainFragment {
            val args = Bundle()
            args.putString("SEARCH_CONTENT", searchContent)
            val fragment = SearchResultContainFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
