// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.activity_splash
// (the compiler plugin no longer exists): the views read by SplashActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.selmerio.yanxi.R

inline val Activity.cl_guide_start: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_guide_start)
inline val Activity.iv_guide_skip: TextView get() = findViewById<TextView>(R.id.iv_guide_skip)
inline val Activity.iv_splash_logo: ImageView get() = findViewById<ImageView>(R.id.iv_splash_logo)
inline val Activity.vp_guide: ViewPager get() = findViewById<ViewPager>(R.id.vp_guide)
