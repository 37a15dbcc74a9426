// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.act_new_search
// (the compiler plugin no longer exists): the views read by NewSearchActivity.kt, NewSearchFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.act_new_search

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selmerio.yanxi.R

inline val Activity.et_search_search_text: EditText get() = findViewById<EditText>(R.id.et_search_search_text)
inline val Activity.fl_search: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_search)
inline val Activity.fl_search_tips: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_search_tips)
inline val Activity.iv_search_back: ImageView get() = findViewById<ImageView>(R.id.iv_search_back)
inline val Activity.iv_search_delete: ImageView get() = findViewById<ImageView>(R.id.iv_search_delete)
inline val Activity.tv_search_cancel: TextView get() = findViewById<TextView>(R.id.tv_search_cancel)
inline val Activity.tv_search_search_text: TextView get() = findViewById<TextView>(R.id.tv_search_search_text)

/**
 * These use requireView(), so reading one while the fragment has no view throws
 * IllegalStateException, where the plugin's accessor gave null.
 */
inline val Fragment.et_search_search_text: EditText get() = requireView().findViewById<EditText>(R.id.et_search_search_text)
inline val Fragment.fl_search: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_search)
inline val Fragment.fl_search_tips: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_search_tips)
inline val Fragment.iv_search_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_search_back)
inline val Fragment.iv_search_delete: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_search_delete)
inline val Fragment.tv_search_cancel: TextView get() = requireView().findViewById<TextView>(R.id.tv_search_cancel)
inline val Fragment.tv_search_search_text: TextView get() = requireView().findViewById<TextView>(R.id.tv_search_search_text)
