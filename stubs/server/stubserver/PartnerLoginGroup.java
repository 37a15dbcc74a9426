// Stand-in for the partner sign-in services (RESTInterface.KugouToken, KugouLogin and
// KugouOpenLoginToken; hosts kgTokenRetrofit, kgLoginRetrofit, kgOpenLoginRetrofit): no partner
// server runs here. A partner account is the id it is given (userid in the JSON body, or the
// authorization code); each call hands out a token for it, and the token gives back that account.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PartnerLoginGroup implements Group {

    /** token → partner account id. */
    private final Map<String, String> tokens = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("POST", "v1/get_third_token", this::thirdToken);
        server.route("POST", "v1/login_by_token", this::loginByToken);
        server.route("GET", "v1/get_access_token", this::accessToken);
        server.route("GET", "v1/get_openid", this::openId);
        server.route("GET", "v1/get_userinfo", this::userInfo);
    }

    private static JsonObject body(Call call) {
        try {
            return Call.GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String account(JsonObject json) {
        if (json == null || !json.has("userid") || json.get("userid").isJsonNull()) return "";
        String id = json.get("userid").getAsString().trim();
        return id.equals("0") ? "" : id;
    }

    private static Map<String, Object> status(int status, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("error_code", status == 1 ? 0 : 20001);
        if (data != null) m.put("data", data);
        return m;
    }

    private String newToken(Store store, String account) {
        String token = store.randomHex(16);
        tokens.put(token, account);
        return token;
    }

    private void thirdToken(Call call) throws IOException {
        String account = account(body(call));
        if (account.isEmpty()) {
            call.json(status(0, null));
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("third_token", newToken(call.store, account));
        d.put("userid", account);
        call.json(status(1, d));
    }

    /** The partner account's profile, as KgUserInfo reads it. */
    private static Map<String, Object> profile(String account) {
        Map<String, Object> d = new LinkedHashMap<>();
        long id;
        try {
            id = Long.parseLong(account);
        } catch (NumberFormatException e) {
            id = 0;
        }
        d.put("userid", id);
        d.put("is_vip", 0);
        d.put("username", "partner" + account);
        d.put("nickname", "partner" + account);
        d.put("pic", "");
        d.put("sex", 0);
        d.put("birthday", "");
        return d;
    }

    /** The token is inside the app's encrypted p field, which only the partner can read: the account is taken from userid. */
    private void loginByToken(Call call) throws IOException {
        String account = account(body(call));
        if (account.isEmpty() || !tokens.containsValue(account)) {
            call.json(status(0, null));
            return;
        }
        Map<String, Object> d = profile(account);
        d.put("token", newToken(call.store, account));
        call.json(status(1, d));
    }

    private void accessToken(Call call) throws IOException {
        String code = call.param("code", "");
        if (code.isEmpty()) {
            call.json(status(0, null));
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", newToken(call.store, code));
        call.json(status(1, d));
    }

    private void openId(Call call) throws IOException {
        String account = tokens.get(call.param("access_token", ""));
        if (account == null) {
            call.json(status(0, null));
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("openid", account);
        call.json(status(1, d));
    }

    private void userInfo(Call call) throws IOException {
        String account = tokens.get(call.param("access_token", ""));
        if (account == null || !account.equals(call.param("openid", ""))) {
            call.json(status(0, null));
            return;
        }
        call.json(status(1, profile(account)));
    }
}
