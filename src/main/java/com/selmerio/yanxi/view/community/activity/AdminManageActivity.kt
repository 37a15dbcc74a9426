/*
 * Shows the management screen for one board: a header row for the board, then its moderators, vice
 * moderators and ordinary members in one RecyclerView, with buttons to apply for a post, resign or
 * dismiss a vice moderator. Loading is a chain of network calls that each append to the shared
 * listData the adapter renders: board detail, then, for a logged-in staff member, server time and
 * an application-status check, then the staff rows, then the member list. userBoardType is worked
 * out from the detail and decides which buttons each row shows. Resign and dismiss go through
 * InputActivity for a reason text and finish in onActivityResult. A login-state event clears the
 * list and runs the chain again.
 */
package com.selmerio.yanxi.view.community.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityNewcommunityAdminmanageBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.net.BoardDetailBean
import com.selmerio.yanxi.entity.net.BoarderApplyCheck
import com.selmerio.yanxi.entity.net.Data
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.NormalPerson
import com.selmerio.yanxi.entity.net.ServerTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.MD5
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.community.adapter.AdminManageAdapter
import com.selmerio.yanxi.view.community.bean.AdminBean
import com.selmerio.yanxi.view.community.bean.AdminManageUser
import com.selmerio.yanxi.view.community.bean.BoardInfoBean
import com.selmerio.yanxi.view.myinformation.activity.HeInfoActivity
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.Subscriber

/**
 * Setup runs through builderInit from onCreate, which in turn calls initStart, initView, initEvent
 * and initFinish through the IInitialize default, so binding must be set before builderInit.
 */
class AdminManageActivity : BaseActivity(), IInitialize {
    /**
     * 输入跳转
     */
    private val REQUEST_INPUT = 2
    private lateinit var binding: ActivityNewcommunityAdminmanageBinding
    /**
     * 版区ID
     */
    private var boardId: Long = 0


    /**
     * Role of the logged-in user on this board: 1 moderator, 2 vice moderator, 3 anyone else. It
     * starts at 3 and mangeDetail lowers it only when the user's uid appears in a moderator list.
     */
    private var userBoardType = 3


