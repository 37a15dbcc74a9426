// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_user_follow
// (the compiler plugin no longer exists): the views read by UserFollowFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_user_follow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.net.ErrorLayout

inline val Fragment.layout_error: ErrorLayout get() = requireView().findViewById<ErrorLayout>(R.id.layout_error)
inline val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
inline val Fragment.rv_search_result: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_search_result)
