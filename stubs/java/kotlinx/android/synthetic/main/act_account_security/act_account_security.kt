// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_account_security
// (the compiler plugin no longer exists): the views read by AccountSecurityActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_account_security

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.rl_bind_phone: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_bind_phone)
inline val Activity.rl_change_psd: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_change_psd)
inline val Activity.rl_unregist: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_unregist)
inline val Activity.tv_bind_phone_num: TextView get() = findViewById<TextView>(R.id.tv_bind_phone_num)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
