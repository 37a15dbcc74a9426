// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_mine
// (the compiler plugin no longer exists): the views read by MineActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_mine

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R

/**
 * Each read calls findViewById afresh, where the plugin's accessors kept found views in a cache
 * held by the Activity, so keep the view in a local when reading it often.
 */
inline val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
inline val Activity.iv_mine_gender: ImageView get() = findViewById<ImageView>(R.id.iv_mine_gender)
inline val Activity.iv_mine_message: ImageView get() = findViewById<ImageView>(R.id.iv_mine_message)
inline val Activity.iv_mine_setting: ImageView get() = findViewById<ImageView>(R.id.iv_mine_setting)
inline val Activity.iv_mine_user_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_mine_user_avatar)
inline val Activity.iv_user_cover: ImageView get() = findViewById<ImageView>(R.id.iv_user_cover)
inline val Activity.tb_toolbar: View get() = findViewById<View>(R.id.tb_toolbar)
inline val Activity.tv_home_message_count: TextView get() = findViewById<TextView>(R.id.tv_home_message_count)
inline val Activity.tv_mine_attention_count: TextView get() = findViewById<TextView>(R.id.tv_mine_attention_count)
inline val Activity.tv_mine_attention_text: TextView get() = findViewById<TextView>(R.id.tv_mine_attention_text)
inline val Activity.tv_mine_edit_info: TextView get() = findViewById<TextView>(R.id.tv_mine_edit_info)
inline val Activity.tv_mine_fans_count: TextView get() = findViewById<TextView>(R.id.tv_mine_fans_count)
inline val Activity.tv_mine_fans_text: TextView get() = findViewById<TextView>(R.id.tv_mine_fans_text)
inline val Activity.tv_mine_fav: TextView get() = findViewById<TextView>(R.id.tv_mine_fav)
inline val Activity.tv_mine_fav_count: TextView get() = findViewById<TextView>(R.id.tv_mine_fav_count)
inline val Activity.tv_mine_id: TextView get() = findViewById<TextView>(R.id.tv_mine_id)
inline val Activity.tv_mine_intro: TextView get() = findViewById<TextView>(R.id.tv_mine_intro)
inline val Activity.tv_mine_nickname: TextView get() = findViewById<TextView>(R.id.tv_mine_nickname)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
inline val Activity.appBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)
