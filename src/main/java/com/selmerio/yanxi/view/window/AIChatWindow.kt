package com.selmerio.yanxi.view.window

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.selmerio.base.view.popupwindow.BasePopupWindow
import com.selmerio.extensions.parseList
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.ChatMessagesAdapter
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.WindowAiChatBinding
import com.selmerio.yanxi.entity.db.MutaAICacheDO
import com.selmerio.yanxi.entity.db.MutaAICacheVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getLive2dPreferences
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.mutaAICacheDAO
import com.selmerio.yanxi.model.BaseModel
import com.selmerio.yanxi.model.database.MutaAICacheHelper
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.aiRetrofit
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.widget.inputlayout.InputLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.sdk25.coroutines.onClick

import java.io.File

/**
 * Chat with the companion (the AI): the messages of this user kept in the local cache, text sent
 * to `aichat/` and the answer shown as a received message (in debug mode the text is taught through
 * `aiteach/` as the answer to the last question, and the confirmation shown); pictures picked or taken are shown as sent pictures. The "more" panel opens the
 * picker (request 233) or the camera (request 1), whose results the activity hands back through
 * [selectImg] and [selectCamera], and asks the activity to confess or say goodbye.
 */
class AIChatWindow(context: Activity) : BasePopupWindow(context), IInitialize {

    /** The base class builds the view (initView) before this class's own fields are set. */
    private val activity: Activity get() = context as Activity

    companion object {
        /** The companion's character on the AI server. */
        const val CHARACTER_ID = 1
        const val TYPE_TEXT = 1
        const val REQUEST_CAMERA = 1
        /** States from which the panel offers a goodbye instead of a confession. */
        const val STATE_LOVE = 8
    }

    lateinit var binding: WindowAiChatBinding
    private val models = Models()
    private lateinit var adapter: ChatMessagesAdapter
    private var aiWindowListener: AIWindowListener? = null
    private var isDebug = false
    /** The last text sent in chat mode: what debug mode teaches an answer to. */
    private var lastQuestion = ""
    private var cameraPath = ""

    override fun initStart() {
    }

    override fun initView() {
        binding.tvTitle.text = activity.getUserPreferences().ai_yanxi_name
        adapter = ChatMessagesAdapter(ArrayList())
        binding.rvMessages.layoutManager = LinearLayoutManager(activity)
        binding.rvMessages.adapter = adapter
        loadMessages()
    }

    override fun initEvent() {
        binding.btnClose.onClick { dismiss() }
        binding.laInput.setOnItemChild(object : InputLayout.InputItemClickListener {
            override fun OnItemPush(src: String) {
                sendText(src)
            }

            override fun OnDebug(isdebug: Boolean) {
                isDebug = isdebug
            }

            override fun OnShowMoreItem(position: Int) {
                when (position) {
                    0 -> activity.imageSelect()
                    1 -> openCamera()
                    2 -> {
                        dismiss()
                        if (activity.getLive2dPreferences().syncState == STATE_LOVE) {
                            aiWindowListener?.onSaygoodbye()
                        } else {
                            aiWindowListener?.onConfession()
                        }
                    }
                }
            }

            override fun OnkeyBoarShow(isShow: Boolean) {
                scrollToLast()
            }
        })
    }

    override fun initFinish() {
    }

    override fun onCreatePopupView(): View {
        binding = DataBindingUtil.inflate<WindowAiChatBinding>(LayoutInflater.from(context),
                R.layout.window_ai_chat, null, false)
        builderInit()
        return binding.root
    }

    override fun initAnimView(): View {
        return binding.laMain
    }

    override fun getClickToDismissView(): View? {
        return null
    }

