// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_change_avatar
// (the compiler plugin no longer exists): the views read by ChangeAvatarActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_change_avatar

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmerio.yanxi.R

inline val Activity.cl_bg: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_bg)
inline val Activity.iv_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_avatar)
inline val Activity.tv_change_avatar: TextView get() = findViewById<TextView>(R.id.tv_change_avatar)
