/*
 * Hosts a SongRecommendFragment under a title picked from an int extra, which is 0 when absent.
 * initView reads the extra into type, sets the title and then builds the fragment from type. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.selmerio.yanxi.view.activity

import android.graphics.Color
import android.widget.TextView
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.view.fragment.SongRecommendFragment
import org.simple.eventbus.EventBus

class SearchHomeMoreActivity : BaseKuGouActivity() {

    override fun initView() {
        // Must run before setDefaultFragment, which passes type to the fragment.
        type = intent.getIntExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 0)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        // 0 selects the first title. Any other value, such as 1, selects the second.
        tvTitle.text = if (type == 0) "热门" else "最新"
        setDefaultFragment()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_search_home_more
    }

    private var type = 0
    private fun setDefaultFragment() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // replace rather than add, so the container holds only this fragment.
        transaction.replace(com.zaltatro.djy.R.id.fragment_container, SongRecommendFragment.newInstance(type))
        transaction.commit()
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.parseColor("#F7F7F7"), true)
    }
}
