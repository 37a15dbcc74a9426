// Stand-in for the Kotlin Android Extensions synthetic accessors of R.layout.fragment_offline_home
// (the compiler plugin no longer exists): the views read by OfflineHomeFragment.kt, each found by its id.
package kotlinx.android.synthetic.main.fragment_offline_home

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.selmerio.yanxi.R

inline val Fragment.iv_home_user_avatar: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_home_user_avatar)
inline val Fragment.viewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)
inline val Fragment.viewpagertab: SmartTabLayout get() = requireView().findViewById<SmartTabLayout>(R.id.viewpagertab)
