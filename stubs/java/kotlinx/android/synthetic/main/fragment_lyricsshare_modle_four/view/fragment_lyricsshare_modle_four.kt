// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_lyricsshare_modle_four (views under a View)
// (the compiler plugin no longer exists): the views read by LyricsModleFourFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_lyricsshare_modle_four.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R

inline val View.act_lyricsshare_modle_four_rv: RecyclerView get() = findViewById<RecyclerView>(R.id.act_lyricsshare_modle_four_rv)
inline val View.act_lyricsshare_modle_four_tv_songname: TextView get() = findViewById<TextView>(R.id.act_lyricsshare_modle_four_tv_songname)
inline val View.act_lyricsshare_modle_four_tv_uname: TextView get() = findViewById<TextView>(R.id.act_lyricsshare_modle_four_tv_uname)
inline val View.fra_lyricsshare_qrcode: ImageView get() = findViewById<ImageView>(R.id.fra_lyricsshare_qrcode)
