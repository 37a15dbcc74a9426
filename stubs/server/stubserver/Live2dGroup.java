// Stand-in for the app's backend, group RESTInterface.Live2d (the companion): first login of the
// day, intimacy score sync, online time, confession and goodbye, the collected pictures, and
// user/secretuser (the companion's own accounts).
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Live2dGroup implements Group {

    /** Intimacy values where the state goes up one (state 0 below the first); as the app's Live2dAnim. */
    static final int[] STATES = {-2000, 0, 1000, 2000, 4000, 8000, 16000, 32000};
    /** States from which a confession can succeed, and the state after one. */
    static final int CONFESS_FROM = 5;
    static final int STATE_LOVE = 8;
    /** How far one day's taps may move the value up or down. */
    static final int DAY_UPLIMIT = 500;
    static final int DAY_DOWNLIMIT = -500;
    static final long DAY_MS = 24L * 3600 * 1000;

    /** The pictures to collect: position → unlock condition. 0-2 confessions, 3-5 refused ones, 6 goodbye, 7 first meeting. */
    static final String[] PICTURES = {"第一次告白成功", "第二次告白成功", "第三次告白成功",
            "第一次告白被拒", "第二次告白被拒", "第三次告白被拒", "第一次说再见", "第一次相遇"};
    static final int PIC_FIRST_MEET = 7;
    static final int PIC_GOODBYE = 6;

    @Override
    public void register(StubServer server) {
        server.route("PUT", "user/firstlogin", this::firstLogin);
        server.route("PUT", "user/updateuserscore", this::updateScore);
        server.route("PUT", "user/onlinetime", this::onlineTime);
        server.route("POST", "user/saylove", c -> say(c, true));
        server.route("POST", "user/saygoodbye", c -> say(c, false));
        server.route("GET", "user/illustration", this::illustration);
        server.route("GET", "user/lookbeautifulpic", this::lookPicture);
        server.route("POST", "user/secretuser", this::secretUsers);
        server.route("GET", "live2d/pic/{name}", this::picture);
    }

    static int stateOf(int value) {
        int state = 0;
        for (int threshold : STATES) if (value >= threshold) state++;
        return state;
    }

    private static Store.Companion companion(Call call) {
        long uid = call.requireUid();
        return call.store.companions.computeIfAbsent(uid, u -> {
            Store.Companion c = new Store.Companion(u);
            c.state = stateOf(c.value);
            return c;
        });
    }

    /** Starts a new day's allowance when the last sync was on an earlier day. */
    private static void newDay(Store.Companion c, long now) {
        if (now / DAY_MS != c.dayStart / DAY_MS) {
            c.dayStart = now;
            c.dayDelta = 0;
        }
    }

    private static Map<String, Object> sync(Store.Companion c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("intimatecount", c.value);
        d.put("intimatestatus", c.state);
        d.put("deltavalue", c.dayDelta);
        d.put("uplimit", DAY_UPLIMIT);
        d.put("downlimit", DAY_DOWNLIMIT);
        return d;
    }

    private static Map<String, Object> act(String dialog) {
        Map<String, Object> index = new LinkedHashMap<>();
        index.put("index", 0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("expression", index);
        d.put("motion", index);
        List<Object> dialogs = new ArrayList<>();
        if (dialog != null) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("content", dialog);
            line.put("delay", 0.0);
            line.put("audio", "");
            line.put("type", 1);
            line.put("name", "");
            dialogs.add(line);
        }
        d.put("dialog", dialogs);
        return d;
    }

    private void firstLogin(Call call) throws IOException {
        Store.Companion c = companion(call);
        long now = System.currentTimeMillis();
        boolean firstToday = c.lastLogin == 0 || now / DAY_MS != c.lastLogin / DAY_MS;
        if (c.lastLogin == 0) unlock(c, PIC_FIRST_MEET, now);
        c.lastLogin = now;
        newDay(c, now);
        Map<String, Object> d = sync(c);
        d.put("ltype", firstToday ? "first" : "again");
        d.put("islogin", firstToday ? 1 : 0);
        d.put("data", act(firstToday ? "你来啦，今天也要开心哦" : null));
        call.ok(d);
    }

    /** Adds the taps' points (deltavalue) within the day's limits and gives the new state. */
    private void updateScore(Call call) throws IOException {
        Store.Companion c = companion(call);
        long now = System.currentTimeMillis();
        newDay(c, now);
        int add = call.intParam("deltavalue", 0);
        int allowed = Math.max(DAY_DOWNLIMIT - c.dayDelta, Math.min(DAY_UPLIMIT - c.dayDelta, add));
        c.dayDelta += allowed;
        c.value += allowed;
        c.interactions += Math.max(0, call.intParam("interactive_count", 0));
        if (c.state != STATE_LOVE) c.state = Math.min(stateOf(c.value), STATE_LOVE - 1);
        call.ok(sync(c));
    }

    private void onlineTime(Call call) throws IOException {
        Store.Companion c = companion(call);
        c.onlineSeconds += Math.max(0, call.intParam("onlinetime", 0));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("getalong", hours(c));
        call.ok(d);
    }

    /**
     * A confession succeeds from state CONFESS_FROM on (then the state is STATE_LOVE); a goodbye
     * ends it (back to the state of the value). Either way the words are kept and a picture is
     * unlocked.
     */
    private void say(Call call, boolean love) throws IOException {
        Store.Companion c = companion(call);
        long now = System.currentTimeMillis();
        String content = call.param("content", "");
        c.words.add(content);
        int pos;
        boolean success;
        if (love) {
            success = c.state >= CONFESS_FROM && c.state < STATE_LOVE;
            if (success) {
                c.state = STATE_LOVE;
                pos = Math.min(c.confessions++, 2);
            } else {
                pos = 3 + Math.min(c.refusals++, 2);
            }
        } else {
            success = c.state == STATE_LOVE;
            if (success) c.state = Math.min(stateOf(c.value), STATE_LOVE - 1);
            pos = PIC_GOODBYE;
        }
        Store.Picture picture = unlock(c, pos, now);
        Map<String, Object> d = sync(c);
        d.put("ltype", love ? "love" : "goodbye");
        d.put("issuccess", success ? 1 : 0);
        d.put("data", act(love ? (success ? "我也喜欢你" : "我们还不够熟呢") : (success ? "那……再见了" : "我们还没开始呢")));
        d.put("illustra_data", pictureData(call, c, picture));
        call.ok(d);
    }

    private void illustration(Call call) throws IOException {
        Store.Companion c = companion(call);
        Store.User user = call.requireUser();
        List<Object> list = new ArrayList<>();
        for (int pos = 0; pos < PICTURES.length; pos++) {
            Store.Picture p = c.pictures.get(pos);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("picturl", picUrl(call, pos, "2x"));
            m.put("isopen", p != null ? 1 : 0);
            m.put("pcondition", PICTURES[pos]);
            m.put("puid", c.uid + "-" + pos);
            list.add(m);
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("date_days", days(c));
        stats.put("getalong", hours(c));
        stats.put("interactive_count", c.interactions);
        stats.put("teach_count", call.store.aiAnswers.getOrDefault(c.uid, new LinkedHashMap<>()).size());
        stats.put("intimatecount", c.value);
        int songs = 0;
        for (Store.Song s : call.store.songs.values()) if (s.authorUid == c.uid) songs++;
        stats.put("songcount", songs);
        stats.put("score", user == null ? 0 : user.score);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("islock", c.pictures.isEmpty() ? 1 : 0);
        d.put("illustra_data", stats);
        d.put("picture_list", list);
        call.ok(d);
    }

    /** puid is "uid-position"; only the user's own unlocked pictures are shown. */
    private void lookPicture(Call call) throws IOException {
        Store.Companion c = companion(call);
        String puid = call.param("puid", "");
        Store.Picture p = null;
        if (puid.startsWith(c.uid + "-")) {
            try {
                p = c.pictures.get(Integer.parseInt(puid.substring(puid.indexOf('-') + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        if (p == null) {
            call.reply(404, "图片未解锁");
            return;
        }
        Map<String, Object> d = pictureData(call, c, p);
        d.put("shareText", PICTURES[p.pos]);
        call.ok(d);
    }

    private void secretUsers(Call call) throws IOException {
        List<Object> list = new ArrayList<>();
        for (long uid : call.store.secretUsers) {
            Store.User u = call.store.users.get(uid);
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pk", u.uid);
            m.put("uid", String.valueOf(u.uid));
            m.put("username", String.valueOf(u.uid));
            m.put("headimg", u.headimg);
            m.put("realname", u.realname);
            list.add(m);
        }
        // MainActivity reads the same reply as ListenerBean: the default contact in data.
        Map<String, Object> m = Call.envelope(list.isEmpty() ? 404 : 200, list.isEmpty() ? "没有默认联系人" : "ok");
        m.put("list", list);
        if (!list.isEmpty()) {
            Map<?, ?> first = (Map<?, ?>) list.get(0);
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("jiduojiduo_id", first.get("username"));
            contact.put("name", first.get("realname"));
            contact.put("avatar", first.get("headimg"));
            m.put("data", contact);
        }
        call.json(m);
    }

    /** A placeholder picture: one solid colour per position. */
    private void picture(Call call) throws IOException {
        String name = call.pathVars.get("name");
        int pos;
        try {
            pos = Integer.parseInt(name.substring(0, name.indexOf('@')));
        } catch (RuntimeException e) {
            call.send(404, Call.envelope(404, "no such picture"));
            return;
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB(pos / (float) PICTURES.length, 0.5f, 0.9f);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        call.sendBytes(200, "image/png", out.toByteArray());
    }

    private static Store.Picture unlock(Store.Companion c, int pos, long now) {
        return c.pictures.computeIfAbsent(pos, p -> new Store.Picture(p, now, c.value));
    }

    private static Map<String, Object> pictureData(Call call, Store.Companion c, Store.Picture p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("illpos", p.pos);
        d.put("date_days", days(c));
        d.put("locklevel", Math.min(2, c.pictures.size() / 3));
        d.put("getalong", hours(c));
        d.put("intimatecount", p.value);
        d.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(p.at)));
        d.put("pic2x", picUrl(call, p.pos, "2x"));
        d.put("pic3x", picUrl(call, p.pos, "3x"));
        return d;
    }

    private static String picUrl(Call call, int pos, String scale) {
        String host = call.header("Host");
        return "http://" + host + "/live2d/pic/" + pos + "@" + scale + ".png";
    }

    private static int days(Store.Companion c) {
        return (int) ((System.currentTimeMillis() - c.since) / DAY_MS) + 1;
    }

    private static double hours(Store.Companion c) {
        return Math.round(c.onlineSeconds / 36.0) / 100.0;
    }
}
