/*
 * Drives an Android screen for composing a community post: a body text, a board, and at most one
 * attachment kind (photos, a music work or a song list) shown as a fragment in frame_layout, plus
 * a separate short "line" input. initStart reads the extras written by startAction into data or
 * shareImg, and initView needs those values to pick the first fragment and lock the buttons.
 * currentType and the enabled or selected state of the buttons are shared state: manageButton
 * locks them to one kind and initButton unlocks them. Top-level hooks set in initEvent let
 * fragments call back in, and onDestroy nulls them. Posting goes through pushText or the
 * fragment's pushOnclick hook.
 */
package com.selmerio.yanxi.view.community.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityNewcommunityPushDynamicBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserWorkVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.view.community.onCanSelectPhoto
import com.selmerio.yanxi.view.community.onMusicItemClick
import com.selmerio.yanxi.view.community.onSongListItemClick
import com.selmerio.yanxi.view.community.onlineItemClick
import com.selmerio.yanxi.view.community.pushOnclick
import com.selmerio.yanxi.view.community.reInitButton
import com.selmerio.yanxi.view.community.bean.SongListBean
import com.selmerio.yanxi.view.community.fragment.LinePushFragment
import com.selmerio.yanxi.view.community.fragment.MusicPushFragment
import com.selmerio.yanxi.view.community.fragment.PhotoPushFragment
import com.selmerio.yanxi.view.community.fragment.SongListPushFragment
import com.selmerio.yanxi.view.dialog.HintDialog
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Uses loadingDialog, toast, addDisposable, getActivity and bindToLifecycle, none of which are
 * declared in this class.
 */
class PushDynamicActivity : BaseActivity(), IInitialize {
    override fun builderInit() {
        super.builderInit()

    }

    companion object {
        /**
         * Extra key whose value is either an image string (type 0) or a ShareModel serialised as
         * JSON (any other type).
         */
        val SONG: String = "song"

        /**
         * With type 2 and a JSON song, initView opens a song-list fragment; with type 1 it opens a
         * music fragment; with type 0 the song string is passed to PhotoPushFragment as is.
         * boardId 0 means that no board is chosen.
         */
        fun startAction(
                context: Context, song: String? = null, type: Int = 0,
                boardName: String = "选择版区", boardId: Long = 0, isSelect: Boolean = false
        ): Intent {
            val intent = Intent(context, PushDynamicActivity::class.java)
            intent.putExtra(SONG, song)
            intent.putExtra("type", type)
            intent.putExtra("boardName", boardName)
            intent.putExtra("boardId", boardId)
            intent.putExtra("isSelect", isSelect)
            return intent
        }
    }

