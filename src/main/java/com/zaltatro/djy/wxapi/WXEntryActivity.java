/*
 * Receives WeChat client callbacks for login and sharing, reports the result, then closes itself.
 * onCreate and onNewIntent pass the incoming intent to the SDK, which calls back onReq or onResp
 * on this activity. Auth outcomes reach listeners through EventBus as a ThirdLoginEvent. A
 * successful auth hands its code to LoginRequest, whose callback posts the final event. Successful
 * and cancelled shares are shown as toasts.
 */
package com.zaltatro.djy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selmerio.yanxi.SampleApplication;
import com.selmerio.yanxi.base.HttpCallback;
import com.selmerio.yanxi.entity.info.ThirdLoginEvent;
import com.selmerio.yanxi.view.activity.login.LoginRequest;
import com.selmerio.yanxi.widget.customToast.CustomToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.jetbrains.annotations.Nullable;
import org.simple.eventbus.EventBus;

/**
 * 微信相关
 * 微信登录与分享，微信客户端回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent for later intents delivered to the same instance.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // A failure while parsing the launch intent is printed and otherwise ignored; no callback
        // then runs, so nothing here finishes the activity.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK dispatches it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Every request type falls to the default branch, so a request from WeChat only closes the
        // activity.
        switch (baseReq.getType()) {
            default:
                this.finish();
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The switch handles per-code feedback; auth event posting happens after it, and codes
        // with no case here still reach that block.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            // Unsupported and denied responses only finish here; for auth types the failure event
            // is posted after the switch.
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
                    CustomToast.customToast(SampleApplication.getmApplicationContext(),"分享成功",0);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                // A cancelled auth posts its failure event here, which is why the block after the
                // switch excludes ERR_USER_CANCEL, so no second event is sent.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    EventBus.getDefault().post(new ThirdLoginEvent(false));
                    this.finish();
                } else {
                    CustomToast.customToast(SampleApplication.getmApplicationContext(),"分享已取消",0);
                    this.finish();
                }
                break;
        }


        // A successful auth response sends its code to the login request.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast holds because the type check above confirms a SendAuth response.
            SendAuth.Resp resp1 = (SendAuth.Resp) resp;
            String code = resp1.code;
            // Login runs through a callback; the activity finishes right after this call while the
            // callback later posts the outcome.
            LoginRequest.INSTANCE.login(this, 2, code, new HttpCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    EventBus.getDefault().post(new ThirdLoginEvent(true));
                }

                @Override
                public void onFail(@Nullable String msg) {
                    // The failure message is shown before listeners receive the failed event.
                    CustomToast.customToast(WXEntryActivity.this,msg,0);
                    EventBus.getDefault().post(new ThirdLoginEvent(false));
                }
            });
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            // A denied or failed auth is reported to listeners as a failed ThirdLoginEvent.
            EventBus.getDefault().post(new ThirdLoginEvent(false));
        }
        // Every response path ends here, including those already finished in the switch.
        this.finish();
    }

}
