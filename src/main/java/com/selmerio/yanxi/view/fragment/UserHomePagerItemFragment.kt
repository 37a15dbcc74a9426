/*
 * Shows one tab of a user's home page as a two-column grid of works, loaded from the server by
 * `uid` and `type` (1 liked, 2 works, 3 collections). `newInstance` stores both values in the
 * arguments, `onCreate` reads them back, and `onCreateView` builds the binding and `Models` before
 * running the init hooks. The hooks create the adapter, attach it to the grid, wire the item
 * clicks and request the first list. Deleting goes through a confirm dialog. The request is chosen
 * by `type`, and on success any matching track that is playing is skipped and the list reloads.
 * Every subscription is added with `addDisposable` and released in `onDestroy`.
 */
package com.selmerio.yanxi.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.UserHomePageItemAdapter
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentUserhomePageItemBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongMakeEditActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 个人主页 -> 作品/喜欢/合集 pager item
 */
@Deprecated(message = "2.0.5改版废弃,跳转到HeInfoActivity")
class UserHomePagerItemFragment : BaseFragment(), IInitialize{

    private lateinit var binding: FragmentUserhomePageItemBinding
    private lateinit var adapter: UserHomePageItemAdapter
    /**
     * Created in onCreateView before builderInit, because initFinish and the click handlers call
     * into it.
     */
    private lateinit var models: Models
    /**
     * Set in onAttach by casting, so hosting this fragment in any activity other than
     * UserHomeActivity throws ClassCastException.
     */
    private lateinit var activity: UserHomeActivity

    /**
     * Picks the list requested, the delete request and the analytics page name. A value outside 1
     * to 3 makes delete do nothing and leaves the page name empty.
     */
    private var type = 0   //1喜欢 2作品 3合集
    private var uid = 0L
    private var sortType = ""

