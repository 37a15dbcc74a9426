/*
 * Shows one song list as a card and publishes it as a community post with etype 4. newInstance
 * puts the bean and the removal flag into the fragment arguments, and onCreate reads them back
 * into fields. initView fills the card's text and images from the bean. initEvent wires the remove
 * icon and the card to shared callbacks and installs a pushOnclick handler that calls finalPush
 * for type 2. finalPush sends the request off the main thread, handles the reply on the main
 * thread, and on code 200 finishes the host activity with RESULT_OK.
 */
package com.selmerio.yanxi.view.community.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.log
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentNcPushSonglistBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.community.bean.SongListBean
import com.selmerio.yanxi.view.community.onSongListItemClick
import com.selmerio.yanxi.view.community.pushOnclick
import com.selmerio.yanxi.view.community.reInitButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class SongListPushFragment : BaseFragment(), IInitialize {

    /**
     * Assigned in onCreateView before builderInit is called; reading it earlier throws because it
     * is lateinit.
     */
    private lateinit var binding: FragmentNcPushSonglistBinding

    /**
     * Filled in onCreate from the "dataHallItemBean" argument; the fragment needs that argument to
     * be present.
     */
    private lateinit var dataBean: SongListBean
    /**
     * Decides whether the remove icon is visible and whether the card is clickable. It stays false
     * until onCreate reads it, even though newInstance defaults it to true.
     */
    private var isCanRemove = false

    companion object {
        /**
         * Attaches the arguments to the fragment, so a fragment recreated by the framework reads
         * the same values in onCreate.
         */
        fun newInstance(
            dataBean: SongListBean,
            isCanRemove: Boolean = true
        ): SongListPushFragment {
            return SongListPushFragment().apply {
                arguments(dataBean, isCanRemove)
            }
        }
    }

    /**
     * Creates the Bundle if there is none, then writes both values under the keys that onCreate
     * reads. newInstance ignores the returned Bundle.
     */
    private fun arguments(dataBean: SongListBean, isCanRemove: Boolean = true): Bundle? {
        if (arguments == null) arguments = Bundle()
        return arguments?.apply {
            putParcelable("dataHallItemBean", dataBean)
            putBoolean("isCanRemove", isCanRemove)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments, for example without
        // going through newInstance.
        dataBean = arguments!!.getParcelable<SongListBean>("dataHallItemBean")
        isCanRemove = arguments!!.getBoolean("isCanRemove")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_nc_push_songlist, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
    }

    /**
     * Inside with(activity!!) the activity is the receiver, so Glide.with(this) and dp2px(this,
     * 5f) use the activity context and need the fragment to be attached.
     */
    override fun initView() {
        with(activity!!) {
            if (isCanRemove) binding.ivCha.visibility = View.VISIBLE
            else binding.ivCha.visibility = View.GONE
            binding.ivPlayer.visibility = View.GONE
            binding.ivType.setImageResource(R.mipmap.fra_communitylist_songsheet_tag)
            binding.tvSongName.text = dataBean.getMusciName()
            binding.tvUsername.text = dataBean.getUserName()
            // When getState() is 1, only the blurred background is loaded, from a fixed drawable,
            // and ivSongHead keeps whatever the layout gives it.
            if (dataBean.getState() == 1) {
                Glide.with(this)
                    .load(R.mipmap.fra_main_mine_praise)
                    .apply(RequestOptions().transform(CenterCrop())
                        .placeholder(R.mipmap.fra_main_mine_praise)
                        .error(R.mipmap.fra_main_mine_praise))
                    .into(
                        BlurImageViewTarget(
                            binding.ivBg,
                            25,
                            0
                        )
                    )
            } else {
                // TextUtils.isEmpty is true for both null and "", so in either case both the
                // background and the cover use the default drawable.
                if (TextUtils.isEmpty(dataBean.getMusicHead())) {
                    Glide.with(this)
                        .load(R.mipmap.act_songinfo_defalut)
                        .apply(RequestOptions().transform(CenterCrop())
                            .placeholder(R.mipmap.act_songinfo_defalut)
                            .error(R.mipmap.act_songinfo_defalut))
                        .into(
                            BlurImageViewTarget(
                                binding.ivBg,
                                25,
                                0
                            )
                        )
                    // The cover is center-cropped and then given rounded corners of 5 dp,
                    // converted to pixels for this context.
                    Glide.with(this).load(R.mipmap.act_songinfo_defalut)
                        .apply(
                            RequestOptions()
                                .transforms(
                                    CenterCrop(),
                                    RoundedCorners(DensityUtils.dp2px(this, 5f))
                                )
                                .placeholder(R.mipmap.act_songinfo_defalut)
                                .error(R.mipmap.act_songinfo_defalut)
                        )
                        .into(binding.ivSongHead)

                } else {
                    // The same URL is loaded twice: blurred into ivBg and rounded into ivSongHead.
                    // Each load falls back to the default drawable on error.
                    Glide.with(this)
                        .load(dataBean.getMusicHead()!!)
                        .apply(RequestOptions().transform(CenterCrop())
                            .placeholder(R.mipmap.act_songinfo_defalut)
                            .error(R.mipmap.act_songinfo_defalut))
                        .into(BlurImageViewTarget(binding.ivBg, 25, 0))
                    Glide.with(this).load(dataBean.getMusicHead()!!)
                        .apply(
                            RequestOptions().transforms(
                                CenterCrop(),
                                RoundedCorners(DensityUtils.dp2px(this, 5f))
                            )
                                .placeholder(R.mipmap.act_songinfo_defalut)
                                .error(R.mipmap.act_songinfo_defalut)
                        )
                        .into(binding.ivSongHead)
                }
            }
        }
    }

    override fun initEvent() {
        // reInitButton is nullable, so a click does nothing when no callback is set.
        binding.ivCha.onClick {
            reInitButton?.invoke()
        }
        // The card click is registered only when the card is removable; otherwise the card has no
        // click handler.
        if (isCanRemove) binding.cardView.onClick {
            onSongListItemClick?.invoke()
        }
        // Assigning this shared variable replaces any earlier handler, so the fragment that
        // assigned it last receives the publish calls. Calls with any type other than 2 are
        // ignored here.
        pushOnclick = { content, type, group, isCheckSong ->
            if (type == 2) {
                log("发布歌单==$isCheckSong")
                // The dialog is shown before the request and is dismissed in onNext or onError.
                loadingDialog.show()
                finalPush(content, group, isCheckSong)
            }
        }

    }

    override fun initFinish() {
    }

    private fun finalPush(content: String, group: Long, isCheckSong: Boolean) {
        // This list is never filled, so the thumbnail argument is always the GSON encoding of an
        // empty list.
        val mPublishThumb = mutableListOf<Any>()
        val service = apiRetrofit
            .create(RESTInterface.Community::class.java)
        // When isCheckSong is true, forum_id is left out of the call; otherwise group is sent as
        // forum_id.
        val essay = when (isCheckSong) {
            true -> {
                service.essay(
                    content, GSON.toJson(mPublishThumb), songListId = dataBean.getSongListId(),
                    etype = 4
                )
            }
            else -> {
                service.essay(
                    content, GSON.toJson(mPublishThumb), songListId = dataBean.getSongListId(),
                    etype = 4, forum_id = group
                )
            }
        }

        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // lets the dialog, toast and finish calls touch the UI.
        essay.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : NetObserver<MsgStateVO> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The disposable is handed to addDisposable so the subscription can be
                    // disposed along with the fragment's other subscriptions.
                    addDisposable(d)
                }

                // This only dismisses the dialog; any other error handling is left to
                // NetObserver's default.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingDialog.dismiss()
                }

                override fun onNext(t: MsgStateVO) {
                    loadingDialog.dismiss()
                    // Only code 200 counts as success and closes the screen. Any other code shows
                    // the server's msg and keeps the screen open so the user can try again.
                    if (t.code == 200) {
                        toast("发布成功")
                        activity!!.setResult(Activity.RESULT_OK)
                        activity!!.finish()
                    } else toast(t.msg.toString())
                }
            })
    }
}
