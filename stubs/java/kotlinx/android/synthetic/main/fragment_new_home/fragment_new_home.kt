// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_new_home
// (the compiler plugin no longer exists): the views read by NewHomeFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_new_home

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selmerio.yanxi.R

inline val Fragment.btn_create: Button get() = requireView().findViewById<Button>(R.id.btn_create)
inline val Fragment.home_view_pager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.home_view_pager)
inline val Fragment.iv_home_message: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_home_message)
inline val Fragment.iv_home_user_avatar: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_home_user_avatar)
inline val Fragment.ll_empty: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_empty)
inline val Fragment.ll_home_search: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_home_search)
inline val Fragment.tv_home_message_count: TextView get() = requireView().findViewById<TextView>(R.id.tv_home_message_count)
