/*
 * Shows a Live2D character screen and keeps its affection score in sync with a server. onCreate
 * builds the binding, the Models and the Views before builderInit, because the overridden init
 * callbacks all use them. Score changes arrive as event-bus posts to Events. Models.updateCache
 * either stores them as pending taps and points in the Live2D preferences or sends them through
 * updateUserScore. Server replies write state and limits back to those preferences, and
 * Views.showLive2dData reads them to redraw the score, animation and model state. Each network
 * subscription hands its Disposable to addDisposable, and onDestroy calls dispose.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import cn.fenbenex.live2d.utils.SoundManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.base.view.popupwindow.BasePopupWindow
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityLive2dBinding
import com.selmerio.yanxi.entity.info.Live2dDialogTO
import com.selmerio.yanxi.entity.info.Live2dValueTO
import com.selmerio.yanxi.entity.net.FirstLoginVO
import com.selmerio.yanxi.entity.net.SayEventVO
import com.selmerio.yanxi.entity.net.UpdateUserScoreVO
import com.selmerio.yanxi.entity.net.UserListVO
import com.selmerio.yanxi.extenstions.getLive2dPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.live2d.L2DAppManager
import com.selmerio.yanxi.model.BaseModel
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.anim.Live2dAnim
import com.selmerio.yanxi.view.service.HeartbeatService
import com.selmerio.yanxi.view.window.AIChatWindow
import com.selmerio.yanxi.view.window.SayLoveWindow
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.pow

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**
 * This activity is passed to AIChatWindow as its DisposableListener in initEvent, so the dispose
 * call in onDestroy also covers whatever the window registers.
 */
class Live2DActivity : BaseActivity(), IInitialize, BaseModel.DisposableListener {
    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, Live2DActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate before builderInit, so every later callback may read it.
     */
    lateinit var binding: ActivityLive2dBinding

    /**
     * Created in initStart; onWindowFocusChanged, the click handlers and Views all call it, so
     * they must not run before initStart.
     */
    private lateinit var anim: Live2dAnim
    lateinit var live2DMgr: L2DAppManager
    lateinit var aiWindow: AIChatWindow
    /**
     * Starts at 0, becomes 1 after onConfession and 2 after onSaygoodbye. sayloveView's onPush
     * sends sayLove only for 1 and saygoodbye for anything else, so a bottom button pressed while
     * the value is still 0 sends a farewell.
     */
    private var sayType = 0
    lateinit var models: Models
    lateinit var views: Views

    override fun builderInit() {
        super.builderInit()
    }

