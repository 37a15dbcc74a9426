/*
 * Shows one user work (a song) as a card inside a post composer, and publishes a post that links
 * that work when the composer fires the shared pushOnclick callback with type 1. newInstance
 * stores the work and a removability flag in the arguments Bundle, onCreate reads them back, and
 * onCreateView inflates the binding and then calls builderInit. The fragment talks to its host
 * through the top-level callbacks reInitButton, onMusicItemClick and pushOnclick. A successful
 * post closes the host activity with RESULT_OK.
 */
package com.selmerio.yanxi.view.community.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.renritec.audiolibrary.tools.interfaces.VoicePlayerInterface
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentNcPushMusicBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.entity.net.UserWorkVO.ListBean
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.community.onMusicItemClick
import com.selmerio.yanxi.view.community.pushOnclick
import com.selmerio.yanxi.view.community.reInitButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class MusicPushFragment : BaseFragment(), IInitialize, VoicePlayerInterface {

    /**
     * Reuses the existing arguments Bundle or creates one. The keys written here must match the
     * ones onCreate reads.
     */
    private fun arguments(dataBean: ListBean, isCanRemove: Boolean): Bundle? {
        if (arguments == null) {
            arguments = Bundle()
        }

        return arguments?.apply {
            putParcelable("dataHallItemBean", dataBean)
            putBoolean("isCanRemove", isCanRemove)
        }
    }


    companion object {
        /**
         * isCanRemove defaults to true, so callers that omit it get a removable card with ivCha
         * shown and the card click wired.
         */
        fun newInstance(dataBean: ListBean, isCanRemove: Boolean = true): MusicPushFragment {
            val fragment = MusicPushFragment()
            fragment.arguments(dataBean, isCanRemove)
            return fragment
        }
    }


    private lateinit var binding: FragmentNcPushMusicBinding

    private lateinit var dataBean: ListBean
    private var isCanRemove: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: a fragment not built through newInstance throws here on the
        // !! call.
        dataBean = arguments!!.getParcelable<ListBean>("dataHallItemBean")
        isCanRemove = arguments!!.getBoolean("isCanRemove")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nc_push_music, container, false)

        builderInit()
        return binding.root
    }


    override fun initStart() {

    }

    override fun initView() {
        activity!!
        if (isCanRemove) {
            binding.ivCha.visibility = View.VISIBLE
        } else {
            binding.ivCha.visibility = View.GONE
        }

        binding.run {
            ivPlayer.visibility = View.VISIBLE
            ivType.setImageResource(R.mipmap.fra_communitylist_song_tag)
            tvSongName.text = dataBean.cover_name
            tvUsername.text = dataBean.uname

            TextUtils.isEmpty(dataBean.cover_cover)
        }
    }

    override fun initEvent() {
        binding.ivPlayer.onClick {
        }

        binding.ivCha.onClick {
            reInitButton?.invoke()
        }

        // The card click is registered only for removable items; otherwise tapping the card does
        // nothing.
        if (isCanRemove) {
            binding.cardView.onClick {
                onMusicItemClick?.invoke()
            }
        }

        // Assigning this shared callback replaces any handler set earlier, so the most recently
        // initialized instance handles the publish. Types other than 1 are ignored. The loading
        // dialog shown here is dismissed in onNext or onError.
        pushOnclick = { text, type, boardId, isSelete ->
            if (type == 1) {
                loadingDialog.show()
                finalPush(text, boardId ,isSelete)
            }
        }
    }

    private fun finalPush(text: String, boardId: Long, selete : Boolean) {
        val imageList: ArrayList<String> = arrayListOf()
        var observable: Observable<MsgStateVO>
        val rest = apiRetrofit.create(RESTInterface.Community::class.java)
        // When selete is true, forum_id is left at the call's default; otherwise boardId is sent.
        // Either way the work is passed as a one-element list, for example pk 42 gives "[42]", and
        // the serialized image list is always empty.
        if (selete){
            observable = rest.essay(text ,GSON.toJson(imageList) , "[${dataBean.pk}]", etype = 3)
        }else{
            observable = rest.essay(text ,GSON.toJson(imageList) , "[${dataBean.pk}]", etype = 3, forum_id = boardId)
        }

        // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on the io
        // scheduler, and results come back on the main thread so the dialog and toasts can touch
        // the UI.
        observable
                .compose(bindToLifecycle<MsgStateVO>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(object : NetObserver<MsgStateVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registers the subscription so the base class can dispose of it later.
                        addDisposable(d)
                    }

                    override fun onNext(value: MsgStateVO) {
                        loadingDialog.dismiss()
                        // Only code 200 counts as success. Any other code shows the server's msg
                        // and keeps the activity open so the user can retry.
                        if (value.code ==200){
                            toast("发布成功")
                            activity!!.setResult(Activity.RESULT_OK)
                            activity!!.finish()
                        }else{
                            toast("${value.msg}")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        loadingDialog.dismiss()
                    }
                })
    }

    override fun initFinish() {

    }


    /**
     * The player callbacks are required by VoicePlayerInterface and do nothing here.
     */
    override fun playVoiceBegin(url: String?) {
    }

    override fun playVoiceFinish(url: String?) {
    }

    override fun playCompelte(url: String?) {
    }

    override fun playBufferPosition(bufferPosition: Int) {
    }

    override fun playVoiceFail(url: String?) {
    }
}
