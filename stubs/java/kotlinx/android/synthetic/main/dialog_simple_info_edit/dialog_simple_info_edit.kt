// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.dialog_simple_info_edit
// (the compiler plugin no longer exists): the views read by SimpleInfoEditDialog.kt, each found by its id.
package kotlinx.android.synthetic.main.dialog_simple_info_edit

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Dialog.btn_clear: Button get() = findViewById<Button>(R.id.btn_clear)
inline val Dialog.et_name: EditText get() = findViewById<EditText>(R.id.et_name)
inline val Dialog.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Dialog.iv_head: ImageView get() = findViewById<ImageView>(R.id.iv_head)
inline val Dialog.rg_gender: RadioGroup get() = findViewById<RadioGroup>(R.id.rg_gender)
inline val Dialog.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)
