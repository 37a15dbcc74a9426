// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.search_recommend_item_view
// (the compiler plugin no longer exists): the views read by SearchHistoryFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.search_recommend_item_view

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R

inline val Fragment.rv_search_home_recommend: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_search_home_recommend)
