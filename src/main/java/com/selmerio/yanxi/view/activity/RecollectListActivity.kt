/*
 * Shows a rotating gallery of recollection pictures together with usage statistics, both taken
 * from one Live2d illustration request. Once the views are set up, initFinish starts the request
 * through Models. A successful reply fills the statistic labels and turns each picture entry into
 * a RecollectBean, which goes into the list shared with the laImglist widget. Callbacks from the
 * widget keep the "n/" position label current and open RecollectItemActivity for entries whose
 * isopen is 1. The share button captures the screen to a file and passes its path to
 * ShareActivity.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityRecollectListBinding
import com.selmerio.yanxi.entity.net.IllustrationVO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.live2dPreferences
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.ScreenUtil
import com.selmerio.yanxi.widget.rotationview.RecollectBean
import com.selmerio.yanxi.widget.rotationview.RecollerOnTouchEvent
import com.selmerio.yanxi.widget.rotationview.RotationViewItem
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk25.coroutines.onClick

class RecollectListActivity : BaseActivity(), IInitialize {

    /**
     * Last position reported by onSelectId; the local val in onItemClick shadows it and reads puid
     * instead.
     */
    private var showId = 0
    lateinit var binding: ActivityRecollectListBinding
    /**
     * An inner class, so the request callbacks can reach binding, addDisposable and showRecollect
     * of this activity.
     */
    val models: Models by lazy { Models() }
    inner class Models {

        fun illustration() {
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // so onNext can write to views directly.
            apiRetrofit.create(RESTInterface.Live2d::class.java)
                    .illustration()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : NetObserver<IllustrationVO> {
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            // Registers the subscription so that dispose() in onDestroy can cancel
                            // a request that is still running.
                            addDisposable(d)
                        }

                        override fun onNext(value: IllustrationVO) {
                            // Any code other than 200 is ignored, so every label keeps its layout
                            // text.
                            if (value.code == 200) {
                                //赋值绘制im view
                                if (value.data.picture_list.isNotEmpty())
                                    showRecollect(value.data.picture_list)
                                binding.tvDayCont.text = value.data.illustra_data.date_days.toString()
                                binding.tvHour.text = value.data.illustra_data.getalong.toString()
                                binding.tvTach.text = value.data.illustra_data.interactive_count.toString()
                                binding.tvDebug.text = value.data.illustra_data.teach_count.toString()
                                binding.tvMiss.text = value.data.illustra_data.intimatecount.toString()
                                binding.tvWorks.text = value.data.illustra_data.songcount.toString()
                                binding.tvLive.text = value.data.illustra_data.score.toString()
                                // The score is also kept in live2dPreferences, so it is available
                                // outside this screen.
                                app.application.live2dPreferences.syncScore = value.data.illustra_data.score

                            }
                        }
                    })
        }

    }


    /**
     * Shared by reference with laImglist, and indexed by onItemClick. Entries are only ever added,
     * so a second call to showRecollect would append duplicates.
     */
    private val recollectBeanList = arrayListOf<RecollectBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be assigned before builderInit, because the init methods all dereference
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recollect_list)
        builderInit()
    }


    companion object {

        /**
         * Only builds the Intent; the caller has to start it.
         */
        fun startAction(context: Context): Intent = Intent(context, RecollectListActivity::class.java)
    }


    override fun initStart() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitleBar)
        binding.laTitleBar.binding.tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white))
        binding.laTitleBar.binding.laLine.visibility = View.GONE
        // Hidden at all times except for the moment the share screenshot is taken.
        binding.shareIconNumber.visibility = View.INVISIBLE

    }

    override fun initView() {
        // The radius is 30% of the screen width; for example, a width of 1080 px gives 324 px.
        binding.laImglist.setR(ScreenUtil.getScreenWidthPixels() * 0.3f)
        binding.laImglist.setMultiple(0.1f)

    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick {
            onBackPressed()
        }
        binding.laImglist.setRecollerOnTouchEvent(object : RecollerOnTouchEvent {
            override fun selected(view: RotationViewItem, position: Int) {
                log("selected:$position")
                // Shows a one-based index next to tvShowSize; for example, position 2 of 5 items
                // reads "3/5".
                binding.tvShowId.text = "${position+1}/"
            }

            override fun onTouchCountEvent(position: Int) {
                log("onTouchCountEvent:$position")
            }

            override fun onSelectId(position: Int) {
                log("onSelectId:$position")
                showId = position

                binding.tvShowId.text = "${position+1}/"
            }

            override fun onItemClick(view: View, position: Int) {
                log("onItemClick:$position")
                // position indexes recollectBeanList directly, so it must lie within the list that
                // was passed to the widget.
                val showId = recollectBeanList[position].puid
                // Entries whose isopen is anything other than 1 ignore the click.
                if (recollectBeanList[position].isopen == 1) {
                    startActivity(RecollectItemActivity.startAction(getActivity(),showId!!))
                }
            }

        })
        binding.btnShare.onClick {
            // The title bar, share button and label are hidden and shareIconNumber is shown, so
            // the capture has this layout; everything is restored straight afterwards.
            binding.laTitleBar.visibility = View.INVISIBLE
            binding.btnShare.visibility = View.INVISIBLE
            findViewById<View>(R.id.tv_share).visibility = View.INVISIBLE
            binding.shareIconNumber.visibility = View.VISIBLE
            // Renders the activity to a new file path, which is then handed to ShareActivity
            // together with 1.
            val outPath = getActivity().activityToView(getActivity().newPath())
            binding.laTitleBar.visibility = View.VISIBLE
            binding.btnShare.visibility = View.VISIBLE
            findViewById<View>(R.id.tv_share).visibility = View.VISIBLE
            binding.shareIconNumber.visibility = View.INVISIBLE
            startActivity(ShareActivity.startAction(getActivity(),outPath,1))
            // The new screen fades in; 0 means no exit animation is applied.
            overridePendingTransition(R.anim.fade_in,0)

        }
    }

    override fun initFinish() {
        models.illustration()
        // Avatar and name come from stored user preferences, independently of the network request.
        Glide.with(this).load(userPreferences.headImg).into(binding.imgHead)
        binding.tvName.text = userPreferences.realName

    }

    fun showRecollect(list:List<IllustrationVO.Data.PictureList>){
        for (i in list.indices) {
            val bean = RecollectBean()
            bean.picturl = list[i].picturl
            bean.isopen = list[i].isopen
            bean.pcondition = list[i].pcondition
            bean.puid = list[i].puid
            // Zero-based index of the bean within the list.
            bean.showId = i
            recollectBeanList.add(bean)
        }
        binding.laImglist.recollectBeanList = recollectBeanList
        // Resets the counter to the first item, to match the reloaded gallery.
        binding.tvShowId.text = "1/"
        binding.tvShowSize.text = "${recollectBeanList.size}"
        // Called after the list is assigned, so the widget lays out the new beans.
        binding.laImglist.reLoadLayout()
    }

    override fun onResume() {
        super.onResume()
        // Page tracking starts here and is ended in onPause with the same class name.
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
        // Cancels the subscriptions registered through addDisposable.
        dispose()
    }
}
