/*
 * Edits the lyrics of a song draft and lets the user pick a singer, a genre and a rhythm before
 * auditioning single parts or moving on to the publish screen. initFinish calls Models.loadData to
 * fetch the song from the server. onResume calls loadCache, which returns early until dataLoaded
 * is true; otherwise it merges a stored draft into data and calls Views.show, which copies the
 * saved choices into the committed fields and requests the singer and genre lists. Choices live in
 * two layers: the *Select fields hold what the open options panel shows, confirmData copies them
 * into the committed fields, and cancelData rebuilds the lists from the singerData and genreData
 * snapshots. Previewing a part posts its lyrics to the song service, then polls for the result
 * until obtainCoverCount reaches 20.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.hideSoftInput
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.SongMakeEditAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySongMakeEditBinding
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.entity.info.CloseSongEdit
import com.selmerio.yanxi.entity.net.CoverPartVO
import com.selmerio.yanxi.entity.net.MaterialFilter
import com.selmerio.yanxi.entity.net.SingerList
import com.selmerio.yanxi.entity.net.SongEditVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.getSongMakeCacheDAO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.TempCache
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.getSongRetrofit
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.SPUtil
import com.selmerio.yanxi.util.SoftInputListener
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.view.adapter.GenreRecyclerAdapter
import com.selmerio.yanxi.view.adapter.RhythmRecyclerAdapter
import com.selmerio.yanxi.view.adapter.SingerRecyclerAdapter
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**制作歌姬
 *
 */
class SongMakeEditActivity : BaseActivity(), IInitialize {

    lateinit var binding: ActivitySongMakeEditBinding
    /**
     * Models owns the audition player and every network step; Views shows dialogs and refreshes
     * the screen from data. Both are inner classes and read the activity's fields directly.
     */
    lateinit var models: Models
    lateinit var views: Views

