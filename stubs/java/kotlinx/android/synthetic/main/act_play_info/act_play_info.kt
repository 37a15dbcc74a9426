// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_play_info
// (the compiler plugin no longer exists): the views read by PlayInfoActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_play_info

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.selmerio.yanxi.R
import com.youth.banner.Banner

/**
 * Each read calls findViewById afresh, where the plugin's accessors kept found views in a cache
 * held by the Activity, so keep the view in a local when reading it often, such as while the seek
 * bar or play time is updated.
 */
inline val Activity.appBarLayout: io.github.iamyours.flingappbarlayout.AppBarLayout get() = findViewById<io.github.iamyours.flingappbarlayout.AppBarLayout>(R.id.appBarLayout)
inline val Activity.banner: Banner get() = findViewById<Banner>(R.id.banner)
inline val Activity.cl_originsons_song: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_originsons_song)
inline val Activity.cl_play_info_opt_song: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.cl_play_info_opt_song)
inline val Activity.fl_root: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_root)
inline val Activity.iv_play_info_back: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_back)
inline val Activity.iv_play_info_like: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_like)
inline val Activity.iv_play_info_more: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_more)
inline val Activity.iv_play_info_next_song: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_next_song)
inline val Activity.iv_play_info_play: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_play)
inline val Activity.iv_play_info_pre_song: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_pre_song)
inline val Activity.iv_play_info_select: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_select)
inline val Activity.iv_play_info_song_list: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_song_list)
inline val Activity.iv_play_info_unselect: ImageView get() = findViewById<ImageView>(R.id.iv_play_info_unselect)
inline val Activity.iv_play_user_avatar: ImageView get() = findViewById<ImageView>(R.id.iv_play_user_avatar)
inline val Activity.iv_song_cover_pic_bg: ImageView get() = findViewById<ImageView>(R.id.iv_song_cover_pic_bg)
inline val Activity.ll_bottom_opt: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_bottom_opt)
inline val Activity.ll_comment: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_comment)
inline val Activity.ll_like: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_like)
inline val Activity.ll_play_info_create: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_play_info_create)
inline val Activity.ll_play_info_share: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_play_info_share)
inline val Activity.refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
inline val Activity.rv_play_comment: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_play_comment)
inline val Activity.seek_bar: SeekBar get() = findViewById<SeekBar>(R.id.seek_bar)
inline val Activity.tv_play_content: TextView get() = findViewById<TextView>(R.id.tv_play_content)
inline val Activity.tv_play_info_attention: TextView get() = findViewById<TextView>(R.id.tv_play_info_attention)
inline val Activity.tv_play_info_comment_count: TextView get() = findViewById<TextView>(R.id.tv_play_info_comment_count)
inline val Activity.tv_play_info_current_time: TextView get() = findViewById<TextView>(R.id.tv_play_info_current_time)
inline val Activity.tv_play_info_duration: TextView get() = findViewById<TextView>(R.id.tv_play_info_duration)
inline val Activity.tv_play_info_love_count: TextView get() = findViewById<TextView>(R.id.tv_play_info_love_count)
inline val Activity.tv_play_info_nickname: TextView get() = findViewById<TextView>(R.id.tv_play_info_nickname)
inline val Activity.tv_play_info_song_name: TextView get() = findViewById<TextView>(R.id.tv_play_info_song_name)
inline val Activity.tv_play_listen_count: TextView get() = findViewById<TextView>(R.id.tv_play_listen_count)
inline val Activity.tv_play_origin_song_name: TextView get() = findViewById<TextView>(R.id.tv_play_origin_song_name)
inline val Activity.tv_play_publish_day: TextView get() = findViewById<TextView>(R.id.tv_play_publish_day)
inline val Activity.view_pager: ViewPager get() = findViewById<ViewPager>(R.id.view_pager)
