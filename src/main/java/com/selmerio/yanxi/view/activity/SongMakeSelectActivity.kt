/*
 * Hosts a horizontal grid of song-material tags, a search box and two fragments (a paged list and
 * a search view) that share one container, and plays audio clips on request. Fragments talk to it
 * through EventBus: SongMakeSelectViewTO events switch the visible fragment or slide the upload
 * button away, and SongMakeSelectPlayTO events start or stop the SoundPlayer through Models. The
 * player listener writes the outcome back into the shared payTO and posts it again, so subscribers
 * learn when playback ends. Tag taps, search commits and the IME search action all send a query
 * string into the search fragment, with the top tag name as fallback. The player is created in
 * initStart and must exist before initEvent attaches its listener and before onPause or onDestroy
 * touch it.
 */
package com.selmerio.yanxi.view.activity

import android.animation.ObjectAnimator.ofFloat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import cn.fenbenex.anim.ObjectAnim
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.base.view.immersionbar.SoftKeyBoardListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySongMakeSelectBinding
import com.selmerio.yanxi.entity.info.SongMakeSelectPlayTO
import com.selmerio.yanxi.entity.info.SongMakeSelectViewTO
import com.selmerio.yanxi.entity.net.TagList
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.webHost
import com.selmerio.yanxi.util.SoundPlayer
import com.selmerio.yanxi.view.adapter.TagRecyclerAdapter
import com.selmerio.yanxi.view.dialog.HintDialog
import com.selmerio.yanxi.view.fragment.SongMakePagerListFragment
import com.selmerio.yanxi.view.fragment.SongMakeSearchFragment
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.browse
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 歌曲素材选择播放页面
 */
class SongMakeSelectActivity : BaseActivity(), IInitialize {

    /**
     * Assigned first in onCreate; every other method reaches views through it.
     */
    private lateinit var binding: ActivitySongMakeSelectBinding

    /**
     * Both fragments sit in select_list_cotent at once, and only their visibility is switched.
     */
    private var pageFragment: Fragment? = null
    private var searchFragment: SongMakeSearchFragment? = null

    /**
     * Created in onCreate before builderInit, so the init callbacks and event handlers can use
     * them.
     */
    lateinit var models: Models
    lateinit var views: Views
    /**
     * True once showView has slid the upload button in and false after hideView; it decides
     * whether a tap on btnView opens the dialog or slides the button in.
     */
    private var isShow = false

    private lateinit var player: SoundPlayer