    /**
     * The order matters: binding, models and views must exist before builderInit, since the init
     * hooks overridden below use all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live2d)
        models = Models()
        views = Views()
        builderInit()
    }

    override fun initStart() {
        anim = Live2dAnim(binding, getActivity())

        // An ai_yanxi_id of "default_user" means the AI user's info is not stored yet, so getYanXI
        // fetches and saves it.
        if (getUserPreferences().ai_yanxi_id == "default_user") {
            models.getYanXI()
        }
    }

    override fun initView() {
        initLive2d()

        // initEvent attaches listeners to aiWindow, so it has to be created before initEvent runs.
        aiWindow = AIChatWindow(this)
    }

    override fun initEvent() {

        aiWindow.setDisposableListener(this)

        // Registers Events so that its @Subscriber methods receive Live2dValueTO and
        // Live2dDialogTO posts.
        bindEventBus(Events())

        binding.btnChangeModel.setOnClickListener {
            views.changeModel()
        }

        // getYanXI is asynchronous, so the chat window opens without waiting for the AI info to
        // arrive.
        binding.btnAiChat.setOnClickListener {
            if (getUserPreferences().ai_yanxi_id == "default_user") {
                models.getYanXI()
            }
            if (views.isLogin()) {
                aiWindow.showPopupWindow()
                anim.hide()
            }
        }

        // Restores the animation that the chat-opening handlers hide with anim.hide().
        aiWindow.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                anim.show()
            }
        })

        binding.imgHead.setOnClickListener {
            if (views.isLogin()) {
                startActivity(RecollectListActivity.startAction(getActivity()))
            }
        }

        binding.btnHide.onClick {
            anim.trigger()
        }

        binding.btnHome.onClick {
            onBackPressed()
        }

        binding.btnMiniDialogDismiss.onClick {
            views.miniDialogVisible(false)
        }

        binding.tvMiniDialog.onClick {
            views.miniDialogVisible(false)
            if (views.isLogin()) {
                aiWindow.showPopupWindow()
                anim.hide()
            }
        }

        // Both callbacks set sayType before a SayLoveWindow opens, and that window reads it when
        // text is pushed.
        aiWindow.setAIWindowListener(object : AIChatWindow.AIWindowListener {
            override fun onConfession() {
                sayType = 1
                anim.sayLoveOpen()
            }

            override fun onSaygoodbye() {
                sayType = 2
                // These bars stay hidden until sayloveView's dismiss listener makes them visible
                // again.
                binding.laBottomLeft.visibility = View.GONE
                binding.laBottomRight.visibility = View.GONE
                binding.laTopBar.visibility = View.GONE
                views.sayloveView()
            }
        })
        // All three bottom buttons open the same window; the request it sends depends only on the
        // current sayType.
        binding.btnCcBotton.setOnClickListener {
            views.sayloveView()
        }

        binding.btnCcLeft.setOnClickListener {
            views.sayloveView()
        }

        binding.btnCcRight.setOnClickListener {
            views.sayloveView()
        }
    }

    override fun initFinish() {
        // Loads the server's intimacy state, limits and welcome line after the other init steps.
        models.firstLogin()
    }

    private fun initLive2d() {
        // Read before the models are added, then passed as a string to setPreferenceState.
        val state = getLive2dPreferences().syncState
        live2DMgr = L2DAppManager(this);
        // Paths are indexed in order, so model 0 is the first path and model 1 the swimsuit one.
        // Backgrounds follow the same order, which is why one modelIndex picks both.
        live2DMgr.addModelPath("live2d/yanxi1/yanxi.model.json");
        live2DMgr.addModelPath("live2d/yanxi2/yanxi_swimsuit.model.json")
        live2DMgr.addBgPath("image/bg_img.jpg")
        live2DMgr.addBgPath("image/bg2_img.jpg")

        live2DMgr.setPreferenceState(state.toString())
        live2DMgr.changeModel(getLive2dPreferences().modelIndex)
        live2DMgr.changeBg(getLive2dPreferences().modelIndex)
        // Set after the model and background are chosen and before createView builds the view.
        live2DMgr.autoLoad = false;

        val live2dView = live2DMgr.createView(this)
        binding.laLive2d.addView(live2dView)

        // Stores the time at which this screen set up its Live2D view.
        getLive2dPreferences().edit().putRunTime(System.currentTimeMillis()).apply()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, not just the first, so initAnim can run more than once in a
        // session.
        if (hasFocus) {
            anim.initAnim()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page tracking starts here and ends in onPause, so the two calls pair up across each
        // visible period.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)  //统计时长
        live2DMgr.onResume()

        // Header, name and score are reloaded on each resume, so changes made on other screens
        // show up here.
        Glide.with(getActivity())
                .load(getUserPreferences().headImg)
                .apply ( RequestOptions.circleCropTransform())
                .into(binding.imgHead)
        binding.tvName.text = getUserPreferences().realName

        binding.tvScoreValue.text = getLive2dPreferences().syncScore.toString()

        // Starts the heartbeat service on each resume while the user is logged in.
        if (getUserPreferences().isLogin) {
            val intent = Intent(this, HeartbeatService::class.java)
            startService(intent)
        }
    }

    override fun onPause() {
        // Own pause work runs before super.onPause, the reverse of onResume.
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
        live2DMgr.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the Live2D manager first, then disposes all subscriptions collected through
        // addDisposable.
        live2DMgr.onDestroy()
        super.onDestroy()
        dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are routed. Request code 233 passes the SELECTED_PHOTOS list to
        // the chat window, and code 1 tells it a camera shot was taken.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                233 -> {
                    data?.let {
                        val images = it.getStringArrayListExtra("SELECTED_PHOTOS")
                        log(images.toString())
                        aiWindow.selectImg(images)
                    }
                }
                1 -> {
                    aiWindow.selectCamera()
                }
            }
        }
    }

    /**
     * Subscriber methods are picked by parameter type, so each post type reaches exactly one of
     * these methods.
     */
    inner class Events {
        @Subscriber
        fun onEvent(event: Live2dValueTO) {
            models.updateCache(event.value)
        }

        @Subscriber
        fun onEvent(event: Live2dDialogTO) {
            // Uses only the first entry of the dialog array and reads its content field as a
            // string.
            val dialog = event.dialog.get(0).asJsonObject
            val content = dialog.get("content").asString
            views.showMiniDialog(content)
        }
    }

