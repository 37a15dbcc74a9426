/*
 * Builds a screen with two collapsible song-list sections, one for created lists and one for
 * collected lists, placed as the single header of an outer RecyclerView. onCreateView inflates the
 * outer list and the data-bound header, then calls builderInit. initView wires both inner lists to
 * one shared item-click listener and sets up each section's header row and "more" icon.
 * getSongList fetches both lists for the uid stored in user preferences and, on the main thread,
 * writes their counts into the section titles and replaces each adapter's data. Tapping an item
 * opens its song info screen, and each "more" icon opens a dialog whose contents depend on which
 * section asked.
 */
package com.selmerio.yanxi.view.myinformation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentMysonglistBinding
import com.selmerio.yanxi.entity.net.SongList
import com.selmerio.yanxi.extenstions.getApp
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.CreateSongActivity
import com.selmerio.yanxi.view.activity.PlayListManagerActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.dialog.PlayListDialog
import com.selmerio.yanxi.view.myinformation.adapter.SongListRecyclerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class MySongListFragment : BaseFragment(), IInitialize{



    /**
     * Assigned in onCreateView before builderInit runs; reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentMysonglistBinding
    companion object {
        fun  newInstance() : MySongListFragment{
            val args = Bundle()
            val fragment = MySongListFragment()
            // The arguments are an empty Bundle, and nothing in this class reads them.
            fragment.arguments = args
            return fragment
        }
    }

    override fun builderInit() {
        super.builderInit()
    }
    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.recyclerview,container,false)
        rootView as RecyclerView
        rootView.layoutManager = LinearLayoutManager(activity)
        // Empty list whose only content is the header holding the song list layout
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(ArrayList())  {
            override fun convert(helper: BaseViewHolder, item: String) {
            }
        }
        // The header is inflated against the container but not attached to it; adding it as the
        // adapter header makes it scroll with the outer list.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_mysonglist,container,false)
        adapter.addHeaderView(binding.root)
        rootView.adapter = adapter
        // Runs only after binding is set and the outer adapter is attached, so anything it
        // triggers can use both.
        builderInit()
        return rootView
    }
    override fun initStart() {

    }

    override fun initView() {
        binding.actMainMineRvCreate.layoutManager = LinearLayoutManager(activity)
        // Both inner lists use the same item layout and start empty until getSongList fills them;
        // the third argument is false here and true for the collected list.
        binding.actMainMineRvCreate.adapter = SongListRecyclerAdapter(R.layout.fra_main_mine_itv_child_item, arrayListOf(),false)
        binding.actMainMineRvCreate.addOnItemTouchListener(onItemClick)
        // With nested scrolling off, the outer RecyclerView does the scrolling for this list
        // inside its header.
        binding.actMainMineRvCreate.isNestedScrollingEnabled = false

        binding.actMainMineRvCollect.layoutManager = LinearLayoutManager(activity)
        binding.actMainMineRvCollect.adapter = SongListRecyclerAdapter(R.layout.fra_main_mine_itv_child_item, arrayListOf(),true)
        binding.actMainMineRvCollect.addOnItemTouchListener(onItemClick)
        binding.actMainMineRvCollect.isNestedScrollingEnabled = false

        binding.fraMainMineLlCreate.onClick {
            // A GONE list becomes visible with the fra_main_mine_bottom arrow; any other state
            // hides it and shows fra_main_mine_right.
            if(binding.actMainMineRvCreate.visibility == View.GONE){
                binding.actMainMineRvCreate.visibility = View.VISIBLE
                binding.fraMainMineIvCreateleft.setBackgroundResource(R.mipmap.fra_main_mine_bottom)
            } else{

                binding.actMainMineRvCreate.visibility = View.GONE
                binding.fraMainMineIvCreateleft.setBackgroundResource(R.mipmap.fra_main_mine_right)
            }
        }
        binding.fraMainMineLlCollect.onClick {
            if(binding.actMainMineRvCollect.visibility == View.GONE){
                binding.actMainMineRvCollect.visibility = View.VISIBLE
                binding.fraMainMineIvCollectleft.setBackgroundResource(R.mipmap.fra_main_mine_bottom)
            } else{

                binding.actMainMineRvCollect.visibility = View.GONE
                binding.fraMainMineIvCollectleft.setBackgroundResource(R.mipmap.fra_main_mine_right)
            }
        }
        // 0 marks the created section and 1 the collected section; openPlayListDialog branches on
        // that value.
        binding.fraMainMineIvCreatemore.onClick {
            openPlayListDialog(0)
        }
        binding.fraMainMineIvCollectmore.onClick {
            openPlayListDialog(1)
        }
    }
    override fun initEvent() {

    }

    override fun initFinish() {

    }
    private val onItemClick  = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Both inner lists share this listener, and onNext hands the collected data to its
            // adapter as Createsonglist items, which lets this one cast serve both lists.
            val data = adapter.getItem(position) as SongList.Createsonglist
            if(data!=null){
                startActivity(SongInfoActivity.startAction(activity!!,data.id))
            }
        }
    }

    fun openPlayListDialog(postition: Int){
        val view = LayoutInflater.from(context).inflate(R.layout.fra_main_mine_dialog,null,false)
        val create = view.findViewById<LinearLayout>(R.id.fra_main_mine_dialog_ll_create)
        val manager = view.findViewById<LinearLayout>(R.id.fra_main_mine_dialog_ll_manager)
        val gone = view.findViewById<LinearLayout>(R.id.fra_main_mine_dialog_ll_gone)

        // For the collected section (1), the fra_main_mine_dialog_ll_gone row is hidden; any other
        // value keeps it shown.
        if(postition ==1){gone.visibility = View.GONE}
        val alertDialog = PlayListDialog(context!!)
        alertDialog.setContentView(view)
        create.onClick {
            startActivity(CreateSongActivity.startAction(activity!!))
            alertDialog.dismiss()
        }
        manager.onClick {
            // The manager screen receives 0 and false for the collected section, and 0 and true
            // otherwise.
            if(postition ==1){startActivity(PlayListManagerActivity.startAction(activity!!,0,false))}else{startActivity(PlayListManagerActivity.startAction(activity!!,0,true))}
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    fun getSongList() {
        getApp()
        // Requests the lists for the stored uid with the fixed argument 3; bindToLifecycle ties
        // the stream to the fragment's lifecycle, the request runs on the io scheduler, and
        // results arrive on the main thread, where views may be touched.
        apiRetrofit.create(RESTInterface.Personal::class.java)
                .getSongList(context!!.getUserPreferences().uid, 3)
                .compose(this.bindToLifecycle<SongList>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<SongList> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }




                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription is also registered through addDisposable.
                        addDisposable(d)
                    }

                    override fun onNext(value: SongList) {
                        // If data or either list is null, !! throws NullPointerException before
                        // any view is updated.
                        val collect =value.data!!.collectsonglist
                        val create =value.data!!.createsonglist
                        // The titles show the list sizes, so four created lists give 我创建的歌单(4);
                        // setNewData then replaces each adapter's contents with the fetched lists.
                        binding.fraMainMineTvCreatename.text = "我创建的歌单(" + create!!.size + ')'
                        binding.fraMainMineTvCollectname.text = "我收藏的歌单(" + collect!!.size + ')'
                        (binding.actMainMineRvCreate.adapter as SongListRecyclerAdapter).setNewData(create)
                        (binding.actMainMineRvCollect.adapter as SongListRecyclerAdapter).setNewData(collect as List<SongList.Createsonglist>)
                    }
                })
    }
}
