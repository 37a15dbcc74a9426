// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_other_user_info
// (the compiler plugin no longer exists): the views read by OtherUserInfoActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_other_user_info

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R

/**
 * Each read calls findViewById afresh, where the plugin's accessors kept found views in a cache
 * held by the Activity, so keep the view in a local when reading it often.
 */
inline val Activity.iv_mine_user_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_mine_user_avatar)
inline val Activity.iv_other_user_info_back: ImageView get() = findViewById<ImageView>(R.id.iv_other_user_info_back)
inline val Activity.iv_user_cover: ImageView get() = findViewById<ImageView>(R.id.iv_user_cover)
inline val Activity.iv_user_gender: ImageView get() = findViewById<ImageView>(R.id.iv_user_gender)
inline val Activity.iv_user_info_more: ImageView get() = findViewById<ImageView>(R.id.iv_user_info_more)
inline val Activity.tb_toolbar: View get() = findViewById<View>(R.id.tb_toolbar)
inline val Activity.tv_mine_attention_count: TextView get() = findViewById<TextView>(R.id.tv_mine_attention_count)
inline val Activity.tv_mine_attention_text: TextView get() = findViewById<TextView>(R.id.tv_mine_attention_text)
inline val Activity.tv_mine_fans_count: TextView get() = findViewById<TextView>(R.id.tv_mine_fans_count)
inline val Activity.tv_mine_fans_text: TextView get() = findViewById<TextView>(R.id.tv_mine_fans_text)
inline val Activity.tv_mine_fav: TextView get() = findViewById<TextView>(R.id.tv_mine_fav)
inline val Activity.tv_mine_fav_count: TextView get() = findViewById<TextView>(R.id.tv_mine_fav_count)
inline val Activity.tv_mine_id: TextView get() = findViewById<TextView>(R.id.tv_mine_id)
inline val Activity.tv_mine_intro: TextView get() = findViewById<TextView>(R.id.tv_mine_intro)
inline val Activity.tv_mine_nickname: TextView get() = findViewById<TextView>(R.id.tv_mine_nickname)
inline val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
inline val Activity.tv_user_focus: TextView get() = findViewById<TextView>(R.id.tv_user_focus)
inline val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)
inline val Activity.viewpagertab: SmartTabLayout get() = findViewById<SmartTabLayout>(R.id.viewpagertab)
inline val Activity.appBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)
