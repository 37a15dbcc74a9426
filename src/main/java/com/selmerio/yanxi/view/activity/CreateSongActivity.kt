/*
 * Creates a new song list, or renames an existing one when a nonzero song list id arrives in the
 * launching Intent. initStart reads the extras, and initView sets up edit mode and points the
 * action button at createSongList or update. Both requests go through Retrofit on the IO scheduler
 * and deliver results on the main thread. They are bound to the lifecycle and register their
 * Disposable for dispose in onDestroy. On code 200, the new id or the new name goes into this
 * activity's own Intent, which is returned with RESULT_OK.
 */
package com.selmerio.yanxi.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityCreatesongBinding
import com.selmerio.yanxi.entity.net.CreateSongList
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.databinding.DataBindingUtil
import org.jetbrains.anko.sdk25.coroutines.onClick

class CreateSongActivity : BaseActivity(), IInitialize {
    companion object {
        /**
         * This key is public so the caller can read the created id from the result Intent under
         * the same name.
         */
        val SONGLIST_ID = "songListId"
        private val SONG_NAME = "songName"
        fun startAction(context: Context, songListId: Int, songName: String): Intent {
            val intent = Intent(context, CreateSongActivity::class.java)
            intent.putExtra(SONGLIST_ID, songListId)
            intent.putExtra(SONG_NAME, songName)
            return intent
        }

        /**
         * With no extras, songListId stays 0 and the screen opens in create mode.
         */
        fun startAction(context: Context): Intent {
            return Intent(context, CreateSongActivity::class.java)
        }
    }

    lateinit var binding: ActivityCreatesongBinding

    /**
     * 0 selects create mode, and any other value is the id of the list being renamed.
     */
    private var songListId = 0
    private var songName: String? = null

    override fun builderInit() {
        super.builderInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_createsong)

        builderInit()
    }

    override fun initStart() {
        // A missing id defaults to 0, which means create mode; songName stays null if it was not
        // passed.
        songListId = intent.getIntExtra(SONGLIST_ID, 0)
        songName = intent.getStringExtra(SONG_NAME)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.actCreatesongTb)
        // For example, a launch with songListId 5 switches the title to the edit label and fills
        // the field with songName, while a launch with 0 keeps the layout's defaults.
        if (songListId != 0) {
            binding.actCreatesongTb.binding.tvTitle.text = "编辑歌单名字"
            binding.actCreatesongEtName.setText(songName)
        }
        binding.actCreatesongTb.binding.laBack.onClick {
            finish()
        }
        binding.actCreatesongTb.binding.laAction.onClick {
            if (songListId == 0) {
                // The text is trimmed first, so a name made only of spaces becomes empty and no
                // request is sent.
                createSongList(binding.actCreatesongEtName.text.toString().trim())
            } else {
                update(binding.actCreatesongEtName.text.toString().trim())
            }
        }
    }

    override fun initEvent() {
    }

    override fun initFinish() {
    }

    fun createSongList(name: String) {
        // An empty name sends no request and shows no message.
        if (name.isNotEmpty()) {
            getApiRetrofit().create(RESTInterface.Personal::class.java)
                    .createSongList(name)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())         // 指定 subscribe() 发生在 IO 线程
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                    .subscribe(object :NetObserver<CreateSongList>{
                        override fun onComplete() {
                            super.onComplete()
                        }
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // The Disposable is collected here so that dispose in onDestroy can
                            // cut off a request that is still running.
                            addDisposable(d)
                        }
                        override fun onNext(value: CreateSongList) {
                            if (value.code == 200) {
                                // The new id is written into the Intent that launched this
                                // activity, and that Intent is returned as the result under
                                // SONGLIST_ID.
                                intent.putExtra(SONGLIST_ID, value.data.id)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {
                                // A code other than 200 shows the server's message and keeps the
                                // screen open so the user can retry.
                                toast(value.msg)
                            }
                        }
                        // Errors are left to NetObserver's own handling, and unlike update, no
                        // toast is shown here.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    })
        }
    }

    fun update(name: String) {
        if (name.isNotEmpty()) {
            getApiRetrofit().create(RESTInterface.Personal::class.java)
                    .updSongListName(songListId, name)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())         // 指定 subscribe() 发生在 IO 线程
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//指定 Subscriber 的回调发生在主线程
                    .subscribe(object :NetObserver<CreateSongList>{
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            toast("保存失败，请稍后重试")
                        }
                        override fun onNext(value: CreateSongList) {
                            if (value.code == 200) {
                                toast("修改成功")
                                // The new name goes back under EditorSongInfoActivity's SONG_NAME
                                // key, not this class's private key of the same name, so the
                                // caller must read it with that key.
                                intent.putExtra(EditorSongInfoActivity.SONG_NAME,name)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {
                                toast(value.msg)
                            }
                        }
                    })
        }
    }
    override fun onResume() {
        super.onResume()
        // The fixed page name CreateAlbum is used in both create and edit modes and pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart("CreateAlbum")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("CreateAlbum")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the addDisposable calls in both requests, so callbacks stop arriving
        // once the activity is destroyed.
        dispose()
    }
}