    override fun initShowAnimation(): Animation {
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun initExitAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    fun setDisposableListener(listener: BaseModel.DisposableListener) {
        models.setDisposableListener(listener)
    }

    fun setAIWindowListener(listener: AIWindowListener) {
        aiWindowListener = listener
    }

    /** Pictures picked in the photo picker: each becomes a sent picture. */
    fun selectImg(images: ArrayList<String>?) {
        images?.forEach { addMessage(MutaAICacheDO.MESSAGE_TYPE_IMG_SENT, it, true) }
    }

    /** The picture just taken with the camera becomes a sent picture. */
    fun selectCamera() {
        if (cameraPath.isNotEmpty() && File(cameraPath).exists()) {
            addMessage(MutaAICacheDO.MESSAGE_TYPE_IMG_SENT, cameraPath, true)
        }
    }

    private fun openCamera() {
        cameraPath = activity.newPath(suffix = ".jpg")
        val uri = FileProvider.getUriForFile(activity, "com.selmerio.yanxi.FileProvider", File(cameraPath))
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun sendText(text: String) {
        addMessage(MutaAICacheDO.MESSAGE_TYPE_TEXT_SENT, text, true)
        if (isDebug && lastQuestion.isNotEmpty()) {
            models.teach(lastQuestion, text)
        } else {
            lastQuestion = text
            models.chat(text)
        }
    }

    /**
     * Stores the message in the cache (for this user) and shows it. sent: from the user to the
     * companion, else the other way.
     */
    private fun addMessage(type: Int, body: String, sent: Boolean) {
        val prefs = activity.getUserPreferences()
        val me = prefs.user
        val ai = prefs.ai_yanxi_id
        val vo = MutaAICacheVO(
                type = type,
                body = body,
                from_user = if (sent) me else ai,
                from_name = if (sent) prefs.realName else prefs.ai_yanxi_name,
                from_avatar = if (sent) prefs.headImg else prefs.ai_yanxi_headimg,
                to_user = if (sent) ai else me,
                user = me,
                update_time = System.currentTimeMillis())
        val values = vo.toMap().filterValues { it != null }.map { it.key to it.value }.toTypedArray()
        vo.id = activity.mutaAICacheDAO.db.use { insert(MutaAICacheHelper.CacheTable.TABLE_NAME, *values) }
        adapter.addData(ChatMessagesAdapter.MessagesEntity(MutaAICacheDO(vo.toMap())))
        scrollToLast()
    }

    private fun loadMessages() {
        val me = activity.getUserPreferences().user
        val list = activity.mutaAICacheDAO.db.use {
            select(MutaAICacheHelper.CacheTable.TABLE_NAME)
                    .whereArgs("${MutaAICacheHelper.CacheTable.USER} = {user}", "user" to me)
                    .orderBy(MutaAICacheHelper.CacheTable.UPDATE_TIME)
                    .parseList { MutaAICacheDO(HashMap(it).withDefault { null }) }
        }
        adapter.setNewData(list.map { ChatMessagesAdapter.MessagesEntity(it) }.toMutableList())
        scrollToLast()
    }

    private fun scrollToLast() {
        if (adapter.data.isNotEmpty()) {
            binding.rvMessages.scrollToPosition(adapter.data.size - 1)
        }
    }

    interface AIWindowListener {
        fun onConfession()
        fun onSaygoodbye()
    }

    inner class Models : BaseModel() {

        /** The answer (msg of a 200 reply) is shown as the companion's message. */
        fun chat(text: String) {
            aiRetrofit.create(RESTInterface.AIChat::class.java)
                    .aichat(TYPE_TEXT, activity.getUserPreferences().user, CHARACTER_ID, text)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(answerObserver())
        }

        /** Debug mode: the text is taught as the answer to the last question. */
        fun teach(question: String, answer: String) {
            aiRetrofit.create(RESTInterface.AIChat::class.java)
                    .aiteach(TYPE_TEXT, activity.getUserPreferences().user, CHARACTER_ID, question, 1,
                            hashMapOf("answer0" to answer), hashMapOf("atype0" to TYPE_TEXT))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(answerObserver())
        }

        private fun answerObserver() = object : NetObserver<MsgStateVO> {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(value: MsgStateVO) {
                val answer = value.msg
                if (value.code == 200 && !answer.isNullOrEmpty()) {
                    addMessage(MutaAICacheDO.MESSAGE_TYPE_TEXT_RECV, answer, false)
                }
            }
        }
    }
}
