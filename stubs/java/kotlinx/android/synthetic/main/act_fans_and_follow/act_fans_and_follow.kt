// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_fans_and_follow
// (the compiler plugin no longer exists): the views read by FansAndFollowActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_fans_and_follow

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.selmerio.yanxi.R

inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.tv_user_name: TextView get() = findViewById<TextView>(R.id.tv_user_name)
inline val Activity.viewpager: ViewPager get() = findViewById<ViewPager>(R.id.viewpager)
inline val Activity.viewpagertab: SmartTabLayout get() = findViewById<SmartTabLayout>(R.id.viewpagertab)
