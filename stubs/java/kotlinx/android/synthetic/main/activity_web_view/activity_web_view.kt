// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.activity_web_view
// (the compiler plugin no longer exists): the views read by WebActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.widget.ProgressBar
import com.selmerio.yanxi.R

inline val Activity.pb: ProgressBar get() = findViewById<ProgressBar>(R.id.pb)
