/*
 * Shows one memory entry: the user's avatar and name, a main picture, time and day, hour and count
 * figures, and a badge image. The entry comes from one of two sources. If the "position" extra is
 * non-empty, Models fetches it over the network. Otherwise the "date" extra is parsed as JSON into
 * SayEventVO.Data and shown through illustration. The binding is assigned in onCreate before
 * builderInit, because every init callback below reads it, and maxUrl stays unset until one of the
 * two sources fills it.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityRecollectItemBinding
import com.selmerio.yanxi.entity.net.BeautifulPicVO
import com.selmerio.yanxi.entity.net.SayEventVO
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class RecollectItemActivity : BaseActivity(), IInitialize {

    /**
     * Lazy, so the inner Models instance is only built when the network path is taken.
     */
    val models: Models by lazy { Models() }

    lateinit var binding: ActivityRecollectItemBinding

    /**
     * Empty means no id was passed, and initFinish then falls back to the JSON in the "date"
     * extra.
     */
    private var showId = ""
    /**
     * Holds the raw JSON text from the "date" extra, not a calendar value.
     */
    private var date = ""
    /**
     * maxUrl takes pic3x and is opened full-size from laAction; minUrl takes pic2x and is loaded
     * into imgMian.
     */
    lateinit var maxUrl: String
    lateinit var minUrl: String


    //标白区分,成功，失败.
    val Badge_icon_biaobai = intArrayOf(
        R.drawable.memories_badge_biaocaicg,
        R.drawable.memories_badge_biaocaisb
    )

    /**
     * This array and the four below are indexed by locklevel, so only locklevel 0 to 2 is valid.
     * They serve illpos 9 (gequ), 10 (renqi), 8 (tiaojiao), 6 (xiangchu) and 7 (hudong).
     */
    val Badge_icon_gequ = intArrayOf(
        R.drawable.memories_badge_gequ1,
        R.drawable.memories_badge_gequ2,
        R.drawable.memories_badge_gequ3
    )
    val Badge_icon_renqi = intArrayOf(
        R.drawable.memories_badge_renqi1,
        R.drawable.memories_badge_renqi2,
        R.drawable.memories_badge_renqi3
    )
    val Badge_icon_tiaojiao = intArrayOf(
        R.drawable.memories_badge_tiaojiao1,
        R.drawable.memories_badge_tiaojiao2,
        R.drawable.memories_badge_tiaojiao3
    )
    val Badge_icon_xiangchu = intArrayOf(
        R.drawable.memories_badge_xiangchucj1,
        R.drawable.memories_badge_xiangchucj2,
        R.drawable.memories_badge_xiangchucj3
    )
    val Badge_icon_hudong = intArrayOf(
        R.drawable.memories_badge_hudong1,
        R.drawable.memories_badge_hudong2,
        R.drawable.memories_badge_hudong3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityRecollectItemBinding>(
            this,
            R.layout.activity_recollect_item
        )
        builderInit()
    }

    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(activity, binding.laTitleBar)

        // startAction always puts "position", so the extra is present when launched through it.
        showId = intent.getStringExtra("position")
        // Kept invisible except during the share capture in initEvent.
        binding.shareIconNumber.visibility = View.INVISIBLE
    }

    override fun initView() {
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        //原图片
        binding.laTitleBar.binding.laAction.onClick {
            // Guards the lateinit read; before either data source has set maxUrl, a tap on this
            // action is ignored.
            if (this@RecollectItemActivity::maxUrl.isInitialized) {
                startActivity(ShowBingImageActivity.startAction(activity, maxUrl))
            }
        }

        // The title bar and share button (with its word) are hidden and shareIconNumber is shown only around the
        // activityToView call, so the saved image has the number but not the controls. Everything
        // is restored before ShareActivity starts with the returned path.
        binding.btnShare.onClick {
            binding.laTitleBar.visibility = View.INVISIBLE
            binding.btnShare.visibility = View.INVISIBLE
            findViewById<View>(R.id.tv_share).visibility = View.INVISIBLE
            binding.shareIconNumber.visibility = View.VISIBLE
            var outPath = activityToView(activity, activity.newPath())
            binding.laTitleBar.visibility = View.VISIBLE
            binding.btnShare.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_share).visibility = View.VISIBLE
            binding.shareIconNumber.visibility = View.INVISIBLE
            startActivity(ShareActivity.startAction(activity, outPath, 1))
            overridePendingTransition(R.anim.fade_in, 0)
        }
    }


    override fun initFinish() {
        Glide.with(this)
            .load(getUserPreferences().headImg)
            .into(binding.imgHead)
        binding.tvName.text = getUserPreferences().realName
        // A non-empty id takes the network path; otherwise the locally passed JSON is used.
        if (showId.isNotEmpty()) {
            models.lookBeautifulPic()
        } else {
            // startAction defaults this extra to "", so a launch with neither id nor JSON leaves
            // the screen showing only avatar and name.
            date = intent.getStringExtra("date")
            log(date)
            if (date.isNotEmpty()) {
                // Expects the JSON to match SayEventVO.Data; e.g. a caller passes position "" and
                // date set to a serialized Data object.
                var show = GSON.fromJson<SayEventVO.Data>(date, SayEventVO.Data::class.java)
                illustration(show)
            }
        }

    }

    //展示内容
    private fun illustration(value: SayEventVO.Data) {
        // When illustra_data is null, nothing is filled in and maxUrl stays unset.
        if (value.illustra_data != null) {
            binding.tvTime.text = value.illustra_data.create_time
            binding.tvDay.text = value.illustra_data.date_days.toString()
            binding.tvHour.text = value.illustra_data.getalong.toString()
            binding.tvMiss.text = value.illustra_data.intimatecount.toString()
            // These !! throw if pic3x or pic2x is null. maxUrl is lateinit; the laAction click
            // does nothing until it is set.
            maxUrl = value.illustra_data.pic3x!!
            minUrl = value.illustra_data.pic2x!!

            Glide.with(this).load(minUrl).into(binding.imgMian)

            //写入标记
            if (value.illustra_data.illpos >= 0 && value.illustra_data.illpos <= 2) {
                binding.imgBadge.setImageResource(Badge_icon_biaobai[0])
            } else if (value.illustra_data.illpos >= 3 && value.illustra_data.illpos <= 5) {
                binding.imgBadge.setImageResource(Badge_icon_biaobai[1])
            }
        }
    }


    inner class Models {
        /**
         * The request runs on the io scheduler and delivers on the main thread, so onNext can
         * touch views directly. bindToLifecycle ties the stream to this activity, and the
         * Disposable is also registered through addDisposable.
         */
        fun lookBeautifulPic() {
            apiRetrofit
                .create(RESTInterface.Live2d::class.java)
                .lookBeautifulPic(showId)
                .compose(bindToLifecycle<BeautifulPicVO>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<BeautifulPicVO> {
                    // Adds nothing beyond the NetObserver default.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: BeautifulPicVO) {

                        Glide.with(this@RecollectItemActivity)
                            .load(value.data.pic2x)
                            .into(binding.imgMian)
                        binding.tvTime.text = value.data.create_time
                        binding.tvDay.text = value.data.date_days.toString()
                        binding.tvHour.text = value.data.getalong.toString()
                        binding.tvMiss.text = value.data.intimatecount.toString()
                        // These fields are assigned without null checks here, unlike the !! reads
                        // in illustration.
                        maxUrl = value.data.pic3x
                        minUrl = value.data.pic2x

                        //写入标记
                        if (value.data.illpos >= 0 && value.data.illpos <= 2) {
                            binding.imgBadge.setImageResource(Badge_icon_biaobai[0])
                        } else if (value.data.illpos >= 3 && value.data.illpos <= 5) {
                            binding.imgBadge.setImageResource(Badge_icon_biaobai[1])
                        } else if (value.data.illpos == 6) {
                            binding.imgBadge.setImageResource(Badge_icon_xiangchu[value.data.locklevel])
                        } else if (value.data.illpos == 7) {
                            binding.imgBadge.setImageResource(Badge_icon_hudong[value.data.locklevel])
                        } else if (value.data.illpos == 8) {
                            binding.imgBadge.setImageResource(Badge_icon_tiaojiao[value.data.locklevel])
                        } else if (value.data.illpos == 9) {
                            binding.imgBadge.setImageResource(Badge_icon_gequ[value.data.locklevel])
                        } else if (value.data.illpos == 10) {
                            binding.imgBadge.setImageResource(Badge_icon_renqi[value.data.locklevel])
                        }
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Umeng page tracking is keyed by the class's simple name, and each start here is paired
        // with the end in onPause.
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, releasing what was registered through addDisposable in
        // onSubscribe.
        dispose()
    }


    companion object {
        /**
         * Builds the launch Intent. A non-empty position selects the network fetch, while position
         * "" plus a JSON date selects the local display. date defaults to "" so callers with an id
         * can omit it.
         */
        fun startAction(context: Context, position: String, date: String = ""): Intent {
            val intent = Intent(context, RecollectItemActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("date", date)
            return intent
        }
    }
}
