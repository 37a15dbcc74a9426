// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_login_main
// (the compiler plugin no longer exists): the views read by LoginMainFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_login_main

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selmerio.yanxi.R

/**
 * Unlike the plugin, which yields null when the Fragment has no view and caches views until
 * onDestroyView, these call requireView(), which throws IllegalStateException then.
 */
inline val Fragment.fl_kg_login: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_kg_login)
inline val Fragment.fl_phone_login: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_phone_login)
inline val Fragment.fl_wx_login: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_wx_login)
inline val Fragment.iv_last_kg_login: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_last_kg_login)
inline val Fragment.iv_last_phone_login: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_last_phone_login)
inline val Fragment.iv_last_wx_login: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_last_wx_login)
inline val Fragment.iv_privacy_agree_select: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_privacy_agree_select)
inline val Fragment.la_text: TextView get() = requireView().findViewById<TextView>(R.id.la_text)
inline val Fragment.ll_la: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_la)
inline val Fragment.private_text: TextView get() = requireView().findViewById<TextView>(R.id.private_text)
inline val Fragment.tv_last_kg_login: TextView get() = requireView().findViewById<TextView>(R.id.tv_last_kg_login)
inline val Fragment.tv_last_phone_login: TextView get() = requireView().findViewById<TextView>(R.id.tv_last_phone_login)
inline val Fragment.tv_last_wx_login: TextView get() = requireView().findViewById<TextView>(R.id.tv_last_wx_login)
