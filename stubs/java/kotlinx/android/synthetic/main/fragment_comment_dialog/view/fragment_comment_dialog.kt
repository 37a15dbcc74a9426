// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_comment_dialog (views under a View)
// (the compiler plugin no longer exists): the views read by CommentDialogFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_comment_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.selmerio.yanxi.R

inline val View.iv_comment_close: ImageView get() = findViewById<ImageView>(R.id.iv_comment_close)
inline val View.pop_window_ll: LinearLayout get() = findViewById<LinearLayout>(R.id.pop_window_ll)
inline val View.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
inline val View.rv_play_comment: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_play_comment)
inline val View.tv_song_count: TextView get() = findViewById<TextView>(R.id.tv_song_count)
