/*
 * Wraps fragment transactions: a back-stack add into a fixed container with slide animations, and
 * a plain add into a caller-chosen container.
 */
package com.selmerio.yanxi.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selmerio.yanxi.R

/**
 * description:  对fragment 的所有操作
 */
object FragmentUtil {

  /**
   * The tag also names the back-stack entry, so back navigation pops this fragment.
   */
  fun addToBackStack(manager: FragmentManager, fragmentTag: String, fragment: Fragment) {
    manager.beginTransaction().setCustomAnimations(R.anim.left_in, R.anim.left_out)
      .add(R.id.ll_fragment, fragment, fragmentTag)
      .addToBackStack(fragmentTag)
      .commitAllowingStateLoss()
  }

  fun add(manager: FragmentManager, layoutId: Int, fragmentTag: String, fragment: Fragment) {
    manager.beginTransaction()
      .add(layoutId, fragment, fragmentTag)
      .commitAllowingStateLoss()
  }
}