    /**
     * Non-null only when the activity was started with a non-zero type and a non-empty song extra.
     * Its presence hides the button rows and sends the line text as a reply to the shared work.
     */
    var data: ShareModel? = null
    var linePushFragment: LinePushFragment? = null
    private var songlistPushFragment: SongListPushFragment? = null
    private var photoPushFragment: PhotoPushFragment? = null
    private var musicPushFragment: MusicPushFragment? = null
    private lateinit var binding: ActivityNewcommunityPushDynamicBinding
    private var screenHeight = 0
    private var isShowLineInput = false
    private var isCanselectPhoto = false
    private var transaction: FragmentTransaction? = null
    private var type: Int = 0
    /**
     * These three codes are the only request codes that onActivityResult handles.
     */
    private val REQUEST_SELECT_MUSIC = 1
    private val REQUEST_SELECT_SONGLIST = 2
    private val REQUEST_BORAD = 3
    /**
     * -1 means no attachment, 0 photos, 1 music, 2 song list. tvAction uses it to choose between
     * pushText and pushOnclick.
     */
    private var currentType: Int = -1 // 默认显示所有按钮
    /**
     * Zero means no board has been chosen, and tvAction then refuses to post.
     */
    private var boardId: Long = 0
    /**
     * Set only when type is 0 and the song extra is non-empty. A non-empty value opens the photo
     * fragment at start.
     */
    private var shareImg = ""
    private var boardName: String = ""
    // 是不是就是 从 版区中 直接 选择的 话题 的
    private var isSelect = false
    /**
     * Cleared for shared-item launches so that showBottomLayout never brings back the small button
     * row.
     */
    private var isShowAllButton = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_newcommunity_push_dynamic)
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, and the layout listener
        // added in initView reacts to that change.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        builderInit()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }

    /**
     * These hooks are top-level properties that outlive the activity; clearing them stops
     * fragments from invoking lambdas that capture this destroyed screen.
     */
    override fun onDestroy() {
        reInitButton = null
        onlineItemClick = null
        onMusicItemClick = null
        onSongListItemClick = null
        onCanSelectPhoto = null
        pushOnclick = null
        super.onDestroy()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.rlTitle)
        binding.rlTitle.setTitleSize(18)
        binding.rlTitle.binding.tvTitle.setTextColor(resources.getColor(R.color.black_33))
        binding.rlTitle.binding.tvAction.setTextColor(resources.getColor(R.color.white_d2))
        binding.rlTitle.binding.tvAction.textSize = 16f

        val song = intent.getStringExtra(SONG)
        type = intent.getIntExtra("type", 0)
        // The board label starts from this extra; initView shows it only when no shared item was
        // passed.
        boardName = intent.getStringExtra("boardName")
        boardId = intent.getLongExtra("boardId", 0)
        isSelect = intent.getBooleanExtra("isSelect", false)
        // The selected state of tvBorad marks whether a real board id is already set.
        if (boardId == 0L) {
            binding.tvBorad.isSelected = false
        } else {
            binding.tvBorad.isSelected = true
        }
        // Example: type 2 with a JSON string gives data; type 0 with an image string gives
        // shareImg; a null or empty song leaves both unset.
        if (song != null && song.isNotEmpty()) {
            if (intent.getIntExtra("type", 0) != 0) {
                data = GSON.fromJson(song, ShareModel::class.java)
            } else {
                shareImg = song
            }
        }
    }

    override fun initView() {
        // Inside run, `this` is the ShareModel, so the activity's own type has to be qualified,
        // while the bare `type` at the line post refers to ShareModel.type.
        data?.run {
            isShowAllButton = false
            binding.llBigButton.visibility = View.GONE
            binding.llSmallButton.visibility = View.GONE
            // Both branches pass false to newInstance, unlike the picker results in
            // onActivityResult, which use the default.
            if (this@PushDynamicActivity.type == 2) { // 如果是歌单
                manageButton(2) // 禁用按钮
                var songListBean = SongListBean().apply {
                    setSongListId(this@run.pkId!!.toLong())
                    setMusicHead(this@run.imgUrl!!)
                    setMusciName(this@run.title!!)
                    // mContent carries a "by: " prefix, so "by: xyz" becomes "xyz". The !! calls
                    // throw if the shared JSON lacks any of these fields.
                    setUserName(this@run.mContent!!.replace("by: ", ""))
                }
                songlistPushFragment = SongListPushFragment.newInstance(songListBean, false)
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.replace(R.id.frame_layout, songlistPushFragment!!)?.commit()
            } else { // 如果是音乐
                manageButton(1)
                var songBean = UserWorkVO.ListBean().apply {
                    uname = this@run.mContent!!.replace("by: ", "")
                    pk = this@run.pkId!!.toLong()
                    cover_name = this@run.title
                    cover_cover = this@run.imgUrl
                    cover_intro = this@run.songIntro

                }
                musicPushFragment = MusicPushFragment.newInstance(songBean, false)
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.replace(R.id.frame_layout, musicPushFragment!!)?.commit()
            }

            // Only the label resets; boardId keeps whatever value came with the intent.
            binding.tvBorad.isSelected = false
            binding.tvBorad.text = "选择话题"
        }
        if (data == null) {

            binding.tvBorad.setText(boardName)
        }

        log(shareImg)
        // isCanselectPhoto is set before manageButton(0), so the photo buttons stay enabled and
        // the user can add more images to the shared one.
        if (shareImg.isNotEmpty()) {
            binding.tvBorad.isSelected = false
            binding.tvBorad.text = "选择话题"
            isCanselectPhoto = true
            manageButton(0)
            photoPushFragment = PhotoPushFragment.newInstance(shareImg)
            val transaction = supportFragmentManager.beginTransaction()
            transaction?.replace(R.id.frame_layout, photoPushFragment!!)?.commit()
        } else {
            // The empty photo fragment is still created because both photo buttons later
            // force-unwrap photoPushFragment.
            photoPushFragment = PhotoPushFragment.newInstance()
        }
        // Compares the view's new bottom with the visible frame. For example, a bottom of 1920
        // with r.bottom 1920 gives 0, so the bottom bar hides; r.bottom 1100 gives 820, so it
        // shows. Any layout where bottom or oldBottom is 0 always shows it.
        binding.rlParent.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val r = Rect()
            binding.rlParent.getWindowVisibleDisplayFrame(r)
            if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= 0) {
                binding.slBottom.visibility = View.GONE
                binding.bgViewGray.visibility = View.GONE
            } else {
                showBottomLayout()
            }
        }
    }

    /**
     * Two modes: while the line input is open it shows the gray mask and the input row; otherwise
     * it shows the small buttons, unless isShowAllButton is false.
     */
    private fun showBottomLayout() {

        binding.slBottom.visibility = View.VISIBLE
        if (isShowLineInput) { // 如果正在 输入 研习贴
            binding.bgViewGray.visibility = View.VISIBLE
            binding.llSmallButton.visibility = View.GONE
            binding.llLineInput.visibility = View.VISIBLE
        } else {
            binding.bgViewGray.visibility = View.GONE
            if (isShowAllButton) {
                binding.llSmallButton.visibility = View.VISIBLE
            }
            binding.llLineInput.visibility = View.GONE
        }
    }

    override fun initEvent() {
        binding.rlTitle.binding.imgBack.onClick {
            backDialog()
        }
        // In photo mode a second tap asks the fragment for more photos; from any other mode it
        // switches to photos and shows the fragment created in initView.
        binding.llPhoto.onClick {
            if (currentType == 0) {
                photoPushFragment?.addPhotos()
            } else {
                manageButton(0)
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.replace(R.id.frame_layout, photoPushFragment!!)?.commit()
            }
        }
        binding.llSong.onClick {
            selectMusic()
        }
        binding.llSonglist.onClick {
            selectSongList()
        }
        // Unlike the small line button, this one opens the keyboard and does not call
        // showBottomLayout itself; the resulting layout change reaches the listener instead.
        binding.llLine.onClick {
            openLine()
            KeyBoardUtil.openKeyboard(binding.etLine, getActivity()) // 打开键盘
        }

        binding.ivSmallPhoto.onClick {
            if (currentType == 0) {
                photoPushFragment?.addPhotos()
            } else {
                manageButton(0)
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.replace(R.id.frame_layout, photoPushFragment!!)?.commit()
            }
        }
        binding.ivSmallMusic.onClick {
            selectMusic()
        }
        binding.ivSmallSonglist.onClick {
            selectSongList()
        }
        binding.ivSmallLine.onClick {
            openLine()
            showBottomLayout()
        }
        binding.ivDismisInput.onClick {
            dismissLine()
        }

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The counter shows the characters left out of 500; for example, 120 typed characters
            // show "380". Publish is enabled only for non-empty text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvContentNum.text = (500 - s!!.length).toString()
                if (s!!.length <= 0) {
                    binding.rlTitle.binding.tvAction.setTextColor(resources.getColor(R.color.white_d2))
                    binding.rlTitle.binding.tvAction.isEnabled = false
                } else {
                    binding.rlTitle.binding.tvAction.setTextColor(resources.getColor(R.color.black_33))
                    binding.rlTitle.binding.tvAction.isEnabled = true
                }

            }
        })
        binding.etLine.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The line send button is enabled only while the line input holds text, so
            // dismissLine's setText("") disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length <= 0) {
                    binding.tvPushLine.setTextColor(resources.getColor(R.color.white_d2))
                    binding.tvPushLine.isEnabled = false
                } else {
                    binding.tvPushLine.setTextColor(resources.getColor(R.color.black_33))
                    binding.tvPushLine.isEnabled = true
                }
            }
        })
        // Without a shared work the line is a link, opened as a link post; with one it is a
        // comment on that work.
        binding.tvPushLine.onClick {
            // In the shared-item branch, atContent is taken from the hint only when the hint
            // differs from its default text. The request sends the ShareModel's pkId and type, and
            // a 200 code closes the screen with RESULT_OK.
            if (data == null) submitLine(binding.etLine) else data!!.run {
                var atContent = ""
                if (binding.etLine.hint != "说出你对本作品的感受") {
                    atContent = binding.etLine.hint.toString()
                }
                var content = binding.etLine.text.toString()

                // Whitespace-only text counts as empty, so no request is made.
                if (TextUtils.isEmpty(content.trim())) {
                    toast("研习贴不能为空")
                } else {
                    loadingDialog.show()
                    apiRetrofit.create(RESTInterface.Community::class.java)
                            .wonderful(content, "", "", "", null, this.pkId, this.type, atContent, 9)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(object : NetObserver<MsgStateVO> {
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                    addDisposable(d)
                                }

                                override fun onNext(value: MsgStateVO) {
                                    loadingDialog.dismiss()
                                    if (value.code == 200) {
                                        toast("发表成功")
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    } else {
                                        toast(value.msg.toString())
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    // Errors only close the loading dialog; the screen stays open
                                    // for a retry.
                                    loadingDialog.dismiss()
                                }
                            })
                }
            }
        }
        // The checks run in order: empty text, then a missing board, then the mode. Only mode -1
        // shows the loading dialog here; other modes pass content, kind, board and isSelect to the
        // fragment's pushOnclick hook, and nothing happens if that hook is null.
        binding.rlTitle.binding.tvAction.onClick {
            var content = binding.etText.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                toast("发布文字不能为空")
            } else if (boardId == 0L) {
                toast("请选择版区") // 选择版区
            } else
                if (currentType == -1) {
                    loadingDialog.show()
                    pushText(content)
                } else {
                    pushOnclick?.run { this(content, currentType, boardId, isSelect) }
                }
        }
        binding.tvBorad.onClick { // 选择话题
            // The result comes back in onActivityResult under REQUEST_BORAD.
            startActivityForResult(SelectBoardsActivity.startAction(getActivity(), true), REQUEST_BORAD)
        }

        // These lambdas are how fragments reach the activity, and onDestroy nulls them.
        reInitButton = {
            initButton()
        }
        onlineItemClick = {
            openLine()
            KeyBoardUtil.openKeyboard(binding.etLine, getActivity()) // 打开键盘
            showBottomLayout()
        }
        onMusicItemClick = {
            selectMusic()
        }
        onSongListItemClick = {
            selectSongList()
        }
        // The fragment reports whether more photos may be picked. The buttons change only while
        // photo mode is active, using the same rules as manageButton(0).
        onCanSelectPhoto = {
            isCanselectPhoto = it
            if (currentType == 0) {
                if (isCanselectPhoto) {
                    binding.llPhoto.isSelected = false
                    binding.ivSmallPhoto.isSelected = false
                    binding.llPhoto.isEnabled = true
                    binding.ivSmallPhoto.isEnabled = true
                } else {
                    binding.llPhoto.isSelected = true
                    binding.ivSmallPhoto.isSelected = true
                    binding.llPhoto.isEnabled = false
                    binding.ivSmallPhoto.isEnabled = false

                }
            }
        }

    }

    private fun backDialog() {
        // The cancel view leaves the screen with RESULT_CANCELED; the confirm view only closes the
        // dialog so editing can continue.
        val alertDialog = HintDialog(getActivity())
        alertDialog.content.setText("你要放弃发表吗？")
        alertDialog.cancel.setText("放弃")
        alertDialog.confirm.setText("继续编辑")
        alertDialog.confirm.onClick {
            alertDialog.dismiss()
        }
        alertDialog.cancel.onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun selectSongList() {
        startActivityForResult(SelectMySongListActivity.startAction(getActivity()), REQUEST_SELECT_SONGLIST)
    }

    private fun selectMusic() {
        startActivityForResult(SelectMymusicActivity.startAction(getActivity()), REQUEST_SELECT_MUSIC)
    }

    /**
     * The parameter `data` shadows the ShareModel field, so inside this method it always means the
     * returned Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_MUSIC) {  // 选择音乐
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A music result locks the buttons to kind 1 and replaces the current fragment
                // with a new music fragment.
                var songBean: UserWorkVO.ListBean = data.getParcelableExtra("songBean")
                manageButton(1)
                musicPushFragment = MusicPushFragment.newInstance(songBean)
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.replace(R.id.frame_layout, musicPushFragment!!)?.commit()
            }
        } else if (requestCode == REQUEST_SELECT_SONGLIST) { // 选择歌单
            if (resultCode == Activity.RESULT_OK && data != null) {
                var songListBean: SongListBean = data.getParcelableExtra("songListBean")
                manageButton(2)
                songlistPushFragment = SongListPushFragment.newInstance(songListBean)
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.replace(R.id.frame_layout, songlistPushFragment!!)?.commit()
            }
        }else if(requestCode == REQUEST_BORAD){ // 选择版区
            if(resultCode == Activity.RESULT_OK && data != null){
                // A board picked here clears isSelect, so pushText then sends the board id.
                isSelect = false
                boardId = data.getLongExtra("boardId",0)
                boardName = data.getStringExtra("boardName")
                binding.tvBorad.isSelected = true
                // If the result has no boardName extra, a fallback error label is shown instead.
                binding.tvBorad.text = boardName ?: "版区出现错误，请重新选择"
            }
        }
    }

    /**
     * Only sets the flag and focus; the views change the next time showBottomLayout runs.
     */
    private fun openLine() {
        isShowLineInput = true
        binding.etLine.requestFocus()
    }

    fun dismissLine() {
        isShowLineInput = false
        binding.etLine.setText("")
        // Clearing the text first also disables the line send button through its text watcher.
        KeyBoardUtil.closeKeyboard(binding.etLine, getActivity())  // 关闭键盘
    }

    /**
     * @param type 0 图片; 1 音乐; 2 歌单
     */
    fun manageButton(type: Int) {
        // Every kind disables the music, song-list and line buttons. The photo buttons stay
        // enabled only for kind 0 when isCanselectPhoto is true; for example, manageButton(1)
        // disables all of them.
        currentType = type
        if (type == 0) {
            if (isCanselectPhoto) {
                binding.llPhoto.isSelected = false
                binding.ivSmallPhoto.isSelected = false
                binding.llPhoto.isEnabled = true
                binding.ivSmallPhoto.isEnabled = true
            } else {
                binding.llPhoto.isSelected = true
                binding.ivSmallPhoto.isSelected = true
                binding.llPhoto.isEnabled = false
                binding.ivSmallPhoto.isEnabled = false
            }
        } else {
            binding.llPhoto.isSelected = true
            binding.ivSmallPhoto.isSelected = true
            binding.llPhoto.isEnabled = false
            binding.ivSmallPhoto.isEnabled = false
        }
        binding.llSong.isSelected = true
        binding.llSonglist.isSelected = true
        binding.llLine.isSelected = true
        binding.ivSmallMusic.isSelected = true
        binding.ivSmallSonglist.isSelected = true
        binding.ivSmallLine.isSelected = true
        binding.llSong.isEnabled = false
        binding.llSonglist.isEnabled = false
        binding.llLine.isEnabled = false
        binding.ivSmallMusic.isEnabled = false
        binding.ivSmallSonglist.isEnabled = false
        binding.ivSmallLine.isEnabled = false
    }

    override fun initFinish() {

    }

    private fun initButton() {
        // Returning to -1 sends the next publish through pushText again, and the empty Fragment
        // clears the attachment area.
        currentType = -1
        isShowLineInput = false
        val transaction = supportFragmentManager.beginTransaction()
        transaction!!.replace(R.id.frame_layout, Fragment()).commit()
        binding.llPhoto.isSelected = false
        binding.llSong.isSelected = false
        binding.llSonglist.isSelected = false
        binding.llLine.isSelected = false
        binding.ivSmallPhoto.isSelected = false
        binding.ivSmallMusic.isSelected = false
        binding.ivSmallSonglist.isSelected = false
        binding.ivSmallLine.isSelected = false
        binding.llPhoto.isEnabled = true
        binding.llSong.isEnabled = true
        binding.llSonglist.isEnabled = true
        binding.llLine.isEnabled = true
        binding.ivSmallPhoto.isEnabled = true
        binding.ivSmallMusic.isEnabled = true
        binding.ivSmallSonglist.isEnabled = true
        binding.ivSmallLine.isEnabled = true
    }

    // 直接上的纯文字
    fun pushText(txt: String) {
        // The image list is always empty, so Gson serialises it as "[]". The caller must show
        // loadingDialog first, because onNext and onError dismiss it.
        val imageList: MutableList<Any> = ArrayList()
        val create: RESTInterface.Community = apiRetrofit.create(RESTInterface.Community::class.java)
        val essay: Observable<MsgStateVO>
        // When isSelect is true the board id argument is left out of the request; otherwise
        // boardId is sent.
        if (isSelect) {
            essay = create.essay(txt, GSON.toJson(imageList), null, null, null, null, null, 1)
        } else {
            essay = create.essay(txt, GSON.toJson(imageList), null, null, null, null, null, 1, boardId)
        }
        essay.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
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
                        loadingDialog.dismiss()
                    }

                    override fun onNext(value: MsgStateVO) {
                        loadingDialog.dismiss()
                        // Only code 200 closes the screen with RESULT_OK; any other code shows the
                        // server message and keeps the draft.
                        if (value.code == 200) {
                            toast("发布成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            toast(value.msg.toString())
                        }
                    }
                })

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back opens the discard dialog rather than finishing directly. Every key, back included,
        // returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialog()
        }
        return false
    }
}
