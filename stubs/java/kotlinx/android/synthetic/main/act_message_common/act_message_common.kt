// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_message_common
// (the compiler plugin no longer exists): the views read by MessageCommonActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_message_common

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.net.ErrorLayout

inline val Activity.layout_error: ErrorLayout get() = findViewById<ErrorLayout>(R.id.layout_error)
inline val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
inline val Activity.rv_message_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_message_list)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
