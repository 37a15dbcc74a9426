// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_edit_intro
// (the compiler plugin no longer exists): the views read by EditIntroActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_edit_intro

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.et_edit_intro: EditText get() = findViewById<EditText>(R.id.et_edit_intro)
inline val Activity.tv_edit_intro_count: TextView get() = findViewById<TextView>(R.id.tv_edit_intro_count)
inline val Activity.tv_edit_nickname_save: TextView get() = findViewById<TextView>(R.id.tv_edit_nickname_save)
