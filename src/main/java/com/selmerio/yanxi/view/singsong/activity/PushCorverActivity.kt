/*
 * Plays the recorded voice on VoicePlayerEngine and the accompaniment on VoicePlayerTwoEngine,
 * started together. Each track has its own volume bar, and a progress bar is driven by a timer
 * task that runs once a second. onCreate sets up the binding before builderInit runs the
 * IInitialize steps, which read corverSong from the intent and use it; playback starts in
 * initFinish. The accompaniment engine leads: its begin callback sets the progress range and
 * starts the timer, and its completion stops the timer. Leaving the screen and singing again are
 * handled by separate listener classes, which call back into clearFiles, stopPlayer, deleteLitePal
 * and finish.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.renritec.audiolibrary.tools.player.VoicePlayerEngine
import com.renritec.audiolibrary.tools.player.VoicePlayerTwoEngine
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityRecorderPushBinding
import com.selmerio.yanxi.entity.net.DraftSong
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.litepal.DraftUtil
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.putFileArray
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.singsong.bean.CorverSong
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.experimental.CoroutineScope
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.io.File
import java.util.Timer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * The screen after a take (or a draft): listens to the voice over the accompaniment, sets both
 * volumes, and submits the cover for review (ksong/save), saves it as a draft, or sings again.
 */
class PushCorverActivity : BaseActivity(), IInitialize, VoicePlayerInterface {

    lateinit var binding: ActivityRecorderPushBinding
    /**
     * Null when the intent carries no song; initView, clearFiles, deleteLitePal, saveDrafts and
     * pushCorver then all return without doing anything.
     */
    var corverSong: CorverSong? = null
    /**
     * This class never reads it; it is public so that PushCorverRestartClickListener can set it.
     */
    var isRestartSing = false//是否重唱
    /**
     * Non-null only while the progress task is scheduled; cancelTimer sets it back to null so a
     * new Timer can take its place.
     */
    private var timer: Timer? = null
    /**
     * Set by a pause from the play button so the next press resumes both engines instead of
     * starting again; cleared on resume and when the accompaniment completes.
     */
    private var isPlayerPause = false
    private var voicePath: String? = null//人声
    private var banzouPath: String? = null//伴奏

    companion object {
        /**
         * Returns the Intent without starting it; the song travels as a Parcelable under
         * CORVER_SONG.
         */
        fun startAction(context: Context, song: CorverSong): Intent {
            val intent = Intent(context, PushCorverActivity::class.java)
            intent.putExtra(IntentExtras.Song.CORVER_SONG, song)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recorder_push)
        builderInit()
    }

