// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_bind_phone
// (the compiler plugin no longer exists): the views read by BindPhoneActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_bind_phone

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.btn_clear_mobi: Button get() = findViewById<Button>(R.id.btn_clear_mobi)
inline val Activity.edt_mobile: EditText get() = findViewById<EditText>(R.id.edt_mobile)
inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)
inline val Activity.tv_title_name: TextView get() = findViewById<TextView>(R.id.tv_title_name)
