/*
 * Runs a quick login through an external app. When no result parameters are present, it launches
 * that app's quick login screen. When the result comes back as Base64 "params", it decodes them to
 * JSON and builds a request encrypted with RSA, exchanges it for a quick token, logs in with that
 * token, and passes the user profile to LoginRequest.kugouLogin, which posts a ThirdLoginEvent on
 * success. mKgUserId comes from the intent, then saved state, then KgUserHelper, and
 * onSaveInstanceState stores it again. loadingDialog is shown before the network chain starts and
 * dismissed by the chain's error and result callbacks.
 */
package com.selmerio.yanxi.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.SampleApplication;
import com.selmerio.yanxi.base.HttpCallback;
import com.selmerio.yanxi.entity.info.KgHttpInfo;
import com.selmerio.yanxi.entity.info.KgLoginInfo;
import com.selmerio.yanxi.entity.info.KgUserInfo;
import com.selmerio.yanxi.entity.info.QuickInfo;
import com.selmerio.yanxi.entity.info.QuickToken;
import com.selmerio.yanxi.entity.info.ThirdLoginEvent;
import com.selmerio.yanxi.net.AppRetrofitKt;
import com.selmerio.yanxi.net.NetObserver;
import com.selmerio.yanxi.net.RESTInterface;
import com.selmerio.yanxi.util.KgUserHelper;
import com.selmerio.yanxi.util.MD5Util;
import com.selmerio.yanxi.util.RSAUtil;
import com.selmerio.yanxi.util.SystemUtil;
import com.selmerio.yanxi.view.activity.login.LoginRequest;
import com.selmerio.yanxi.view.dialog.LoadingDialog;
import com.selmerio.yanxi.widget.customToast.CustomToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TokenActivity extends AppCompatActivity {

    // placeholder for the third-party app id
    public static final int appid = 0;
    public static final String appKey = "YOUR_APP_KEY";
    /**
     * Key used by encrypt for the login-by-token payload, whereas the third-token payload is
     * encrypted with the publickey carried in the incoming params.
     */
    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDm0W7ARcBXqGs/Afzj55grornfU3Uc7tSELsaRpfiIPchIwRYHP4b6HYR0rzOwHoDlPyjiu10EboZVh0aw4Hm0VxKNxpuujq4N9Fp2T2T0KQYUzcXCnfrUMbgzgfE9aG7Nfx+J7AdKr1+u+HMNxrw1Y1xEau3Bt6xprKe0UwFawQIDAQAB";

    /**
     * Serves as the key for both the intent extra and the saved-state bundle entry.
     */
    String BUNDLE_QUICK_USER_ID = "BUNDLE.QUICK.USER.ID";
    /**
     * 0 means no user id has been resolved yet.
     */
    private int mKgUserId;
    LoadingDialog loadingDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A result returning to this running activity arrives here, and with a null bundle an
        // intent holding neither params nor the quick flag launches quick login again.
        handleIntent(intent, null);
    }

    private void getThirdToken(String token) {
        // The parsed object is used only as a null check, and createPostThirdToken reads the
        // fields again from the raw JSON text.
        QuickInfo params = new Gson().fromJson(token, QuickInfo.class);
        if (params != null) {
            JsonObject mQuickThirdTokenParams = null;
            try {
                mQuickThirdTokenParams = createPostThirdToken(token, mKgUserId);
            } catch (JSONException e) {
                e.printStackTrace();
                CustomToast.customToast(TokenActivity.this, "授权失败", Toast.LENGTH_SHORT);
                finish();
            }
            // Stays null when createPostThirdToken threw, in which case no network request is
            // made.
            if (mQuickThirdTokenParams != null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.getTitle().setText("加载中");
                loadingDialog.show();
                AppRetrofitKt.getKgTokenRetrofit()
                        .create(RESTInterface.KugouToken.class)
                        .getQuickToken(mQuickThirdTokenParams)
                        .flatMap(new Function<KgHttpInfo, Observable<KgLoginInfo>>() {
                            @Override
                            public Observable<KgLoginInfo> apply(KgHttpInfo token) throws Exception {
                                Observable<KgLoginInfo> observable = null;
                                // Only status 1 continues, and the login request is built from the
                                // returned token and user id.
                                if (token != null && token.mStatus == 1) {
                                    QuickToken quickToken = token.getData();
                                    JsonObject mQuickToken = createPostLoginByToken(quickToken.mToken, quickToken.mUserId);
                                    observable = AppRetrofitKt.getKgLoginRetrofit()
                                            .create(RESTInterface.KugouLogin.class)
                                            .loginByQuickToken(mQuickToken);
                                }
                                return observable;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetObserver<KgLoginInfo>() {
                            @Override
                            public void onSubscribe(@NotNull Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                CustomToast.customToast(TokenActivity.this, "授权失败", Toast.LENGTH_SHORT);
                                loadingDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onNext(KgLoginInfo value) {
                                // A non-null result goes on to the app login, which dismisses the
                                // dialog and finishes in its own callbacks.
                                if (value != null) {
                                    loginKugou(value.getData());
                                } else {
                                    loadingDialog.dismiss();
                                    CustomToast.customToast(TokenActivity.this, "授权失败", Toast.LENGTH_SHORT);
                                    finish();
                                }
                            }
                        });
            }
        }

    }

    private void loginKugou(KgUserInfo data) {
        // The numeric userid is turned into a String by concatenating it with "".
        LoginRequest.INSTANCE.kugouLogin(TokenActivity.this, data.userid + "", data.nickname, data.sex, data.pic, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadingDialog.dismiss();
                EventBus.getDefault().post(new ThirdLoginEvent(true));
                finish();
            }

            @Override
            public void onFail(@Nullable String msg) {
                loadingDialog.dismiss();
                CustomToast.customToast(TokenActivity.this, msg, Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_token);
        handleIntent(getIntent(), savedInstanceState);
    }

    private void handleIntent(Intent intent, Bundle savedInstanceState) {
        // The current value is the default, so an intent without the extra keeps an id resolved
        // earlier.
        mKgUserId = intent.getIntExtra(BUNDLE_QUICK_USER_ID, mKgUserId);
        if (mKgUserId == 0) {
            if (savedInstanceState != null) {
                mKgUserId = savedInstanceState.getInt(BUNDLE_QUICK_USER_ID, 0);
            }
            if (mKgUserId == 0) {
                // parseInt needs KgUserHelper to return a decimal string here.
                mKgUserId = Integer.parseInt(KgUserHelper.getKgUserId(SampleApplication.getmApplicationContext()));
            }
        }

        String params = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(params)) {
            // Flag 0 is Base64.DEFAULT, and the decoded bytes become a String in the platform
            // default charset.
            String token = new String(Base64.decode(params, 0));
            getThirdToken(token);
        } else if (intent.getBooleanExtra("quick", false)) {
            finish();
        } else if (savedInstanceState == null) {
            openKgQuickLogin();
        }
    }

    private void openKgQuickLogin() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("key_open_app_without_splash", true);
        intent.putExtra("quick_login_source", 2);
        // The extras and the explicit class name address one activity in the external app and
        // describe this caller to it.
        intent.putExtra("quick_login_uri", "muta://start.quicklogin");
        intent.putExtra("quick_login_app_name", "第九音");
        intent.setClassName("com.zaltatro.android", "com.zaltatro.android.fx.QuickLoginActivity");
        Uri uri = Uri.parse("kugou://start.quicklogin");
        intent.setData(uri);
        //跳转到快速登录
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets handleIntent recover the id after the activity is recreated.
        outState.putInt(BUNDLE_QUICK_USER_ID, mKgUserId);
    }

    /**
     * Reads key, clientver, p, publickey and time from the decoded params, and any missing field
     * throws JSONException. The third_appid and third_appkey JSON is RSA-encrypted with the
     * publickey from those params, and the other fields from the params are passed through
     * unchanged.
     */
    public JsonObject createPostThirdToken(String content, int userid) throws JSONException {
        JSONObject jObject = new JSONObject(content);
        String key = jObject.getString("key");
        int clientver = jObject.getInt("clientver");
        String p = jObject.getString("p");
        String publickey = jObject.getString("publickey");
        String time = jObject.getString("time");
        JSONObject json = new JSONObject();
        json.put("third_appid", appid);
        json.put("third_appkey", appKey);
        String third_content = RSAUtil.getRASEncrypt(json.toString(), publickey);
        JsonObject postData = new JsonObject();
        postData.addProperty("appid", "YOUR_KUGOU_APP_ID");
        postData.addProperty("clientver", clientver);
        postData.addProperty("mid", SystemUtil.getMid(this));
        postData.addProperty("p", p);
        postData.addProperty("third_content", third_content);
        postData.addProperty("userid", userid);
        // The time from the params is reused as clienttime.
        postData.addProperty("clienttime", time);
        postData.addProperty("key", key);
        return postData;
    }


    public JsonObject createPostLoginByToken(String token, String userid) throws JSONException {
        // Unix time in seconds, for example 1700000000123 ms becomes 1700000000.
        long clienttime = System.currentTimeMillis() / 1000;
        int clientver = SystemUtil.VersionCode(this);
        JSONObject json = new JSONObject();
        json.put("clienttime", clienttime);
        json.put("token", token);
        // The payload is {"clienttime":...,"token":...}, encrypted with the class publicKey.
        String p = encrypt(json.toString()); //RSA加密
        String key = "";
        MD5Util md5Util = new MD5Util();
        // Joined as text with no separators: appid 12, appKey "ab", clientver 5 and clienttime 100
        // would give "12ab5100".
        String source_key = appid + appKey + clientver + clienttime;
        key = md5Util.getMD5ofStr(source_key);
        // The MD5 hex digest is lowercased before it is sent as key.
        key = key.toLowerCase();
        JsonObject postData = new JsonObject();
        postData.addProperty("appid", appid);
        postData.addProperty("clientver", clientver);
        postData.addProperty("mid", SystemUtil.getMid(this));
        postData.addProperty("p", p);
        postData.addProperty("userid", userid);
        postData.addProperty("clienttime", clienttime);
        postData.addProperty("key", key);
        return postData;
    }

    String encrypt(String original) {
        return RSAUtil.getRASEncrypt(original, publicKey);
    }
}