    override fun initStart() {
        // Read under the same key that startAction writes.
        corverSong = intent.getParcelableExtra(IntentExtras.Song.CORVER_SONG)
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.reTitle)
    }

    override fun initView() {
        val song = corverSong ?: return
        binding.tvTitle.text = song.sname
        binding.tvScore.text = "${song.score}分"
        if (!TextUtils.isEmpty(song.intro)) binding.etPlease.setText(song.intro)
        // Both bars start at 100 of 100, which the listeners turn into volume 1.0f.
        binding.seekBarPersonVolume.max = 100
        binding.seekBarPersonVolume.progress = 100
        binding.seekBarBanzouVolume.max = 100
        binding.seekBarBanzouVolume.progress = 100
        // A fresh take plays from its local files; a draft plays from the server's urls.
        voicePath = song.hurl
        // The downloaded accompaniment is used only if banzouDown is set and its file still
        // exists; a download that was deleted falls back to bgmurl.
        banzouPath = if (!TextUtils.isEmpty(song.banzouDown) && File(song.banzouDown).exists()) song.banzouDown else song.bgmurl
    }

    override fun initEvent() {
        binding.seekBarPlayerJindu.setOnSeekBarChangeListener(PushCorverProgressSeekBarListener())
        binding.seekBarPersonVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0..100 maps to volume 0.0..1.0, so 50 gives 0.5f; each bar controls
                // only its own engine.
                VoicePlayerEngine.getInstance().setVolume(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.seekBarBanzouVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                VoicePlayerTwoEngine.getInstance().setVolume(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        //播放/暂停
        binding.ivPlayerControl.onClick {
            // The accompaniment engine's state decides for both tracks: if it is playing, both
            // pause; if this screen paused them, both resume; otherwise (not started yet, or
            // finished) startPlayer plays both from the beginning.
            if (VoicePlayerTwoEngine.getInstance().isPlaying()) {
                VoicePlayerEngine.getInstance().pause()
                VoicePlayerTwoEngine.getInstance().pause()
                isPlayerPause = true
            } else if (isPlayerPause) {
                VoicePlayerEngine.getInstance().reStart()
                VoicePlayerTwoEngine.getInstance().reStart()
                isPlayerPause = false
            } else {
                startPlayer()
            }
        }
        binding.btnBack.setOnClickListener(PushCorverBackClickListener(this))
        binding.llRestartSing.setOnClickListener(PushCorverRestartClickListener(this))
        binding.llSaveDrafts.onClick { saveDrafts() }
        binding.tvPushRecorder.onClick { pushCorver() }
    }

    override fun initFinish() {
        startPlayer()
    }

    private fun startPlayer() {
        // An empty path skips that engine, so a song with only one track plays just that track;
        // this activity receives the callbacks of both engines.
        if (!TextUtils.isEmpty(voicePath)) VoicePlayerEngine.getInstance().playVoice(voicePath, this)
        if (!TextUtils.isEmpty(banzouPath)) VoicePlayerTwoEngine.getInstance().playVoice(banzouPath, this)
    }

    fun stopPlayer() {
        cancelTimer()
        // The timer is cancelled first, so no progress task is left running after the players are
        // destroyed.
        VoicePlayerEngine.getInstance().destroy(false)
        VoicePlayerTwoEngine.getInstance().destroy(false)
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Removes this take's local recording (wav and pcm). Server urls of a draft are left alone.
     */
    fun clearFiles() {
        val song = corverSong ?: return
        // Empty paths are skipped, and a file that is already missing is simply passed over.
        for (path in arrayOf(song.hurl, song.personRecordPcm)) {
            if (!TextUtils.isEmpty(path)) {
                val file = File(path)
                if (file.exists()) file.delete()
            }
        }
    }

    fun deleteLitePal() {
        val song = corverSong ?: return
        // sid_lasttime is the draft's key in DraftUtil; a take that was never saved as a draft has
        // none, so nothing is deleted.
        if (song.sid_lasttime != null) DraftUtil.deleteSong(song.sid_lasttime)
    }

    //存草稿
    private fun saveDrafts() {
        val song = corverSong ?: return
        // An existing draft keeps its key, so saving again updates that draft; a new take gets the
        // current time in milliseconds, as text, as its key.
        val sidLasttime = song.sid_lasttime ?: System.currentTimeMillis().toString()
        // A missing uid becomes 0 and missing strings become empty; the text in etPlease is stored
        // as the intro.
        val draft = DraftSong(song.kid, song.sid, (song.uid ?: 0L).toInt(), song.headimg.orEmpty(), song.uname.orEmpty(),
                song.sname.orEmpty(), song.cover.orEmpty(), song.murl.orEmpty(), song.surl.orEmpty(), song.wavurl.orEmpty(),
                song.hurl.orEmpty(), song.last_time.orEmpty(), song.lyric.orEmpty(), song.play_cnt, song.love_cnt,
                song.status, song.score, sidLasttime, binding.etPlease.text.toString())
        // bgmurl is set on the draft separately, so the accompaniment url is stored with it.
        draft.bgmurl = song.bgmurl
        DraftUtil.updateSong(draft)
        toast("已保存至草稿箱")
        // Playback stops before the screen finishes; the drafts screen then opens with argument 1.
        stopPlayer()
        finish()
        startActivity(MyDraftsActivity.startAction(getActivity(), 1))
    }

    //提交审核
    private fun pushCorver() {
        val song = corverSong ?: return
        val hurl = song.hurl
        // A cover needs its recording: a local take whose file is gone cannot be submitted.
        val isLocal = !TextUtils.isEmpty(hurl) && !hurl.startsWith("http")
        // For example, an empty hurl is rejected; an hurl starting with "http" counts as already
        // uploaded and is passed on; a local path whose file was deleted is rejected.
        if (TextUtils.isEmpty(hurl) || (isLocal && !File(hurl).exists())) {
            toast("没有找到录音，请重新演唱")
            return
        }
        loadingDialog.show()
        val intro = binding.etPlease.text.toString()
        // A local take is first uploaded under a name built from its file name, and the returned
        // url replaces the path; a url goes through unchanged.
        val upload: Observable<String> = if (isLocal)
            putFileArray(PutObject(Constants.getPushPersonRecord(File(hurl).name), hurl)).map { it.url }
        else Observable.just(hurl)
        upload.flatMap { voiceUrl ->
            // The server mixes the voice with the accompaniment (status "伴奏混合中").
            val murl = if (!TextUtils.isEmpty(song.murl)) song.murl else song.bgmurl.orEmpty()
            // A new random nonce and the current time in seconds are both sent and signed on every
            // submit.
            val nonce = MD5.getRandom()
            val timestamp = System.currentTimeMillis() / 1000
            val api = getApiRetrofit().create(RESTInterface.CorverVersion::class.java)
            // A nonzero kid is sent and signed; with kid 0 it is left out of both the call and the
            // signature.
            if (song.kid != 0) {
                // The signature is the MD5 of each parameter name followed by its value, in
                // alphabetical order of names, with a fixed string at the end; any parameter added
                // to the call must also be added here in its alphabetical place.
                val sign = MD5.md5("hurl" + voiceUrl + "intro" + intro + "kid" + song.kid + "murl" + murl + "nonce" + nonce +
                        "score" + song.score + "sid" + song.sid + "timestamp" + timestamp + "SIGN_SECRET_PLACEHOLDER")
                api.finalSaveCorver(song.sid.toLong(), murl, voiceUrl, song.score, intro, song.kid.toLong(), nonce, timestamp, sign)
            } else {
                val sign = MD5.md5("hurl" + voiceUrl + "intro" + intro + "murl" + murl + "nonce" + nonce +
                        "score" + song.score + "sid" + song.sid + "timestamp" + timestamp + "SIGN_SECRET_PLACEHOLDER")
                api.finalSaveCorver(song.sid.toLong(), murl, voiceUrl, song.score, intro, nonce, timestamp, sign)
            }
        }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PushCorverObserver(this))
    }

    /**
     * Both engines report here, but only the accompaniment sets up the bar and the timer.
     */
    override fun playVoiceBegin(url: String?) {
        // Progress follows the accompaniment, as in the recording screen.
        if (url == banzouPath) {
            binding.seekBarPlayerJindu.max = VoicePlayerTwoEngine.getInstance().duraction
            // Volumes are applied again from the bars, so a bar moved before playback began takes
            // effect.
            VoicePlayerEngine.getInstance().setVolume(binding.seekBarPersonVolume.progress / 100f)
            VoicePlayerTwoEngine.getInstance().setVolume(binding.seekBarBanzouVolume.progress / 100f)
            cancelTimer()
            timer = Timer()
            // The first run is immediate, then one every 1000 ms; the cancelTimer call before it
            // keeps only one timer when playback restarts.
            timer!!.schedule(PushCorverTimerTask(this), 0, 1000)
        }
    }

    override fun playVoiceFinish(url: String?) {
    }

    override fun playCompelte(url: String?) {
        // The voice track's completion is ignored; when the accompaniment ends, the pause flag is
        // cleared so the next press starts both tracks from the beginning.
        if (url == banzouPath) {
            cancelTimer()
            isPlayerPause = false
        }
    }

    override fun playBufferPosition(bufferPosition: Int) {
    }

    override fun playVoiceFail(url: String?) {
        // Either engine's failure shows this toast.
        toast("播放失败")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val alertDialog = HintDialog(getActivity())
            alertDialog.content.text = "确定要离开吗？"
            // Cancel goes through runAction to PushCorverBackKeyCancelAction; confirm takes the
            // same steps as the confirm in PushCorverBackClickListener.
            alertDialog.cancel.onClick { view -> runAction(PushCorverBackKeyCancelAction(alertDialog)::invoke, this, view) }
            alertDialog.confirm.onClick {
                clearFiles()
                stopPlayer()
                finish()
                alertDialog.dismiss()
            }
            alertDialog.show()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Page timing is keyed by the simple class name: it starts in onResume and ends in
        // onPause.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs after paths that already called stopPlayer; cancelTimer does nothing when
        // timer is already null.
        stopPlayer()
    }
}

/**
 * Runs one of this screen's click actions (written as suspend functions that never suspend) from a
 * plain click handler.
 */
internal fun runAction(action: suspend (CoroutineScope, android.view.View?) -> Unit, scope: CoroutineScope, view: android.view.View?) {
    // The action starts with an empty context and a completion that calls getOrThrow, so any
    // exception is rethrown on the calling thread, and the action has finished by the time
    // startCoroutine returns.
    suspend { action(scope, view) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
}