    /**
     * Network and cache logic; every request here registers its Disposable and writes results back
     * to the Live2D preferences.
     */
    inner class Models {


        /**
         * 更新数据
         */
        fun updateCache(add: Int) {
            // When logged out the change is only logged; nothing is cached or sent.
            log("分值变化:$add", LogLevel.Debug)
            if (getUserPreferences().isLogin) {
                val state = getLive2dPreferences().syncState
                val value = getLive2dPreferences().syncValue
                val delta = getLive2dPreferences().syncDeltaValue
                val upLimit = getLive2dPreferences().syncUplimit
                val downLimit = getLive2dPreferences().syncDownLimit
                var tapCount = getLive2dPreferences().syncTapCount
                var cache = getLive2dPreferences().syncCacheValue

                // Example with delta 5 and upLimit 100: if cache was 90 and add is 10, cache
                // becomes 100, and 100+5 > 100 takes the first sync branch.
                cache += add
                tapCount++
                val newValue = value + cache
                // 超出上下限、跨过关键分值或点击满7次时同步，否则先缓存
                if (delta > 0 && cache+delta > upLimit) {
                    // The sync branches pass the new cache and tap count straight to the request;
                    // preferences keep the old pending values until a code-200 reply resets them.
                    updateUserScore(state, cache, value, tapCount)
                } else if (delta < 0 && cache+delta < downLimit) {
                    updateUserScore(state, cache, value, tapCount)
                } else if (isSyncValue(newValue,value)) {
                    updateUserScore(state, cache, value, tapCount)
                } else if (tapCount < 7) {
                    getLive2dPreferences().edit()
                            .putCache(tapCount, cache)
                            .commit()
                    // Only the cached path redraws here; the sync paths redraw when
                    // updateUserScore replies.
                    views.showLive2dData()
                } else {
                    updateUserScore(state, cache, value, tapCount)
                }
            }
        }

        /**
         * 当前值是否为关键分值
         */
        private fun isSyncValue(value: Int,oldValue:Int): Boolean {
            // The rule is crossing or landing on a threshold. Moving from 52 to 48 crosses 50, and
            // so does landing exactly on 50 from above. Moving off 50 to 55 does not, because
            // oldValue is not below 50.
            Live2dAnim.LIVE2D_STATES.forEach {
                if (value <= it && oldValue > it) {
                    return true
                }else if (value >= it && oldValue < it) {
                    return true
                }
            }

            // Adds negative thresholds that double in size: i=1 gives -4000 and i=2 gives -8000. A
            // move from -3990 to -4010 returns true. Double.toInt saturates, so a very large i
            // clamps at Int.MIN_VALUE.
            for (i in 1..Live2dAnim.LIVE2D_MAX_LIVE) {
                val syncValue = (-2000 * 2.0.pow(i)).toInt()
                if (value <= syncValue && oldValue > syncValue) {
                    return true
                }else if (value >= syncValue && oldValue < syncValue) {
                    return true
                }
            }
            return false
        }

        /**
         * 第一次请求
         */
        fun firstLogin() {
            getApiRetrofit().create(RESTInterface.Live2d::class.java).firstLogin()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<FirstLoginVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(data: FirstLoginVO) {
                            // Non-200 replies are ignored, so the stored state and limits stay as
                            // they were.
                            if (data.code == 200) {
                                getLive2dPreferences().edit()
                                        .putSync(data.data.intimatestatus, data.data.intimatecount, data.data.deltavalue)
                                        .putLimit(data.data.uplimit, data.data.downlimit)
                                        .apply()
                                // 显示欢迎语
                                data.data.data.dialog?.let {
                                    // A null or empty dialog list just skips the welcome line; the
                                    // display still refreshes.
                                    if (!it.isEmpty()) {
                                        views.showMiniDialog(it[0].content)
                                    }
                                }
                                views.showLive2dData()
                            }
                        }
                    })
        }

        /**
         * 告白
         */
        fun sayLove(curstate: Int, curvalue: Int, deltavalue: Int, interactive_count: Int, message: String) {
            // The loading dialog is dismissed in onNext or onError, so either outcome closes it.
            loadingDialog.show()
            getApiRetrofit().create(RESTInterface.Live2d::class.java).sayLove(curstate, curvalue, deltavalue, interactive_count, message)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<SayEventVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            loadingDialog.dismiss()
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(data: SayEventVO) {
                            loadingDialog.dismiss()
                            if (data.code == 200) {
                                getLive2dPreferences().edit()
                                        .putSync(data.data.intimatestatus, data.data.intimatecount, data.data.deltavalue)
                                        .putLimit(data.data.uplimit, data.data.downlimit)
                                        .apply()
                                views.showLive2dData()

                                // Opens the recollection screen with an empty first argument and
                                // the reply data serialized to JSON.
                                startActivity(RecollectItemActivity.startAction(getActivity(), "", GSON.toJson(data.data)))
                            }
                        }
                    })
        }

        /**
         * 说再见
         */
        fun saygoodbye(curstate: Int, curvalue: Int, deltavalue: Int, tapCount: Int, message: String) {
            // Works like sayLove, but on success it shows the first dialog line instead of opening
            // a new screen.
            loadingDialog.show()
            getApiRetrofit().create(RESTInterface.Live2d::class.java).sayGoodbye(curstate, curvalue, deltavalue, tapCount, message)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<SayEventVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            loadingDialog.dismiss()
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(data: SayEventVO) {
                            loadingDialog.dismiss()
                            if (data.code == 200) {
                                getLive2dPreferences().edit()
                                        .putSync(data.data.intimatestatus, data.data.intimatecount, data.data.deltavalue)
                                        .putLimit(data.data.uplimit, data.data.downlimit)
                                        .apply()
                                views.showLive2dData()
                                // Unlike firstLogin, no null check is made here; the dialog list
                                // is read directly.
                                if (data.data.data.dialog.isNotEmpty()) {
                                    views.showMiniDialog(data.data.data.dialog[0].content)
                                }
                            }
                        }
                    })
        }

        /**
         * 更新积分
         */
        fun updateUserScore(curstate: Int, deltavalue: Int, curvalue: Int, tapCount: Int) {
            // The argument order is state, delta, value, count, and updateCache passes its pending
            // cache as the delta.
            getApiRetrofit().create(RESTInterface.Live2d::class.java).updateUserScore(curstate, deltavalue, curvalue, tapCount)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UpdateUserScoreVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(data: UpdateUserScoreVO) {
                            // On code 200 the server's new state replaces the local one, and
                            // resetCache clears pending taps and points, so the next updateCache
                            // begins a new batch. Any other code keeps them for the next sync.
                            if (data.code == 200) {
                                getLive2dPreferences().edit()
                                        .putSync(data.data.intimatestatus, data.data.intimatecount, data.data.deltavalue)
                                        .resetCache()
                                        .apply()
                            }
                            // Runs for every reply code, so a failed sync still redraws from the
                            // unchanged preferences.
                            views.showLive2dData()
                        }
                    })
        }

        /**
         * Fetches a user list and keeps the entry whose realname matches the built-in AI name.
         */
        fun getYanXI() {
            getApiRetrofit().create(RESTInterface.User::class.java).secretUser()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<UserListVO> {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(data: UserListVO) {
                            log("获取嫣汐 用户信息====" + data)
                            data.list?.let { list ->
                                if (!list.isEmpty()) {
                                    // Every match overwrites the stored AI info, so if several
                                    // match, the last one wins. A matching item needs non-null
                                    // username, realname and headimg because of the !! operators.
                                    for (item in list) {
                                        if (item.realname.equals("嫣汐")) {
                                            getUserPreferences().edit()
                                                    .putAIInfo(item.username!!, item.realname!!, item.headimg!!, 2)
                                                    .apply()
                                        }
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * UI helpers; each reads current values from the preferences rather than holding its own
     * state.
     */
    inner class Views {


        /**
         * 展示角色对话
         */
        fun showMiniDialog(strDialog: String) {
            miniDialogVisible(true)
            binding.tvMiniDialog.text = strDialog
        }

        /**
         * 切换角色对话框显示
         */
        fun miniDialogVisible(visable: Boolean) {
            binding.laMiniDialog.visibility = if (visable) View.VISIBLE else View.GONE
            if (visable) {
                // The mini animation is hidden while the dialog shows and shown again when it
                // closes, so the two never appear together.
                anim.hideMini()
            } else {
                anim.showMini()
            }
        }

        /**
         * 显示告白/告别窗口
         */
        fun sayloveView() {
            // Each call builds a new SayLoveWindow, and its listeners are attached after
            // showPopupWindow.
            anim.sayLoveClose()
            // 显示表白界面
            val sayLoveWindow = SayLoveWindow(getActivity())
            sayLoveWindow.showPopupWindow()
            sayLoveWindow.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // Restores the bars that onSaygoodbye hides; this runs however the window is
                    // closed.
                    binding.laBottomLeft.visibility = View.VISIBLE
                    binding.laBottomRight.visibility = View.VISIBLE
                    binding.laTopBar.visibility = View.VISIBLE
                }
            })
            sayLoveWindow.setWindowListener(object : SayLoveWindow.WindowListener {
                override fun onPush(text: String) {
                    if (sayType == 1) {
                        // Pending unsynced points go along as the delta, and the stored tap count
                        // goes as the interaction count.
                        models.sayLove(getLive2dPreferences().syncState, getLive2dPreferences().syncValue, getLive2dPreferences().syncCacheValue, getLive2dPreferences().syncTapCount, text)
                    } else {
                        models.saygoodbye(getLive2dPreferences().syncState, getLive2dPreferences().syncValue, getLive2dPreferences().syncCacheValue, getLive2dPreferences().syncTapCount, text)
                    }
                }
            })
        }

        /**
         * 请求登录
         */
        fun isLogin(): Boolean {
            // Has a side effect: when logged out it also opens the login screen, and callers just
            // skip their action.
            if (!getUserPreferences().isLogin) {
                startActivity(LoginActivity.startAction(getActivity()))
                return false
            }
            return true
        }

        /**
         * 切换模型
         */
        fun changeModel() {
            var index = getLive2dPreferences().modelIndex
            // Cycles 0→1→0; any stored value of 1 or more wraps to 0. A negative value increments
            // instead, so -1 becomes 0.
            index = if (index < 1) {
                index + 1
            } else {
                0
            }
            live2DMgr.changeBg(index);
            live2DMgr.changeModel(index)
            // 播放音效
            var music = ""
            // Index 0 and 1 each get a sound and a line; the else sound is reached only when the
            // stored index was below -1.
            when (index) {
                0 -> {
                    music = "live2d/yanxi2/sources/effect_openclose.mp3"
                    showMiniDialog("呼~回来啦")
                }
                1 -> {
                    music = "live2d/yanxi2/sources/effect_sea.mp3"
                    showMiniDialog("去海边咯")
                }
                else -> {
                    music = "live2d/yanxi2/sources/swimsuit.mp3"
                }
            }
            SoundManager.play(music)
            // Saved last, so the next changeModel and the next initLive2d start from this index.
            getLive2dPreferences().modelIndex = index
        }

        /**
         * 显示live2d 数据
         */
        fun showLive2dData() {
            // 显示角色状态
            var state = getLive2dPreferences().syncState
            // The shown value is value plus pending cache, so unsynced points already affect the
            // display.
            var value = getLive2dPreferences().syncValue
            var showValue = getLive2dPreferences().syncShowValue
            var cache = getLive2dPreferences().syncCacheValue
            var score = getLive2dPreferences().syncScore
            binding.tvScoreValue.text = score.toString()
            // A stored show value of 0 means no earlier display, so the animation starts from
            // value. A real earlier display of exactly 0 is treated the same way.
            if (showValue == 0) {
                anim.updateLive2dValue(value, value + cache)
            } else {
                anim.updateLive2dValue(showValue, value + cache)
            }
            // With value 50, cache 3 and a stored 48, the animation runs from 48 to 53 and 53 is
            // saved as the next starting point.
            showValue = value + cache
            getLive2dPreferences().syncShowValue = showValue

            // Pushes the current state to the Live2D manager as a string, the same form initLive2d
            // uses.
            live2DMgr.setPreferenceState(state.toString())

            anim.showState(state)
        }

    }
}
