// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_user_info_setting
// (the compiler plugin no longer exists): the views read by UserInfoSettingActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_user_info_setting

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selmerio.yanxi.R

inline val Activity.fl_edit_intro: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_edit_intro)
inline val Activity.fl_user_nickname: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_user_nickname)
inline val Activity.iv_user_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_user_avatar)
inline val Activity.iv_user_gender: ImageView get() = findViewById<ImageView>(R.id.iv_user_gender)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
inline val Activity.tv_user_id: TextView get() = findViewById<TextView>(R.id.tv_user_id)
inline val Activity.tv_user_intro: TextView get() = findViewById<TextView>(R.id.tv_user_intro)
inline val Activity.tv_user_nickname: TextView get() = findViewById<TextView>(R.id.tv_user_nickname)
