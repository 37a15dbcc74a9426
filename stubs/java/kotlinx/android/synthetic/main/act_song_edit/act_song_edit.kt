// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_song_edit
// (the compiler plugin no longer exists): the views read by SongEditActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_song_edit

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.net.ErrorLayout
import com.wang.avi.AVLoadingIndicatorView

/**
 * Every read here calls findViewById again, while the Kotlin Android Extensions plugin caches each
 * view it finds in a per-Activity map, so repeated reads in loops cost a fresh lookup here.
 */
inline val Activity.avi_loading_singer1: AVLoadingIndicatorView get() = findViewById<AVLoadingIndicatorView>(R.id.avi_loading_singer1)
inline val Activity.avi_loading_singer2: AVLoadingIndicatorView get() = findViewById<AVLoadingIndicatorView>(R.id.avi_loading_singer2)
inline val Activity.fl_left_singer_select: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_left_singer_select)
inline val Activity.fl_right_singer_select: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_right_singer_select)
inline val Activity.fl_singer1: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_singer1)
inline val Activity.fl_singer2: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_singer2)
inline val Activity.iv_change_singer: ImageView get() = findViewById<ImageView>(R.id.iv_change_singer)
inline val Activity.iv_song_edit_back: ImageView get() = findViewById<ImageView>(R.id.iv_song_edit_back)
inline val Activity.iv_song_edit_singer: ImageView get() = findViewById<ImageView>(R.id.iv_song_edit_singer)
inline val Activity.layout_error: ErrorLayout get() = findViewById<ErrorLayout>(R.id.layout_error)
inline val Activity.ll_change_singer: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_change_singer)
inline val Activity.ll_edit_cover: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_edit_cover)
inline val Activity.ll_edit_tips: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_edit_tips)
inline val Activity.ll_left_singer: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_left_singer)
inline val Activity.ll_right_singer: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_right_singer)
inline val Activity.rv_song_edit_lrc: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_song_edit_lrc)
inline val Activity.tv_lrc_report: TextView get() = findViewById<TextView>(R.id.tv_lrc_report)
inline val Activity.tv_progress_tips: TextView get() = findViewById<TextView>(R.id.tv_progress_tips)
inline val Activity.tv_right_singer_left_status: TextView get() = findViewById<TextView>(R.id.tv_right_singer_left_status)
inline val Activity.tv_right_singer_play_status: TextView get() = findViewById<TextView>(R.id.tv_right_singer_play_status)
inline val Activity.tv_song_edit_next: TextView get() = findViewById<TextView>(R.id.tv_song_edit_next)
inline val Activity.tv_song_edit_singer: TextView get() = findViewById<TextView>(R.id.tv_song_edit_singer)
inline val Activity.tv_song_edit_song_name: TextView get() = findViewById<TextView>(R.id.tv_song_edit_song_name)
