/*
 * Hosts the attention tab. On first load, on a main-activity reload, and on login events, it
 * fetches page 1 of the follow feed and picks a child screen for the fra_attention_fl container.
 * If the response lists recommended users, the recommend screen is shown. Otherwise the follow
 * community list is shown. When the first child fragment already has the chosen type, it is told
 * to finishData instead of being replaced. Event-bus handlers can also swap the child screen
 * directly, without a request.
 */
package com.selmerio.yanxi.view.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentAttentionBinding
import com.selmerio.yanxi.entity.info.LogInStateEvent
import com.selmerio.yanxi.entity.info.RecommendAttentionEvent
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.activity.MainActivity
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.Subscriber

class AttentionFragment : BaseFragment(), IInitialize, MainActivity.MainReloadInterface {

    lateinit var binding: FragmentAttentionBinding

    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Passing false for attach leaves adding the root to the container to the fragment
        // manager, which inserts the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attention, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
    }

    override fun initView() {
    }

    override fun initEvent() {
        // Events is an inner class, so its handlers can reach this fragment's childFragmentManager
        // and followNew.
        bindEventBus(Events())
    }

    override fun initFinish() {
        followNew()
    }

    override fun mainReload() {
        followNew()
    }

    private fun followNew() {
        // Page 1 is always requested. Work runs on the io scheduler and results arrive on the main
        // thread. bindToLifecycle ties the stream to this fragment's lifecycle.
        apiRetrofit.create(RESTInterface.Community::class.java)
                .followNew(1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<CommunityListVO> {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onNext(value: CommunityListVO) {
                        // A code other than 200 is dropped silently: no child change and no
                        // onError call.
                        if (value.code == 200)
                            if (value.data != null) {
                                // Only fragments[0] is checked. Reusing it via finishData avoids
                                // recreating a screen that already matches the result.
                                val fragments = childFragmentManager.fragments

                                // For example, a recuser list of size 3 leads to
                                // RecommendAttentionFragment, while a null or empty list falls
                                // through to the follow list.
                                if (value.data?.recuser != null && value.data?.recuser?.size!! > 0) {
                                    // commitAllowingStateLoss lets the swap run even after the
                                    // activity has saved its state, at the cost of the change
                                    // possibly being lost on restore.
                                    if (fragments != null && fragments.size > 0 && fragments[0] is RecommendAttentionFragment)
                                        (fragments[0] as RecommendAttentionFragment).finishData()
                                    else
                                        childFragmentManager.beginTransaction()
                                                .replace(R.id.fra_attention_fl, RecommendAttentionFragment.newInstance())
                                                .commitAllowingStateLoss()
                                } else {
                                    // The follow list is created with
                                    // CommunityListFragment.Type.FOLLOW passed as its ordinal.
                                    if (fragments != null && fragments.size > 0 && fragments[0] is CommunityListFragment)
                                        (fragments[0] as CommunityListFragment).finishData()
                                    else
                                        childFragmentManager.beginTransaction()
                                                .replace(R.id.fra_attention_fl, CommunityListFragment.newInstance(CommunityListFragment.Type.FOLLOW.ordinal))
                                                .commitAllowingStateLoss()
                                }
                            } else
                                onError(Throwable())
                    }
                })
    }


    //事件订阅
    inner class Events {

        //登陆状态订阅
        @Subscriber
        fun onEvent(event: LogInStateEvent) {
            // The two checks are independent. A logged-out event that also asks for a refresh both
            // starts a request and immediately shows the recommend screen, and the request's
            // result may then replace or refresh it again.
            if (event.isRefresh)
                followNew()
            if (!event.isLogIn)
                childFragmentManager.beginTransaction()
                        .replace(R.id.fra_attention_fl, RecommendAttentionFragment.newInstance())
                        .commitAllowingStateLoss()
        }

        @Subscriber
        fun onEvent(event: RecommendAttentionEvent) {
            // Type 0 selects the recommend screen, and any other value selects the follow list.
            // Both always create a new fragment rather than reusing the current one.
            if (event.type == 0)
                childFragmentManager.beginTransaction()
                        .replace(R.id.fra_attention_fl, RecommendAttentionFragment.newInstance())
                        .commitAllowingStateLoss()
            else
                childFragmentManager.beginTransaction()
                        .replace(R.id.fra_attention_fl, CommunityListFragment.newInstance(CommunityListFragment.Type.FOLLOW.ordinal))
                        .commitAllowingStateLoss()
        }

    }

    companion object {

        /**
         * The arguments are an empty Bundle, and this class reads nothing from it.
         */
        fun newInstance(): AttentionFragment {
            val homeFragment = AttentionFragment()
            val bundle = Bundle()
            homeFragment.arguments = bundle
            return homeFragment
        }
    }

}
