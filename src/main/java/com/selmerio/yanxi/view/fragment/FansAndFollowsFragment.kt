/*
 * Shows one user's fans or followed users in a RecyclerView and lets the viewer follow or unfollow
 * entries from it. Fragment arguments supply the list type and the user id. onCreateView builds
 * the adapter around a shared itemList, then onViewCreated puts the error layout into loading and
 * calls getUserRelation, which fills itemList with server rows or a single empty-state item. Taps
 * on follow buttons go through attention, which may ask for confirmation before calling follow. A
 * successful follow posts a FollowEvent, and onFollowEvent, subscribed only while the fragment is
 * resumed, answers it by reloading the list.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.DefaultBinder
import com.selmerio.yanxi.adapter.DefaultItem
import com.selmerio.yanxi.adapter.FansAndFollowsBinder
import com.selmerio.yanxi.entity.info.FollowEvent
import com.selmerio.yanxi.entity.info.UpdateFansOrFollowEvent
import com.selmerio.yanxi.entity.net.UserDataVO
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.entity.net.UserListVO
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.ErrorLayout
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.UmengDataReportUtil
import com.selmerio.yanxi.view.activity.MineActivity
import com.selmerio.yanxi.view.activity.OtherUserInfoActivity
import com.selmerio.yanxi.view.dialog.HintDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.setTextColorResource
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class FansAndFollowsFragment : Fragment(), FansAndFollowsBinder.OnFansAndFollowsClickListener {
    /**
     * 1 粉丝
     * 2 关注
     */
    var utype: Int = 0
    /**
     * Id of the user whose list is shown. It is compared with the logged-in uid to pick own-list
     * wording and own-list tap behaviour.
     */
    var uid: Long = 0

    private lateinit var rv_fans_and_follow: RecyclerView

    lateinit var multiTypeAdapter: MultiTypeAdapter

    /**
     * The same instance is handed to the adapter in initView, so getUserRelation edits it in place
     * and then only calls notifyDataSetChanged. It holds either UserDataVO rows or one
     * DefaultItem.
     */
    lateinit var itemList: MutableList<Any>
    val userPreferences by lazy { UserPreferences.getInstance() }
    fun getLayoutId(): Int {
        return R.layout.fragment_fans_and_follows
    }

    /**
     * initView runs right after inflation so that rv_fans_and_follow and the adapter exist before
     * onViewCreated uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
                .also {
                    initView(it)
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout_error = view.findViewById<ErrorLayout>(R.id.layout_error)
        // The loading hint is shown before the first request; getUserRelation later switches the
        // layout to ok or error.
        layout_error.init().also {
            layout_error.findViewById<TextView>(R.id.hint1).setTextColorResource(R.color.colorPrimary)
            layout_error.findViewById<TextView>(R.id.hint1).text = "加载中..."
            layout_error.setContent(rv_fans_and_follow)
            layout_error.loading()
            getUserRelation()
        }
    }

    private fun initView(view: View) {
        // Throws if the fragment has no arguments; a missing key reads as 0, which matches neither
        // list type.
        utype = arguments!!.getInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE)
        uid = arguments!!.getLong(IntentExtras.Fragment.FRAGMENT_UID_USER)
        rv_fans_and_follow = view.findViewById(R.id.rv_fans_and_follow)
        rv_fans_and_follow.layoutManager = LinearLayoutManager(activity)

        multiTypeAdapter = MultiTypeAdapter()
        itemList = mutableListOf()
        // The binder gets the list type and whether the list belongs to someone other than the
        // logged-in user. This fragment is its listener, so row taps arrive at getOtherUserInfo
        // and attention.
        multiTypeAdapter.register(UserDataVO::class.java, FansAndFollowsBinder(R.layout.fans_and_follow_item, utype, uid != userPreferences.uid).also {
            it.setOnFansAndFollowsClickListener(this)
        })
        // DefaultItem rows render the empty-state message built in getUserRelation.
        multiTypeAdapter.register(DefaultItem::class.java, DefaultBinder(R.layout.common_defalut_layout))
        rv_fans_and_follow.adapter = multiTypeAdapter
        multiTypeAdapter.items = itemList
        multiTypeAdapter.notifyDataSetChanged()
    }

    fun getUserRelation() {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views and the adapter.
        getApiRetrofit().create(RESTInterface.Personal::class.java).getUserRelation(utype, uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserListVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // Shows the error state and wires the retry button to show loading again and
                    // repeat the request. The listener is set again on each failure. view is
                    // null-checked because the callback can arrive after the view is gone.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.findViewById<ErrorLayout>(R.id.layout_error)?.error()

                        view?.findViewById<ErrorLayout>(R.id.layout_error)?.findViewById<TextView>(R.id.btn_retry)?.setOnClickListener {
                            view?.findViewById<ErrorLayout>(R.id.layout_error)?.loading()
                            getUserRelation()
                        }
                    }

                    override fun onNext(t: UserListVO) {
                        // Only code 200 changes anything; any other code leaves the list and the
                        // error layout as they are.
                        if (t.code == 200) {
                            view?.findViewById<ErrorLayout>(R.id.layout_error)?.ok()
                            if (t.list.size > 0) {
                                // For a logged-in viewer, the row whose pk equals their own uid
                                // gets mutual_type 2. That value then reaches the binder and
                                // attention.
                                if(userPreferences.isLogin()){
                                    t.list.indices.forEach { index ->
                                        if ((t.list[index] as UserDataVO).pk == userPreferences.uid){
                                            (t.list[index] as UserDataVO).mutual_type = 2
                                        }
                                    }
                                }
                                // The whole list is replaced, not appended to. The event carries
                                // whether this is the fans list and the row count; for example, 12
                                // rows posts a count of 12.
                                itemList.clear()
                                itemList.addAll(t.list)
                                EventBus.getDefault().post(UpdateFansOrFollowEvent(false, utype == 1, itemList.size))
                            } else {
                                // With an empty list, one DefaultItem replaces everything. Its
                                // wording depends on the list type and on whether uid is the
                                // viewer's own. The posted count is 0.
                                if (utype == 1) {
                                    itemList.clear()
                                    itemList.add(DefaultItem(if (uid == userPreferences.uid)
                                        "大大还没有粉丝关注哦~"
                                    else "该用户还没有粉丝关注哦~","求粉丝...", R.drawable.ic_empty_common, R.color.black))
                                } else {
                                    itemList.clear()
                                    itemList.add(DefaultItem(if(uid == userPreferences.uid)
                                        "大大还没有关注的人哦~"
                                    else "该用户还没有关注的人哦~","孤独...", R.drawable.ic_empty_common, R.color.black))
                                }
                                EventBus.getDefault().post(UpdateFansOrFollowEvent(false, utype == 1, 0))
                            }
                            // Runs after either branch so the RecyclerView picks up the replaced
                            // contents.
                            multiTypeAdapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * 关注（status 1）或取消关注（status 0）
     */
    private fun follow(authorId: Long, status: Int) {
        // Sends the follow or unfollow for authorId. Failures only reach the base observer's
        // onError, and the list is not reloaded.
        getApiRetrofit().create(RESTInterface.Personal::class.java).getUserAction(authorId, status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(value: UserInfoVO) {
                        // Codes 200 and 210 both count as success. The FollowEvent makes every
                        // registered subscriber, this fragment included, reload its list.
                        if (value.code == 200 || value.code == 210) {
                            EventBus.getDefault().post(FollowEvent(utype))
                            when (status) {
                                // Status 0 reports an unfollow and status 1 a follow. The label
                                // argument is picked by utype: the fans list for 1, the follows
                                // list otherwise.
                                0 -> UmengDataReportUtil.onEvent(activity, R.string.v102_unfollow_success_users, arrayOf(if (utype == 1) "粉丝列表" else "关注列表"))
                                1 -> UmengDataReportUtil.onEvent(activity, R.string.v102_follow_success_users, arrayOf(if (utype == 1) "粉丝列表" else "关注列表"))
                            }
                        }
                    }
                })
    }

    /**
     * A tap on the viewer's own row opens MineActivity. Any other row opens OtherUserInfoActivity
     * with the row's pk under the user-id extra.
     */
    override fun getOtherUserInfo(item: UserDataVO) {
        if(userPreferences.isLogin() && userPreferences.uid == item.pk){
            startActivity(Intent(activity, MineActivity::class.java))
        }else{
            val intent = Intent(activity, OtherUserInfoActivity::class.java)
            intent.putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER, item.pk)
            startActivity(intent)
        }
    }

    /**
     * Chooses between following directly and confirming an unfollow. On the fans list, mutual_type
     * 1 asks for confirmation and any other value follows at once. On another user's follows list,
     * mutual_type 0 follows and any other value asks to unfollow. On the viewer's own follows
     * list, every tap asks to unfollow; for example, a row with mutual_type 0 still gets the
     * dialog. utype values other than 1 and 2 do nothing.
     */
    override fun attention(item: UserDataVO) {
        var alertDialog: HintDialog? = null
        when (utype) {
            1 -> {
                when (item.mutual_type) {
                    1 -> {
                        //互相关注
                        alertDialog = activity?.let { HintDialog(it) }?.also { dialog ->
                            dialog.content?.text = "确定不再关注该用户吗？"
                            // Confirm sends the unfollow (status 0) and closes the dialog; cancel
                            // only closes it.
                            dialog.confirm?.setOnClickListener {
                                follow(item.pk, 0)
                                dialog.dismiss()

                            }
                            dialog.cancel?.setOnClickListener {
                                dialog.dismiss()
                            }
                        }
                        alertDialog?.show()
                    }
                    else -> {
                        // Covers mutual_type 0, 2 or any other value apart from 1, so even the row
                        // marked 2 in getUserRelation sends a follow here.
                        follow(item.pk, 1)
                    }
                }
            }
            2 -> {
                // Another user's follows list uses mutual_type to decide; the viewer's own list
                // always confirms an unfollow.
                if(uid != userPreferences.uid){
                    when (item.mutual_type) {
                        0 -> {
                            follow(item.pk, 1)
                        }
                        else -> {
                            alertDialog = activity?.let { HintDialog(it) }?.also { dialog ->
                                dialog.content?.text = "确定不再关注该用户吗？"
                                dialog.confirm?.setOnClickListener {
                                    follow(item.pk, 0)
                                    dialog.dismiss()
                                }
                                dialog.cancel?.setOnClickListener {
                                    dialog.dismiss()
                                }
                            }
                            alertDialog?.show()
                        }
                    }
                }else{
                    alertDialog = activity?.let { HintDialog(it) }?.also { dialog ->
                        dialog.content?.text = "确定不再关注该用户吗？"
                        dialog.confirm?.setOnClickListener {
                            follow(item.pk, 0)
                            dialog.dismiss()
                        }
                        dialog.cancel?.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    alertDialog?.show()
                }
            }
        }
    }

    /**
     * Reloads the list after any successful follow or unfollow, including ones sent by other
     * fragments that post FollowEvent.
     */
    @Subscriber
    fun onFollowEvent(event: FollowEvent) {
        getUserRelation()
    }
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration lasts from onResume to onPause, so FollowEvents posted while the fragment is
     * paused are not received, and resuming does not reload the list by itself.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
