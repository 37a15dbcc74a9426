// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_draft
// (the compiler plugin no longer exists): the views read by DraftActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_draft

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R

inline val Activity.fl_draft_select_opt: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_draft_select_opt)
inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.iv_draft_all_unselect: ImageView get() = findViewById<ImageView>(R.id.iv_draft_all_unselect)
inline val Activity.rv_draft: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_draft)
inline val Activity.tv_draft_delete: TextView get() = findViewById<TextView>(R.id.tv_draft_delete)
inline val Activity.tv_draft_select: TextView get() = findViewById<TextView>(R.id.tv_draft_select)
inline val Activity.tv_select_opt: TextView get() = findViewById<TextView>(R.id.tv_select_opt)
