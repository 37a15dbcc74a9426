// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_song_list_dialog (views under a View)
// (the compiler plugin no longer exists): the views read by SongListDialogFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_song_list_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R

inline val View.iv_song_clear: ImageView get() = findViewById<ImageView>(R.id.iv_song_clear)
inline val View.rv_song_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_song_list)
inline val View.tv_close: TextView get() = findViewById<TextView>(R.id.tv_close)
inline val View.tv_song_clear: TextView get() = findViewById<TextView>(R.id.tv_song_clear)
inline val View.tv_song_count: TextView get() = findViewById<TextView>(R.id.tv_song_count)
