/*
 * Hosts the home screen: on creation it places an OfflineHomeFragment in the fragment container,
 * starts MediaPlayerService, registers on the EventBus and registers a headset-plug receiver.
 * Playback is paused through the MediaPlayerManager singleton when a SaveDraftEvent arrives or
 * when a headset-plug broadcast reports state 0. The service, the receiver and the EventBus
 * registration are set up in onCreate and released in onDestroy, so each setup step needs its
 * matching teardown. The back key must be pressed twice within 2000 ms to finish the activity,
 * unless a search is active, in which case it posts an event instead.
 */
package com.selmerio.yanxi.view.home.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.reflect.TypeToken
import com.pritaria.greendao.LocalWorkInfoDao
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.entity.info.HistorySelectSearchContentEvent
import com.selmerio.yanxi.entity.info.SaveDraftEvent
import com.selmerio.yanxi.entity.net.SongCreateVO
import com.selmerio.yanxi.entity.net.SongDetial
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.SharedConstant
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.service.MediaPlayerService
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.checkReadStoragePermission
import com.selmerio.yanxi.util.StatusBarUtils
import com.selmerio.yanxi.view.fragment.NewSearchFragment
import com.selmerio.yanxi.view.home.dialog.GuideQueen
import com.selmerio.yanxi.view.home.fragment.OfflineHomeFragment

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@Suppress("DEPRECATION")

class HomeActivity  : AppCompatActivity() {

    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window and only shows
     * the toast.
     */
    private var exitTime : Long = 0 //第一次点击退出app的系统时间
    private var headsetPlugReceiver : HeadsetPlugReceiver? = null
    companion object {
        /**
         * One flag in the companion object, shared by every instance: set true in onCreate and
         * false in onDestroy, so it holds the value from whichever instance called last.
         */
        var isStart: Boolean = false
    }

    private var homeFragment : OfflineHomeFragment?=null
    /**
     * Kept so that onDestroy stops the service with the same intent that onCreate used to start
     * it.
     */
    private var playerService : Intent? = null
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isStart = true
        setContentView(R.layout.act_home)
        StatusBarUtils.setStatusBar(this, Color.parseColor("#fafafa"), true)

        // initView runs before the service starts, so the EventBus subscription and the home
        // fragment are in place first.
        initView()

        playerService = Intent(this, MediaPlayerService::class.java)
        startService(playerService)

        registerHeadsetPlugReceiver()
    }

    /**
     * 设置默认未离线录制界面
     */
    private fun initView() {
        // Makes onMineEvent receive SaveDraftEvent posts; onDestroy unregisters it, otherwise the
        // bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this)
        setDefaultFragment()
        // Hands GuideQueen a Runnable under the SharedConstant.Config.PERMISSION key; when
        // checkReadStoragePermission actually runs is decided by GuideQueen, not here.
        GuideQueen.add(SharedConstant.Config.PERMISSION, Runnable { checkReadStoragePermission(this@HomeActivity) })
    }


    private fun setDefaultFragment() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        homeFragment = OfflineHomeFragment()
        // replace removes whatever fragment is already in the container, so a fresh
        // OfflineHomeFragment is shown on every onCreate.
        transaction.replace(com.zaltatro.djy.R.id.fragment_container, homeFragment!!)
        transaction.commit()
    }

    override fun onDestroy() {
        isStart = false
        // Stops the same service intent started in onCreate, and unregisters the receiver and
        // event bus subscriber registered there, before super.onDestroy().
        stopService(playerService)
        unregisterReceiver(headsetPlugReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * 收到保存草稿事件时，暂停正在播放的音频
     */
    @Subscriber
    fun onMineEvent(msg : SaveDraftEvent) {
        // Pauses only while something is playing, so a save with the player idle leaves its state
        // untouched.
        if (MediaPlayerManager.getInstance().isPlaying) {
            MediaPlayerManager.getInstance().pausePlayer()
        }
    }


    override fun onPause() {
        super.onPause()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token so that the keyboard is hidden whichever view holds
        // focus when the activity leaves the foreground.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is handled in two ways: outside a search it drives the double-press exit, and
        // during a search it posts an event instead; both branches return true, so the system
        // never handles back itself.
        return if (keyCode == KeyEvent.KEYCODE_BACK && !NewSearchFragment.isInSearch) {
            // Example: exitTime 0, press at 10000 ms gives a difference of 10000 > 2000, so it
            // toasts and stores 10000; a press at 11500 gives 1500, so finish() runs.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ActivityUtil.toast("再按一次退出第九音")
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            true
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While NewSearchFragment.isInSearch is true, back only posts this event and the
            // activity stays open.
            EventBus.getDefault().post(HistorySelectSearchContentEvent(""))
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity and acts only
     * through the MediaPlayerManager singleton.
     */
    class HeadsetPlugReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Headset-plug broadcasts carry an int "state" extra; a value of 0 means the headset
            // was unplugged, and playback is then paused.
            if(intent?.hasExtra("state")!!){
                if(intent!!.getIntExtra("state", 0)==0){
                    MediaPlayerManager.getInstance().pausePlayer()
                }
                else if (intent.getIntExtra("state", 0)==1){}
            }
        }
    }

    private fun registerHeadsetPlugReceiver() {
        headsetPlugReceiver = HeadsetPlugReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        // Registered at runtime against this activity, so it receives broadcasts only between
        // onCreate and the unregisterReceiver call in onDestroy.
        registerReceiver(headsetPlugReceiver, filter)
    }

    private fun initData(data: Intent) {
        val id = data.getStringExtra("songid")
        val page = data.getStringExtra("page")
        val orgname=data.getStringExtra("orgname")
        if(page=="songDetail"){
            val workList = SampleApplication.getDaoSession().localWorkInfoDao.queryBuilder().where(LocalWorkInfoDao.Properties.Pk.eq(Integer.parseInt(id))).list()
            if (null != workList && workList.size > 0) {
                val songDetailList = ArrayList<SongDetial>()
                val work = workList[0]
                var pics: List<SongCreateVO.Data.Picturemovies> = GSON.fromJson(work.picturemovies, object : TypeToken<List<SongCreateVO.Data.Picturemovies>>() {}.type)
                val picList = ArrayList<String>()
                for (i in 0 until pics.size) {
                    picList.add(pics[i].picture)
                }
                val song = SongDetial(
                    work.pk,
                    work.playtimes,
                    work.cover_cover,
                    0,
                    work.remarker_count,
                    work.cover_intro,
                    work.cover_name,
                    0,
                    work.cover_name,
                    work.cover_cover,
                    work.time_lyric,
                    "",
                    work.lovecount,
                    1,
                    work.music_url,
                    0, 0,
                    null,
                    null,
                    0,
                    DataUtil.getConvertResult((work.cover_stime * 1000).toLong(), DataUtil.Y_M_D_HM)!!,
                    "",
                    work.singer_id,
                    work.id
                )
                song.background_imgs = picList
                song.material_id = work.material_id
                song.material_name = work.cover_orisinger
                songDetailList.add(song)
                ActivityUtil.toPlayPagerActivity(
                    this@HomeActivity,
                    GSON.toJson(songDetailList),
                    orgname,
                    0
                )
            }
        }
    }
}
