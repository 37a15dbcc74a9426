// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_about
// (the compiler plugin no longer exists): the views read by AboutActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_about

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.arror: View get() = findViewById<View>(R.id.arror)
inline val Activity.ll_child_agreement: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_child_agreement)
inline val Activity.ll_complaint_privacy: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_complaint_privacy)
inline val Activity.ll_private_agreement: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_private_agreement)
inline val Activity.ll_ugc_privacy: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_ugc_privacy)
inline val Activity.ll_update: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_update)
inline val Activity.ll_user_agreement: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_user_agreement)
inline val Activity.tv_app_version: TextView get() = findViewById<TextView>(R.id.tv_app_version)
inline val Activity.tv_version: TextView get() = findViewById<TextView>(R.id.tv_version)
