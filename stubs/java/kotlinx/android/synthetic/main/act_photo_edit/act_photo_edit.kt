// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_photo_edit
// (the compiler plugin no longer exists): the views read by PhotoEditActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_photo_edit

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.widget.clip.ClipViewLayout

inline val Activity.clipViewLayout: ClipViewLayout get() = findViewById<ClipViewLayout>(R.id.clipViewLayout)
inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.iv_photo_edit_change: ImageView get() = findViewById<ImageView>(R.id.iv_photo_edit_change)
inline val Activity.rv_preview: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_preview)
inline val Activity.tv_photo_edit_finish: TextView get() = findViewById<TextView>(R.id.tv_photo_edit_finish)
