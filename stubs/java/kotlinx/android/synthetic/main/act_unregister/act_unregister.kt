// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_unregister
// (the compiler plugin no longer exists): the views read by UnregisterActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_unregister

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.iv_unregister_agree_select: ImageView get() = findViewById<ImageView>(R.id.iv_unregister_agree_select)
inline val Activity.iv_unregister_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_unregister_avatar)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
inline val Activity.tv_unregister_agree: TextView get() = findViewById<TextView>(R.id.tv_unregister_agree)
inline val Activity.tv_unregister_next: TextView get() = findViewById<TextView>(R.id.tv_unregister_next)
inline val Activity.tv_unregister_nickname: TextView get() = findViewById<TextView>(R.id.tv_unregister_nickname)
inline val Activity.tv_unregister_phone: TextView get() = findViewById<TextView>(R.id.tv_unregister_phone)