    /**
     * Inflated once on first use with no parent and then reused as the adapter's empty view. The
     * button is hidden because an empty result has nothing to retry.
     */
    val emptyData:LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "找不到啊找不到"
            btnOk.visibility = View.GONE
        }

    }
    /**
     * Shown after a failed request. Retry puts the plain empty view back before reloading, so the
     * error text does not stay up while the new request runs.
     */
    val errorNetwork:LayoutEmptyViewBinding by lazy {
        DataBindingUtil.inflate<LayoutEmptyViewBinding>(activity.layoutInflater, R.layout.layout_empty_view, null, false).apply {
            tvToast.text = "糟糕！没网络！"
            btnOk.text = "重试"
            btnOk.onClick {
                adapter.emptyView = emptyData.root
                models.getDateList()
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity as UserHomeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys must match those written by arguments(). Creating the fragment without
        // arguments makes the !! throw.
        type = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_TYPE)
        uid = arguments!!.getLong(IntentExtras.Fragment.FRAGMENT_UID_USER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userhome_page_item, container, false)
        models = Models()
        builderInit()
        return binding.root
    }

    override fun initStart() {
        // The adapter must exist before initView attaches it and before initEvent registers the
        // click listener on it.
        adapter = UserHomePageItemAdapter()

    }

    override fun initView(){
        binding.lvDataList.apply {
            layoutManager = GridLayoutManager(activity,2)
            adapter = this@UserHomePagerItemFragment.adapter
        }

    }

    override fun initEvent() {
        // The id is the pk of the tapped row, which assumes every adapter item is a
        // UserWorkVO.ListBean.
        adapter.setOnItemChildClickListener { _, view, position ->
            var id = (adapter.data[position] as UserWorkVO.ListBean).pk
            when (view.id) {
                // While the adapter is in delete mode, tapping a card does not open the player, so
                // a mistap does not leave the page.
                R.id.la_home_item -> if (!this.adapter.getDelete()) {
                    startActivity(SongPlayerActivity.startAction(activity, id))
                }
                R.id.la_delete -> deleteItem(id)
                R.id.btn_song_edit -> {
                    // An empty stored mobile number counts as not logged in, and the user is sent
                    // to LoginActivity instead of the editor.
                    if(app.application.getUserPreferences().mobile ==""){
                        startActivity(LoginActivity.startAction(activity,"",4))
                        return@setOnItemChildClickListener
                    }
                    activity.startActivity(SongMakeEditActivity.startAction(activity,id,true))
                    // Opening the editor turns delete mode off both in this list and in the host's
                    // settings state.
                    setDelete(false)
                    activity.changeSettingState(false)
                }
                R.id.btn_song_sanchu->{
                    deleteItem(id)
                }

            }
        }
    }

    /**
     * Shows a confirm dialog and maps the tab to a request. Type 1 (liked) calls delAction(id, 2),
     * type 3 (collections) calls delAction(id, 1) and type 2 (works) calls delMySong(id).
     */
    private fun deleteItem(id:Long){
        val alertDialog = HintDialog(activity)
        alertDialog.content.text = "是否删除"
        alertDialog.cancel.onClick {
            alertDialog.dismiss()
        }
        alertDialog.confirm.onClick {
            alertDialog.dismiss()
            when (type) {
                1 -> {
                    models.delAction( id,  2)
                }
                2 -> {
                    models.delMySong(id)
                }
                3 -> {
                    models.delAction(id, 1)
                }
            }
        }
        alertDialog.show()
    }

    override fun initFinish() {
        models.getDateList()
    }

    /**
     * onResume and onPause derive the same name from type, so each onPageStart is paired with an
     * onPageEnd for the same page.
     */
    override fun onResume() {
        super.onResume()
        var name = ""
        when (type) {
            1 -> {
                name = "MyLikedWorks"
            }
            2 -> {
                name = "MyWorks"
            }
            3 -> {
                name = "MyCollections"
            }
        }
        MobclickAgent.onPageStart(name)
    }

    override fun onPause() {
        super.onPause()
        var name = ""
        when (type) {
            1 -> {
                name = "MyLikedWorks"
            }
            2 -> {
                name = "MyWorks"
            }
            3 -> {
                name = "MyCollections"
            }
        }
        MobclickAgent.onPageEnd(name)
    }

    /**
     * The new sort value is stored and the whole list is requested again from the start.
     */
    fun updateDate(sortType:String){
        this.sortType = sortType
        models.getDateList()
    }

    fun setDelete(isDelete:Boolean){
        // The tab type goes along with the flag so the adapter can decide how delete mode looks
        // for this list.
        adapter.setDelete(isDelete, type)
    }

    /**
     * Creates the Bundle if none is set, writes type and uid under the keys onCreate reads, and
     * returns that same bundle.
     */
    fun arguments(type: Int, uid: Long): Bundle?{
        if (this.arguments == null) this.arguments = Bundle()
        return this.arguments?.apply {
            putInt(IntentExtras.Fragment.FRAGMENT_TYPE, type)
            putLong(IntentExtras.Fragment.FRAGMENT_UID_USER,uid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription that the Models observers registered with addDisposable.
        dispose()
    }

    companion object {
        /**
         * Use this rather than the bare constructor, because onCreate requires the arguments it
         * sets.
         */
        fun newInstance(type: Int, uid: Long): UserHomePagerItemFragment {

            val fragment = UserHomePagerItemFragment()
            fragment.arguments(type, uid)

            return fragment
        }
    }

    inner class Models{
        /**
         * Runs the request on the io scheduler and delivers results on the main thread.
         * bindToLifecycle ends the stream with the fragment's lifecycle.
         */
        fun getDateList(){
            getApiRetrofit().create(RESTInterface.Personal::class.java)
                .getUserWorks(uid,type)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserWorkVO>{
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Swaps in the retry view and marks load-more as failed, so the user can
                        // trigger getDateList again.
                        adapter.emptyView = errorNetwork.root
                        adapter.loadMoreFail()
                        log(e.message.toString())
                    }

                    override fun onNext(t: UserWorkVO) {
                        // Clears old rows first, so each load replaces the list instead of
                        // appending to it. For example, three returned works give exactly three
                        // cells followed by load-more end. Zero works gives the placeholder.
                        adapter.setNewData(null)
                        t.list!!.let {
                            if(it.size == 0){
                                adapter.emptyView = emptyData.root
                            }else{
                                for (item in it) {
                                    adapter.addData(item)
                                }
                                adapter.loadMoreEnd()
                            }
                        }

                    }

                })
        }

        /**
         * The endpoint takes the id as a string, so the Long is converted here.
         */
        fun delMySong(id:Long){
            getApiRetrofit().create(RESTInterface.Personal::class.java)
                .delMySong(id.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO>{
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        adapter.emptyView = errorNetwork.root
                        adapter.loadMoreFail()
                        log(e.message.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(t: MsgStateVO) {
                        // Only code 200 gives the toast, the playback check and the reload. Any
                        // other code leaves the list unchanged with no message.
                        when(t.code){
                            200->{
                                toast("删除成功")
                                models.stopMusic(id)
                                models.getDateList()
                            }
                        }
                    }
                })
        }

        //删除作品/合集
        fun delAction(id:Long,type:Int){
            // Removal is sent through the star request with 0 as its second argument and the
            // caller's type as the third.
            getApiRetrofit().create(RESTInterface.Song::class.java)
                .star(id, 0,type)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO>{
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        adapter.emptyView = errorNetwork.root
                        adapter.loadMoreFail()
                        log(e.message.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(t: MsgStateVO) {
                        when(t.code){
                            200->{
                                toast("删除成功")
                                models.stopMusic(id)
                                models.getDateList()
                            }
                        }
                    }
                })
        }

        //判断是否是正在播放的歌曲 是就切到下一首
        fun stopMusic(pkId:Long){
            // Skips to the next track only while something is playing and the current track's pk
            // equals the deleted id. Otherwise playback is left alone.
            if(MediaPlayerManager.getInstance().isPlaying ){
                val playMusic = MediaPlayerManager.getInstance().playMusic
                if(playMusic.pk == pkId){
                    MediaPlayerManager.getInstance().next()
                }
            }
        }

    }

}
