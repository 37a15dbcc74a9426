// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_search_song
// (the compiler plugin no longer exists): the views read by SearchSongActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_search_song

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.selmerio.yanxi.R

inline val Activity.et_search_search_text: EditText get() = findViewById<EditText>(R.id.et_search_search_text)
inline val Activity.iv_search_delete: ImageView get() = findViewById<ImageView>(R.id.iv_search_delete)
inline val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
inline val Activity.rv_search_result: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_search_result)
inline val Activity.tv_search_cancel: TextView get() = findViewById<TextView>(R.id.tv_search_cancel)