    /**
     * Rows in display order, shared with the adapter by reference, so every add or remove here
     * must be followed by a notify call on adapter.
     */
    private lateinit var listData: MutableList<AdminBean>
    private lateinit var adapter: AdminManageAdapter

    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before builderInit, because initStart and initEvent read views from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_newcommunity_adminmanage)
        builderInit()
    }

    companion object {
        /**
         * Returns an Intent rather than starting the activity; the board id travels as the
         * "boardId" extra that initStart reads back, and 0 is the default on both sides.
         */
        fun startAction(context: Context, boardId: Long = 0): Intent {
            return Intent(context, AdminManageActivity::class.java).apply {
                putExtra("boardId", boardId)
            }
        }

        val SONG = "song"
    }

    override fun initStart() {
        // Registers the inner Event object so login and logout events reach onEvent while this
        // screen is alive.
        bindEventBus(Event())
        boardId = intent.getLongExtra("boardId", 0)


        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actMusicTb)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // A fresh list is created here and handed to the adapter; later code mutates this same
        // instance and never reassigns it.
        listData = ArrayList()
        adapter = AdminManageAdapter(this, listData)
        recyclerView.adapter = adapter

    }

    @SuppressLint("MissingPermission")
    override fun initView() {
        getDetail()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initEvent() {
        val imgBack = binding.actMusicTb.binding.imgBack

        // The back arrow finishes with the shared-element transition on Lollipop and later,
        // otherwise with a plain finish.
        imgBack.onClick {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                finishAfterTransition()
            else finish()
        }
        // Big buttons are the "apply to become" rows added in manageListData; type is their
        // buttonType, 2 for the moderator post and 1 for the vice-moderator post, and is passed on
        // to the application screen. Logged-out users are sent to login instead.
        adapter.onBigButtonClick = { type ->
            log("点击申请版主按钮"+type)
            if(getUserPreferences(activity).isLogin){
                startActivity(ApplyForBoardNoticeActivity.startAction(activity, boardId, type))

            }else{
                startActivity(LoginActivity.startAction(activity))
            }
        }
        // Stores the tapped row's user id, button type, board type and position in fields, because
        // the input screen's result arrives later in onActivityResult with none of them. Type 0
        // means resign, any other value means dismiss.
        adapter.onSmallButtonClick = { id, type, boardType,position ->
            this.id=id
            this.smallButtonType=type
            this.boardType=boardType
            this.position=position
            log("点击小按钮按钮"+id+"=="+type)
            if(getUserPreferences(this).isLogin){
                // Chooses the prompt and title of the input screen by type: for 0 they ask for a
                // reason for resigning, otherwise for a reason for dismissing the user.
                val input = InputActivity.startAction(this,if(type==0)"请输入辞职理由" else "请输入开除理由",if(type==0) "辞职申请" else "开除TA")
                startActivityForResult(input,REQUEST_INPUT)
            }else{
                startActivity(LoginActivity.startAction(activity))
            }
        }
        adapter.onItemClick = { id, position ->
            log("条目点击事件"+id+"=="+position)

            startActivity(HeInfoActivity.startAction(activity,id))
        }
    }
    /**
     * Context of the last small-button tap, filled in by onSmallButtonClick and read back only in
     * onActivityResult.
     */
    private var id: Long=0
    private var smallButtonType: Int=0
    private var boardType: Int=0
    private var position: Int=0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the input screen returned RESULT_OK with data; a cancelled input leaves
        // everything unchanged.
        if (requestCode == REQUEST_INPUT && resultCode == RESULT_OK && data != null) {
            val content = data.getStringExtra("content")
            // Resigning needs a server timestamp for the signed request, so it first goes through
            // getServerTime; dismissing calls the dismiss endpoint directly with the stored user
            // id.
            if (smallButtonType == 0) {
                getServerTime(smallButtonType,boardType,content,position)
            }else{
                dismissBoarder(id,content,position)
            }
        }
    }

    override fun initFinish() {
    }


    /**
     * Start of the loading chain. The loading dialog shown here stays open until manageListData or
     * one of the error branches along the chain dismisses it.
     */
    private fun getDetail() {
        loadingDialog.show()
        apiRetrofit.create(RESTInterface.Board::class.java)
                .getBoardDetail(boardId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BoardDetailBean> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // A failed detail request closes the screen, since no row can be built without
                    // the board data.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        toast("获取详情失败")
                        finish()
                    }

                    override fun onNext(value: BoardDetailBean) {
                        if (value.code == 200) {
                            // A 200 reply with no data is handled like a failure: toast, then
                            // close the screen.
                            value.data?.let { mangeDetail(it) } ?: run {
                                toast("数据获取失败")
                                finish()
                                loadingDialog.dismiss()
                            }
                        } else {
                            toast(value.msg.toString())
                            finish()
                            loadingDialog.dismiss()
                        }
                    }
                })
    }

    /**
     * Adds the header row first (type 1) so it always sits at position 0, then works out
     * userBoardType before any staff rows are built.
     */
    private fun mangeDetail(data: BoardDetailBean.Data) {
        /**
         * 版头的信息
         */
        listData.add(AdminBean().setBoardInfoBean(BoardInfoBean(data.cover, data.name, data.follow_cnt, data.essay_cnt, data.intro)).setType(1))
        val moderators = data.moderators
        val vice_moderators = data.vice_moderators

        /**
         * 遍历查询登录人是版主还是小版主
         */
        for (bean in moderators) {
            // The uid from preferences is compared with each moderator; the first match sets role
            // 1 and stops the scan.
            if (bean.uid == getUserPreferences(this).uid) {
                userBoardType = 1
                break
            }
        }
        // This scan runs after the moderator scan, so a uid found in both lists ends with role 2.
        for (bean in vice_moderators) {
            if (bean.uid == getUserPreferences(this).uid) {
                userBoardType = 2
                break
            }
        }
        // Only a logged-in staff member needs the application status; everyone else goes straight
        // to building rows with is_apply 0.
        if(getUserPreferences(this).isLogin){
            if (userBoardType < 3) {//1 版主 2小版主 3普通用户
                // The position code sent for the check is 2 for a moderator and 1 for a vice
                // moderator, the same codes the apply buttons use as buttonType.
                getServerTimeApply(if (userBoardType == 1) 2 else 1, data)
            } else {
                manageListData(data, 0)
            }
        }else{
            manageListData(data, 0)
        }

    }

    /**
     * Last step of the loading chain, called at the end of manageListData; its rows go after all
     * staff rows.
     */
    private fun getNormalPerson() {
        apiRetrofit.create(RESTInterface.Board::class.java)
                .getPersonList(boardId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<NormalPerson> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    // Failing to load members closes the screen, even though the header and staff
                    // rows were already added.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("获取版区成员失败")
                        finish()
                    }

                    // A non-200 code shows the server message and closes the screen.
                    override fun onNext(value: NormalPerson) {
                        if (value.code == 200) {
                            value.let { manageNormal(it.data) }
                        } else {
                            toast(value.msg.toString())
                            finish()
                        }
                    }
                })
    }

    /**
     * A null list adds nothing and skips the notify call; an empty list adds nothing but still
     * notifies.
     */
    private fun manageNormal(data: List<Data>?) {
        if (data != null) {
            for (datum in data) {
                // Each member becomes a type-2 row labelled as an ordinary member with typeUser 3,
                // and no button is set for it.
                listData.add(AdminBean().setType(2).setManageUser(AdminManageUser().setId(datum.uid).setUserName(datum.uname).setTypeName("成员").setUserHead(datum.headimg).setVip(datum.v_type).setVipName(datum.v_type_name).setVipIcon(datum.v_type_icon).setTypeUser(3)))
            }
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Fetches the server time before a resignation so the signed request uses the server clock.
     * When type is 0 the dialog stays open and applyResign closes it; for any other type the
     * dialog is simply closed.
     */
    private fun getServerTime(type: Int, boardType: Int, message: String,position:Int) {
        loadingDialog.show()
        apiRetrofit.create(RESTInterface.SystemServer::class.java)
                .getServerTime()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ServerTime> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        toast("获取服务器数据失败请重试")
                    }

                    override fun onNext(value: ServerTime) {
                        if (value.code == 200) {
                            val dataTime = value.data
                            // type here is smallButtonType, so this branch is taken for the resign
                            // button, which is the only case onActivityResult sends here.
                            if (type == 0) {
                                applyResign(dataTime, boardType, message,position)
                            } else {
                                loadingDialog.dismiss()
                            }
                        } else {
                            loadingDialog.dismiss()
                            toast("获取服务器数据失败请重试")
                        }
                    }
                })
    }

    /**
     * Asks the server to dismiss the vice moderator uid from this board with the typed reason; on
     * success the row at position is removed.
     */
    private fun dismissBoarder(uid: Long, message: String, position: Int) {
        loadingDialog.show()
        apiRetrofit.create(RESTInterface.Board::class.java)
                .dissmissSamll(boardId, uid, message)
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
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("开除失败")
                        loadingDialog.dismiss()
                    }

                    override fun onNext(value: MsgStateVO) {
                        loadingDialog.dismiss()
                        if (value.code == 200) {
                            toast("开除成功")
                            // The position was captured when the button was tapped, so it is
                            // checked against the current list size before removal; an
                            // out-of-range index only skips the removal.
                            if (position<listData.size){
                                listData.removeAt(position)
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            toast(value.msg.toString())
                        }
                    }
                })
    }
    /**
     * 签名用的职位类型
     */
    private var type = 0
    /**
     * 随机数
     */
    private var random: Long = 0
    /**
     * 上传的时间戳
     */
    private var currentPush: Long = 0
    /**
     * Reason text for the resignation, kept in a field because the signStr getter reads it rather
     * than a parameter.
     */
    private lateinit var message: String

    /**
     * All four fields are set before the request is built, because signStr is evaluated while
     * building the request arguments and reads them. For example boardId 12, random 345, type 2,
     * time 1000 and message "x" give the signed text "fid12messagexnonce345position2timestamp1000"
     * followed by the fixed suffix.
     */
    private fun applyResign(dataTime: Long, type: Int, message: String,position:Int) {
        this.type=type
        this.random= MD5.getRandom()
        this.currentPush=dataTime
        this.message=message
        apiRetrofit.create(RESTInterface.Board::class.java)
                .applyResign(boardId, type, message, random, currentPush, signStr)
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
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toast("申请离职失败")
                        loadingDialog.dismiss()
                    }

                    override fun onNext(value: MsgStateVO) {
                        loadingDialog.dismiss()
                        if (value.code == 200) {
                            // On success the tapped row switches to a disabled "under review"
                            // button; the "change" payload lets the adapter update just that row
                            // rather than rebind it fully.
                            val manageUser = listData[position].getManageUser()
                            manageUser!!.setCanClick(false).setButtonName("审核中")
                            adapter.notifyItemChanged(position,"change")
                        } else {
                            toast(value.msg.toString())
                        }
                    }
                })
    }

    /**
     * Same server-time request as getServerTime, but it continues into checkApply; the dialog
     * opened in getDetail stays up on success.
     */
    private fun getServerTimeApply(type: Int, data: BoardDetailBean.Data) {
        apiRetrofit.create(RESTInterface.SystemServer::class.java)
                .getServerTime()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<ServerTime> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                        toast("获取服务器数据失败请重试")
                    }

                    override fun onNext(value: ServerTime) {
                        if (value.code == 200) {
                            val dataTime = value.data
                            checkApply(type, dataTime, data)
                        } else {
                            loadingDialog.dismiss()
                            toast("获取服务器数据失败请重试")
                        }
                    }
                })
    }

    /**
     * Sets type, random and currentPush before building the request, because signApply reads those
     * fields when the arguments are evaluated. is_apply from the reply decides whether the user's
     * own row offers resigning or shows "under review".
     */
    private fun checkApply(type: Int, dataTime: Long, data: BoardDetailBean.Data) {
        this.type=type
        this.random= MD5.getRandom()
        this.currentPush=dataTime
        apiRetrofit.create(RESTInterface.Board::class.java)
                .checkApply(boardId, type, random, currentPush, signApply)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BoarderApplyCheck> {
                    override fun onComplete() {
                        super.onComplete()

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                    }

                    // On success manageListData closes the dialog; a non-200 reply only toasts and
                    // dismisses, so no staff or member rows are added.
                    override fun onNext(value: BoarderApplyCheck) {
                        if (value.code == 200) {
                            val is_apply = value.`is_apply`
                            manageListData(data, is_apply)
                        } else {
                            toast(value.msg.toString())
                            loadingDialog.dismiss()
                        }
                    }
                })
    }

    /**
     * Appends, in order: moderator rows, an optional moderator placeholder and apply button,
     * vice-moderator rows, an optional vice placeholder and apply button. It then starts the
     * member request. is_apply 0 means no pending resignation for the current user.
     */
    private fun manageListData(data: BoardDetailBean.Data, is_apply: Int) {

        // Closes the dialog opened in getDetail; the later member request runs without it.
        loadingDialog.dismiss()
        val moderators = data.moderators
        log("获取版主信息=="+moderators.toString())
        val vice_moderators = data.vice_moderators

        log("获取小版主信息=="+vice_moderators.size)
        // Moderator rows get typeUser 2. Only a logged-in moderator sees a button, and only on
        // their own row: resign when is_apply is 0, otherwise a disabled "under review".
        for (item in moderators) {
            log("获取版主信息=="+item.toString())

            val user = AdminManageUser().setId(item.uid).setUserName(item.uname).setTypeName("版区巨佬").setVip(item.v_type).setVipName(item.v_type_name).setVipIcon(item.v_type_icon).setUserHead(item.headimg).setTypeUser(2)
            when (userBoardType) {
                1 -> {
                    if(!getUserPreferences(this).isLogin){
                        user.setShowButton(false)
                    }else{
                        if (item.uid == getUserPreferences(this).uid) {
                            if (is_apply == 0) {
                                user.setShowButton(true).setCanClick(true)
                                user.setButtonName("申请离职")
                            } else {
                                user.setShowButton(true).setCanClick(false)
                                user.setButtonName("审核中")
                            }
                        } else {
                            user.setShowButton(false)
                        }
                    }

                }
                else -> {
                    user.setShowButton(false)
                }
            }
            listData.add(AdminBean().setType(2).setManageUser(user))
        }
        adapter.notifyDataSetChanged()
        // Non-moderators get the apply-for-moderator button (buttonType 2); when the board has no
        // moderators an empty placeholder row is added first so the section still has a row.
        when (userBoardType) {
            1 -> {

            }
            else -> {
                if (moderators.size == 0){
                    val julao = AdminBean().setManageUser(AdminManageUser().setUserName("").setButtonName("").setTypeName("版区巨佬").setShowButton(false).setUserHead("").setTypeUser(1))
                    listData.add(julao.setType(2))
                }

                listData.add(AdminBean().setButton("申请成为版区巨佬").setType(3).setButtonType(2))
                adapter.notifyDataSetChanged()
            }
        }
        // Vice-moderator rows get typeUser 1. A moderator sees resign or "under review" on their
        // own row and a dismiss button on every other vice moderator; a vice moderator sees a
        // button only on their own row.
        for (viceModerator in vice_moderators) {
            val user = AdminManageUser().setId(viceModerator.uid).setUserName(viceModerator.uname).setVip(viceModerator.v_type).setVipName(viceModerator.v_type_name).setVipIcon(viceModerator.v_type_icon).setTypeName("版区大佬").setUserHead(viceModerator.headimg).setTypeUser(1)

            //1 版主 2小版主 3普通用户
            when (userBoardType) {
                // Role 1 is the only case that offers dismissal, which is what onSmallButtonClick
                // routes to dismissBoarder for a non-zero type.
                1 -> {
                    if(!getUserPreferences(this).isLogin){
                        user.setShowButton(false)
                    }else{
                        if (viceModerator.uid == getUserPreferences(this).uid) {
                            if (is_apply == 0) {
                                user.setShowButton(true).setCanClick(true)
                                user.setButtonName("申请离职")
                            } else {
                                user.setShowButton(true).setCanClick(false)
                                user.setButtonName("审核中")
                            }
                        } else {
                            user.setShowButton(true).setCanClick(true)
                            user.setButtonName("开除TA")
                        }
                    }

                }
                // Same own-row rule as for moderators, with no dismiss button on other rows.
                2 -> {
                    if(!getUserPreferences(this).isLogin){
                        user.setShowButton(false)
                    }else{
                        if (viceModerator.uid == getUserPreferences(this).uid) {
                            if (is_apply == 0) {
                                user.setShowButton(true).setCanClick(true)
                                user.setButtonName("申请离职")
                            } else {
                                user.setShowButton(true).setCanClick(false)
                                user.setButtonName("审核中")
                            }
                        } else {
                            user.setShowButton(false)
                        }
                    }

                }
                else -> {
                    user.setShowButton(false)
                }
            }
            listData.add(AdminBean().setType(2).setManageUser(user))
        }
        adapter.notifyDataSetChanged()
        // Only users who hold neither post get the apply-for-vice-moderator button (buttonType 1),
        // with an empty placeholder first when the board has no vice moderators.
        when (userBoardType) {
            1, 2 -> {
            }
            else -> {
                if (vice_moderators.size == 0){
                    val julao1 = AdminBean().setManageUser(AdminManageUser().setUserName("").setButtonName("").setTypeName("版区大佬").setShowButton(false).setUserHead("").setTypeUser(2))
                    listData.add(julao1.setType(2))
                }

                listData.add(AdminBean().setButton("申请成为版区大佬").setType(3).setButtonType(1))
                adapter.notifyDataSetChanged()

            }
        }
        // Members are requested only after all staff rows are in the list, so they always come
        // last.
        getNormalPerson()
    }

    /**
     * Signature for the application-status check: the parameter names and values are joined in the
     * order fid, nonce, position, timestamp. For example fid 12, nonce 345, position 1, timestamp
     * 1000 give "fid12nonce345position1timestamp1000". A fixed suffix is appended and the MD5 of
     * the result is sent.
     */
    private val signApply: String
        get() {
            val signParams = ("fid" + boardId
                    + "nonce" + random
                    + "position" + type
                    + "timestamp" + currentPush)
            val signInput = signParams + "SIGN_SECRET_PLACEHOLDER"
            return MD5.md5(signInput)
        }


    /**
     * Signature for the resignation request; it is built the same way as signApply, with the
     * message value inserted between fid and nonce.
     */
    private val signStr: String
        get() {
            val signParams = ("fid" + boardId + "message" + message
                    + "nonce" + random
                    + "position" + type
                    + "timestamp" + currentPush)
            val signInput = signParams + "SIGN_SECRET_PLACEHOLDER"
            return MD5.md5(signInput)
        }

    /**
     * 通过EventBus 接收登录和退出登录事件，刷新数据
     */
    inner class Event {
        @Subscriber
        fun onEvent(event: LogInStateEvent) {
            // The list is cleared and the adapter notified before reloading; otherwise getDetail
            // would append a second header and a second set of rows.
            listData.clear()
            adapter.notifyDataSetChanged()
            getDetail()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page start and end are reported to the analytics SDK in onResume and onPause so each
        // visit is measured as one page view.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    /**
     * The back key finishes with the transition on Lollipop and later, like the back arrow.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    finishAfterTransition()
                else finish()
            }
        }
        // Returns true for every key code, so this method reports every key as consumed, not only
        // the back key.
        return true
    }
}
