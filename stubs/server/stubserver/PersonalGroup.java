// Stand-in for the app's backend, group RESTInterface.Personal (so far: deleting one's account).
package stubserver;

import java.io.IOException;

public final class PersonalGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("POST", "user/unregiste", this::unregister);
    }

    /**
     * ltype 3 (default): identity is the phone and code the MD5 of the code sent to it (type 4).
     * Any other ltype: a third-party account, identity is the signed-in user's openid.
     */
    private void unregister(Call call) throws IOException {
        Store store = call.store;
        String identity = call.param("identity", "");
        Store.User user;
        if (call.param("ltype", "3").equals("3")) {
            user = store.userByPhone(identity);
            if (user == null) {
                call.reply(430, "该手机号未注册");
                return;
            }
            if (!store.codeMatches(identity, call.param("code"))) {
                call.reply(430, "验证码错误或已过期");
                return;
            }
            store.useCode(identity);
        } else {
            user = call.requireUser();
            if (identity.isEmpty() || !(identity.equals(user.weixinOpenid) || identity.equals(user.kugouid)
                    || identity.equals(user.qqOpenid))) {
                call.reply(430, "账号不匹配");
                return;
            }
        }
        store.deleteUser(user.uid);
        call.setCookie("access_token", "", 0);
        call.setCookie("uid", "0", 0);
        call.reply(200, "注销成功");
    }
}
