package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.appbar.AppBarLayout
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseKuGouActivity
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.info.UserFollowMusicPlayEvent
import com.selmerio.yanxi.entity.net.MsgCountVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.BlurTransformation
import com.selmerio.yanxi.util.CustomClickListener
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.util.StringUtils
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.util.glide.AutoSizeGlide
import com.selmerio.yanxi.view.dialog.ReceiveLikeDialog
import com.selmerio.yanxi.view.fragment.SongListFragment
import com.selmerio.yanxi.widget.MyAppBarStateChangeListener
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.act_mine.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Shows the signed-in user's own profile. It fills the header from userPreferences, fetches live
 * counts and the intro over the network, and hosts one tab of the user's songs. It also listens on
 * EventBus so profile edits and logouts are reflected here.
 */
class MineActivity : BaseKuGouActivity() {

    /**
     * Starts as the intent extra, which is 0 if absent, and is then replaced by preferences.uid in
     * initView. The follow and fans screens receive the replaced value.
     */
    private var uid: Long = 0
    /**
     * Avatar URL handed to ChangeAvatarActivity. It is refreshed whenever an UpdateUserInfo event
     * arrives.
     */
    private var avatar: String = ""

    override fun getLayoutId() = R.layout.act_mine

    /**
     * The transition is applied after super.finish(), so every exit path gets it: the back icon, a
     * logout event, or the system back key.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    override fun initView() {
        // Any playing track is paused on entry. onPause repeats the same check when the screen
        // leaves the foreground.
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        }

        // Hides the keyboard after a 500 ms delay, so the keyboard of the screen that opened this
        // one is dismissed once the window is up.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView!!.windowToken, 0)
                }

        StatusBarUtils.setLightStatusBar(this, true)

        uid = intent.getLongExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, 0)

        // The favourite label simply forwards its click to the like-count view. The same
        // forwarding listener is set again further down.
        tv_mine_fav.setOnClickListener {
            tv_mine_fav_count.callOnClick()
        }

        val preferences = userPreferences

        tv_mine_nickname.text = preferences.realName

        tv_mine_fav_count.setOnClickListener {

            val alertDialog = ReceiveLikeDialog(this)
            alertDialog.dialog_user_name.text = tv_mine_nickname.text.toString()
            alertDialog.dialog_hint_confirm.setOnClickListener { alertDialog.dismiss() }
            // Builds the message from whatever text the count view currently holds. After
            // getUserInfo succeeds, that is the formatted lovecount.
            alertDialog.dialog_like_count.text = "共获得" + tv_mine_fav_count.text.toString() + "个赞"
            alertDialog.show()

            // The total of 500 ms is shorter than the 1 000 ms interval, so this timer effectively
            // works as a single 500 ms delay before onFinish.
            val countDownTimer = object : CountDownTimer(500, 1_000) {
                override fun onTick(millisUntilFinished: Long) {


                }

                override fun onFinish() {
                    // Five love views are added once the dialog has been visible for the delay.
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                    alertDialog.ll_love.addLoveView()
                }
            }
            UmengDataReportUtil.onEvent(this, R.string.v102_personalpage_like, "主态个人页")
            countDownTimer.start()
        }

        tv_mine_fav.setOnClickListener {
            tv_mine_fav_count.callOnClick()
        }

        // Both 0 and 1 map to the male icon, and 2 to the female icon. Any other value leaves the
        // layout's default image.
        when (preferences.gender) {
            0, 1 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_man)
            2 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_woman)
        }

        tv_mine_id.text = "ID: ${preferences.uid}"

        // The same headImg URL feeds two views: a circle-cropped avatar, and a blurred header
        // cover with BlurTransformation(20, 5). Each view has its own placeholder drawable.
        AutoSizeGlide.into(this, preferences.headImg, iv_mine_user_avatar, CircleCrop(), R.drawable.ic_default_avatar)
        AutoSizeGlide.into(this, preferences.headImg, iv_user_cover, BlurTransformation(20, 5), R.drawable.ic_avatar_place)

        // Runs before the next lines overwrite uid, so this request uses the intent value.
        getUserInfo()

        avatar = preferences.headImg
        uid = preferences.uid

        // Arguments for the works tab. Show type 2, the preferences uid and the IS_FROM_MINE flag
        // are read by SongListFragment.
        val bundle = Bundle()
        bundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 2)
        bundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
        bundle.putBoolean("IS_FROM_MINE", true)

        // The adapter holds exactly one page, so tab index 0 is the only tab.
        val mFragmentAdapter = FragmentPagerItemAdapter(supportFragmentManager, FragmentPagerItems.with(this)
                .add("作品 ", SongListFragment::class.java, bundle)
                .create())
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = mFragmentAdapter
        findViewById<SmartTabLayout>(R.id.viewpagertab).setViewPager(findViewById(R.id.viewPager))

        // The cast assumes SmartTabLayout's default tab view is a TextView. A custom tab layout
        // would make this throw.
        val workTabTv = findViewById<SmartTabLayout>(R.id.viewpagertab).getTabAt(0) as TextView
        workTabTv.setTextColor(Color.parseColor("#434343"))
        workTabTv.textSize = 17f
        workTabTv.paint.isFakeBoldText = true//设置加粗

        // Expanded makes the toolbar transparent. Idle clears the title and paints the toolbar
        // white. Collapsed only sets the title to the nickname, so the toolbar keeps the white
        // background from the idle state it passed through.
        appBarLayout.addOnOffsetChangedListener(object : MyAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        // 展开状态
                        tb_toolbar.setBackgroundResource(R.color.transparent)
                    }
                    State.COLLAPSED -> {
                        // 折叠状态
                        tv_title.text = tv_mine_nickname.text
                    }
                    State.IDLE -> {
                        // 中间状态
                        tv_title.text = ""
                        tb_toolbar.setBackgroundResource(R.color.white)
                    }
                }
            }
        })


        iv_back.setOnClickListener {
            finish()
        }

        // Opens the follow list (show type 2) for uid, titled with the displayed nickname.
        tv_mine_attention_count.setOnClickListener {
            val intent = Intent(this, FansAndFollowActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 2)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT, tv_mine_nickname.text.toString())
            startActivity(intent)
        }

        tv_mine_attention_text.setOnClickListener {
            tv_mine_attention_count.callOnClick()
        }

        // Same screen as the follow list, but show type 1 selects the fans list.
        tv_mine_fans_count.setOnClickListener {
            val intent = Intent(this, FansAndFollowActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, uid)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE, 1)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT, tv_mine_nickname.text.toString())
            startActivity(intent)
        }

        tv_mine_fans_text.setOnClickListener {
            tv_mine_fans_count.callOnClick()
        }

        // Only onSingleClick acts. onFastClick is empty, so those clicks do nothing.
        iv_mine_setting.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                this@MineActivity.startActivity(Intent(this@MineActivity, SettingActivity::class.java))
            }

            override fun onFastClick() {

            }
        })

        iv_mine_message.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {
                UmengDataReportUtil.onEvent(this@MineActivity, R.string.v102_messagepage_enter)
                startActivity(Intent(this@MineActivity, MessageActivity::class.java))
            }

            override fun onFastClick() {

            }
        })

        iv_mine_user_avatar.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick() {


                val intent = Intent(this@MineActivity, ChangeAvatarActivity::class.java)
                intent.putExtra(ChangeAvatarActivity.AVATAR, avatar)
                intent.putExtra(ChangeAvatarActivity.TYPE, 1)
                startActivity(intent)
            }

            override fun onFastClick() {

            }
        })

        tv_mine_edit_info.setOnClickListener {
            startActivity(Intent(this, UserInfoSettingActivity::class.java))
        }

        UmengDataReportUtil.onEvent(this, R.string.v102_personalpage_enter, "主态个人页")

        // Registered last, once all views are bound. Events received earlier could not be
        // delivered here. onDestroy unregisters.
        EventBus.getDefault().register(this)


    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. The views
     * are touched only when code is 200. data is asserted non-null there, so a 200 response
     * without data throws. An empty intro shows a placeholder text. The three counts are passed
     * through StringUtils.formatNum before display.
     */
    fun getUserInfo() {
        val user = apiRetrofit.create(RESTInterface.User::class.java)
        user.getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onNext(userInfoVO: UserInfoVO) {

                        if (userInfoVO.code == 200) {
                            if (userInfoVO.data!!.intro.isEmpty()) {
                                tv_mine_intro.text = "懒癌晚期，什么都没留下"
                            } else {
                                tv_mine_intro.text = userInfoVO.data!!.intro
                            }

                            tv_mine_attention_count.text = StringUtils.formatNum(userInfoVO.data!!.foucs_count)
                            tv_mine_fans_count.text = StringUtils.formatNum(userInfoVO.data!!.fans_count)
                            tv_mine_fav_count.text = StringUtils.formatNum(userInfoVO.data!!.lovecount)

                        }

                    }
                })
    }

    /**
     * Re-reads everything from userPreferences rather than from the event. Unlike initView, gender
     * 0 is not matched here, so the previous icon stays. The cover also uses the default avatar
     * placeholder.
     */
    @Subscriber
    fun onUpdateUserEvent(event: UpdateUserInfo) {
        val preferences = userPreferences
        tv_mine_nickname.text = preferences.realName
        when (preferences.gender) {
            1 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_man)
            2 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_woman)
        }
        avatar = preferences.headImg
        tv_mine_intro.text = preferences.intro

        AutoSizeGlide.into(this, preferences.headImg, iv_mine_user_avatar, CircleCrop(), R.drawable.ic_default_avatar)
        AutoSizeGlide.into(this, preferences.headImg, iv_user_cover, BlurTransformation(20, 5), R.drawable.ic_default_avatar)
    }

    /**
     * A login event refreshes the header from preferences in the same way as a profile update. Any
     * logged-out event closes this screen.
     */
    @Subscriber
    fun onEvent(event: LogInStateEvent) {
        if (event.isLogIn) {

            val preferences = userPreferences
            tv_mine_nickname.text = preferences.realName
            when (preferences.gender) {
                1 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_man)
                2 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_woman)

            }

            tv_mine_intro.text = preferences.intro

            AutoSizeGlide.into(this, preferences.headImg, iv_mine_user_avatar, CircleCrop(), R.drawable.ic_default_avatar)
            AutoSizeGlide.into(this, preferences.headImg, iv_user_cover, BlurTransformation(20, 5), R.drawable.ic_default_avatar)
        } else {
            finish()
        }
    }


    /**
     * Pauses playback whenever this screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        }
    }

    /**
     * Posts UserFollowMusicPlayEvent(true) each time the screen stops being visible, for other
     * subscribers to react to.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(UserFollowMusicPlayEvent(true))
    }

    /**
     * Paired with the register call at the end of initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only asks for the unread count when logged in. The badge is shown for totals above 0, with
     * the text capped at "99" for anything over 99, and hidden at 0. The safe calls leave the view
     * untouched if it is absent from this layout.
     */
    private fun getMsgInfo() {
        if (userPreferences.isLogin) {

            val line = apiRetrofit.create(RESTInterface.Message::class.java)
            line.msgCount()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<MsgCountVO> {
                        override fun onNext(value: MsgCountVO) {
                            if (value.code == 200) {
                                if (value.data!!.total_msg > 0) {
                                    tv_home_message_count?.visibility = View.VISIBLE
                                    if (value.data!!.total_msg > 99) {
                                        tv_home_message_count?.text = "99"
                                    } else {
                                        tv_home_message_count?.text = value.data!!.total_msg.toString()
                                    }
                                } else {
                                    tv_home_message_count?.visibility = View.GONE
                                }
                            }

                        }
                    })
        }


    }
}
