/*
 * Opens a web login page in a WebView, waits for it to redirect to the redirect host, and takes
 * the authorization code from that redirect. The code then drives three chained REST calls: a
 * token exchange, an open id lookup and a user info fetch. The resulting profile goes to
 * LoginRequest.kugouLogin, and a successful app login is broadcast as a ThirdLoginEvent on
 * EventBus. getData must run before findViews, because it builds the URL and the redirect host
 * that the WebView client compares against. accessToken is shared between the first and second
 * steps of the chain.
 */
package com.selmerio.yanxi.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zaltatro.apmlib.common.NetworkUtils;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.base.BaseKuGouActivity;
import com.selmerio.yanxi.base.HttpCallback;
import com.selmerio.yanxi.entity.info.KugouAccessTokenInfo;
import com.selmerio.yanxi.entity.info.KugouOpenIdInfo;
import com.selmerio.yanxi.entity.info.KugouOpenInfo;
import com.selmerio.yanxi.entity.info.ThirdLoginEvent;
import com.selmerio.yanxi.net.AppRetrofitKt;
import com.selmerio.yanxi.net.ErrorLayout;
import com.selmerio.yanxi.net.NetObserver;
import com.selmerio.yanxi.net.RESTInterface;
import com.selmerio.yanxi.util.StatusBarUtils;
import com.selmerio.yanxi.view.activity.login.LoginRequest;
import com.selmerio.yanxi.widget.customToast.CustomToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;

public class KugouLoginActivity extends BaseKuGouActivity {

    /**
     * Sent together with appid, the code and redirect_uri in the token exchange request.
     */
    public static final String appKey = "YOUR_APP_KEY";
    public static final String appid = "YOUR_APP_ID";
    /**
     * Used in three places: appended to the login URL, reduced to its host to recognize the
     * redirect, and sent again in the token exchange, so all three uses stay consistent.
     */
    public static final String redirect_uri = "http://5sing.zaltatro.com";
    private static final String KUGOU_OPEN_HOST = "https://openapi-user.zaltatro.com/";
    /**
     * Wraps the WebView and switches between its loading, error and ok states.
     */
    private ErrorLayout loading_root;

    private WebView webview;
    /**
     * Host part of redirect_uri, compared against the host of every URL the WebView is about to
     * open.
     */
    private String host_uri = "";
    private String url = "";
    /**
     * Starts as the "code" intent extra and is replaced by the query parameter of the caught
     * redirect.
     */
    private String code;

    @Override
    public void initView() {
        // Must run first because findViews loads the url built here.
        getData();
        findViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_kugou_login;
    }

    private void getData() {
        code = getIntent().getStringExtra("code");
        Uri uri = Uri.parse(redirect_uri);
        host_uri = uri.getHost();

        // Gives KUGOU_OPEN_HOST +
        // "login/mindex.html?appid=<appid>&redirect_uri=<redirect_uri>&state=abcda", and
        // redirect_uri is appended as is, without URL encoding.
        url = KUGOU_OPEN_HOST +
                "login/mindex.html" +
                "?appid=" + appid +
                "&redirect_uri=" + redirect_uri +
                "&state=abcda";
    }

    private void findViews() {
        webview = findViewById(R.id.wv);
        loading_root = findViewById(com.zaltatro.djy.R.id.layout_error);
        loading_root.init();
        loading_root.mHint1.setTextColor(Color.parseColor("#000000"));
        loading_root.mHint1.setText("加载中...");
        loading_root.setContent(webview);
        // The loading state stays until onPageFinished reports a finished page while the device is
        // online.
        loading_root.loading();
        webview.setWebViewClient(new MyWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.loadUrl(url);
        // Checked after loadUrl: offline, the layout switches to error, and onPageFinished will
        // not call ok, so the error view stays.
        if (!NetworkUtils.isNetworkConected(this)) {
            loading_root.error();
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (NetworkUtils.isNetworkConected(KugouLoginActivity.this)) {
                loading_root.ok();
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        // Catches the redirect back to the redirect host and takes the authorization code from it
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            boolean isOver = false;
            // Only the host is compared, so any URL on the redirect host matches whatever its path
            // or scheme; returning true stops the WebView from loading it.
            if (host_uri.equals(uri.getHost())) {
                isOver = true;
                code = uri.getQueryParameter("code");
                // With no code parameter, the failure message is shown through both toast helpers
                // and no login request is made.
                if (code == null) {
                    CustomToast.customToast(KugouLoginActivity.this, "获取授权码失败", Toast.LENGTH_SHORT);
                    toast("获取授权码失败", Toast.LENGTH_SHORT);
                } else {
                    getLoginInfo();
                }
            }

            return isOver;
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Written by the first flatMap and read by the second, which runs after it in the same chain.
     */
    String accessToken="";
    /**
     * Kept so onDestroy can cancel a chain that is still running.
     */
    private Disposable loginDisposable;
    private void getLoginInfo() {
        AppRetrofitKt.getKgOpenLoginRetrofit()
                .create(RESTInterface.KugouOpenLoginToken.class)
                .getOpenLoginToken(appid,appKey,code,redirect_uri)
                .flatMap(new Function<KugouAccessTokenInfo, Observable<KugouOpenIdInfo>>() {
                    @Override
                    public Observable<KugouOpenIdInfo> apply(KugouAccessTokenInfo kugouAccessTokenInfo) {
                        Observable<KugouOpenIdInfo> observable=null;
                        // Only status 1 continues to the open id request, using the access token
                        // just received.
                        if (kugouAccessTokenInfo.getStatus()==1){
                            accessToken=kugouAccessTokenInfo.getData().getAccess_token();
                            observable=AppRetrofitKt.getKgOpenLoginRetrofit()
                                    .create(RESTInterface.KugouOpenLoginToken.class)
                                    .getOpenId(appid, kugouAccessTokenInfo.getData().getAccess_token());
                        }
                        return observable;
                    }
                })
                .flatMap(new Function<KugouOpenIdInfo, Observable<KugouOpenInfo>>() {
                    @Override
                    public Observable<KugouOpenInfo> apply(KugouOpenIdInfo kugouOpenIdInfo) {
                        Observable<KugouOpenInfo> observable=null;
                        // Only status 1 continues to the user info request, which needs appid, the
                        // stored accessToken and the returned openid.
                        if (kugouOpenIdInfo!=null && kugouOpenIdInfo.getStatus()==1){
                            observable=AppRetrofitKt.getKgOpenLoginRetrofit()
                                    .create(RESTInterface.KugouOpenLoginToken.class)
                                    .getUserInfo(appid,accessToken,kugouOpenIdInfo.getData().getOpenid());
                        }
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<KugouOpenInfo>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        toast("授权失败",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(KugouOpenInfo value) {
                        // A non-null response with status 1 leads to the app login, and anything
                        // else shows the failure toast.
                        if (value!=null && value.getStatus()==1){
                            loginKugou(value.getData());
                        }else {
                            toast("授权失败",Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    private void loginKugou(KugouOpenInfo.DataBean data){
        // The numeric userid is turned into a String by concatenating it with "".
        LoginRequest.INSTANCE.kugouLogin(KugouLoginActivity.this, data.getUserid()+"", data.getNickname(), data.getSex(), data.getPic(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new ThirdLoginEvent(true));
            }

            @Override
            public void onFail(@Nullable String msg) {
                toast(msg, Toast.LENGTH_SHORT);
            }
        });
        // Runs right after the login request is issued, without waiting for onSuccess or onFail.
        finish();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.WHITE, true);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending chain from calling its observer after the activity is
        // destroyed.
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }
}
