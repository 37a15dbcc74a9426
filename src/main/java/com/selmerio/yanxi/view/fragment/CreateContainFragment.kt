/*
 * Shows a bottom dialog that fills the screen and holds a tabbed pager of CreateListFragment
 * pages, plus a search button and a close button. show calls the base show only while the
 * FragmentManager is not destroyed, or on SDK 16 and lower, and it prints and drops any exception
 * the base show throws. initWindow pins the window to the bottom, sets its size to fill the parent
 * and clears its background. onStart then resizes the window to the screen's pixel width and keeps
 * whatever height the window attributes already hold. initView builds a pager with a single tab
 * whose page is given FRAGMENT_SHOW_TYPE 2. Both buttons post MusicPlayEvent(false) before they
 * open the search screen or close the dialog.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.info.MusicPlayEvent
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.view.activity.SearchSongActivity
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import org.simple.eventbus.EventBus

class CreateContainFragment : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_create_contain
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager != null) {
            // SDK <= 16 时直接显示，否则仅在 FragmentManager 未销毁时显示
            if (Integer.valueOf(Build.VERSION.SDK) <= 16 || !manager.isDestroyed) {
                try {
                    // If the base show throws, the exception is only printed, so the dialog simply
                    // does not appear and the caller is not told.
                    super.show(manager, tag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initWindow() {
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM // 显示在底部
        lp.width = WindowManager.LayoutParams.FILL_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // A ColorDrawable built with no argument has colour 0, which is fully transparent, so only
        // the layout's own views are drawn.
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onStart() {
        super.onStart()
        var dm = DisplayMetrics()
//获取屏幕信息（宽高）
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // The width is taken from the display metrics, while the height is read back from the
        // current window attributes, so this call only changes the width.
        dialog?.window?.setLayout(
                dm.widthPixels,
                dialog?.window?.attributes!!.height
        )
    }

    override fun initView() {
        val utype1 = Bundle()
        utype1.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 2)
        val utype2 = Bundle()
        utype2.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 1)
        // Only one page is added, the hot tab, and it receives utype1, which sets the type to 2;
        // CreateListFragment treats type 2 as the hot list.
        val adapter = FragmentPagerItemAdapter(
                childFragmentManager, FragmentPagerItems.with(activity)
                .add("热门", CreateListFragment::class.java, utype1)
                .create()
        )

        view!!.findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        view!!.findViewById<SmartTabLayout>(R.id.viewpagertab).setViewPager(view?.findViewById<ViewPager>(R.id.viewpager))
        // The cast to TextView holds only while the tab layout builds its tabs as plain text
        // views; any other tab view makes this line throw.
        val hotTabTv=view!!.findViewById<SmartTabLayout>(R.id.viewpagertab).getTabAt(0) as TextView
        hotTabTv.setTextColor(Color.parseColor("#434343"))
        view!!.findViewById<ImageView>(R.id.iv_create_song_list_search).setOnClickListener {
            //停止音乐
            EventBus.getDefault().post(MusicPlayEvent(false))
            startActivity(Intent(activity, SearchSongActivity::class.java))
        }
        view!!.findViewById<ImageView>(R.id.iv_create_song_list_close).setOnClickListener {
            //停止音乐
            EventBus.getDefault().post(MusicPlayEvent(false))
            dismiss()
        }
    }

}
