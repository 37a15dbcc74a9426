// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_song_publish
// (the compiler plugin no longer exists): the views read by SongPublishActivity.kt, each found by its id.
package kotlinx.android.synthetic.main.act_song_publish

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.widget.clip.ClipViewLayout

/**
 * These accessors look the view up on every read, unlike the Kotlin Android Extensions plugin,
 * which caches found views per Activity.
 */
inline val Activity.btn_publish: Button get() = findViewById<Button>(R.id.btn_publish)
inline val Activity.clipViewLayout: ClipViewLayout get() = findViewById<ClipViewLayout>(R.id.clipViewLayout)
inline val Activity.clipViewLayout_clip: ClipViewLayout get() = findViewById<ClipViewLayout>(R.id.clipViewLayout_clip)
inline val Activity.et_publish_song_intro: TextView get() = findViewById<TextView>(R.id.et_publish_song_intro)
inline val Activity.et_song_publish_song_name: EditText get() = findViewById<EditText>(R.id.et_song_publish_song_name)
inline val Activity.iv_publish_back: ImageView get() = findViewById<ImageView>(R.id.iv_publish_back)
inline val Activity.iv_song_publish_add_pic_bg: ImageView get() = findViewById<ImageView>(R.id.iv_song_publish_add_pic_bg)
inline val Activity.iv_song_publish_image: ImageView get() = findViewById<ImageView>(R.id.iv_song_publish_image)
inline val Activity.rv_song_publish_lrc: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_song_publish_lrc)
inline val Activity.tv_song_publish_edit_tips: TextView get() = findViewById<TextView>(R.id.tv_song_publish_edit_tips)
inline val Activity.tv_song_publish_save: TextView get() = findViewById<TextView>(R.id.tv_song_publish_save)