    /**
     * Holds the last play request; the player listener sets isPlay to false on this object and
     * reposts it.
     */
    private var payTO: SongMakeSelectPlayTO = SongMakeSelectPlayTO()
    /**
     * Built lazily by initAnim after the window gains focus, when btnView has a measured height.
     */
    private var uploadAnim: ObjectAnim? = null
    /**
     * The first tag from the server or the last tapped tag; used as the search-box hint and as the
     * query when the box is empty.
     */
    private var topTag_name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_song_make_select)
        models = Models()
        views = Views()
        builderInit()
        // The search fragment is added hidden, so the list shows first; later switches hide and
        // show both instances instead of recreating them.
        val transition = supportFragmentManager.beginTransaction()
        pageFragment = SongMakePagerListFragment.newInstance()
        searchFragment = SongMakeSearchFragment.newInstance()
        transition.add(R.id.select_list_cotent, pageFragment!!)
        transition.add(R.id.select_list_cotent, searchFragment!!)
        transition.hide(searchFragment!!)
        transition.commit()
    }

    override fun initStart() {
        ImmersionBar.with(this)
                .init()
        ImmersionBar.setTitleBar(getActivity(), binding.toolbar)
        player = SoundPlayer().autoStart(true)
    }

    override fun initView() {
        // Two spans with horizontal orientation give two rows that scroll sideways.
        val gridLayoutManager = GridLayoutManager(getActivity(), 2)
        gridLayoutManager.orientation = GridLayoutManager.HORIZONTAL
        binding.aflCotent.layoutManager = gridLayoutManager
        // Starts empty; onResume fetches tags only while the adapter has no data.
        binding.aflCotent.adapter = TagRecyclerAdapter(ArrayList<TagList.TagBean>())
        binding.aflCotent.addOnItemTouchListener(onItemClick)
    }

    override fun initEvent() {
        bindEventBus(Events())
        // The first tap slides the button in; a tap while it is shown asks whether to leave for
        // the external upload page, opened in a browser only from the cancel button.
        binding.btnView.setOnClickListener {
            if (isShow) {
                val alertDialog = HintDialog(getActivity())
                alertDialog.cancel.text = "去上传"
                alertDialog.confirm.text = "留在此页"
                alertDialog.content.text = "即将跳转Acme歌曲素材投稿页，\n是否跳转？"
                alertDialog.cancel.onClick {
                    activity.browse("http://www.acme.example/upload.html")
                    alertDialog.dismiss()
                }
                alertDialog.confirm.onClick {
                    alertDialog.dismiss()
                }
                alertDialog.show()
            } else {
                views.showView()
            }
        }
        binding.btnFinish.setOnClickListener {
            getActivity().onBackPressed()
            // Replaces the default exit animation with a slide-down.
            overridePendingTransition(0, R.anim.top_to_bottom_out)
        }
        binding.edtSearch.setOnClickListener {
            binding.edtSearch.isCursorVisible = true
        }
        // Hides the keyboard, clears tag highlights when the query differs from the selected tag,
        // falls back to topTag_name on an empty box, then shows the search fragment. Example:
        // selected tag "pop" and box "rock" resets the tags and searches "rock"; an empty box also
        // resets them (empty differs from "pop") but searches "pop".
        binding.laSearchCommit.setOnClickListener {
            var search_name = binding.edtSearch.text.toString()
            binding.edtSearch.isCursorVisible = true
            val imm = it.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(it.getApplicationWindowToken(), 0)
            }
            if (topTag_name != null && topTag_name != search_name) {
                views.reSetTag()
            }
            if (search_name.isEmpty() && topTag_name != null) {
                search_name = topTag_name!!
            }
            searchFragment?.let {
                it.arguments(search_name)
                views.showFragment(it)
            }
        }
        // Same as the commit button but without resetting tags; returning true consumes the search
        // action, and false leaves other actions to default handling.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = v.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0)
                }
                var search_name = binding.edtSearch.text.toString()
                if (search_name.isEmpty() && topTag_name != null) {
                    search_name = topTag_name!!
                }
                searchFragment?.let {
                    it.arguments(search_name)
                    views.showFragment(it)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The commit button accepts clicks only while the box has text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    binding.laSearchCommit.isClickable = true
                } else {
                    binding.laSearchCommit.isClickable = false
                }
            }
        })
        // Prepared, start and error close the loading dialog opened by playSong; completion,
        // pause, stop and error post payTO with isPlay false. onError returns true to mark the
        // error handled and resets the player.
        player.setListener(object : SoundPlayer.Listener {
            override fun onPrepared(player: SoundPlayer) {
                log("prepared")
                loadingDialog.dismiss()
            }

            override fun onCompletion(player: SoundPlayer) {
                log("completion")
                payTO.isPlay = false
                EventBus.getDefault().post(payTO)
            }

            override fun onError(player: SoundPlayer, what: Int, extra: Int): Boolean {
                log("OnError - Error code: $what Extra code: $extra")
                loadingDialog.dismiss()
                payTO.isPlay = false
                EventBus.getDefault().post(payTO)
                toast("音频链接加载失败，请报告管理员")
                player.reset()
                return true
            }

            override fun onStart(player: SoundPlayer) {
                log("start: ${player.isPrepared}")
                loadingDialog.dismiss()
            }

            override fun onPause(player: SoundPlayer) {
                log("pause")
                payTO.isPlay = false
                EventBus.getDefault().post(payTO)
            }

            override fun onStop(player: SoundPlayer) {
                log("stop")
                payTO.isPlay = false
                EventBus.getDefault().post(payTO)
            }
        })
        // When the keyboard appears and the upload animation reports isAnimReverse, it is started
        // again.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                uploadAnim?.let {
                    if (it.isAnimReverse) {
                        it.animStart()
                    }
                }
            }

            override fun keyBoardHide(height: Int) {
            }
        })
    }

    override fun initFinish() {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A pk of 0 means no item was passed.
        val pk = intent!!.getLongExtra("pk", 0L)
        log("pk")
        if (pk != 0L) {
            val relateUrl = webHost + "play.html?id=" + pk
            log(relateUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes the activity for a user who is not logged in.
        if (!userPreferences.isLogin()) {
            finish()
        }
        MobclickAgent.onResume(this)
        val adapter = binding.aflCotent.adapter as TagRecyclerAdapter
        // Fetches tags only while the grid is empty, so an empty or failed load is retried on the
        // next resume.
        if (adapter.data.size == 0) {
            models.loadTag()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        // Rewinds and pauses any playing clip so it does not keep sounding in the background.
        models.stopSong()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled on ACTION_DOWN with the same slide-down exit as the finish button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                getActivity().onBackPressed()
                overridePendingTransition(0, R.anim.top_to_bottom_out)
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, then disposes the subscriptions registered in loadTag's
        // onSubscribe.
        models.releaseSong()
        dispose()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can change many times; initAnim creates the animation only on the first call.
        views.initAnim()
    }

    /*--------------------------------------------------------- Models ---------------------------------------------------------*/

    inner class Models {
        /**
         * Requests the tag list on the IO scheduler and handles the result on the main thread;
         * onSubscribe registers the disposable so onDestroy can cancel it. A null or empty list
         * leaves the grid untouched; otherwise the first tag becomes the hint and fallback query
         * and the grid gets the whole list.
         */
        fun loadTag() {
            apiRetrofit.create(RESTInterface.SongMake::class.java)
                    .materialTag(0)
                    .compose(bindToLifecycle<TagList>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<TagList> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onNext(value: TagList) {
                            if (value.list != null && value.list!!.count() != 0) {
                                topTag_name = value.list!![0].tag_name
                                binding.edtSearch.hint = topTag_name
                                val adapter = binding.aflCotent.adapter as TagRecyclerAdapter
                                adapter.setNewData(value.list)
                            }
                        }
                    })
        }

        /**
         * The loading dialog shown here is closed by the listener's onPrepared, onStart or
         * onError.
         */
        fun playSong(url: String) {
            loadingDialog.show()
            player.load(url)
        }

        /**
         * Seeks to 0 before pausing, so a later resume starts from the beginning; does nothing
         * unless the player is prepared and playing.
         */
        fun stopSong() {
            log(player.isPlaying.toString())
            if (player.isPrepared && player.isPlaying) {
                player.seekTo(0)
                player.pause()
            }
        }

        fun resumeSong() {
            // Starts only a prepared player; an unloaded one is left alone.
            if (player.isPrepared) {
                player.start()
            }
        }

        fun pauseSong() {
            // Pauses without rewinding, unlike stopSong.
            if (player.isPrepared && player.isPlaying) {
                player.pause()
            }
        }

        fun releaseSong() {
            player.release()
        }
    }

    /*--------------------------------------------------------- View ---------------------------------------------------------*/

    inner class Views {

        /**
         * Slides btnView down by two-thirds of its height over 300 ms; a 90 px button moves 60 px.
         * isShow changes at once, not when the animation ends.
         */
        fun hideView() {
            val animator = ofFloat(binding.btnView, "translationY", 0f.toFloat(), binding.btnView.height.toFloat() / 1.5f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 300L
            animator.start()
            isShow = false
        }

        fun showView() {
            // Reverse of hideView, sliding from two-thirds of the height back to 0.
            val animator = ofFloat(binding.btnView, "translationY", binding.btnView.height.toFloat() / 1.5f, 0f.toFloat())
            animator.interpolator = LinearInterpolator()
            animator.duration = 300L
            animator.start()
            isShow = true
        }

        fun initAnim() {
            // Same slide-down as hideView, wrapped in ObjectAnim; the null check builds it once.
            if (uploadAnim == null) {
                val animator = ofFloat(binding.btnView, "translationY", 0f.toFloat(), binding.btnView.height.toFloat() / 1.5f)
                animator.interpolator = LinearInterpolator()
                animator.duration = 300L
                uploadAnim = ObjectAnim(animator)
            }
        }

        /**
         * Hides every fragment in the manager, replaces the container only when the target is not
         * yet added, then shows the target, all in one commit.
         */
        fun showFragment(fragment: Fragment) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                transaction.hide(it)
            }
            if (!fragment.isAdded) {
                transaction.replace(R.id.select_list_cotent, fragment)
            }
            transaction.show(fragment)
            transaction.commit()
        }

        /**
         * Clears the highlight on every tag and redraws the grid.
         */
        fun reSetTag() {
            val adapter = binding.aflCotent.adapter as TagRecyclerAdapter
            adapter.data.forEach {
                it.isSelect = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    /*--------------------------------------------------------- Event ---------------------------------------------------------*/

    inner class Events {
        /**
         * Registered through bindEventBus in initEvent. uploadHide acts only while the button is
         * shown; pageList shows the list and clears tag highlights; pageSearch shows the search
         * fragment; other values are ignored.
         */
        @Subscriber
        fun onEvent(viewTO: SongMakeSelectViewTO) {
            when (viewTO.view) {
                SongMakeSelectViewTO.View.uploadHide -> {
                    if (isShow) {
                        views.hideView()
                    }
                }
                SongMakeSelectViewTO.View.pageList -> {
                    pageFragment?.let {
                        views.showFragment(it)
                    }
                    views.reSetTag()
                }
                SongMakeSelectViewTO.View.pageSearch -> {
                    searchFragment?.let {
                        views.showFragment(it)
                    }
                }
                else -> {}
            }
        }

        /**
         * Adopts the sender's object as payTO; a play request with a null url does nothing, and
         * any stop request rewinds and pauses.
         */
        @Subscriber
        fun onEvent(play: SongMakeSelectPlayTO) {
            payTO = play
            if (payTO.isPlay) {
                payTO.url?.let {
                    models.playSong(it)
                }
            } else {
                models.stopSong()
            }
        }
    }

    /*--------------------------------------------------------- Listener ---------------------------------------------------------*/

    private val onItemClick = object : OnItemClickListener() {
        // The tapped tag becomes topTag_name, fills the search box and is sent to the search
        // fragment; then only that tag stays highlighted.
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position) as TagList.TagBean
            topTag_name = item.tag_name
            binding.edtSearch.isCursorVisible = true
            binding.edtSearch.setText(item.tag_name)
            searchFragment?.let {
                it.arguments(item.tag_name)
                views.showFragment(it)
            }
            (adapter.data as ArrayList<TagList.TagBean>).forEach {
                it.isSelect = false
            }
            item.isSelect = true
            adapter.notifyDataSetChanged()
        }
    }

    /*--------------------------------------------------------- Companion ---------------------------------------------------------*/

    companion object {
        /**
         * Builds an intent with pk 0, the value onNewIntent treats as no item.
         */
        fun startAction(context: Context): Intent {
            val intent = Intent(context, SongMakeSelectActivity::class.java)
            intent.putExtra("pk", 0)
            return intent
        }

        /**
         * pk reaches onNewIntent when the activity receives a new intent while it already exists.
         */
        fun startPlayAction(context: Context, pk: Long): Intent {
            val intent = Intent(context, SongMakeSelectActivity::class.java)
            intent.putExtra("pk", pk)
            return intent
        }
    }

}
