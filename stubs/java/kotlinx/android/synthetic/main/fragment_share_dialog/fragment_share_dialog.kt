// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_share_dialog
// (the compiler plugin no longer exists): the views read by ShareDialogFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_share_dialog

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selmerio.yanxi.R

/**
 * Through requireView() these throw once the Fragment has no view, where the plugin's accessors
 * return null; they also skip the plugin's view cache.
 */
inline val Fragment.ll_share_link: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_link)
inline val Fragment.ll_share_qq: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_qq)
inline val Fragment.ll_share_qq_link: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_qq_link)
inline val Fragment.ll_share_qzone_link: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_qzone_link)
inline val Fragment.ll_share_timeline_link: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_timeline_link)
inline val Fragment.ll_share_wechat: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_wechat)
inline val Fragment.ll_share_wechat_link: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_wechat_link)
inline val Fragment.ll_share_weibo: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_weibo)
inline val Fragment.ll_share_weibo_link: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_share_weibo_link)
inline val Fragment.tv_close: TextView get() = requireView().findViewById<TextView>(R.id.tv_close)
