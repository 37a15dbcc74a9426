// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_song_edit
// (the compiler plugin no longer exists): the views read by SongEditFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_song_edit

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selmerio.yanxi.R
import com.wang.avi.AVLoadingIndicatorView

/**
 * Reading any of these before onCreateView or after onDestroyView throws through requireView(),
 * whereas the plugin returns null there; each read also repeats findViewById instead of using a
 * cache.
 */
inline val Fragment.avi_pre_loading: AVLoadingIndicatorView get() = requireView().findViewById<AVLoadingIndicatorView>(R.id.avi_pre_loading)
inline val Fragment.btn_confirm_send: Button get() = requireView().findViewById<Button>(R.id.btn_confirm_send)
inline val Fragment.btn_song_edit_rest: Button get() = requireView().findViewById<Button>(R.id.btn_song_edit_rest)
inline val Fragment.et_song_lrc_input: EditText get() = requireView().findViewById<EditText>(R.id.et_song_lrc_input)
inline val Fragment.iv_song_edit_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_song_edit_back)
inline val Fragment.iv_song_edit_pre_listen: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_song_edit_pre_listen)
inline val Fragment.iv_song_edit_reset_all: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_song_edit_reset_all)
inline val Fragment.iv_song_edit_save: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_song_edit_save)
inline val Fragment.rv_song_edit_lrc: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_song_edit_lrc)
inline val Fragment.tv_song_edit_origin_lrc: TextView get() = requireView().findViewById<TextView>(R.id.tv_song_edit_origin_lrc)
inline val Fragment.tv_song_edit_pre_listen: TextView get() = requireView().findViewById<TextView>(R.id.tv_song_edit_pre_listen)
inline val Fragment.tv_song_edit_reset_all: TextView get() = requireView().findViewById<TextView>(R.id.tv_song_edit_reset_all)
inline val Fragment.tv_song_edit_save: TextView get() = requireView().findViewById<TextView>(R.id.tv_song_edit_save)
