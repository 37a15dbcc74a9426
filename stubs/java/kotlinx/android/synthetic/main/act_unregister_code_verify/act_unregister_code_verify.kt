// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_unregister_code_verify
// (the compiler plugin no longer exists): the views read by UnregisterCodeVerifyActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_unregister_code_verify

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.goodiebag.pinview.Pinview
import com.selmerio.yanxi.R

inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
inline val Activity.tv_unregister_code_verify_phone: TextView get() = findViewById<TextView>(R.id.tv_unregister_code_verify_phone)
inline val Activity.tv_unregister_verify: TextView get() = findViewById<TextView>(R.id.tv_unregister_verify)
inline val Activity.tv_unregister_verify_retry: TextView get() = findViewById<TextView>(R.id.tv_unregister_verify_retry)
inline val Activity.pinview: Pinview get() = findViewById<Pinview>(R.id.pinview)
