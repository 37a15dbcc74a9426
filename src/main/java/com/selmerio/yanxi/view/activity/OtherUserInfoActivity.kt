/*
 * Shows another user's profile page. initView reads the uid from the launching Intent, wires the
 * click handlers, starts getUserInfo and builds a three-tab pager of works, followed users and
 * liked songs. getUserInfo fills the header from the server reply and seeds isfocus. The follow
 * button reads isfocus to choose between a confirmed unfollow and an immediate follow, both sent
 * through attention. attention updates isfocus and the button on success and posts the new state
 * on the EventBus. Playback is paused when the page opens and on every onPause, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.selmerio.yanxi.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.UpdateSongItem
import com.selmerio.yanxi.entity.info.UserFollowMusicPlayEvent
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.BlurTransformation
import com.selmerio.yanxi.util.StringUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.util.glide.AutoSizeGlide
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.dialog.ReceiveLikeDialog
import com.selmerio.yanxi.view.fragment.SongListFragment
import com.selmerio.yanxi.view.fragment.UserFollowFragment
import com.selmerio.yanxi.widget.MyAppBarStateChangeListener
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.act_other_user_info.*

import org.jetbrains.anko.setTextColorResource
import org.simple.eventbus.EventBus

/**
 * Views are reached through the synthetic import of act_other_user_info, so every view id used
 * below must exist in the layout that getLayoutId returns.
 */
