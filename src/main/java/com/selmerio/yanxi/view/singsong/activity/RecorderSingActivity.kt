package com.selmerio.yanxi.view.singsong.activity

import android.Manifest
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.renritec.audiolibrary.library.mylrc.LrcBean
import com.renritec.audiolibrary.library.mylrc.LrcUtil
import com.renritec.audiolibrary.library.pitch.PitchUtil
import com.renritec.audiolibrary.library.pitch.ScoreEngine
import com.renritec.audiolibrary.tools.interfaces.DecodeOperateInterface
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.interfaces.VoiceRecorderOperateInterface
import com.renritec.audiolibrary.tools.player.MyPlayThread
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.renritec.audiolibrary.tools.player.VoicePlayerTwoEngine
import com.renritec.audiolibrary.tools.recorder.RecorderEngine
import com.renritec.audiolibrary.tools.recorder.thread.AudioRecorder
import com.renritec.audiolibrary.utils.AudioEncodeUtil
import com.renritec.audiolibrary.utils.Wav2PcmListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityRecorderSingBinding
import com.selmerio.yanxi.entity.net.CorverDetailBean
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.downloadFile
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.receiver.HeadSetReceiver
import com.selmerio.yanxi.util.DataUtil
import com.selmerio.yanxi.util.getInfoPermissions
import com.selmerio.yanxi.util.onPermissions
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.singsong.bean.CorverSong
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Implements the callback interfaces of the decoder, the players, the play thread, the recorder
 * and the WAV-to-PCM converter, so every engine reports back here; the engines are reached through
 * getInstance() and this activity passes itself as the listener whenever it starts them.
 */
class RecorderSingActivity : BaseActivity(), IInitialize, DecodeOperateInterface, VoicePlayerInterface, MyPlayThread.MyPlayerThreadListener, VoiceRecorderOperateInterface, Wav2PcmListener {
    private val REQUEST_PUSH_CODE = 2

    private var mGestureDetector: GestureDetector? = null
    private var earReturnPlayer: AudioRecorder.EarReturnPlayer? = null
    /**
     * Base name, without extension, of the recording; manageDetail replaces it with
     * "mysound_<uid>_<millis>" so each session differs, and recordVoiceFinish builds the WAV path
     * CORVER_ROOT + "wav/" + this + ".wav" from it.
     */
    private var mySoundWav = "mysound"//当前录制保存的名字
    /**
     * Starts as a default path set in initStart; when a take is kept, recordVoiceFinish deletes
     * the file at the old path and points this at a new timestamped name before converting into
     * it.
     */
    private lateinit var recorderPcm: String//当前录制参与混音的PCM文件
    private var recorderWav: String? = null//存储的wav文件
    private var banzouPcm: String = ""//参与混音的伴奏的pcm文件
    private lateinit var needMixPcm: File//参与混音的文件夹
    private lateinit var banzouFilePath: String//保存的线上伴奏的路径
    private lateinit var yuanchangMp3: String//原唱的路径
    /* 4个文件夹 */
    private lateinit var mixMp3: File//混合后文件夹
    private lateinit var playMp3: File//播放的文件夹
    private lateinit var fileRoot: File//根目录
    private lateinit var mySoundPcm: File//录音的文件夹
    /* 音高文件地址 */
    var soundMidiNN: String? = null//音高
    /**
     * Shown total score, never below 0 because the score callback clamps it; reset on restart and
     * sent as the work's score in initCorverSong.
     */
    var defen = 0//总评分
    /**
     * Whole seconds actually recorded, copied from recordTime in recordVoiceFinish only if
     * recordVoiceBegin has fired since the activity started.
     */
    private var actualRecordTime: Long = 0
    /**
     * True while the original vocal is audible (engine one at volume 1, engine two at 0); it also
     * picks which icon changePlayerSound shows.
     */
    private var isYuansheng = false
    private var isCanPause = false
    var isCanClickPlay = true
    /* 服务器返回下载连接 */
    private lateinit var banzouHttpPath: String
    private lateinit var corverSong: CorverDetailBean.Data
    /**
     * Each of these three download flags is set by an existence check or a finished download in
     * manageDetail; only when all three are true and isRecording is false does a session start.
     */
    private var isDownYuan = false//原唱后者伴奏是否下载成功
    private var isDownBanzou = false//原唱后者伴奏是否下载成功
    private var isDownMiDi = false//音高是否下载成功
    /**
     * Set true at the top of startCorver and false on any stop, finish or failure; the download
     * callbacks check it so the last one to finish cannot start a second session.
     */
    private var isRecording = false//当前是否在演唱
    /**
     * Read by recordVoiceFinish: true keeps the take and converts it, false deletes the WAV. Set
     * by the complete button and the end of playback; cleared by restart, exit and destroy.
     */
    var isComplete = false//当前是否演唱完成
    /* 歌词 */
    private var lrcList: MutableList<LrcBean> = java.util.ArrayList()
    private var timer: Timer? = null
    /**
     * Song id from the intent, used for the detail request and in every cached file name.
     */
    private var pkID = 0L
    /**
     * Read from CORVER_KID; startAction does not put that extra, so intents built there give 0.
     */
    private var kid = 0L
    private var sid_lasttime: String? = null
    /* bind */
    lateinit var binding: ActivityRecorderSingBinding

