/*
 * Builds a preview card for a web link and publishes it as a community post. The URL comes in
 * through the fragment arguments or setUrl. initView fetches and parses the page on a worker
 * thread, then on the main thread shows the title and icon, builds linkBean and sets isCanpush.
 * initEvent installs the shared pushOnclick handler, which calls finalPush only once isCanpush is
 * true. finalPush sends linkBean as JSON and closes the host activity on success.
 */
package com.selmerio.yanxi.view.community.fragment

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentNcPushLineBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.net.AppRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.community.onlineItemClick
import com.selmerio.yanxi.view.community.reInitButton
import com.selmerio.yanxi.view.community.pushOnclick
import com.selmerio.yanxi.view.community.bean.LinkBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jsoup.Jsoup

/**
 *  连接的Fragment
 */
class LinePushFragment : BaseFragment(), IInitialize{

    /**Url*/
    private var url: String? = null
    /**是否可以发布*/
    var isCanpush: Boolean = false
    /**连接bean*/
    private var linkBean: LinkBean?= null
    /**实例化对象*/
    companion object {
        /**
         * The URL is stored in the arguments Bundle, which the framework keeps across fragment
         * recreation; onCreate reads it back from there.
         */
        fun newInstance(url: String) = LinePushFragment().apply { arguments(url) }
    }
    /**
     * 初始化传递的数据
     */
    private fun arguments(url: String): Bundle? {
        // An existing Bundle is reused, so earlier arguments are kept and only the "url" key is
        // overwritten.
        if (arguments == null){
            arguments = Bundle()
        }
        arguments?.putString("url", url)
        return arguments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This assumes the fragment was built through newInstance; with no arguments the !!
        // throws.
        url = arguments!!.getString("url")
    }

    /**
     * 绑定数据
     */
    private lateinit var binding : FragmentNcPushLineBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nc_push_line, container, false)
        builderInit()
        return binding.root
    }

    /**
     * 外部设置url并且解析
     */
    fun setUrl(url: String){
        // binding is lateinit and set in onCreateView, so calling this before the view exists
        // throws. Through initView it also clears isCanpush until the new page is parsed.
        this.url = url
        initView()
    }

    override fun initStart() {

    }

    override fun initView() {
        // isCanpush is cleared first so that a push tapped during parsing gets the parsing toast
        // instead of sending the previous link.
        isCanpush = false
        val tv_str = binding.root.findViewById<TextView>(R.id.tv_line_str)
        val iv_head = binding.root.findViewById<ImageView>(R.id.iv_line_head)
        tv_str.text = "正在解析网址..."
        thread {
            try {
                val link = URL(url.toString().trim())
                // Jsoup blocks during the fetch, which is why this runs on a background thread;
                // the timeout is 5000 ms.
                val doc = Jsoup.parse(link, 5000)
                val head = doc.head()
                val title = head.getElementsByTag("title").text()
                val picurl = doc.getElementsByTag("img")
                var iconurl = ""
                if (picurl.size > 0){
                    // "abs:src" resolves a relative image path against the page URL, so the icon
                    // URL is absolute. If the page has no img tags, iconurl stays empty.
                    iconurl = picurl[0].attr("abs:src")
                }

                // Links to the app's own web host always get the fixed logo, which replaces any
                // image taken from the page.
                if (url.toString().trim().contains(AppRetrofit.appHost.web)){
                    iconurl = "https://static.example/images/web_logo.png"
                }

                var name: String?= null
                // An empty page title falls back to the trimmed URL, so a page with no title shows
                // its address instead.
                if (TextUtils.isEmpty(title)){
                    name = url.toString().trim()
                }else{
                    name = title
                }
                activity?.runOnUiThread {
                    // The fragment may be detached by the time the thread finishes. With no
                    // context the update is dropped, and isCanpush stays false.
                    val ctx = context ?: return@runOnUiThread
                    Glide.with(ctx).load(iconurl).apply(RequestOptions().placeholder(R.mipmap.fra_communitylist_link).error(R.mipmap.fra_communitylist_link)).into(iv_head)
                    tv_str.text = name
                    linkBean = LinkBean().setPicurl(iconurl).setTitle(name).setUrl(url.toString().trim()).setType(0)
                    isCanpush = true
                }
            }catch (e: IOException){
                // MalformedURLException is an IOException, so an unparseable address also ends up
                // here; the shared reInitButton callback is then invoked.
                activity?.runOnUiThread {
                    if (context == null) return@runOnUiThread
                    toast("解析链接失败")
                    reInitButton?.invoke()
                }
            }
        }
    }

    override fun initEvent() {
        binding.root.findViewById<View>(R.id.iv_cha).onClick {
            reInitButton?.invoke()
        }
        binding.root.findViewById<View>(R.id.ll_line_item).onClick {
            onlineItemClick?.invoke()
        }
        // pushOnclick is a shared top-level callback, so this assignment replaces any earlier
        // handler. Only operation 3 is acted on; all other values are ignored.
        pushOnclick = { content, opertion, boards, isValid ->
            if (opertion == 3){
                if (isCanpush){
                    loadingDialog.show()
                    finalPush(content, boards, isValid)
                }else{
                    toast("正在解析中...")
                }
            }
        }
    }
    //最后发布
    private fun finalPush(content : String, boardsId: Long, isVaild: Boolean){
        // GSON serializes this empty list as "[]", so the post's image field is sent as an empty
        // JSON array.
        val list = ArrayList<Any>()
        log("上传的连接==="+GSON.toJson(linkBean))
        // Both branches use etype 5. A valid post is sent without forum_id; otherwise boardsId is
        // passed as forum_id.
        val observable: Observable<MsgStateVO> = if (isVaild){//有效
            apiRetrofit.create(RESTInterface.Community::class.java).
            essay(content, GSON.toJson(list), null, null, null,
                    null, GSON.toJson(linkBean), etype = 5)
        }else{
            apiRetrofit.create(RESTInterface.Community::class.java).
            essay(content, GSON.toJson(list), null, null,null,
                    null, GSON.toJson(linkBean), etype = 5, forum_id = boardsId)
        }
        // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on the io
        // scheduler, and results arrive on the main thread, where the dialog and toasts are
        // handled.
        observable.compose(bindToLifecycle<MsgStateVO>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(object : NetObserver<MsgStateVO>{
                    override fun onComplete() {
                        super.onComplete()
                    }
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The loading dialog opened in pushOnclick is closed both here and in
                        // onNext.
                        loadingDialog.dismiss()
                    }
                    override fun onNext(t: MsgStateVO) {
                        loadingDialog.dismiss()
                        // Only code 200 counts as success: RESULT_OK is returned to the caller and
                        // the host activity finishes. Any other code shows the server's msg and
                        // leaves the user on this screen.
                        if (t.code == 200){
                            toast("发布成功")
                            activity!!.setResult(RESULT_OK)
                            activity!!.finish()
                        }else{
                            toast(t.msg.toString())
                        }
                    }
                })
    }
    override fun initFinish() {

    }
}