class OtherUserInfoActivity : BaseKuGouActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_other_user_info
    }

    /**
     * Target user id. It stays 0 when the launching Intent lacks FRAGMENT_UID_USER, and every
     * request and tab argument then uses 0. It must be read before getUserInfo and the tab
     * bundles, which each read it once.
     */
    private var uid: Long = 0L
    /**
     * Avatar URL from the last successful getUserInfo reply. The avatar click passes whatever this
     * holds at tap time, so until that reply arrives it passes the initial value.
     */
    private var avatar: String = ""
    override fun initView() {
        // Stops any track still playing when the page opens; onPause repeats the same check each
        // time the page leaves the foreground.
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        }
        uid = intent.getLongExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, 0)
        // Reads isfocus at tap time. When it is 1, the user must confirm in a HintDialog before
        // attention(0) is sent; any other value follows at once with attention(1). Cancel only
        // dismisses the dialog and leaves the state untouched.
        tv_user_focus.setOnClickListener {
            if (isfocus == 1) {
                val alertDialog = HintDialog(this)
                alertDialog.content.text = "确定不再关注该用户吗？"
                alertDialog.confirm.setOnClickListener {
                    attention(0)
                    alertDialog.dismiss()
                }
                alertDialog.cancel.setOnClickListener {
                    alertDialog.dismiss()
                }
                alertDialog.show()
            } else {
                attention(1)
            }
        }
        // The ID line shows the uid right away, before getUserInfo answers.
        tv_mine_id.text = "ID: ${uid}"
        // Builds the like dialog from the nickname and like-count text the header shows at that
        // moment, so the dialog reflects whatever getUserInfo last wrote there.
        tv_mine_fav_count.setOnClickListener {
            val alertDialog = ReceiveLikeDialog(this@OtherUserInfoActivity)
            alertDialog.dialog_user_name.text = tv_mine_nickname.text.toString()
            alertDialog.dialog_hint_confirm.setOnClickListener {
                alertDialog.dismiss()
            }
            alertDialog.dialog_like_count.text = "共获得${tv_mine_fav_count.text.toString()}个赞"
            alertDialog.show()
            // The 500 ms span is shorter than the 1000 ms interval, so this timer fires no onTick
            // and only calls onFinish about half a second after start. That delays adding the five
            // love views to ll_love until after the dialog is shown.
            val countDownTimer = object : CountDownTimer(500, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                }
            }
            UmengDataReportUtil.onEvent(this, R.string.v102_personalpage_like, arrayOf("客态个人页"))
            countDownTimer.start()
        }
        // The label forwards to the count's handler, so both open the same dialog and report the
        // same event.
        tv_mine_fav.setOnClickListener {
            tv_mine_fav_count.callOnClick()
        }

        // The request runs asynchronously; the header and isfocus keep their defaults until its
        // 200 reply arrives on the main thread.
        getUserInfo()

        // The works and liked tabs both use SongListFragment and differ only by
        // FRAGMENT_SHOW_TYPE: 2 for works and 1 for likes. The follow tab gets IS_FROM_MINE set to
        // false.
        val musicBundle = Bundle()
        musicBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 2)
        musicBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
        val likeMusicBundle = Bundle()
        likeMusicBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 1)
        likeMusicBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
        val focusBundle = Bundle()
        focusBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
        focusBundle.putBoolean("IS_FROM_MINE", false)
        // The order of the add calls fixes tab positions 0, 1 and 2, which getTabAt and
        // onPageSelected both rely on; reordering the tabs means changing all three places.
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add("作品 ", SongListFragment::class.java, musicBundle)
                .add("关注 ", UserFollowFragment::class.java, focusBundle)
                .add("喜欢 ", SongListFragment::class.java, likeMusicBundle)
                .create()
        )
        viewPager.adapter = adapter
        viewpagertab.setViewPager(viewPager)
        // getTabAt returns each tab's view. The casts assume the tab view is a TextView and throw
        // ClassCastException otherwise.
        val workTabTv = viewpagertab.getTabAt(0) as TextView
        val followTabTv = viewpagertab.getTabAt(1) as TextView
        val likeTabTv = viewpagertab.getTabAt(2) as TextView
        // Sets the starting look by hand to match the position-0 branch below, because the
        // listener is added after the pager already shows page 0. The active tab uses opaque
        // #434343 at 17sp in bold; the others use the same gray with alpha 0x4D at 15sp.
        workTabTv.setTextColor(Color.parseColor("#434343"))
        workTabTv.textSize = 17f
        followTabTv.setTextColor(Color.parseColor("#4D434343"))
        followTabTv.textSize = 15f
        likeTabTv.setTextColor(Color.parseColor("#4D434343"))
        likeTabTv.textSize = 15f
        workTabTv.paint.isFakeBoldText = true
        likeTabTv.paint.isFakeBoldText = false
        followTabTv.paint.isFakeBoldText = false
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each branch restyles all three tabs so exactly one is highlighted, then reports that
            // tab's entry event. Positions outside 0..2 do nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        workTabTv.setTextColor(Color.parseColor("#434343"))
                        followTabTv.setTextColor(Color.parseColor("#4D434343"))
                        likeTabTv.setTextColor(Color.parseColor("#4D434343"))
                        workTabTv.textSize = 17f
                        followTabTv.textSize = 15f
                        likeTabTv.textSize = 15f
                        workTabTv.paint.isFakeBoldText = true
                        likeTabTv.paint.isFakeBoldText = false
                        followTabTv.paint.isFakeBoldText = false
                        UmengDataReportUtil.onEvent(
                            this@OtherUserInfoActivity,
                            R.string.v102_worktab_click,
                            arrayOf("客态个人页")
                        )
                    }
                    1 -> {
                        workTabTv.setTextColor(Color.parseColor("#4D434343"))
                        followTabTv.setTextColor(Color.parseColor("#434343"))
                        likeTabTv.setTextColor(Color.parseColor("#4D434343"))
                        workTabTv.textSize = 15f
                        followTabTv.textSize = 17f
                        likeTabTv.textSize = 15f
                        workTabTv.paint.isFakeBoldText = false
                        likeTabTv.paint.isFakeBoldText = false
                        followTabTv.paint.isFakeBoldText = true
                        UmengDataReportUtil.onEvent(
                            this@OtherUserInfoActivity,
                            R.string.v102_followtab_enter,
                            arrayOf("客态个人页")
                        )
                    }
                    2 -> {
                        workTabTv.setTextColor(Color.parseColor("#4D434343"))
                        followTabTv.setTextColor(Color.parseColor("#4D434343"))
                        likeTabTv.setTextColor(Color.parseColor("#434343"))
                        workTabTv.textSize = 15f
                        followTabTv.textSize = 15f
                        likeTabTv.textSize = 17f
                        workTabTv.paint.isFakeBoldText = false
                        likeTabTv.paint.isFakeBoldText = true
                        followTabTv.paint.isFakeBoldText = false
                        UmengDataReportUtil.onEvent(
                            this@OtherUserInfoActivity,
                            R.string.v102_liketab_enter,
                            arrayOf("客态个人页")
                        )
                    }
                }
            }
        })
        // EXPANDED makes the toolbar transparent, COLLAPSED copies the nickname into the title,
        // and IDLE clears the title and paints the toolbar white. Each state sets only its own
        // properties, so for example COLLAPSED keeps the white background left by a preceding
        // IDLE.
        appBarLayout.addOnOffsetChangedListener(object : MyAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        tb_toolbar.setBackgroundResource(R.color.transparent)
                    }
                    State.COLLAPSED -> {
                        tv_title.text = tv_mine_nickname.text
                    }
                    State.IDLE -> {
                        tv_title.text = ""
                        tb_toolbar.setBackgroundResource(R.color.white)
                    }
                }
            }
        })
        iv_other_user_info_back.setOnClickListener {
            finish()
        }
        // Opens FansAndFollowActivity for this uid with show type 2 and the nickname as the title.
        // The fans handler below differs only by using show type 1.
        tv_mine_attention_count.setOnClickListener {
            val fansAndFollowActivity = Intent(this, FansAndFollowActivity::class.java)
            fansAndFollowActivity.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
            fansAndFollowActivity.putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 2)
            fansAndFollowActivity.putExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT, tv_mine_nickname.text.toString())
            startActivity(fansAndFollowActivity)
        }
        // The text label reuses the count's handler, so both open the same screen.
        tv_mine_attention_text.setOnClickListener {
            tv_mine_attention_count.callOnClick()
        }
        tv_mine_fans_count.setOnClickListener {
            val fansAndFollowActivity = Intent(this, FansAndFollowActivity::class.java)
            fansAndFollowActivity.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
            fansAndFollowActivity.putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 1)
            fansAndFollowActivity.putExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT, tv_mine_nickname.text.toString())
            startActivity(fansAndFollowActivity)
        }
        tv_mine_fans_text.setOnClickListener {
            tv_mine_fans_count.callOnClick()
        }
        // Opens ChangeAvatarActivity with TYPE 0 and the cached avatar URL.
        iv_mine_user_avatar.setOnClickListener {
            val intent = Intent(this, ChangeAvatarActivity::class.java)
            intent.putExtra(ChangeAvatarActivity.AVATAR, avatar)
            intent.putExtra(ChangeAvatarActivity.TYPE, 0)
            startActivity(intent)
        }
        // Hands the uid, once as a Long and once converted with toInt, together with the current
        // nickname text, to ActivityUtil.starReport.
        iv_user_info_more.setOnClickListener {
            ActivityUtil.starReport(
                this,
                uid,
                uid.toInt(),
                tv_mine_nickname.text.toString(),
                0
            )
        }
        // The entry event is reported once per initView, after all handlers are attached.
        UmengDataReportUtil.onEvent(this, R.string.v102_personalpage_enter, arrayOf("客态个人页"))
        // Registered last in initView. onDestroy unregisters, and the two calls must stay paired
        // so the activity is not left registered after it is destroyed.
        EventBus.getDefault().register(this)
    }

    /**
     * status 1 asks the server to follow uid, 0 to unfollow. The button follows the status sent,
     * so replies to repeated taps cannot leave it opposite to the server.
     */
    fun attention( status: Int) {
        // Creates the Personal API proxy on each call. The request runs on the io scheduler and
        // the reply is handled on the main thread, which the view updates in onNext require.
        val kugouApiRetrofit = apiRetrofit.create(RESTInterface.Personal::class.java)
        kugouApiRetrofit.getUserAction( uid, status).subscribeOn(
            Schedulers.io()
        ).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : NetObserver<UserInfoVO> {
            override fun onNext(it: UserInfoVO) {
                // Only a 200 code sets isfocus to the sent status and restyles the button. Any
                // other response, or a network error, leaves both unchanged, so a repeated tap
                // sends the same status again.
                if (it.code == 200) {
                    if(status == 0){
                        isfocus =0
                        tv_user_focus.text ="关注"
                        tv_user_focus.setTextColorResource(R.color.white)
                        tv_user_focus.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
                        toast("已取消关注")
                        UmengDataReportUtil.onEvent(
                                this@OtherUserInfoActivity,
                                R.string.v102_unfollow_success_users,
                                arrayOf("个人页")
                        )
                    }else{
                        isfocus =1
                        tv_user_focus.text ="已关注"
                        tv_user_focus.setTextColorResource(R.color.light_black_text)
                        tv_user_focus.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg)
                        toast("关注成功")
                        UmengDataReportUtil.onEvent(
                                this@OtherUserInfoActivity,
                                R.string.v102_follow_success_users,
                                arrayOf("个人页")
                        )
                    }
                    // Posts the new follow state for uid as an UpdateSongItem that carries only
                    // isfocus and myuser_id. It is posted only on success, after the button
                    // already shows the new state.
                    val songDetial =  SongDetial()
                    songDetial.isfocus = status
                    songDetial.myuser_id = uid.toInt()
                    EventBus.getDefault().post(UpdateSongItem(songDetial))
                }

            }
        })
    }

    /**
     * Holds 0 (not followed) or 1 (followed). It is seeded from getUserInfo and set to the sent
     * status after each successful attention call.
     */
    var isfocus = 0

    /**
     * Fetches the profile of uid and fills the header. A non-200 reply or an error leaves every
     * view, isfocus and avatar as they were.
     */
    fun getUserInfo() {
        val kugouApiRetrofit = apiRetrofit.create(RESTInterface.User::class.java)
        kugouApiRetrofit.getUserInfo( uid).subscribeOn(
            Schedulers.io()
        ).unsubscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : NetObserver<UserInfoVO> {
            override fun onNext(it: UserInfoVO) {
                if (it.code == 200) {
                    tv_mine_nickname.text = it.data.realname
                    // An empty intro is replaced by a fixed placeholder text.
                    if (it.data.intro.isEmpty()) {
                        tv_mine_intro.text = "懒癌晚期，什么都没留下"
                    } else {
                        tv_mine_intro.text = it.data.intro
                    }
                    // Gender 1 and 2 pick the male and female icons; any other value leaves the
                    // icon the layout set.
                    when (it.data.gender) {
                        1 -> iv_user_gender.setImageResource(R.drawable.ic_mine_man)
                        2 -> iv_user_gender.setImageResource(R.drawable.ic_mine_woman)
                    }
                    // Seeds isfocus from is_foucs and styles the button the same way attention
                    // does: 0 gives the unfollowed look and any other value the followed look.
                    isfocus = it.data.is_foucs
                    if(isfocus == 0){
                        tv_user_focus.text ="关注"
                        tv_user_focus.setTextColorResource(R.color.white)
                        tv_user_focus.setBackgroundResource(R.drawable.fans_and_follow_focus_bg)
                    }else{
                        tv_user_focus.text ="已关注"
                        tv_user_focus.setTextColorResource(R.color.light_black_text)
                        tv_user_focus.setBackgroundResource(R.drawable.fans_and_follow_is_focus_bg)
                    }

                    // Counts pass through StringUtils.formatNum. The like dialog later reads
                    // tv_mine_fav_count's text back, so it shows the formatted value.
                    tv_mine_attention_count.text = "${StringUtils.formatNum(it.data.foucs_count)}"
                    tv_mine_fans_count.text = "${StringUtils.formatNum(it.data.fans_count)}"
                    tv_mine_fav_count.text = StringUtils.formatNum(it.data.lovecount)
                    // The same headimg is loaded twice: circle-cropped into the avatar and blurred
                    // into the cover, each with ic_avatar_place as its placeholder.
                    AutoSizeGlide.into(
                        this@OtherUserInfoActivity,
                        it.data.headimg,
                        iv_mine_user_avatar,
                        CircleCrop(),
                        R.drawable.ic_avatar_place
                    )
                    AutoSizeGlide.into(
                        this@OtherUserInfoActivity,
                        it.data.headimg,
                        iv_user_cover,
                        BlurTransformation(20, 5),
                        R.drawable.ic_avatar_place
                    )
                    // Cached only after both image loads are requested, and only on a 200 reply.
                    avatar = it.data.headimg
                }
            }
        })
    }

    /**
     * Pauses playback every time the page loses the foreground, not just when it first opens.
     */
    override fun onPause() {
        super.onPause()
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        }

    }

    /**
     * Posts UserFollowMusicPlayEvent(true) each time the page stops, after the base class has
     * handled onStop.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(UserFollowMusicPlayEvent(true))
    }

    /**
     * Undoes the registration made at the end of initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