    private var recordVoiceBegin = false//是否已经开始录音
    /**
     * Changed only by the headset receiver, so it stays false until the first plug or Bluetooth
     * event arrives.
     */
    private var haveHeadSet = false//是否带有耳机
    /**
     * Seconds from the last positive recordDuration, truncated; for example 65,900 ms gives 65.
     */
    private var recordTime = 0L //当前录制的时间
    private lateinit var mReceiver: HeadSetReceiver//耳机广播

    companion object {
        /**
         * Builds the launch intent; sid_lasttime may be null and is then stored as a null extra.
         */
        fun startAction(context: Context, pik: Long, sid_lasttime: String? = null): Intent {
            val intent = Intent(context, RecorderSingActivity::class.java)
            intent.putExtra(IntentExtras.Song.SONG_PK, pik)
            intent.putExtra(IntentExtras.Song.CORVER_SID_LASTTIME, sid_lasttime)
            return intent
        }
    }

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before builderInit() so anything that init runs can reach the
        // views; the headset receiver is registered afterwards.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recorder_sing)
        builderInit()
        registerHeadset()
    }

    private fun registerPhoneState() {
    }

    // 注册监听耳机插拔情况
    private fun registerHeadset() {
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val nowVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        mReceiver = HeadSetReceiver()
        // On a plug or unplug during active (not paused) recording, the session is paused first
        // and the recorder is told the new ear-return state; the ear-return player is then made
        // audible or silent to match.
        mReceiver.setHeadSetListener(object : HeadSetReceiver.HeadSetListener {
            override fun onChangeHeadSet(isConnected: Boolean) {
                haveHeadSet = isConnected
                if (isConnected) {//有耳机
                    if (RecorderEngine.getInstance().isRecording && !RecorderEngine.getInstance().pauseState) {
                        //耳机 发生改变 当前正在录制
                        pauseRecorderMusic()
                        RecorderEngine.getInstance().setEarFan(true)
                    }
                    if (earReturnPlayer != null) {
                        earReturnPlayer!!.setHaveSound()
                    }
                } else {
                    if (RecorderEngine.getInstance().isRecording && !RecorderEngine.getInstance().pauseState) {
                        //耳机 发生改变 当前正在录制
                        pauseRecorderMusic()
                        RecorderEngine.getInstance().setEarFan(false)
                    }
                    if (earReturnPlayer != null) {
                        if (earReturnPlayer != null) earReturnPlayer!!.setNoSound()
                    }
                }
            }
        })
        // Both wired plug events and Bluetooth headset connection changes are routed to the same
        // listener.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        registerReceiver(mReceiver, intentFilter)
    }

    //解绑耳机
    private fun unRegisterHeadSet() {
        if (mReceiver != null) {
            // The listener is cleared before unregistering so no later broadcast reaches this
            // activity's state.
            mReceiver.setHeadSetListener(null)
            unregisterReceiver(mReceiver)
        }
    }

    override fun initStart() {
        // Missing extras default to 0 for the ids and null for the time string.
        pkID = intent.getLongExtra(IntentExtras.Song.SONG_PK, 0L)
        sid_lasttime = intent.getStringExtra(IntentExtras.Song.CORVER_SID_LASTTIME)
        kid = intent.getLongExtra(IntentExtras.Song.CORVER_KID, 0L)
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.reTitle)
        // Creates the root, mix-input, playback, mixed-output and recorder-PCM folders if absent;
        // the downloads and recorder write into them.
        fileRoot = File(Constants.CORVER_ROOT)
        if (!fileRoot.exists()) {
            fileRoot.mkdirs()
        }
        needMixPcm = File(Constants.CORVER_NEED_MIX_PCM) //混音需要的文件
        if (!needMixPcm.exists()) {
            needMixPcm.mkdirs()
        }
        playMp3 = File(Constants.CORVER_PLAYER_MP3)
        if (!playMp3.exists()) {
            playMp3.mkdirs()
        }
        mixMp3 = File(Constants.CORVER_MIX_MP3)
        if (!mixMp3.exists()) {
            mixMp3.mkdirs()
        }
        mySoundPcm = File(Constants.CORVER_RECORDER_PCM)
        if (!mySoundPcm.exists()) {
            mySoundPcm.mkdirs()
        }
        //播放路径
        banzouFilePath = Constants.CORVER_PLAYER_MP3 + "空空如也(伴奏).mp3"
        banzouPcm = Constants.CORVER_NEED_MIX_PCM + "空空如也(伴奏).pcm"
        yuanchangMp3 = Constants.CORVER_PLAYER_MP3 + "空空如也.mp3"
        recorderPcm = Constants.CORVER_RECORDER_PCM + "source.pcm"
        initPermession()
        // The control and complete buttons stay disabled, and both switches greyed out, until
        // playVoiceBegin sees the accompaniment start.
        binding.tvRecorderControlButton.isEnabled = false
        binding.btnComplete.isEnabled = false
        changePlayerSound(0, false)
        changeRestartSing(false)
    }

    private fun initPermession() {
        //初始化
        if (getInfoPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            loadingDialog.show()
            getDataDetail()
        } else {
            onPermissions(this, Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun initView() {

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // onDown in MyGestureListener returns true, so once initEvent has created the detector it
        // consumes every touch on the activity.
        if (mGestureDetector != null) {
            return mGestureDetector!!.onTouchEvent(event)
        } else {
            return super.onTouchEvent(event)
        }
    }

    override fun initEvent() {
        mGestureDetector = GestureDetector(getActivity(), MyGestureListener())

        //开始/暂停读取
        binding.tvRecorderControlButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Three cases: recording and paused resumes, recording and running pauses, and not
                // recording at all starts a new session through startCorver.
                if (RecorderEngine.getInstance().isRecording) {
                    if (RecorderEngine.getInstance().pauseState) {
                        startRecorderMusic()
                    } else {
                        pauseRecorderMusic()
                    }
                } else {
                    startCorver()
                }
            }
        })
        //点击完成
        binding.btnComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                binding.vbVolumeButton.dissMissVolume()
                // Pausing first halts the players, pitch view and UI; isComplete is set before
                // stopRecordVoice so recordVoiceFinish takes the keep-and-convert branch.
                if (RecorderEngine.getInstance().isRecording && !RecorderEngine.getInstance().pauseState) {
                    pauseRecorderMusic()
                }
                isComplete = true
                VoicePlayerEngine.getInstance().finishVoice()
                VoicePlayerTwoEngine.getInstance().finishVoice()
                if (earReturnPlayer != null) {
                    earReturnPlayer!!.stopErReturn()
                    earReturnPlayer!!.interrupt()
                    earReturnPlayer = null
                }
                RecorderEngine.getInstance().stopRecordVoice()
                cancelTimerProgress()
            }
        })
        //改变播放的声音
        binding.llChangePlayer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both tracks keep playing in step, and only their volumes are swapped between 0
                // and 1, so switching never loses the playback position.
                if (isYuansheng) {
                    VoicePlayerEngine.getInstance().setVolume(0f)
                    VoicePlayerTwoEngine.getInstance().setVolume(1f)
                    isYuansheng = false
                    changePlayerSound(0, true)
                } else {
                    VoicePlayerEngine.getInstance().setVolume(1f)
                    VoicePlayerTwoEngine.getInstance().setVolume(0f)
                    isYuansheng = true
                    changePlayerSound(1, true)
                }

            }
        })
        //重启演唱
        binding.llRestartSing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // isComplete is cleared before stopAll so the stop discards the current WAV; the
                // time, score and progress are reset before a new session starts.
                isComplete = false
                stopAll(false)
                binding.tvPlayerRecorderTime.text = "00:00"
                defen = 0
                binding.progressScore.progress = 0
                binding.tvShowTotalScore.text = "0" + "分"
                binding.tvPlayerTotalTime.text = "00:00"
                startCorver()
            }
        })
        //退出
        binding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                backDialog()
            }
        })
        //分数返回，歌词
        ScoreEngine.getInstance().setCallBack({ lrc, sumScore, time ->
            if (lrc != null && lrc.isNotEmpty()) {
                runOnUiThread({
                    if (!TextUtils.isEmpty(lrc)) {
                        binding.tvWholeScoreState.visibility = View.VISIBLE
                        binding.tvWholeScoreCount.visibility = View.VISIBLE
                        binding.tvWholeScoreCount.text = "+$sumScore"
                        // Rotation, scale and fade run on the pop-ups; each fade ends by hiding
                        // its view so the next scored line can show it again.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                getRotateAnimotion(binding.tvWholeScoreCount)
                                getScaleAnimotionTwo(binding.tvWholeScoreState)
                                getAlphaAnimotion(binding.tvWholeScoreState, 1f, 0f, 1000) { transform ->
                                    binding.tvWholeScoreState.visibility = View.GONE
                                    binding.tvWholeScoreState.bringToFront()
                                }
                                getAlphaAnimotion(binding.tvWholeScoreCount, 1f, 0f, 1000) { transform ->
                                    binding.tvWholeScoreCount.visibility = View.GONE
                                    binding.tvWholeScoreCount.bringToFront()
                                }
                            }
                        })
                    }
                    binding.tvWholeScoreState.text = lrc
                    defen = if (sumScore < 0) 0 else sumScore
                    binding.tvShowTotalScore.text = "$defen" + "分"
                    binding.progressScore!!.progress = defen//设置总分
                })
                // Starts another fade on the score-state label straight after posting the UI
                // update, on whichever thread ScoreEngine calls back on.
                getAlphaAnimotion(binding.tvWholeScoreState, 1f, 0f, 1000) { transform ->
                    binding.tvWholeScoreState.visibility = View.GONE
                    binding.tvWholeScoreState.bringToFront()
                }
            }
        })
    }

    //开始录制
    fun startRecorderMusic() {
        // Resumes a paused session: the pitch view, recorder (with this as listener again) and
        // both players restart together so voice and tracks stay aligned.
        binding.yinzhun.rePlay()
        //1。启动开始录制
        RecorderEngine.getInstance().startRecordVoice(this)
        //2。匹配播放音乐
        VoicePlayerEngine.getInstance().reStart()
        VoicePlayerTwoEngine.getInstance().reStart()
        //3.伴奏录制改变
        binding.tvRecorderControlButton.text = "暂停录制"
        binding.tvPlayerState.text = "录制"
        binding.viewPoint.setBackgroundResource(R.drawable.shape_circle_yellow)
        if (earReturnPlayer != null) {
            earReturnPlayer!!.setOnRestartRecord()
            if (haveHeadSet) {
                if (earReturnPlayer != null) {
                    earReturnPlayer!!.setHaveSound()
                } else if (earReturnPlayer != null) {
                    earReturnPlayer!!.setNoSound()
                }
            }
        }
        // Switches come back with the icon that matches the track currently audible.
        changePlayerSound(if (isYuansheng) 1 else 0, true)
        changeRestartSing(true)
    }

    //暂停录制
    fun pauseRecorderMusic() {
        // Mirror of startRecorderMusic: pitch view, recorder and both players pause together, and
        // the track switch and restart are disabled until resume.
        binding.yinzhun.setPause()
        RecorderEngine.getInstance().pauseRecordVoice()
        VoicePlayerEngine.getInstance().pause()
        VoicePlayerTwoEngine.getInstance().pause()
        binding.tvRecorderControlButton.text = "继续录制"
        binding.tvPlayerState.text = "暂停"
        binding.viewPoint.setBackgroundResource(R.drawable.shape_circle_gray)
        if (earReturnPlayer != null) {
            earReturnPlayer!!.setOnPauseRecord()
        }
        changePlayerSound(if (isYuansheng) 1 else 0, false)
        changeRestartSing(false)
    }

    //退出
    private fun backDialog() {
        val alertDialog = HintDialog(getActivity())
        // Confirming exits without keeping the take: isComplete is cleared before stopAll so the
        // WAV is deleted, then the PCM files are removed and the activity finishes.
        alertDialog.content.text = "录制还未结束，确定要退出吗？"
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            isComplete = false
            stopAll(false)
            deleteFiles()
            finish()
            alertDialog!!.dismiss()
        }
        alertDialog.show()
    }

    //停止所有的方法
    fun stopAll(isWantReturn: Boolean) {
        // Stops the lyric view, both players, ear return, recorder and progress timer but does not
        // touch isComplete; callers set it first to choose keep or discard. isWantReturn is passed
        // unchanged to both engines' destroy.
        binding.lrcViewCorver!!.onFinish()
        isRecording = false
        VoicePlayerEngine.getInstance().destroy(isWantReturn)
        VoicePlayerTwoEngine.getInstance().destroy(isWantReturn)
        if (earReturnPlayer != null) {
            earReturnPlayer!!.stopErReturn()
        }
        RecorderEngine.getInstance().stopRecordVoice()
        cancelTimerProgress()
    }

    override fun initFinish() {
    }

    //开始录制
    private fun startRecoder() {
        // readyRecord must receive the current mySoundWav before startRecordVoice, since
        // recordVoiceFinish later rebuilds the WAV path from that name.
        RecorderEngine.getInstance().readyRecord(mySoundWav)
        RecorderEngine.getInstance().startRecordVoice(this)
    }

    /* 0：伴奏，1：原唱 */
    private fun changePlayerSound(type: Int, isCanClick: Boolean) {
        // Posted through runOnUiThread so callers on other threads can use it; type 0 shows the
        // accompaniment icon, 1 the original, and any other value changes nothing. isCanClick
        // chooses between the enabled colour and the greyed state.
        runOnUiThread(object : Runnable {
            override fun run() {
                when (type) {
                    0 -> {
                        if (isCanClick) {
                            binding.llChangePlayer.isEnabled = true
                            binding.ivLeftBanzou.setImageResource(R.mipmap.icon_corver_recorder_banzou)
                            binding.tvChangeSoundBg.setTextColor(resources.getColor(R.color.black_33))
                        } else {
                            binding.llChangePlayer.isEnabled = false
                            binding.ivLeftBanzou.setImageResource(R.mipmap.icon_corver_recorder_banzou_false)
                            binding.tvChangeSoundBg.setTextColor(resources.getColor(R.color.white_d2))
                        }
                    }
                    1 -> {
                        if (isCanClick) {
                            binding.llChangePlayer.isEnabled = true
                            binding.ivLeftBanzou.setImageResource(R.mipmap.icon_corver_recorder_yuanchang)
                            binding.tvChangeSoundBg.setTextColor(resources.getColor(R.color.color_yellow_01))
                        } else {
                            binding.llChangePlayer.isEnabled = false
                            binding.ivLeftBanzou.setImageResource(R.mipmap.icon_corver_recorder_yuanchang_false)
                            binding.tvChangeSoundBg.setTextColor(resources.getColor(R.color.white_d2))
                        }
                    }
                }
            }
        })
    }

    /* 重启部分可重复调用 */
    private fun changeRestartSing(isCanClick: Boolean) {
        // Unlike changePlayerSound this touches the views directly, so it has to be called on the
        // main thread.
        if (isCanClick) {
            binding.llRestartSing.isEnabled = true
            binding.ivRestart.setImageResource(R.mipmap.icon_corver_recorder_right_normal)
            binding.tvRestartSing.setTextColor(resources.getColor(R.color.black_33))
        } else {
            binding.llRestartSing.isEnabled = false
            binding.ivRestart.setImageResource(R.mipmap.icon_corver_recorder_restart_false)
            binding.tvRestartSing.setTextColor(resources.getColor(R.color.white_d2))
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
        // A session that is recording but paused (for example paused by onStop) brings up a
        // choice: the cancel button, labelled continue, resumes, and the confirm button, labelled
        // restart, starts over.
        if (RecorderEngine.getInstance().isRecording && RecorderEngine.getInstance().pauseState) {
            val alertDialog = HintDialog(getActivity())
            alertDialog.content.text = "您的演唱被中断，是否继续"
            alertDialog.cancel.text = "继续"
            alertDialog.confirm.text = "重唱"
            alertDialog.cancel.onClick {
                alertDialog.dismiss()
                // Checked again because the state may have changed while the dialog was open.
                if (RecorderEngine.getInstance().pauseState) {
                    startRecorderMusic()
                }
            }
            alertDialog.confirm.onClick {
                // Same reset as the restart button: clearing isComplete makes stopAll discard the
                // take before startCorver begins a new one.
                isComplete = false
                stopAll(false)
                binding.tvPlayerRecorderTime.text = "00:00"
                defen = 0
                binding.progressScore.progress = 0
                binding.tvShowTotalScore.text = "0" + "分"
                binding.tvPlayerRecorderTime.text = "00:00"
                startCorver()
                alertDialog.dismiss()
            }
            alertDialog.show()
        }
    }


    override fun onStop() {
        super.onStop()
        // Only a running, unfinished session is paused when the activity leaves the foreground;
        // onResume then finds it paused and asks.
        if (!isComplete && RecorderEngine.getInstance().isRecording && !RecorderEngine.getInstance().pauseState) {
            pauseRecorderMusic()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.yinzhun.onDestory()
        isComplete = false
        isRecording = false
        if (earReturnPlayer != null) {
            earReturnPlayer!!.stopErReturn()
        }
        // Here the recorder is cancelled with onCancelVoice rather than stopped with
        // stopRecordVoice, and the headset receiver is unregistered last.
        RecorderEngine.getInstance().onCancelVoice()
        cancelTimerProgress()
        unRegisterHeadSet()
    }


    /**
     * Back shows the exit dialog and volume keys refresh the on-screen volume widget; every key
     * returns false, and super is not called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                backDialog()
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                binding.vbVolumeButton.getCurrentVolume()//当前音量
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                binding.vbVolumeButton.getCurrentVolume()//当前音量
            }
            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                binding.vbVolumeButton.getCurrentVolume()//当前音量
            }
        }
        return false
    }

    override fun updateDecodeProgress(decodeProgress: Int) {

    }

    override fun decodeSuccess() {
        // After a successful decode the loading dialog closes and a session starts; decodeFail
        // only closes the dialog and shows a toast.
        loadingDialog.dismiss()
        startCorver()
    }

    fun startCorver() {
        // Nothing starts once the activity is finishing; isRecording is set first so download
        // callbacks still pending see it and do not start again.
        if (!getActivity().isFinishing) {
            isRecording = true
            runOnUiThread(object : Runnable {
                override fun run() {
                    binding.viewPoint.setBackgroundResource(R.drawable.shape_circle_yellow)
                    binding.tvPlayerState.text = "录制"
                    binding.tvRecorderControlButton.text = "暂停录制"
                }
            })
            startRecoder()
            // Ear return starts silent; playVoiceBegin makes it audible once the accompaniment
            // plays and a headset is known to be present.
            if (earReturnPlayer != null) {
                earReturnPlayer!!.setNoSound()
            }
            changePlayerSound(0, true)
            log("执行了开始录制方法")
            lrcList = LrcUtil.readString(corverSong.lyric)

            // When the first lyric line starts before 3000 ms, for example at 2500, setNoPlay() is
            // called on both engines before playVoice; at 3200 it is not.
            if (lrcList.size > 0) {
                val start = lrcList.get(0).start
                if (start < 3000) {
                    VoicePlayerEngine.getInstance().setNoPlay()
                    VoicePlayerTwoEngine.getInstance().setNoPlay()
                }
            }

            // The original goes to engine one and the accompaniment to engine two, both reporting
            // to this activity.
            VoicePlayerEngine.getInstance().playVoice(yuanchangMp3, this)
            VoicePlayerTwoEngine.getInstance().playVoice(banzouFilePath, this)
        }
    }

    override fun decodeFail() {
        toast("解码失败了")
        loadingDialog.dismiss()
    }


    /* 开始录音 */
    override fun recordVoiceBegin() {
        recordVoiceBegin = true
    }

    /* 录音改变 */
    override fun recordVoiceStateChanged(volume: Int, midi: Int, recordDuration: Long) {
        log("正在录音==" + volume + "\n" + midi + "\n" + recordDuration)
        // Every sample goes to ScoreEngine for scoring and to the pitch view for drawing; zero or
        // negative durations leave recordTime unchanged.
        ScoreEngine.getInstance().manageScore(recordDuration, midi, volume)
        binding.yinzhun.setRecorderMidi(recordDuration, midi, volume)
        if (recordDuration > 0) {
            recordTime = (recordDuration / 1000)
        }
    }

    /* 停止录音 */
    override fun recordVoiceFinish() {
        // Branches on isComplete: a kept take gets a new PCM name "mysound_<pkID>_<millis>.pcm"
        // (after the file at the old path is removed) and the WAV is converted in the background,
        // with the result arriving in wav2PcmSucess or wav2PcmFail; a discarded take only has its
        // WAV deleted.
        isRecording = false
        if (recordVoiceBegin) {
            actualRecordTime = recordTime
        }
        log("停止录音")
        if (isComplete) {
            //混合后完整数据的pcm
            val file = File(recorderPcm)
            if (file.exists()) {
                file.delete()
            }
            val cu = System.currentTimeMillis()
            // Uses the literal "mysound" plus pkID, not mySoundWav, so the PCM name carries the
            // song id rather than the user id.
            recorderPcm = Constants.CORVER_RECORDER_PCM + "mysound" + "_" + pkID + "_" + cu + ".pcm"
            recorderWav = Constants.CORVER_ROOT + "wav/" + mySoundWav + ".wav"
            AudioEncodeUtil.convertWav2Pcm(recorderWav, recorderPcm, this)//转换为pcm即可
        } else {
            recorderWav = Constants.CORVER_ROOT + "wav/" + mySoundWav + ".wav"
            deleteLocalFile(recorderWav)
        }

    }

    override fun recordVoiceFail() {
        isRecording = false
    }

    override fun recordPause() {

    }


    /* 播放完成 */
    override fun onPlayerFinish() {
        // Playback ending is treated as completion: isComplete is set before the recorder stops so
        // the take is kept.
        isComplete = true
        if (earReturnPlayer != null) {
            earReturnPlayer!!.stopErReturn()
        }
        RecorderEngine.getInstance().stopRecordVoice()
        cancelTimerProgress()
    }

    override fun onPlayerPause() {
    }

    /* 开始播放(可能会多次掉用) */
    override fun playVoiceBegin(url: String?) {
        // Runs only for the accompaniment URL (exact, case-sensitive match), which also ignores
        // any repeat calls for the original track.
        log("开始播放了==" + url)
        if (url.equals(banzouFilePath, ignoreCase = false)) {
            // The accompaniment's duration in milliseconds sets the total-time label and the
            // progress maximum, and the one-second timer starts.
            val duraction = VoicePlayerTwoEngine.getInstance().duraction
            val convertResult = DataUtil.getConvertResult(duraction.toLong(), DataUtil.MS)
            binding.tvPlayerTotalTime.text = convertResult.toString()
            binding.progressBarPlayer!!.max = duraction
            startTimerProgress()
            // Volumes are reset to accompaniment-only each time this runs, and the disabled
            // controls from initStart are enabled.
            VoicePlayerTwoEngine.getInstance().setVolume(1f)
            VoicePlayerEngine.getInstance().setVolume(0f)
            if (earReturnPlayer != null && haveHeadSet) {
                //开启耳返
                earReturnPlayer!!.setHaveSound()
            } else if (!haveHeadSet && earReturnPlayer != null) {
                earReturnPlayer!!.setNoSound()
            }
            binding.tvRecorderControlButton.isEnabled = true
            binding.btnComplete.isEnabled = true
            changePlayerSound(0, true)
            changeRestartSing(true)
            // The pitch file and the parsed lyrics are loaded into ScoreEngine before the lyric
            // view receives its own copy of the lyric text.
            val read = PitchUtil.read(soundMidiNN)
            ScoreEngine.getInstance().setPitch(read)
            lrcList = LrcUtil.readString(corverSong.lyric)
            ScoreEngine.getInstance().setLrc(lrcList)
            val lrc = binding.lrcViewCorver!!.setLrc(corverSong.lyric)
            if (read.size > 0) {
                //但凡大于0 一定会有结束时间
                val endTime = read[read.size - 1].endTime
                log("音高文件列表==" + read[read.size - 1].toString())
                if (lrc.size > 0) {
                    lrc[lrc.size - 1].setEnd(endTime * 1000)//不好修改
                    log("歌词文件列表==" + lrc[lrc.size - 1].toString())
                }
            }
            binding.lrcViewCorver!!.setPlayer(VoicePlayerTwoEngine.getInstance().mediaPlayer)
            binding.lrcViewCorver!!.init()
            // When the first lyric line starts before 3000 ms, pitch-view setup is delayed 1500
            // ms; with no lyric lines the pitch view is not set up here at all.
            if (lrcList.size > 0) {
                val start = lrcList.get(0).start
                if (start < 3000) {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            binding.yinzhun!!.setPlayer(VoicePlayerTwoEngine.getInstance().mediaPlayer)
                            binding.yinzhun!!.setPitch(soundMidiNN)
                            binding.yinzhun!!.init()
                        }
                    }, 1500)
                } else {
                    binding.yinzhun!!.setPlayer(VoicePlayerTwoEngine.getInstance().mediaPlayer)
                    binding.yinzhun!!.setPitch(soundMidiNN)
                    binding.yinzhun!!.init()
                }
            }
        }
    }

    override fun playVoiceFail(url: String?) {
        log("播放异常了==")
    }

    override fun playVoiceFinish(url: String?) {

    }

    override fun playCompelte(url: String?) {
        // Same keep-the-take path as onPlayerFinish, plus stopping the lyric view and tearing down
        // the accompaniment engine if it is still playing.
        isComplete = true
        if (earReturnPlayer != null) {
            earReturnPlayer!!.stopErReturn()
        }
        RecorderEngine.getInstance().stopRecordVoice()
        binding.lrcViewCorver!!.onFinish()
        cancelTimerProgress()
        if (VoicePlayerTwoEngine.getInstance().isPlaying()) {
            VoicePlayerTwoEngine.getInstance().destroy(false)
        }
    }

    override fun playBufferPosition(bufferPosition: Int) {

    }


    /* 更新时间 */
    private fun startTimerProgress() {
        // Any existing timer is cancelled first so only one runs; ticks come every 1000 ms from
        // time zero and hop to the UI thread.
        cancelTimerProgress()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // The display updates only while the accompaniment plays; for example
                        // position 83,000 ms goes through DataUtil as milliseconds for the label
                        // and sets progress 83000 against max = duration.
                        if (VoicePlayerTwoEngine.getInstance().isPlaying()) {
                            val currentPosition = VoicePlayerTwoEngine.getInstance().currentPosition
                            val convertResult = DataUtil.getConvertResult(currentPosition.toLong(), DataUtil.MS)
                            binding.tvPlayerRecorderTime.text = convertResult
                                    .toString()
                            binding.progressBarPlayer!!.progress = currentPosition
                        }
                    }
                })
            }
        }, 0, 1000)
    }

    private fun cancelTimerProgress() {
        // Can be called again after the timer is gone; a null timer is skipped.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun wav2PcmSucess() {
        // Only once the PCM exists is the work assembled and the publish screen opened.
        initCorverSong()
    }

    override fun wav2PcmFail() {
        // On failure the restart switch is re-enabled so the user can sing again.
        runOnUiThread(object : Runnable {
            override fun run() {
                toast("保存失败，请重新演唱")
                changeRestartSing(true)
            }
        })
    }


    fun getDataDetail() {
        // Only logged-in users trigger the request; otherwise nothing is fetched here.
        if (getUserPreferences(this).isLogin) {
            getApiRetrofit().create(RESTInterface.CorverVersion::class.java)
                    .getCorverDetai(pkID)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<CorverDetailBean> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        // A network error closes the activity; a reply with a code other than 200
                        // only shows its message and leaves the activity open.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            loadingDialog.dismiss()
                            finish()
                            toast("获取信息失败")
                        }

                        override fun onNext(value: CorverDetailBean) {
                            if (value.code == 200) {
                                manageDetail(value)
                            } else {
                                loadingDialog.dismiss()
                                toast(value.msg.toString())
                            }
                        }
                    })
        }
    }

    private fun manageDetail(value: CorverDetailBean) {
        // File names are built from pkID plus the sanitised song name, so the same song reuses
        // earlier downloads; for example pkID 42 and name "A/B" give "42_A_B.mp3", "42_A_B.nn" and
        // "42_A_B(伴奏).mp3".
        corverSong = value.data
        log("详情页==" + corverSong.cover_mtp_name)
        //背景
        val loadImgUrl = corverSong.cover
        Glide.with(this).load(loadImgUrl).into(BlurImageViewTarget(binding.ivRecorderImg, 25, 0))
        val userintro = corverSong.ucover
        Glide.with(this).load(userintro).into(binding.ciHead)
        binding.tvTitle!!.text = value.data.sname
        var currentLong = System.currentTimeMillis()
        isDownYuan = false
        isDownBanzou = false
        mySoundWav = "mysound" + "_" + (value.data.uid) + "_" + currentLong
        val snameFilePart = fileNamePart(value.data.sname)
        yuanchangMp3 = Constants.CORVER_PLAYER_MP3 + pkID + "_" + snameFilePart + ".mp3"
        soundMidiNN = Constants.CORVER_PLAYER_MP3 + pkID + "_" + snameFilePart + ".nn"
        // An accompaniment URL gives an mp3 target; when it is empty the wavurl is downloaded to a
        // .wav name instead.
        if (!TextUtils.isEmpty(corverSong.bgmurl)) {
            banzouFilePath = Constants.CORVER_PLAYER_MP3 + pkID + "_" + snameFilePart + "(伴奏).mp3"
            banzouHttpPath = corverSong.bgmurl
        } else {
            //另为首则是线上wav
            banzouFilePath = Constants.CORVER_PLAYER_MP3 + pkID + "_" + snameFilePart + "(伴奏).wav"
            banzouHttpPath = corverSong.wavurl
        }
        /* 音高 */
        if (File(soundMidiNN).exists()) {
            isDownMiDi = true
            if (isDownBanzou && isDownYuan && isDownMiDi && !isRecording) {
                loadingDialog.dismiss()
                startCorver()
            }
        } else {
            // On failure the partial file is deleted so the next attempt downloads again instead
            // of treating it as cached, and the activity finishes.
            downloadFile(corverSong.cover_mtp_name, File(soundMidiNN), { e ->
                log("下载失败==" + e.message + " 音高文件")
                loadingDialog.dismiss()
                deleteLocalFile(soundMidiNN)
                finish()
                toast("初始化失败" + e.message)
            }, { bytesRead, contentLength, done ->
                val l = 100 * bytesRead / contentLength
                if (done) {
                    isDownMiDi = true
                    if (isDownBanzou && isDownYuan && isDownMiDi && !isRecording) {
                        loadingDialog.dismiss()
                        startCorver()
                    }
                }
            })
        }
        /* 伴奏 */
        if (File(banzouFilePath).exists()) {
            isDownBanzou = true
            if (isDownBanzou && isDownYuan && isDownMiDi && !isRecording) {
                loadingDialog.dismiss()
                startCorver()
            }
        } else {
            downloadFile(banzouHttpPath, File(banzouFilePath), { e ->
                log("下载失败==" + e.message + " 伴奏文件")
                loadingDialog.dismiss()
                deleteLocalFile(banzouFilePath)
                finish()
                toast("初始化失败")
            }, { bytesRead, contentLength, done ->
                val l = 100 * bytesRead / contentLength
                if (done) {
                    isDownBanzou = true
                    if (isDownBanzou && isDownYuan && isDownMiDi && !isRecording) {
                        loadingDialog.dismiss()
                        startCorver()
                    }
                }
            })
        }
        /* 原声 */
        if (File(yuanchangMp3).exists()) {
            isDownYuan = true
            if (isDownBanzou && isDownYuan && isDownMiDi && !isRecording) {
                loadingDialog.dismiss()
                startCorver()
            }
        } else {
            downloadFile(value.data.murl, File(yuanchangMp3), { e ->
                log("下载失败==" + e.message + " 原声文件")
                loadingDialog.dismiss()
                deleteLocalFile(yuanchangMp3)
                finish()
                toast("初始化失败")
            }, { bytesRead, contentLength, done ->
                val l = 100 * bytesRead / contentLength
                if (done) {
                    isDownYuan = true
                    if (isDownBanzou && isDownYuan && isDownMiDi && !isRecording) {
                        loadingDialog.dismiss()
                        startCorver()
                    }
                }
            })
        }
    }

    //生成作品信息并跳转发布页
    private fun initCorverSong() {
        // finishScore() is only logged; the score sent is defen, and pkID and kid are narrowed
        // with toInt(), which keeps only the low 32 bits of a larger value.
        val finishScore = ScoreEngine.getInstance().finishScore()
        log("评分结果==" + finishScore.toString())
        val detail = corverSong
        val song = CorverSong().setUid(detail.uid)
                .setSid(pkID.toInt())
                .setHeadimg(detail.ucover)
                .setUname(detail.uname)
                .setCover(detail.cover)
                .setSname(detail.sname)
                .setSurl(detail.murl)
                .setBgmurl(detail.bgmurl)
                .setHurl(recorderWav)
                .setLyric(detail.lyric)
                .setStatus(1).setRecorderTime(actualRecordTime)//增加实际录制时间
                .setBanzouDown(banzouFilePath)
                .setPersonRecordPcm(recorderPcm)
                .setKid(kid.toInt()).setScore(defen.toLong())

        log("提交完成的参数==" + song.toString())
        defen = 0
        binding.progressScore.progress = 0
        binding.tvShowTotalScore.text = "0" + "分"
        // The score display is reset and this activity finishes before the publish activity
        // starts, so back from there does not return here.
        finish()
        startActivity(PushCorverActivity.startAction(this, song))
    }


    private fun deleteFiles() {
        // Removes the recorder's own PCM output and the file currently at recorderPcm.
        RecorderEngine.getInstance().deletePcm()
        deleteLocalFile(recorderPcm)
    }

    private fun fileNamePart(name: String?): String {
        // A null name becomes "null" through toString(); both slash kinds become underscores so
        // the name cannot add folders, for example "AC/DC\x" becomes "AC_DC_x".
        return name.toString().replace('/', '_').replace('\\', '_')
    }

    private fun deleteLocalFile(path: String? = null) {
        // A null path or a file that does not exist is ignored.
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Only onDown does anything: it hides the volume pop-up and returns true so the detector keeps
     * receiving the gesture.
     */
    inner class MyGestureListener : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent?) {
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent?) {

        }

        override fun onDown(e: MotionEvent?): Boolean {
            binding.vbVolumeButton.dissMissVolume()
            return true
        }
    }


}
