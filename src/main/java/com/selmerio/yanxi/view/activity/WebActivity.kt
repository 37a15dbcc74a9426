/*
 * Shows a web page in an X5 WebView and sends some links to native screens instead. initStart
 * reads the address, the query map and the token flag from the intent into mUrl, queryMap and
 * isAddToken. initFinish passes them to webLoadUrl, which builds the final URL. loadUrl and the
 * WebViewClient both ask nativePage first; a matching prefix opens a native activity instead of
 * loading the page. The activity is also registered as the page's JavaScript object "android", so
 * scripts can call the two annotated methods at the end.
 */
package com.selmerio.yanxi.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.LogLevel
import com.selmerio.base.utils.log
import com.selmerio.base.utils.runOnUi
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityWebViewBinding
import com.selmerio.yanxi.entity.info.PlayerNewMusicEvent
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.view.community.activity.CommunityDetailActivity
import com.selmerio.yanxi.widget.x5webview.X5WebView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_web_view.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus

class WebActivity : BaseActivity(), IInitialize {

    /**
     * Assigned in onCreate before builderInit; every init method below reads it.
     */
    lateinit var binding: ActivityWebViewBinding
    /**
     * Holds the address without the query map or token, so the share action never carries the
     * token.
     */
    private var mUrl: String = ""
    //传递字段
    private var queryMap: HashMap<String, String> = HashMap()
    //是否添加token
    private var isAddToken: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before builderInit, because the init callbacks reach views
        // only through this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        builderInit()
    }

    override fun initStart() {
        try {
            // If the extra is missing, assigning null to the non-null String throws. java.net.URL
            // also throws on input it cannot parse. Either exception sends control to the catch
            // block.
            mUrl = intent.getStringExtra(URL)
            if (TextUtils.isEmpty(mUrl)) mUrl = java.net.URL(intent.data.path).toString()
        } catch (e: Exception) {
            // Retries with the whole data URI, not just its path. An exception thrown here is not
            // caught.
            if (TextUtils.isEmpty(mUrl)) mUrl = java.net.URL(intent.data.toString()).toString()
        }
        // The guide page hides the back arrow and turns the back text into a centred close label
        // that finishes the activity.
        if (mUrl == WebURL.H5_GUIDE) {
            binding.laTitleBar.binding.imgBack.visibility = View.GONE
            with(binding.laTitleBar.binding.tvBack) {
                gravity = Gravity.CENTER
                text = "关闭"
                onClick { finish() }
            }
        }
        // The safe cast keeps the current empty map when the extra is absent or has another type.
        queryMap = intent.getSerializableExtra(QUERY) as? HashMap<String, String> ?: queryMap
        log(queryMap.toList().toString())
        isAddToken = intent.getBooleanExtra(ADD_TOKEN, isAddToken)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        ImmersionBar.setTitleBar(getActivity(), binding.laTitleBar)
        initWebView()
    }

    override fun initEvent() {
        binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
        // startAction stores isShare || canShare under this key, so either flag shows the share
        // button.
        if (intent.getBooleanExtra(CAN_SHARE, false)) {
            binding.laTitleBar.binding.tvAction.text = "分享"
            binding.laTitleBar.binding.laAction.onClick {
                val share = ShareModel().apply {
                    // Reads the title bar text when the button is clicked, after onReceivedTitle
                    // has set it to the page title.
                    title = binding.laTitleBar.binding.tvTitle.text.toString()
                    shareUrl = mUrl
                }
                startActivity(ShareActivity.startAction(getActivity(), shareUrl = GSON.toJson(share)))
            }
        }
    }

    override fun initFinish() {
        webLoadUrl(mUrl)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() = with(binding.webView) {
        settings.apply {
            allowContentAccess = true
            setAppCacheEnabled(true)
            setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
            setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).path)
            builtInZoomControls = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            databaseEnabled = true
            databasePath = getDir("databases", Context.MODE_PRIVATE).path
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            displayZoomControls = true
            setGeolocationEnabled(true)
            setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            loadWithOverviewMode = true
            pluginState = WebSettings.PluginState.ON_DEMAND
            useWideViewPort = true
            setSupportMultipleWindows(false)
            setSupportZoom(true)
        }
        // Page scripts reach the @JavascriptInterface methods of this activity as window.android.
        binding.webView.addJavascriptInterface(this@WebActivity, "android")
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                log(title.toString(), LogLevel.Debug)
                binding.laTitleBar.binding.tvTitle.text = title
            }

            // At 100 the bar is hidden. Any other value shows it again, so a new load brings it
            // back.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                when (newProgress) {
                    100 -> pb.visibility = View.INVISIBLE
                    else -> {
                        if (pb.visibility == View.INVISIBLE) {
                            pb.visibility = View.VISIBLE
                        }
                        pb.progress = newProgress
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && !url.startsWith("bilibili://")) {
                    if (nativePage(url!!))
                        return true
                    else
                        view!!.loadUrl(url!!)
                }
                return true
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Only this overload shows the no-network toast. The other error callbacks just call
            // super.
            override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                webError()
            }

            override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
            }

            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }
        }
    }

    /**
     * 访问web
     */
    private fun webLoadUrl(url: String) {
        val token = getUserPreferences().accessToken
        val webUrl = StringBuilder(url)
        if (!isAddToken && queryMap.isEmpty()) {
            loadUrl(url)
        } else {
            if (!url.endsWith("?")) webUrl.append("?")
            // Writes the token into the queryMap field itself, so it stays there for any later
            // call.
            if (isAddToken) queryMap.put("token", token)
            val query = queryMap.map { "${it.key}=${it.value}" }.joinToString("&")
            val fullUrl = webUrl.append(query).toString()
            log(fullUrl)
            loadUrl(fullUrl)
        }
    }
    
    private fun loadUrl(url:String){
        // A native match opens that screen and closes this activity, so no web page is shown.
        if (!nativePage(url)) {
            // Each '#' becomes %23, so no part of the URL is treated as a fragment.
            binding.webView.loadUrl(url.replace("#", "%23"))
        }else{
            finish()
        }
    }


    private fun webError() {
        toast("暂时无法链接网络")
    }


    /** 对特殊页面进行处理 */
    //跳转页面处理
    fun nativePage(url: String): Boolean {
        // The URL must start with one of the WebURL prefixes below. The first match wins, and the
        // id query parameter selects the item.
        val uri = Uri.parse(url)
        log(url)
        log("${uri.scheme}, ${uri.authority}, ${uri.path}")
        var stu = false
        try {
            when {
                url.startsWith(WebURL.WEB_PLAY) -> {
                    // A missing id becomes 0. A non-numeric id throws NumberFormatException, which
                    // the catch turns into false, so the caller loads the URL as a web page.
                    val id = (uri.getQueryParameter("id") ?: "0").toLong()
                    // Posts the song id on the event bus before opening the player screen.
                    EventBus.getDefault().post(PlayerNewMusicEvent(id))
                    startActivity(SongPlayerActivity.startAction(getActivity(), id))
                    stu = true
                }
                url.startsWith(WebURL.WEB_USER_HOME) -> {
                    val userId = (uri.getQueryParameter("id") ?: "0").toLong()
                    startActivity(UserHomeActivity.startAction(getActivity(), userId))
                    stu = true
                }
                url.startsWith(WebURL.H5_SONGSHEET) -> {//跳转到歌单
                    // The song sheet id is parsed as Int, while the other ids are parsed as Long.
                    val id = (uri.getQueryParameter("id") ?: "0").toInt()
                    startActivity(SongInfoActivity.startAction(getActivity(), id))
                    stu = true
                }
                url.startsWith(WebURL.H5_COMMUNITY) -> {
                    val id = (uri.getQueryParameter("id") ?: "0").toLong()
                    startActivity(CommunityDetailActivity.startAction(getActivity(), id))
                    stu = true
                }

            }
        } catch (e: Exception) {
            // Any failure while parsing or starting an activity reports the URL as not handled.
            stu = false
        }
        return stu
    }

    override fun builderInit() {
        super.builderInit()
    }

    companion object {
        /**
         * Intent extra keys. IS_TRANSPARENT and IS_INNER are written by startAction but never read
         * in this class.
         */
        val URL = "url"
        val QUERY = "query"
        val ADD_TOKEN = "add_token"
        val CAN_SHARE = "can_share"
        val IS_TRANSPARENT = "is_transparent"
        val IS_INNER = "is_inner"

        /**
         * isShare/canShare: the title bar offers sharing the page. isTransparent and isInner are
         * kept in the intent for the page's caller.
         */
        fun startAction(context: Context, url: String, queryMap: HashMap<String, String> = HashMap(), addToken: Boolean = false,
                        isShare: Boolean = false, canShare: Boolean = false, isTransparent: Boolean = false, isInner: Boolean = false): Intent {
            // queryMap goes in as a Serializable extra, which initStart casts back to HashMap.
            return Intent(context, WebActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(QUERY, queryMap)
                putExtra(ADD_TOKEN, addToken)
                putExtra(CAN_SHARE, isShare || canShare)
                putExtra(IS_TRANSPARENT, isTransparent)
                putExtra(IS_INNER, isInner)
            }
        }
    }

    /**
     * Called from page script. It shows the message, then finishes the activity after runOnUi's
     * 1000 delay.
     */
    @android.webkit.JavascriptInterface
    fun actionReportHandler(msg: String) {
        toast(msg)
        runOnUi(1000) {
            finish()
        }
    }

    @android.webkit.JavascriptInterface
    fun actionToPlay(songid:String) {
        log(songid.toString())
        startActivity(SongPlayerActivity.startAction(getActivity(), songid.toLong(), false))
    }
}
