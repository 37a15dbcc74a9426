// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.activity_play_pager
// (the compiler plugin no longer exists): the views read by PlayPagerActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.activity_play_pager

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selmerio.yanxi.R

inline val Activity.content_pager: ViewPager get() = findViewById<ViewPager>(R.id.content_pager)
inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.iv_more: ImageView get() = findViewById<ImageView>(R.id.iv_more)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