    /**
     * Draft row for a new song. It is assigned only in the non-edit branch of loadCache, so
     * findMaterialFilter and saveToCache may write to it only after loadCache has run; both of
     * those writes are guarded by isEdit.
     */
    private lateinit var cacheDO: SongMakeCacheDO
    /**
     * Server key of the song; it stays -1 when the intent carries no SONG_PK extra.
     */
    private var pk = -1L
    /**
     * true edits an existing song. It chooses updateSong over inputLyric, and the app temp cache
     * over the draft database.
     */
    private var isEdit = false
    /**
     * Set at the end of loadCache. Until then the next button does nothing and saveToCache returns
     * without writing.
     */
    private var cacheLoaded = false
    /**
     * loadCache and reload do nothing while this is false.
     */
    var dataLoaded = false
    /**
     * Server song data edited in place. Because it is lateinit, reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: SongEditVO
    lateinit var adapter: SongMakeEditAdapter
    /**
     * Committed singer id, where 0 means the default singer. Every request sends 0 as 1, so the
     * server never receives 0.
     */
    private var singerType = 0
    /**
     * Pending values shown by the open options panel. reSetDefaultData seeds them from the
     * committed fields, item clicks change them, and confirmData copies them back.
     */
    private var singerTypeSelect = 0
    private var genreTypeSelect = -1
    private var rhythmTypeSelect = -1
    private var bpm_indexSelect = -1
    private var cover_mtp_nameSelect = ""
    private var cover_wav_nameSelect = ""
    /**
     * Committed genre id and rhythm row id, with -1 meaning the original. bpm_index and the two
     * cover names together decide whether a preview uses the original or the genre path.
     */
    private var genreType = -1
    private var rhythmType = -1
    private var bpm_index = -1
    private var cover_mtp_name = ""
    private var cover_wav_name = ""
    /**
     * Poll counter checked by obtainSongPart; at 20 or more it stops polling and shows the timeout
     * dialog.
     */
    var obtainCoverCount = 0
    /**
     * Deep copies of the singer and genre adapter lists, taken on load and on confirm. cancelData
     * restores the lists from them.
     */
    private var singerData = ArrayList<SingerList.Data>()
    private var genreData = ArrayList<MaterialFilter.Data>()


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding, models and views are created before builderInit because the init hooks below
        // read all three.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_song_make_edit)
        models = Models()
        views = Views()
        builderInit()
    }

    override fun initStart() {

        pk = intent.getLongExtra(SONG_PK, pk)
        isEdit = intent.getBooleanExtra(IS_EDIT, isEdit)

        // Pauses the app's global player so the audition player here does not play over it.
        MediaPlayerManager.getInstance().pausePlayer()
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        binding.lvList.layoutManager = LinearLayoutManager(activity)
        binding.lvList.adapter = SongMakeEditAdapter()
        binding.lvList.isNestedScrollingEnabled = false
        // The adapter is read back with a cast so the typed field points at the same instance the
        // list uses.
        adapter = binding.lvList.adapter as SongMakeEditAdapter
        // The footer is full width (-1) and 40dp high, converted to pixels. At a density of 3.0
        // that is 120 px, which leaves space below the last lyric group.
        adapter.addFooterView(View(this).apply { layoutParams = ViewGroup.LayoutParams(-1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, resources.displayMetrics).toInt()) })
        setRecyclerView()

    }


    override fun initEvent() {
        // Registers Event so a CloseSongEdit post can save or clear the draft and close the
        // screen.
        bindEventBus(Event())
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
            this@SongMakeEditActivity.hideSoftInput(binding.laTitleBar)
        }
        binding.laTitleBar.binding.laLine.visibility = View.GONE

        // While the keyboard is shown, the bottom menu is hidden so the editor gets the space.
        // AutoTransition animates the change.
        SoftInputListener(this, onSoftInputListener = { keyboardShown ->
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup , AutoTransition());
            if (keyboardShown) {
                binding.actSongmakeeditLlMenu.visibility = View.GONE
            } else {
                binding.actSongmakeeditLlMenu.visibility = View.VISIBLE
            }
        })
        // Next is blocked until the draft is loaded and every lyric line is filled. The push
        // screen receives the singer, with 0 sent as 1, and the committed rhythm id.
        binding.laTitleBar.binding.tvAction.setOnClickListener {
            if (!cacheLoaded) {
                return@setOnClickListener
            }
            if (models.checkLyricIsEmpty()) {
                return@setOnClickListener
            }
            startActivity(SongMakePushActivity.startAction(this, pk, isEdit, if (singerType == 0) 1 else singerType, rhythmType))
        }
        binding.actSongmakeeditLlReset.onClick { onResetClick(this@SongMakeEditActivity) }

        // Play button. Tapping the row that is playing pauses it. Tapping the same row while
        // paused rewinds the player and requests a fresh preview. Tapping another row stops any
        // playback, moves playPosition and requests that row's preview. Each request submits the
        // part again instead of resuming the old audio.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.rl_play -> {
                        val play_position = this@SongMakeEditActivity.adapter.playPosition
                        if (play_position == position) {
                            if (this@SongMakeEditActivity.adapter.isPlaying) {
                                models.pauseSong()
                            } else {
                                models.stopSong()
                                models.testSongPart(position)
                            }
                        } else {
                            if (this@SongMakeEditActivity.adapter.isPlaying)
                                models.stopSong()
                            this@SongMakeEditActivity.adapter.playPosition = position
                            models.testSongPart(position)
                        }
                    }
                }
            }
        })

        // 吞掉选项面板上的点击
        binding.actSongmakeeditLlOptions.onClick {
        }

        binding.actSongmakeeditIvCancel.onClick {
            cancelData()
        }

        // Tapping the empty area above the panel commits the choices, the same as the confirm
        // button.
        binding.actSongmakeeditEmpty.onClick {
            confirmData()
        }
        binding.actSongmakeeditIvConfirm.onClick {
            confirmData()
        }

    }

    /**
     * Commits the pending choices, snapshots both lists and writes the ids into data.data so
     * saveToCache stores them. The singer comes from the isSelect flags, not from
     * singerTypeSelect: tapping singer 5 twice clears its flag, no singer stays selected, and
     * singerType falls back to 0 even though singerTypeSelect is 5.
     */
    private fun confirmData() {
        // Stops any audition started from the panel.
        models.player.reset()
        singerType = singerTypeSelect
        genreType = genreTypeSelect
        rhythmType = rhythmTypeSelect
        bpm_index = bpm_indexSelect
        cover_mtp_name = cover_mtp_nameSelect
        cover_wav_name = cover_wav_nameSelect
        val singers = (binding.actSongmakeeditSingerRv.adapter as SingerRecyclerAdapter).data
        copySingerData(singerData, singers)
        var isDefaultSinger = true
        singerData.forEach {
            if (it.isSelect) {
                // The avatar is force-unwrapped, so a selected singer with a null avatar throws
                // here.
                Glide.with(this).load(it.avatar!!).into(binding.actSongmakeeditIvSinger)
                binding.actSongmakeeditTvSinger.text = it.name
                isDefaultSinger = false
            }
        }
        if (isDefaultSinger) {
            singerType = 0
            Glide.with(this).load(R.mipmap.act_songmakeedit_soundlibrary).into(binding.actSongmakeeditIvSinger)
            binding.actSongmakeeditTvSinger.text = "歌姬"
        }

        val genres = (binding.actSongmakeeditGenreRv.adapter as GenreRecyclerAdapter).data
        copyGenreData(genreData, genres)
        // These three ids are what loadCache and Views.show read back on the next resume.
        data.data.singer_id = singerType
        data.data.select_bpm_id = rhythmType
        data.data.select_filter_id = genreType

        binding.actSongmakeeditLlOptions.visibility = View.GONE
        binding.actSongmakeeditLlMenu.alpha = 1F
    }

    /**
     * Discards the panel's changes. The snapshots are copied into the adapters' own list objects,
     * then the header texts and the rhythm list of the selected genre are rebuilt. The pending
     * fields are left as they are; reSetDefaultData reseeds them the next time the panel opens.
     */
    private fun cancelData() {
        models.player.reset()
        val adapter = (binding.actSongmakeeditSingerRv.adapter as SingerRecyclerAdapter)
        // copySingerData clears the target before copying, so the adapter list ends up holding
        // fresh copies of the snapshot entries.
        val singers = adapter.data as ArrayList<SingerList.Data>
        copySingerData(singers, singerData)
        adapter.setNewData(singers)
        var isDefaultSinger = true
        singers.forEach {
            if (it.isSelect) {
                Glide.with(this).load(it.avatar!!).into(binding.actSongmakeeditIvSinger)
                binding.actSongmakeeditTvSinger.text = it.name
                isDefaultSinger = false
            }
        }
        if (isDefaultSinger) {
            Glide.with(this).load(R.mipmap.act_songmakeedit_soundlibrary).into(binding.actSongmakeeditIvSinger)
            binding.actSongmakeeditTvSinger.text = "歌姬"
        }
        val genreAdapter = (binding.actSongmakeeditGenreRv.adapter as GenreRecyclerAdapter)
        val genres = genreAdapter.data as ArrayList<MaterialFilter.Data>
        copyGenreData(genres, genreData)
        genreAdapter.setNewData(genres)
        genres.forEach {
            if (it.isSelect) {
                val bpms = it.bpms

                val rhythmAdapter = (binding.actSongmakeeditRhythmRv.adapter as RhythmRecyclerAdapter)
                rhythmAdapter.setNewData(bpms)
                // id -1 is the "原曲" entry that findMaterialFilter puts first, and it shows the
                // generic label.
                if (it.id == -1) {
                    binding.actSongmakeeditTvGenre.text = "曲风"
                } else {
                    binding.actSongmakeeditTvGenre.text = it.name
                }

                bpms.forEach {
                    if (it.isSelect) {
                        binding.actSongmakeeditTvRhythm.text = setRhythmName(it.bpm_index)
                    }
                }
            }
        }
        binding.actSongmakeeditLlOptions.visibility = View.GONE
        binding.actSongmakeeditLlMenu.alpha = 1F
    }

    override fun initFinish() {
        models.loadData()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
        // Runs on every resume, so coming back from another screen merges the stored draft into
        // data again.
        models.loadCache()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
        // Saves the draft before stopping playback, so leaving the screen keeps the edits.
        models.saveToCache()
        models.stopSong()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the edit temp cache, then disposes the tracked requests.
        models.release()
        dispose()
    }

    /**
     * Loads the singers, drops entries whose is_public is not 1, marks the committed singer
     * selected and shows it in the header. Two id -1 placeholders are then appended;
     * singerItemClick ignores them.
     */
    private fun getSingerList() {
        getApiRetrofit().create(RESTInterface.Other::class.java).getSingerList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SingerList> {
                    override fun onNext(value: SingerList) {
                        if (value.code != 200) {
                            return
                        }
                        (value.data as MutableList<SingerList.Data>).apply {
                            val t = (binding.actSongmakeeditSingerRv.adapter as SingerRecyclerAdapter)
                            // 遍历副本，才能在遍历中移除非公开的歌姬
                            toList().forEach {
                                if (it.is_public != 1) {
                                    remove(it)
                                }
                                if (it.id == singerType) {
                                    Glide.with(this@SongMakeEditActivity).load(it.avatar!!).into(binding.actSongmakeeditIvSinger)
                                    binding.actSongmakeeditTvSinger.text = it.name

                                    it.isSelect = true
                                }
                            }
                            t.setNewData(this)
                            // 这页信息是没有请求的  添加的假数据
                            t.addData(SingerList.Data(-1, "${System.currentTimeMillis()}", "敬请期待", 0, "android.resource://$packageName/${R.drawable.act_songmake_singertype_empty1}", "", 1, ""))
                            t.addData(SingerList.Data(-1, "${System.currentTimeMillis()}", "敬请期待", 0, "android.resource://$packageName/${R.drawable.act_songmake_singertype_empty2}", "", 1, ""))
                            // This snapshot is the state that cancelData returns to.
                            copySingerData(singerData, t.data)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                })
    }

    /**
     * Loads the genres, sending 0 for an edit and 1 for a new song. The "原曲" entry is prepended
     * with one rhythm whose id and bpm_index are -1. The committed genre and its rhythm are marked
     * selected and reload bpm_index and the cover names; every other genre preselects its default
     * rhythm. If nothing matched, the first entry is selected.
     */
    private fun findMaterialFilter() {
        getApiRetrofit().create(RESTInterface.Song::class.java).findMaterialFilter(pk, if (isEdit) 0 else 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MaterialFilter> {
                    override fun onNext(value: MaterialFilter) {
                        if (value.code != 200) {
                            return
                        }
                        val genreAdapter = (binding.actSongmakeeditGenreRv.adapter as GenreRecyclerAdapter)
                        if (value.data != null) {
                            val bpmList = ArrayList<MaterialFilter.Data.Bpm>()
                            bpmList.add(MaterialFilter.Data.Bpm(-1, -1, "", "", ""))
                            // The "原曲" entry carries the song's cm_pk in its material_cover slot.
                            // Its default_bpm of -1 matches its single rhythm.
                            value.data.add(0, MaterialFilter.Data(-1, "原曲", -1, this@SongMakeEditActivity.data.data.cm_pk, bpmList, ""))
                            log("曲风===${value.data.size}")
                            var isInit = true
                            value.data?.forEach {
                                val bpms = it.bpms
                                // With nothing chosen, genreType is -1, so the prepended "原曲"
                                // entry is the one that matches.
                                if (it.id == genreType) {
                                    if (genreType == -1) {
                                        binding.actSongmakeeditTvGenre.text = "曲风"
                                    } else {
                                        binding.actSongmakeeditTvGenre.text = it.name
                                    }
                                    bpms.forEach {
                                        // Matching on the rhythm row id restores the committed
                                        // rhythm, including its cover names. For "原曲" these names
                                        // are empty, and bpm_index is -1.
                                        if (it.id == rhythmType) {
                                            it.isSelect = true
                                            bpm_index = it.bpm_index
                                            cover_mtp_name = it.mtp_url
                                            cover_wav_name = it.wav_url
                                            binding.actSongmakeeditTvRhythm.text = if (bpm_index == -1) "节奏" else setRhythmName(bpm_index)
                                        }
                                    }
                                    val r = (binding.actSongmakeeditRhythmRv.adapter as RhythmRecyclerAdapter)
                                    r.setNewData(bpms)
                                    it.isSelect = true
                                    isInit = false
                                } else {
                                    // A genre with default_bpm 2 preselects its rhythm whose
                                    // bpm_index is 2, shown as "正常". genreItemClick later reads
                                    // that flag.
                                    bpms.forEach { bpm ->
                                        if (bpm.bpm_index == it.default_bpm) {
                                            bpm.isSelect = true
                                        }
                                    }
                                }

                            }
                            // isInit is still true only when no genre matched genreType, so the
                            // first genre and its rhythms are shown.
                            if (isInit) {
                                value.data[0].isSelect = true
                                val r = (binding.actSongmakeeditRhythmRv.adapter as RhythmRecyclerAdapter)
                                r.setNewData(value.data[0].bpms)
                            }
                            genreAdapter.setNewData(value.data)
                            if (!isEdit) {
                                // cnt_filter records whether the server offered any genres.
                                // cacheDO is already set here because this request is started from
                                // Views.update, which loadCache calls after assigning cacheDO.
                                cacheDO.cnt_filter = 1
                            }
                        } else {
                            if (!isEdit) {
                                cacheDO.cnt_filter = 0
                            }
                            //原曲
                            val mutableList = ArrayList<MaterialFilter.Data>()
                            val bpmList = ArrayList<MaterialFilter.Data.Bpm>()
                            bpmList.add(MaterialFilter.Data.Bpm(-1, -1, "", "", "").apply { isSelect = true })

                            mutableList.add(0, MaterialFilter.Data(-1, "原曲", -1, this@SongMakeEditActivity.data.data.cm_pk, bpmList, "").apply { isSelect = true })

                            val r = (binding.actSongmakeeditRhythmRv.adapter as RhythmRecyclerAdapter)
                            r.setNewData(bpmList)
                            genreAdapter.setNewData(mutableList)
                        }
                        // Snapshot taken after the flags are set, so cancelling the panel restores
                        // these selections.
                        copyGenreData(genreData, genreAdapter.data)

                        // For an edit whose material has a genre applied, the material's cover
                        // names are fetched into data.data.
                        if (isEdit) {
                            if (data.data.isfilter == 1) {
                                findInputLyric(data.data.cm_pk)
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                })
    }

    /**
     * Sets up three grids with 5, 4 and 5 columns. Each header tab opens the panel through
     * reSetDefaultData and shows only its own grid.
     */
    private fun setRecyclerView() {
        binding.actSongmakeeditSingerRv.adapter = SingerRecyclerAdapter(R.layout.act_songmakeedit_singer_rv_item, ArrayList())
        binding.actSongmakeeditSingerRv.layoutManager = GridLayoutManager(activity, 5)
        binding.actSongmakeeditSingerRv.addOnItemTouchListener(singerItemClick)

        binding.actSongmakeeditGenreRv.adapter = GenreRecyclerAdapter(R.layout.act_songmakeedit_genre_rv_item, ArrayList())
        binding.actSongmakeeditGenreRv.layoutManager = GridLayoutManager(activity, 4)
        binding.actSongmakeeditGenreRv.addOnItemTouchListener(genreItemClick)

        binding.actSongmakeeditRhythmRv.adapter = RhythmRecyclerAdapter(R.layout.act_songmakeedit_rhythm_rv_item, ArrayList())
        binding.actSongmakeeditRhythmRv.layoutManager = GridLayoutManager(activity, 5)
        binding.actSongmakeeditRhythmRv.addOnItemTouchListener(rhythmItemClick)

        binding.actSongmakeeditLlSinger.onClick {
            val t = (binding.actSongmakeeditSingerRv.adapter as SingerRecyclerAdapter)
            // Redraws the singer grid so it shows the current flags before the panel opens.
            t.notifyDataSetChanged()
            reSetDefaultData("选择歌姬")
            binding.actSongmakeeditSingerRv.visibility = View.VISIBLE
            binding.actSongmakeeditGenreRv.visibility = View.GONE
            binding.actSongmakeeditRhythmRv.visibility = View.GONE
        }
        binding.actSongmakeeditTvGenre.onClick {
            reSetDefaultData("选择曲风")
            binding.actSongmakeeditGenreRv.visibility = View.VISIBLE
            binding.actSongmakeeditSingerRv.visibility = View.GONE
            binding.actSongmakeeditRhythmRv.visibility = View.GONE
        }
        binding.actSongmakeeditTvRhythm.onClick {
            reSetDefaultData("选择节奏")
            binding.actSongmakeeditRhythmRv.visibility = View.VISIBLE
            binding.actSongmakeeditSingerRv.visibility = View.GONE
            binding.actSongmakeeditGenreRv.visibility = View.GONE
        }
    }

    /**
     * 深拷贝歌姬列表到 newData
     */
    private fun copySingerData(newData: ArrayList<SingerList.Data>, oldData: List<SingerList.Data>) {
        // isSelect is copied separately because it is not a constructor argument. The target is
        // cleared first, so its previous contents are lost.
        newData.clear()
        oldData.forEach {
            val dataBean = SingerList.Data(it.id, it.create_time, it.name, it.gender, it.avatar, it.intro, it.is_public, it.audurl)
            dataBean.isSelect = it.isSelect
            newData.add(dataBean)
        }
    }

    /**
     * 深拷贝曲风列表(含节奏)到 genreData
     */
    private fun copyGenreData(genreData: ArrayList<MaterialFilter.Data>, newList: List<MaterialFilter.Data>) {
        // The rhythm lists are rebuilt entry by entry, so later flag changes on the adapter's
        // rhythms do not reach the snapshot.
        genreData.clear()
        newList.forEach {
            val bpms = it.bpms
            val bpmList = ArrayList<MaterialFilter.Data.Bpm>()
            bpms.forEach {
                val bpm = MaterialFilter.Data.Bpm(it.id, it.bpm_index, it.mtp_url, it.wav_url, it.audurl)
                bpm.isSelect = it.isSelect
                bpmList.add(bpm)
            }
            val data = MaterialFilter.Data(it.id, it.name, it.default_bpm, it.material_cover, bpmList, it.audurl)
            data.isSelect = it.isSelect
            genreData.add(data)
        }
    }

    /**
     * Opens the panel and hides the menu with alpha 0, which keeps its layout. The pending fields
     * are reseeded from the committed ones, so choices from a cancelled session do not carry over.
     */
    private fun reSetDefaultData(selectString: String) {
        binding.actSongmakeeditLlOptions.visibility = View.VISIBLE
        binding.actSongmakeeditLlMenu.alpha = 0F
        binding.actSongmakeeditTvSelecttype.text = selectString

        singerTypeSelect = singerType
        genreTypeSelect = genreType
        rhythmTypeSelect = rhythmType
        bpm_indexSelect = bpm_index
        cover_mtp_nameSelect = cover_mtp_name
        cover_wav_nameSelect = cover_wav_name
    }

    /**
     * Maps bpm_index to a label: 3 gives "快", -1 gives "原速", and any value outside -1..4 gives the
     * generic "节奏".
     */
    private fun setRhythmName(bpm_index: Int): String {
        return when (bpm_index) {
            0 -> "极慢"
            1 -> "慢"
            2 -> "正常"
            3 -> "快"
            4 -> "极快"
            -1 -> "原速"
            else -> "节奏"
        }
    }

    /**
     * Singer tap. Placeholders are ignored. The other singers are cleared, then the tapped one
     * toggles: tapping it again deselects it and stops playback, while a new pick plays its audurl
     * if it has one. The header already shows the tapped singer even when it was deselected.
     */
    private val singerItemClick: OnItemClickListener = object : OnItemClickListener() {

        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val dataBean = adapter.getItem(position) as SingerList.Data
            if (dataBean.id == -1) {
                return
            }
            singerTypeSelect = dataBean.id
            Glide.with(this@SongMakeEditActivity).load(dataBean.avatar!!).into(binding.actSongmakeeditIvSinger)
            binding.actSongmakeeditTvSinger.text = dataBean.name

            val t = (binding.actSongmakeeditSingerRv.adapter as SingerRecyclerAdapter)
            t.data.forEach {
                if (it.id != dataBean.id) {
                    it.isSelect = false
                }
            }
            if (dataBean.isSelect) {
                models.stopSong()
                dataBean.isSelect = false
            } else {
                dataBean.isSelect = true
                models.stopSong()
                if (!dataBean.audurl.isNullOrEmpty()) {
                    models.playSong(dataBean.audurl)
                }
            }

            adapter.notifyDataSetChanged()
        }


    }

    /**
     * Genre tap, single select. The rhythm grid is replaced with this genre's rhythms, and the
     * pending rhythm is taken from whichever rhythm is flagged, such as the default set in
     * findMaterialFilter. The genre's audition plays if it has an audurl.
     */
    private val genreItemClick: OnItemClickListener = object : OnItemClickListener() {

        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            (adapter.data as List<MaterialFilter.Data>).forEach {
                it.isSelect = false
            }

            val dataBean = adapter.getItem(position) as MaterialFilter.Data
            dataBean.isSelect = true
            val r = (binding.actSongmakeeditRhythmRv.adapter as RhythmRecyclerAdapter)
            r.setNewData(dataBean.bpms)
            dataBean.bpms.forEach {
                if (it.isSelect) {
                    bpm_indexSelect = it.bpm_index
                    cover_wav_nameSelect = it.wav_url
                    cover_mtp_nameSelect = it.mtp_url
                    rhythmTypeSelect = it.id
                    binding.actSongmakeeditTvRhythm.text = setRhythmName(bpm_indexSelect)
                }
            }
            genreTypeSelect = dataBean.id
            adapter.notifyDataSetChanged()
            binding.actSongmakeeditTvGenre.text = dataBean.name
            models.stopSong()
            if (!dataBean.audurl.isNullOrEmpty()) {
                models.playSong(dataBean.audurl)
            }
        }

    }

    /**
     * Rhythm tap, single select within the current genre. It records the row id, bpm_index and
     * both cover names as pending, relabels the header, then plays the rhythm's audition if it has
     * one.
     */
    private val rhythmItemClick: OnItemClickListener = object : OnItemClickListener() {

        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            (adapter.data as List<MaterialFilter.Data.Bpm>).forEach {
                it.isSelect = false
            }

            val dataBean = adapter.getItem(position) as MaterialFilter.Data.Bpm
            dataBean.isSelect = true
            rhythmTypeSelect = dataBean.id
            bpm_indexSelect = dataBean.bpm_index
            cover_mtp_nameSelect = dataBean.mtp_url
            cover_wav_nameSelect = dataBean.wav_url
            adapter.notifyDataSetChanged()
            binding.actSongmakeeditTvRhythm.text = setRhythmName(dataBean.bpm_index)

            models.stopSong()
            if (!dataBean.audurl.isNullOrEmpty()) {
                models.playSong(dataBean.audurl)
            }
        }
    }


    /**
     * 取回素材的 cover_mtp_name 与 cover_wav_name
     */
    private fun findInputLyric(cm_pk: Long) {
        getApiRetrofit().create(RESTInterface.SongMake::class.java).inputLyric(cm_pk)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongEditVO> {
                    // Only the two cover names are taken from the response. pushCoverPart later
                    // sends them.
                    override fun onNext(value: SongEditVO) {
                        data.data.cover_mtp_name = value.data.cover_mtp_name
                        data.data.cover_wav_name = value.data.cover_wav_name
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                })
    }

    /**
     * The player's listener is given this Models so that playback events can reach the same
     * helpers.
     */
    inner class Models {
        val activity: SongMakeEditActivity get() = this@SongMakeEditActivity
        val TEST_SONG_V1 = "歌姬润嗓中..."
        val TEST_SONG_V2 = "歌姬正在努力ing.."
        val TEST_SONG_V3 = "歌姬正在后台准备ing..."
        val TEST_SONG_ERROR = "请求超时∑(っ °Д °;)っ 请重试"


        private val playerListener = SongPlayerListener(this)
        public val player = SoundPlayer().autoStart(true).listener(playerListener)

        /**
         * A new song loads through inputLyric and an edit through updateSong. Both use pk, and the
         * observers receive this Models.
         */
        public fun loadData() {
            if (!isEdit) {
                getApiRetrofit().create(RESTInterface.SongMake::class.java).inputLyric((pk))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoadSongEditObserver(this))
            } else {
                getApiRetrofit().create(RESTInterface.SongMake::class.java).updateSong(pk)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoadSongEditNameCheckObserver(this))
            }
        }

        /**
         * For a new song, the draft row for pk is read or, if missing, created and stored from the
         * current data. For an edit, the app temp cache is used and seeded with the current data
         * when empty. Only the listed fields of the stored draft replace the server values; all
         * other fields stay as loaded.
         */
        public fun loadCache() {
            if (!dataLoaded) {
                return
            }
            val draftJson: String?
            if (!isEdit) {
                var cacheRow = getSongMakeCacheDAO().select(pk)
                if (cacheRow == null) {
                    cacheRow = SongMakeCacheDO().apply {
                        pk = this@SongMakeEditActivity.pk
                        lyric_cache = GSON.toJson(data.data)
                    }
                    getSongMakeCacheDAO().put(cacheRow)
                }
                cacheDO = cacheRow
                draftJson = cacheDO.lyric_cache
            } else {
                // When this is empty, the seeded copy equals data.data, so skipping the merge
                // below changes nothing.
                draftJson = app.tempCache[TempCache.updateSong] as String?
                if (draftJson.isNullOrEmpty()) {
                    app.tempCache.put(TempCache.updateSong, run { GSON.toJson(data.data) })
                }
            }
            if (!draftJson.isNullOrEmpty()) {
                GSON.fromJson(draftJson, SongEditVO.Data::class.java).let {
                    data.data.mv_name = it.mv_name
                    data.data.lyric_list = it.lyric_list
                    data.data.cover_cover = it.cover_cover
                    data.data.cover_cover_state = it.cover_cover_state
                    data.data.cover_intro = it.cover_intro
                    data.data.pv_list = it.pv_list
                    data.data.singer_id = it.singer_id
                    data.data.select_filter_id = it.select_filter_id
                    data.data.select_bpm_id = it.select_bpm_id
                }
            }
            cacheLoaded = true
            // An empty lyric list, as opposed to a null one, is rebuilt from clones of ori_lyric,
            // so edits never change the original lines.
            if (data.data.lyric_list != null) {
                if (data.data.lyric_list.isEmpty()) {
                    reload()
                }
            }
            // show reads the restored ids and starts the singer and genre requests.
            views.show()
        }

        public fun reload() {
            if (!dataLoaded) {
                return
            }
            data.data.lyric_list.clear()
            data.data.ori_lyric.forEach {
                data.data.lyric_list.add(it.clone() as SongEditVO.Data.Lyric)
            }
        }

        /**
         * Stops at the first empty line. If line index 2 of group 0 is empty, the toast says "第 1
         * 段的第 3 句" and the list scrolls to position 1. Returning true blocks the next button.
         */
        public fun checkLyricIsEmpty(): Boolean {
            val groups = data.data.lyric_list
            groups.forEachIndexed { groupIndex, lyric ->
                val lines = lyric.lyric_list
                lines.forEachIndexed { index, s ->
                    if (s.isEmpty()) {
                        toast("第 ${groupIndex + 1} 段的第 ${index + 1} 句不能留空哦~")
                        binding.lvList.smoothScrollToPosition(groupIndex + 1)
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Reads the stored draft back first. For mv_name, the cover fields, pv_list and the board
         * fields, the stored values win over the in-memory ones; lyrics and the singer, genre and
         * rhythm ids are saved from memory. Always returns true.
         */
        public fun saveToCache(): Boolean {
            if (!cacheLoaded) {
                return true
            }
            var draftJson: String? = null
            var cache: SongEditVO.Data? = null
            if (!isEdit) {
                // cacheDO is safe to write below because cacheLoaded is set only after loadCache
                // has assigned it on this branch.
                val cacheRow = getSongMakeCacheDAO().select(pk)
                if (cacheRow != null) {
                    cache = GSON.fromJson(cacheRow!!.lyric_cache, SongEditVO.Data::class.java)
                }
            } else {
                val storedJson: String? = app.tempCache[TempCache.updateSong] as String?
                if (storedJson != null) {
                    cache = GSON.fromJson(storedJson, SongEditVO.Data::class.java)
                }
            }
            if (cache != null) {
                data.data.mv_name = cache.mv_name
                data.data.cover_cover_state = cache.cover_cover_state
                data.data.cover_cover = cache.cover_cover
                data.data.cover_intro = cache.cover_intro
                data.data.pv_list = cache.pv_list
                data.data.boardName = cache.boardName
                data.data.boardId = cache.boardId
            }
            draftJson = GSON.toJson(data.data)
            if (!isEdit) {
                cacheDO.lyric_cache = draftJson
                getSongMakeCacheDAO().put(cacheDO)
            } else {
                app.tempCache.put(TempCache.updateSong, draftJson)
            }

            return true
        }

        /**
         * Checks the part's lines, then shows the loading dialog. When bpm_index is -1 and both
         * committed cover names are empty, which is the case for "原曲", it submits through the
         * original path; otherwise it uses the genre path. TestSongPartObserver handles the reply.
         */
        public fun testSongPart(part: Int = 0) {
            val lyric_l = data.data.lyric_list[part].lyric_list
            lyric_l.forEachIndexed { index, s ->
                if (s.isEmpty()) {
                    toast("第 ${index + 1} 句不允许留空哦~")
                    return
                }
            }

            loadingDialog.show()
            (if (bpm_index == -1 && cover_mtp_name.isNullOrEmpty() && cover_wav_name.isNullOrEmpty()) {
                pushCoverPart(part)
            } else {
                pushfilterpart(part)
            }).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TestSongPartObserver(this))
        }

        /**
         * One poll step. It uses the same original-or-genre test as testSongPart, so polling asks
         * the endpoint that received the part.
         */
        public fun obtainSongPart(pid: Int) {
            if (obtainCoverCount >= 20) {
                loadingDialog.dismiss()
                views.showDialog(TEST_SONG_ERROR)
            } else {
                var coverpart = if (bpm_index == -1 && cover_mtp_name.isNullOrEmpty() && cover_wav_name.isNullOrEmpty()) {
                    obtaincoverpart(pid)
                } else {
                    obtainfilterpart(pid)
                }
                coverpart.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ObtainSongPartObserver(this, pid))
            }
        }

        /**
         * 提交原速的歌曲片段
         */
        public fun pushCoverPart(part: Int): Observable<CoverPartVO> {
            // The original path sends the song's own cover names from data.data, plus the section
            // info and this part's lines as JSON.
            val singerId = if (singerType == 0) 1 else singerType
            return getSongRetrofit().create(RESTInterface.SongMake::class.java)
                    .pushCoverPart(data.data.cover_mtp_name, data.data.cover_wav_name, data.data.section_info, GSON.toJson(data.data.lyric_list[part].lyric_list),
                            part, singerId)
        }

        /**
         * 查询原速片段的生成结果
         */
        public fun obtaincoverpart(pid: Int): Observable<CoverPartVO> {
            return getSongRetrofit().create(RESTInterface.SongMake::class.java).obtainCoverPart(pid)
        }

        /**
         * 按所选曲风和节奏提交歌曲片段
         */
        public fun pushfilterpart(part: Int): Observable<CoverPartVO> {
            // The genre path sends the committed rhythm's cover names and bpm_index instead of the
            // song's.
            val singerId = if (singerType == 0) 1 else singerType
            return getSongRetrofit().create(RESTInterface.SongMake::class.java)
                    .pushfilterpart(cover_mtp_name, cover_wav_name, bpm_index, data.data.section_info, GSON.toJson(data.data.lyric_list[part].lyric_list),
                            part, singerId)
        }

        /**
         * 查询曲风片段的生成结果
         */
        public fun obtainfilterpart(pid: Int): Observable<CoverPartVO> {
            return getSongRetrofit().create(RESTInterface.SongMake::class.java).obtainfilterpart(pid)
        }

        public fun playSong(url: String) {
            // The loading dialog is dismissed first, so a finished preview removes the spinner
            // shown by testSongPart.
            loadingDialog.dismiss()
            player.load(url)
        }

        public fun stopSong() {
            // Rewinds before pausing, so the next start plays from the beginning.
            player.seekTo(0).pause()
        }

        public fun resumeSong(): SoundPlayer {
            return player.start()
        }

        public fun pauseSong(): SoundPlayer {
            return player.pause()
        }

        public fun release() {
            player.release()
            // Dropping the edit temp cache means the next edit session starts from the server
            // data.
            if (isEdit) {
                app.tempCache.remove(TempCache.updateSong)
            }
        }
    }

    inner class Views {

        public fun showDialog(msg: String) {
            AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .show()
        }

        /**
         * A singer_id of 0 shows the default image; any other id is only stored, and getSingerList
         * later loads its avatar. The genre and rhythm ids are copied as they are, with -1 meaning
         * "原曲".
         */
        public fun show() {
            when (data.data.singer_id) {
                0 -> {
                    binding.actSongmakeeditIvSinger.setImageResource(R.mipmap.act_songmakeedit_soundlibrary)
                    singerType = 0
                }
                else -> {
                    singerType = data.data.singer_id

                }
            }
            genreType = data.data.select_filter_id
            rhythmType = data.data.select_bpm_id

            update()
        }

        public fun update() {

            // edtLyric holds the editable lines, and the rows are built from ori_lyric.
            adapter.edtLyric = data.data.lyric_list
            adapter.setNewData(data.data.ori_lyric)
            // finish only schedules closing, so the two requests below are still issued.
            if (!getUserPreferences().isLogin) {
                finish()
            }

            //请求歌姬列表,曲风列表
            getSingerList()
            findMaterialFilter()
        }

    }

    /**
     * Handles CloseSongEdit. When isCloseAndDelete is set it calls SPUtil.clearAllSP and does not
     * save; otherwise it saves the draft and, for a new song, tells the user it went to drafts.
     * The screen closes in both cases.
     */
    inner class Event {

        @Subscriber
        public fun onEvent(closeSongEdit: CloseSongEdit) {
            if (closeSongEdit.isCloseAndDelete) {
                SPUtil.clearAllSP(activity)
            } else {
                models.saveToCache()
                if (!isEdit) {
                    longToast("您的作品已保存至草稿箱")
                }
            }
            finish()

        }

    }


    companion object {
        val SONG_PK = "song_pk"
        val IS_EDIT = "is_edit"
        /**
         * Builds the launch intent; initStart reads these two extras back.
         */
        public fun startAction(context: Context, pk: Long, isEdit: Boolean = false): Intent {
            val intent = Intent(context, SongMakeEditActivity::class.java)
            intent.putExtra(SONG_PK, pk)
            intent.putExtra(IS_EDIT, isEdit)
            return intent
        }
    }
}
