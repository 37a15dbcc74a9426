// Stand-in for the CSCC statistics server that the app's APM library uploads to (apmlib's
// common.NetService through HttpAdapter; statistics.cscc.CsccManager and its protocols): /v2/gen
// hands out a server key for a signed request, /v2/post takes a signed JSON array of records under
// that key and keeps them in Store.statistics.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class CsccGroup implements Group {

    /** The library's key pair (statistics.cscc.CryptManager): appid → the secret it signs with. */
    static final Map<String, String> SECRETS = Map.of("YOUR_CSCC_API_KEY", "YOUR_CSCC_SECRET_KEY");

    /** One uploaded record: the config id (cid) and channel it came under, and its fields as text. */
    public static final class Record {
        public final int cid;
        public final int channel;
        public final Map<String, String> fields = new LinkedHashMap<>();

        Record(int cid, int channel) {
            this.cid = cid;
            this.channel = channel;
        }
    }

    @Override
    public void register(StubServer server) {
        server.route("GET", "v2/gen", this::gen);
        server.route("POST", "v2/post", this::post);
    }

    /**
     * SecureSignUtil's signature: MD5 hex of every other field as name+value in name order, the
     * appid's secret, then the body's bytes.
     */
    private static boolean signed(Call call) {
        String secret = SECRETS.get(call.param("appid", ""));
        String sign = call.param("sign");
        if (secret == null || sign == null) return false;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(call.params).entrySet()) {
            if (!e.getKey().equals("sign")) sb.append(e.getKey()).append(e.getValue());
        }
        byte[] head = sb.append(secret).toString().getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[head.length + call.body.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(call.body, 0, all, head.length, call.body.length);
        return Store.md5Bytes(all).equalsIgnoreCase(sign);
    }

    /** CsccGenEntity / CsccPostEntity: status 1 succeeds; errCode says why another did not. */
    private static Map<String, Object> answer(int status, int errCode, String data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("errCode", errCode);
        if (data != null) m.put("data", data);
        return m;
    }

    /** A new server key for the client's random key s. */
    private void gen(Call call) throws IOException {
        if (!signed(call) || call.param("s", "").isEmpty()) {
            call.json(answer(0, 1, null));
            return;
        }
        String key = call.store.randomHex(16);
        call.store.statisticsKeys.add(key);
        call.json(answer(1, 0, key));
    }

    /** The records of config cid on channel, under a key from gen (k); an unknown key is refused so the client asks again. */
    private void post(Call call) throws IOException {
        if (!signed(call)) {
            call.json(answer(0, 1, null));
            return;
        }
        if (!call.store.statisticsKeys.contains(call.param("k", ""))) {
            call.json(answer(0, 2, null));
            return;
        }
        JsonElement body;
        try {
            body = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.isJsonArray()) {
            call.json(answer(0, 3, null));
            return;
        }
        for (JsonElement item : body.getAsJsonArray()) {
            if (!item.isJsonObject()) continue;
            Record r = new Record(call.intParam("cid", 0), call.intParam("channel", 0));
            for (Map.Entry<String, JsonElement> f : item.getAsJsonObject().entrySet()) {
                r.fields.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
            }
            call.store.statistics.add(r);
        }
        call.json(answer(1, 0, null));
    }
}
