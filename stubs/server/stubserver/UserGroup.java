// Stand-in for the app's backend, group RESTInterface.User (accounts): phone codes, log in and out,
// user info, nickname and profile changes, password reset, phone change.
package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UserGroup implements Group {

    static final int RENAME_COINS = 30;
    static final long RENAME_INTERVAL_MS = 30L * 24 * 3600 * 1000;

    @Override
    public void register(StubServer server) {
        server.route("POST", "user/phonecode", this::phoneCode);
        server.route("POST", "user/checkpcode", this::checkCode);
        server.route("POST", "user/applogin", this::login);
        server.route("POST", "user/applogout", this::logout);
        server.route("POST", "user/userinfo", this::userInfo);
        server.route("GET", "user/checkcancn", this::checkCanChangeName);
        server.route("POST", "user/changenn", this::changeName);
        server.route("POST", "user/updateuserinfo", this::updateUserInfo);
        server.route("POST", "user/resetpasswd", this::resetPassword);
        server.route("POST", "user/changephone", this::changePhone);
        server.route("POST", "user/checkroll", this::checkPassword);
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** type 1: forgotten password, 2: bind/change to a new phone, 3: log in or sign up, 4: delete the account. */
    private void phoneCode(Call call) throws IOException {
        String phone = call.param("phone_num", "");
        int type = call.intParam("type", -1);
        if (!validPhone(phone)) {
            call.reply(400, "请输入正确的手机号");
            return;
        }
        Store.User owner = call.store.userByPhone(phone);
        switch (type) {
            case 1:
            case 4:
                if (owner == null) {
                    call.reply(430, "该手机号未注册");
                    return;
                }
                break;
            case 2:
                if (owner != null) {
                    call.reply(430, "该手机号已被绑定");
                    return;
                }
                break;
            case 3:
                break;
            default:
                call.reply(400, "参数错误");
                return;
        }
        if (call.store.issueCode(phone, type) == null) {
            // The code sent under a minute ago is still the one to use.
            call.reply(420, "验证码已发送，请稍后再试");
            return;
        }
        call.reply(200, "验证码已发送");
    }

    private void checkCode(Call call) throws IOException {
        if (call.store.codeMatches(call.param("phone_num"), call.param("csrfcode"))) call.ok();
        else call.reply(430, "验证码错误或已过期");
    }

    /** ltype 3: phone + MD5 password, 4: phone + MD5 of the code, 2: WeChat code, 5: partner account. */
    private void login(Call call) throws IOException {
        Store store = call.store;
        int ltype = call.intParam("ltype", -1);
        String identity = call.param("identity", "");
        if (identity.isEmpty()) {
            call.reply(400, "参数错误");
            return;
        }
        Store.User user;
        boolean isNew = false;
        switch (ltype) {
            case 3:
                user = store.userByPhone(identity);
                if (user == null) {
                    call.reply(430, "该手机号未注册");
                    return;
                }
                if (user.pwdMd5.isEmpty() || !user.pwdMd5.equalsIgnoreCase(call.param("pwd", ""))) {
                    call.reply(410, "账号或密码错误");
                    return;
                }
                break;
            case 4:
                if (!validPhone(identity) || !store.codeMatches(identity, call.param("pwd"))) {
                    call.reply(430, "验证码错误或已过期");
                    return;
                }
                store.useCode(identity);
                user = store.userByPhone(identity);
                if (user == null) {
                    user = store.newUser();
                    user.phone = identity;
                    isNew = true;
                }
                break;
            case 2:
                // No WeChat server can turn the code into an account here: the code stands for
                // the WeChat account (openid) itself.
                user = null;
                // The WeChat SDK hands the app a new code on every authorization, so each WeChat
                // log-in arrives with an identity not seen before and makes a new account here.
                // WeChat's server would turn any of those codes into the same openid and so the
                // same account.
                for (Store.User u : store.users.values()) if (identity.equals(u.weixinOpenid)) user = u;
                if (user == null) {
                    user = store.newUser();
                    user.weixinOpenid = identity;
                    isNew = true;
                }
                break;
            case 5:
                user = null;
                for (Store.User u : store.users.values()) if (identity.equals(u.kugouid)) user = u;
                if (user == null) {
                    user = store.newUser();
                    user.kugouid = identity;
                    String nickname = call.param("nickname", "");
                    if (!nickname.isEmpty() && store.userByName(nickname) == null) user.realname = nickname;
                    user.headimg = call.param("headimg", "");
                    user.gender = call.intParam("gender", 0);
                    isNew = true;
                }
                break;
            default:
                call.reply(400, "不支持的登录方式");
                return;
        }
        String token = store.newSession(user.uid);
        // The device's push client id comes along with every log-in.
        if (!call.param("cid", "").isEmpty()) store.pushClients.put(user.uid, call.param("cid"));
        call.setCookie("access_token", token, Store.SESSION_SECONDS);
        call.setCookie("uid", String.valueOf(user.uid), Store.SESSION_SECONDS);
        call.ok(loginData(store, user, isNew, token));
    }

    static Map<String, Object> loginData(Store store, Store.User u, boolean isNew, String token) {
        Map<String, Object> various = new LinkedHashMap<>();
        various.put("score", u.score);
        various.put("lovecount", 0);
        various.put("songcount", 0);
        various.put("intimatecount", 0);
        various.put("intimatestatus", 0);
        various.put("deltavalue", "0");
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("access_token", token);
        identity.put("token_type", "Bearer");
        identity.put("expires_in", Store.SESSION_SECONDS);
        identity.put("refresh_token", "");
        identity.put("scope", "");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("intro", u.intro);
        d.put("headimg", u.headimg);
        d.put("gender", u.gender);
        d.put("realname", u.realname);
        d.put("user", String.valueOf(u.uid));
        d.put("mobile_phone", u.phone);
        d.put("birth", u.birth);
        d.put("isonline", 1);
        d.put("variousdata", various);
        d.put("isnewuser", isNew ? 1 : 0);
        d.put("identityinfo", identity);
        d.put("v_type", u.vType);
        d.put("weixin_openid", u.weixinOpenid);
        d.put("kugouid", u.kugouid);
        d.put("qq_openid", u.qqOpenid);
        d.put("v_type_name", u.vTypeName);
        d.put("v_type_icon", u.vTypeIcon);
        return d;
    }

    private void logout(Call call) throws IOException {
        String token = call.cookies.get("access_token");
        if (token != null) call.store.sessions.remove(token);
        call.setCookie("access_token", "", 0);
        call.setCookie("uid", "0", 0);
        call.reply(200, "退出成功");
    }

    /** The signed-in user, or the one named by uid / uname. */
    private void userInfo(Call call) throws IOException {
        Store store = call.store;
        Store.User target;
        if (call.param("uname") != null) {
            target = store.userByName(call.param("uname"));
        } else if (call.longParam("uid", 0) != 0) {
            // uid 0 (my own page, MineActivity) is the signed-in user, as no uid is.
            target = store.users.get(call.longParam("uid", -1));
        } else {
            target = call.requireUser();
        }
        if (target == null) {
            call.reply(404, "用户不存在");
            return;
        }
        Map<String, Object> body = Call.envelope(200, "ok", userInfoData(store, target, call.uid()));
        // MainActivity reads the same reply as Nav: the navigation bar's logo and the gold.
        Map<String, Object> sm = new LinkedHashMap<>();
        sm.put("gold", target.coins);
        sm.put("member_snap", "");
        body.put("logo", target.headimg);
        body.put("sm", sm);
        call.json(body);
    }

    /** The likes uid's works and posts got. */
    static int likesGot(Store store, long uid) {
        int likes = 0;
        for (Store.Song s : store.songs.values()) if (s.authorUid == uid) likes += s.lovers.size();
        for (CommunityGroup.Essay e : store.essays.values()) if (e.uid == uid && !e.deleted) likes += e.lovers.size();
        return likes;
    }

    static Map<String, Object> userInfoData(Store store, Store.User u, Long viewer) {
        int fans = 0;
        for (Store.User other : store.users.values()) if (other.follows.contains(u.uid)) fans++;
        Store.User me = viewer == null ? null : store.users.get(viewer);
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("forums", u.forums);
        position.put("vice_forums", u.viceForums);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", u.uid);
        d.put("intro", u.intro);
        d.put("gender", u.gender);
        d.put("headimg", u.headimg);
        d.put("realname", u.realname);
        d.put("fans_count", fans);
        d.put("foucs_count", u.follows.size());
        d.put("is_foucs", me != null && me.follows.contains(u.uid) ? 1 : 0);
        // Of the counts, the screens read only the likes got; the others stay 0.
        d.put("songcount", 0);
        d.put("sl_collect_count", 0);
        d.put("kcnt", 0);
        d.put("coin_cnt", u.coins);
        d.put("v_type", u.vType);
        d.put("v_type_name", u.vTypeName);
        d.put("v_type_icon", u.vTypeIcon);
        d.put("position", position);
        d.put("ksongcnt", 0);
        d.put("allksongcnt", 0);
        d.put("lovecount", likesGot(store, u.uid));
        return d;
    }

    /** 200: the first change is free, 410: it costs RENAME_COINS, 420: too few coins, 430: changed within 30 days (as UserInfoActivity reads them). */
    private static int renameState(Store.User u) {
        if (u.nameChanges == 0) return 200;
        if (System.currentTimeMillis() - u.nameChangedAt < RENAME_INTERVAL_MS) return 430;
        return u.coins < RENAME_COINS ? 420 : 410;
    }

    private static String renameMessage(int state) {
        switch (state) {
            case 200: return "可以修改昵称";
            case 410: return "修改昵称需要消耗" + RENAME_COINS + "M币";
            case 430: return "30日内只能修改一次昵称";
            default: return "M币不足，修改昵称需要" + RENAME_COINS + "M币";
        }
    }

    private void checkCanChangeName(Call call) throws IOException {
        Store.User user = call.requireUser();
        int state = renameState(user);
        // For 430 the app shows the message as the next day a change is allowed.
        if (state == 430) {
            call.reply(state, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(user.nameChangedAt + RENAME_INTERVAL_MS)));
        } else {
            call.reply(state, renameMessage(state));
        }
    }

    private void changeName(Call call) throws IOException {
        Store.User user = call.requireUser();
        String name = call.param("newname", "").trim();
        if (name.isEmpty()) {
            call.reply(400, "昵称不能为空");
            return;
        }
        if (!name.equals(user.realname)) {
            Store.User other = call.store.userByName(name);
            if (other != null) {
                call.reply(430, "该昵称已被使用");
                return;
            }
            int state = renameState(user);
            if (state != 200 && state != 410) {
                call.reply(state, renameMessage(state));
                return;
            }
            if (state == 410) user.coins -= RENAME_COINS;
            user.realname = name;
            user.nameChanges++;
            user.nameChangedAt = System.currentTimeMillis();
        }
        if (call.param("gender") != null) user.gender = call.intParam("gender", user.gender);
        call.reply(200, "修改成功");
    }

    private void updateUserInfo(Call call) throws IOException {
        Store.User user = call.requireUser();
        if (call.param("gender") == null || call.param("birth") == null
                || call.param("headimg") == null || call.param("intro") == null) {
            call.reply(400, "参数错误");
            return;
        }
        user.gender = call.intParam("gender", user.gender);
        user.birth = call.param("birth");
        user.headimg = call.param("headimg");
        user.intro = call.param("intro");
        call.reply(200, "修改成功");
    }

    private void resetPassword(Call call) throws IOException {
        String phone = call.param("phone_num", "");
        Store.User user = call.store.userByPhone(phone);
        if (user == null) {
            call.reply(430, "该手机号未注册");
            return;
        }
        if (!call.store.codeMatches(phone, call.param("csrfcode"))) {
            call.reply(430, "验证码错误或已过期");
            return;
        }
        String pwd = call.param("pwd", "");
        if (pwd.isEmpty()) {
            call.reply(400, "密码不能为空");
            return;
        }
        call.store.useCode(phone);
        user.pwdMd5 = pwd;
        call.reply(200, "密码设置成功");
    }

    private void changePhone(Call call) throws IOException {
        Store.User user = call.requireUser();
        if (!call.signatureValid()) {
            call.reply(403, "签名错误");
            return;
        }
        String phone = call.param("phone_num", "");
        if (!validPhone(phone)) {
            call.reply(400, "请输入正确的手机号");
            return;
        }
        Store.User owner = call.store.userByPhone(phone);
        if (owner != null && owner != user) {
            call.reply(430, "该手机号已被绑定");
            return;
        }
        if (!call.store.codeMatches(phone, call.param("csrfcode"))) {
            call.reply(430, "验证码错误或已过期");
            return;
        }
        call.store.useCode(phone);
        user.phone = phone;
        call.reply(200, "更换成功");
    }

    private void checkPassword(Call call) throws IOException {
        Store.User user = call.requireUser();
        if (!call.signatureValid()) {
            call.reply(403, "签名错误");
            return;
        }
        if (user.pwdMd5.isEmpty() || !user.pwdMd5.equalsIgnoreCase(call.param("pwd", ""))) {
            call.reply(410, "密码错误");
            return;
        }
        call.ok();
    }
}
