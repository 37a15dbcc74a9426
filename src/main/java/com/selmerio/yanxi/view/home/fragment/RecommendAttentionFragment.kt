/*
 * Shows recommended users grouped by type and lets the signed-in user follow or unfollow them one
 * at a time or a whole group at once. A pull-to-refresh triggers getAttentionList, and setData
 * turns its response into alternating title and user-list rows for AttentionListRecyclerAdapter. A
 * single-user toggle goes through attention and setStatus, which posts NOTIFY_STATUS on the
 * default EventBus; Events receives it and recomputes each group's flag and button. The group
 * button goes through oneClickAttention, which sends every eligible uid in one request and then
 * patches the nested list's views directly. Both paths open LoginActivity instead when the user is
 * not logged in.
 */
package com.selmerio.yanxi.view.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selmerio.base.utils.log
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentRecommendAttentionBinding
import com.selmerio.yanxi.entity.info.RecommendAttentionEvent
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.home.adapter.AttentionListRecyclerAdapter
import com.selmerio.yanxi.view.home.adapter.AttentionPersonInfoAdapter
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView
import com.selmerio.yanxi.widget.smartrefreshlayout.AnimationHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class RecommendAttentionFragment : BaseFragment(), IInitialize {


    companion object {

        /**
         * String event posted after a single-user follow change; Events.onEvent ignores every
         * other String it receives.
         */
        val NOTIFY_STATUS = "RecommendAttentionFragment_notify_status" //修改按钮状态

        /**
         * The arguments bundle is empty; the fragment takes no parameters.
         */
        fun newInstance(): RecommendAttentionFragment {
            val args = Bundle()
            val fragment = RecommendAttentionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Page number passed to followNew; in this class it is only ever set to 1, by finishData.
     */
    private var page = 1

    /**
     * Assigned in onCreateView; the other methods dereference it, so none of them may run before
     * the view is created.
     */
    lateinit var binding: FragmentRecommendAttentionBinding

    override fun builderInit() {
        // The call names IInitialize's default implementation explicitly rather than
        // BaseFragment's.
        super<IInitialize>.builderInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before builderInit because the init callbacks in this class read
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_attention, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {

    }

    override fun initView() {
        binding.fraRecommendAttentionSrl.setRefreshHeader(AnimationHeader(activity))
        // Load-more is switched off, so a refresh is the only path that fetches the list.
        binding.fraRecommendAttentionSrl.setEnableLoadMore(false)
        binding.fraRecommendAttentionSrl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getAttentionList()
            }
        })
        // The outer adapter starts empty and is filled by setNewData after a successful fetch.
        binding.fraRecommendAttentionRv.layoutManager = LinearLayoutManager(activity)
        val adapter = AttentionListRecyclerAdapter(mutableListOf())
        binding.fraRecommendAttentionRv.adapter = adapter
        // Touch listener that handles the group-level one-click button; per-user buttons are
        // handled through itemChildClick below.
        binding.fraRecommendAttentionRv.addOnItemTouchListener(onItemChildClick)
        // The second lambda argument is forwarded as attention's isAttention, the state being
        // requested for that user.
        adapter.itemChildClick = { baseQuickAdapter, b, view, i ->
            if (activity!!.getUserPreferences().isLogin()) {
                attention(baseQuickAdapter, b, view, i)
            } else {
                startActivity(LoginActivity.startAction(activity!!))

            }
        }

    }

    override fun initEvent() {
        // Registers the Events instance so it receives the NOTIFY_STATUS string posted by
        // setStatus.
        bindEventBus(Events())

    }

    override fun initFinish() {

        // Triggers the first load as soon as initialization ends.
        finishData()
    }

    fun finishData() {
        // Resets the page before autoRefresh, which fires the refresh listener and so
        // getAttentionList.
        page = 1
        binding.fraRecommendAttentionSrl.autoRefresh()
    }

    private val onItemChildClick = object : OnItemChildClickListener() {
        override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Only the one-click follow button is handled; clicks on other child views fall
            // through to the empty branch.
            when (view.id) {
                R.id.fra_recommend_attention_rv_item_tv_oneclickattention -> {
                    if (activity!!.getUserPreferences().isLogin()) {
                        //一键关注
                        oneClickAttention(adapter, view, position)

                    } else {
                        startActivity(LoginActivity.startAction(activity!!))

                    }

                }
                else -> {
                }
            }
        }
    }

    /**
     * 一键关注
     */
    private fun oneClickAttention(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The clicked row must be a MultipleItem whose dataBean.users holds the whole group; its
        // isAttention is the group-level flag.
        val dataBean = adapter.getItem(position) as AttentionListRecyclerAdapter.MultipleItem
        val attentionView = view as TextView
        // Builds a comma-separated uid list of the users whose state must change: when the group
        // is followed, the followed ones are collected; otherwise the not-followed ones. Example:
        // group not followed, users 5 (not followed), 7 (followed), 9 (not followed) gives "5,9,".
        var ids = ""
        dataBean.dataBean.users.forEach({
            if (dataBean.isAttention) {
                if (it.isAttention) {
                    ids += "${it.uid},"
                }

            } else {
                if (!it.isAttention) {
                    ids += "${it.uid},"
                }

            }
        })
        // An empty list means no user needs changing, so a toast is shown and no request is sent.
        if (ids.isEmpty()) {
            if (dataBean.isAttention) {
                toast("请选择你要关注的")
            } else {
                toast("请选择你要取消关注的")
            }
            return
        }

        // The trailing comma is cut and the list wrapped in brackets, so "5,9," is sent as
        // "[5,9]"; the second argument is the inverted group flag converted with toInt.
        apiRetrofit.create(RESTInterface.Personal::class.java)
                .attentions("[${ids.substring(0, ids.length - 1)}]", (!dataBean.isAttention).toInt())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Hands the subscription to the fragment's addDisposable, in addition to
                        // the lifecycle binding applied by compose above.
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(value: MsgStateVO) {
                        // Only code 200 changes anything; any other code leaves the data and
                        // button as they were.
                        if (value.code == 200) {
                            // The group flag is flipped first so setAttentionStatus and the loop
                            // below read the new state.
                            dataBean.isAttention = !dataBean.isAttention
                            setAttentionStatus(dataBean, attentionView)

                            // Looks up the row's nested RecyclerView; it is null when the row is
                            // not laid out, and then only the group flag and button change.
                            val rvView = adapter.getViewByPosition(binding.fraRecommendAttentionRv, position, R.id.fra_recommend_attention_rv_item_rv)
                            if (rvView != null) {
                                val recyclerView = rvView as RecyclerView
                                val baseQuickAdapter = recyclerView.adapter as AttentionPersonInfoAdapter
                                // Every user in the group gets the new group state; an empty group
                                // gives the range 0..-1 and the loop body never runs.
                                for (j in 0..(dataBean.dataBean.users.size - 1)) {
                                    val dataBean1 = dataBean.dataBean.users[j]

                                    dataBean1.isAttention = dataBean.isAttention
                                    val viewAdd = baseQuickAdapter.getViewByPosition(recyclerView, j, R.id.fra_recommend_attention_rv_item_iv_add)
                                    val viewattention = baseQuickAdapter.getViewByPosition(recyclerView, j, R.id.fra_recommend_attention_rv_item_iv_attetion)
                                    val viewPhoto = baseQuickAdapter.getViewByPosition(recyclerView, j, R.id.fra_recommend_attention_rv_item_iv_photo)
                                    // Cells not currently bound return null for their views and
                                    // are skipped after their data flag has been set.
                                    if (viewAdd == null || viewattention == null || viewPhoto == null) continue
                                    viewAdd as ImageView
                                    viewattention as ImageView
                                    viewPhoto as PhotoAddVipView
                                    when {
                                        // The signed-in user's own entry shows neither follow icon
                                        // and no overlay, whatever its flag.
                                        activity!!.getUserPreferences().uid == dataBean1.uid.toLong() -> {
                                            viewPhoto.setIsAddVipTag(dataBean1.v_type, dataBean1.v_type_icon, PhotoAddVipView.BGRESID_NONE)
                                            viewattention.visibility = View.GONE
                                            viewAdd.visibility = View.GONE
                                        }
                                        // Followed users show the check icon with no photo
                                        // overlay; the else branch shows the add icon and dims the
                                        // photo with translucent_black_80.
                                        dataBean1.isAttention -> {
                                            viewattention.visibility = View.VISIBLE
                                            viewAdd.visibility = View.GONE
                                            viewPhoto.setIsAddVipTag(dataBean1.v_type, dataBean1.v_type_icon, PhotoAddVipView.BGRESID_NONE)
                                        }
                                        else -> {
                                            viewattention.visibility = View.GONE
                                            viewAdd.visibility = View.VISIBLE
                                            viewPhoto.setIsAddVipTag(dataBean1.v_type, dataBean1.v_type_icon, ContextCompat.getColor(activity!!, R.color.translucent_black_80))

                                        }
                                    }
                                }

                            }
                        }
                    }

                })

    }

    /**
     * 关注，取消关注
     */
    fun attention(adapter: BaseQuickAdapter<*, *>, isAttention: Boolean, view: View, position: Int) {
        // Here the adapter is the nested per-user adapter, so its items are Usre entries rather
        // than MultipleItem rows.
        val dataBean = adapter.getItem(position) as CommunityListVO.Data.Recuser.Usre

        // uid is converted to Long and isAttention to the Int the request takes.
        apiRetrofit.create(RESTInterface.Personal::class.java)
                .getUserAction(dataBean.uid.toLong(), isAttention.toInt())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Falls back to toString when the throwable has no message.
                        log(e.message ?: e.toString())
                        // The failure toast wording follows the requested state, the same as for a
                        // non-200 reply in onNext.
                        if (isAttention) {
                            toast("关注失败")
                        } else {
                            toast("取消关注失败")
                        }
                    }

                    override fun onNext(value: UserInfoVO) {
                        if (value.code == 200) {
                            //关注处理
                            dataBean.isAttention = isAttention
                            setStatus(adapter, isAttention, view, position)
                        } else {
                            if (isAttention) {
                                toast("关注失败")
                            } else {
                                toast("取消关注失败")
                            }
                        }
                    }
                })

    }

    private fun setStatus(adapter: BaseQuickAdapter<*, *>, isAttention: Boolean, view: View, position: Int) {
        val dataBean = adapter.getItem(position) as CommunityListVO.Data.Recuser.Usre
        // Expects the clicked view's parent to also hold that user's check icon, add icon and
        // photo.
        val viewGroup = view.parent as ViewGroup
        val select = viewGroup.findViewById<ImageView>(R.id.fra_recommend_attention_rv_item_iv_attetion)
        val iv_add = viewGroup.findViewById<ImageView>(R.id.fra_recommend_attention_rv_item_iv_add)
        val photo = viewGroup.findViewById<PhotoAddVipView>(R.id.fra_recommend_attention_rv_item_iv_photo)
        // If any of the three is missing, the cell is rebound through notifyItemChanged instead of
        // being edited in place.
        if (select == null || iv_add == null || photo == null) {
            adapter.notifyItemChanged(position)
        } else {
            if (isAttention) {
                select.visibility = View.VISIBLE
                iv_add.visibility = View.GONE
                photo.setIsAddVipTag(dataBean.v_type, dataBean.v_type_icon, PhotoAddVipView.BGRESID_NONE)

            } else {
                select.visibility = View.GONE
                iv_add.visibility = View.VISIBLE
                photo.setIsAddVipTag(dataBean.v_type, dataBean.v_type_icon, ContextCompat.getColor(activity!!, R.color.translucent_black_80))

            }
        }

        // Posted in both branches so Events can re-evaluate whether each group is now fully
        // followed or fully unfollowed.
        EventBus.getDefault().post(NOTIFY_STATUS)
    }

    private fun getAttentionList() {

        // Fetches the current page; a successful result replaces the adapter data rather than
        // appending to it.
        apiRetrofit.create(RESTInterface.Community::class.java)
                .followNew(page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CommunityListVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        (binding.fraRecommendAttentionRv.adapter as AttentionListRecyclerAdapter).loadMoreEnd()
                        binding.fraRecommendAttentionSrl.finishRefresh()
                    }

                    override fun onNext(value: CommunityListVO) {
                        // A code other than 200 is not handled here.
                        if (value.code == 200) {
                            if (value.data != null) {
                                // A null or empty recuser list leaves the current rows in place
                                // and posts RecommendAttentionEvent(1) instead.
                                if (value.data.recuser != null && value.data.recuser.size != 0) {
                                    val data = setData(value.data.recuser)
                                    (binding.fraRecommendAttentionRv.adapter as AttentionListRecyclerAdapter).setNewData(data)
                                    binding.fraRecommendAttentionSrl.finishRefresh()
                                } else {
                                    EventBus.getDefault().post(RecommendAttentionEvent(1))
                                }

                            } else {
                                // Null data is routed through this observer's onError, so the
                                // refresh is finished the same way as for a network failure.
                                this.onError(Throwable())
                            }
                        }
                    }
                })


    }

    /**
     * 封装recyclerView数据
     */
    private fun setData(recusers: List<CommunityListVO.Data.Recuser>): ArrayList<AttentionListRecyclerAdapter.MultipleItem> {
        // Each Recuser becomes two rows: a TITLE row carrying its type as text with an empty user
        // list, then a USERINFO row carrying its users. Example: groups of 3 and 2 users give 4
        // rows: title, 3 users, title, 2 users.
        val data = ArrayList<AttentionListRecyclerAdapter.MultipleItem>()
        recusers.forEach {

            data.add(AttentionListRecyclerAdapter.MultipleItem(AttentionListRecyclerAdapter.MultipleItem.TITLE,
                    AttentionListRecyclerAdapter.AttentionList(it.type.toString(), mutableListOf())
            ))
            data.add(AttentionListRecyclerAdapter.MultipleItem(AttentionListRecyclerAdapter.MultipleItem.USERINFO,
                    AttentionListRecyclerAdapter.AttentionList("", it.usres.toMutableList())
            ))
        }
        return data
    }


    /**
     * 设置一键关注状态
     */
    fun setAttentionStatus(dataBean: AttentionListRecyclerAdapter.MultipleItem, attentionView: TextView) {
        // A followed group shows "取消关注" (unfollow) in the black_99 style; otherwise "一键关注"
        // (one-click follow) in the white-text style.
        if (dataBean.isAttention) {
            attentionView.text = "取消关注"
            attentionView.setTextColor(ContextCompat.getColor(activity!!, R.color.black_99))
            attentionView.setBackgroundResource(R.drawable.shape_radius_44dp_eeeeee_bg)
        } else {
            attentionView.text = "一键关注"
            attentionView.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            attentionView.setBackgroundResource(R.drawable.shape_radius_44dp_ffcc00_bg)

        }
    }

    /**
     * Registered in initEvent; its String subscriber receives every String posted on the default
     * bus.
     */
    inner class Events {
        @Subscriber
        fun onEvent(event: String) {
            if (NOTIFY_STATUS == event) {
                val adapter = binding.fraRecommendAttentionRv.adapter as AttentionListRecyclerAdapter
                // Walks every row, including TITLE rows, whose user list is empty.
                adapter.data.forEachIndexed { index, data ->

                    val users = data.dataBean.users
                    var isAttentionCount = 0
                    var noAttentionCount = 0
                    // The signed-in user's own entry counts toward both totals, so it blocks
                    // neither outcome. Example: self, A followed, B followed gives 3 and 1 out of
                    // 3, so the group becomes followed.
                    users.forEach {
                        if (activity!!.getUserPreferences().uid == it.uid.toLong()) {
                            isAttentionCount++
                            noAttentionCount++
                        } else if (it.isAttention) {
                            isAttentionCount++
                        } else {
                            noAttentionCount++
                        }
                    }

                    // A mixed group matches neither check and keeps its previous flag; an empty
                    // list matches both, so it ends as false.
                    if (isAttentionCount == users.size) {
                        data.isAttention = true
                        // The button view is null for rows that are not on screen, and then only
                        // the flag is updated.
                        val textView = adapter.getViewByPosition(binding.fraRecommendAttentionRv, index, R.id.fra_recommend_attention_rv_item_tv_oneclickattention)
                        if (textView != null) {
                            setAttentionStatus(data, textView as TextView)
                        }

                    }

                    if (noAttentionCount == users.size) {
                        data.isAttention = false
                        val textView = adapter.getViewByPosition(binding.fraRecommendAttentionRv, index, R.id.fra_recommend_attention_rv_item_tv_oneclickattention)
                        if (textView != null) {
                            setAttentionStatus(data, textView as TextView)
                        }

                    }
                }


            }
        }
    }
}
