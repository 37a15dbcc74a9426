// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_edit_nickname
// (the compiler plugin no longer exists): the views read by EditNicknameActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_edit_nickname

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.et_edit_nickname: EditText get() = findViewById<EditText>(R.id.et_edit_nickname)
inline val Activity.iv_delete_edit_nickname: ImageView get() = findViewById<ImageView>(R.id.iv_delete_edit_nickname)
inline val Activity.tv_edit_nickname_save: TextView get() = findViewById<TextView>(R.id.tv_edit_nickname_save)
