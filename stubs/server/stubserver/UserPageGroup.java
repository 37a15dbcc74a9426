// Stand-in for the app's backend: a user's pages and the online shell's start calls — a user's works
// (user/songlist), deleting my works (user/delmysong), my play history (user/userhistroy), following
// several users at once (user/batchfollow) and the first log-in's coins of the day (user/getcoin).
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserPageGroup implements Group {

    /** Coins of the first log-in of a day. */
    static final int LOGIN_COINS = 2;

    @Override
    public void register(StubServer server) {
        server.route("GET", "user/songlist", this::works);
        server.route("DELETE", "user/delmysong/{pk}", this::deleteWorks);
        server.route("GET", "user/userhistroy", this::history);
        server.route("POST", "user/batchfollow", this::batchFollow);
        server.route("POST", "user/getcoin", this::loginCoins);
    }

    /**
     * UserWorkVO: works of uid (default: the caller), newest first — stype 1 the works uid liked, 3
     * those uid collected, otherwise (2, 4) those uid published; number per page (all when absent).
     */
    private void works(Call call) throws IOException {
        Store store = call.store;
        long uid = call.param("uid", "").isEmpty() ? call.requireUid() : call.longParam("uid", -1);
        int stype = call.intParam("stype", 2);
        List<Store.Song> all = new ArrayList<>();
        for (Store.Song s : store.songs.values()) {
            boolean shown = stype == 1 ? s.lovers.contains(uid) : stype == 3 ? s.collectors.contains(uid) : s.authorUid == uid;
            if (shown) all.add(0, s);
        }
        int number = call.intParam("number", 0);
        List<Store.Song> shown = number > 0 ? HomeGroup.page(all, Math.max(1, call.intParam("page", 1)), number) : all;
        List<Object> list = new ArrayList<>();
        for (Store.Song s : shown) {
            Store.User author = store.users.get(s.authorUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pk", s.pk);
            m.put("remarker_count", s.comments.size());
            m.put("cover_name", s.name);
            m.put("cover_cover", s.cover);
            m.put("playtimes", s.playtimes);
            m.put("lovecount", s.lovers.size());
            m.put("cover_intro", s.intro);
            m.put("k_cnt", 0);
            m.put("uname", author == null ? "" : author.realname);
            m.put("headimg", author == null ? "" : author.headimg);
            m.put("is_hot", s.lovers.size() >= 10 ? 1 : 0);
            m.put("murl", SongGroup.audioUrl(call, s));
            list.add(m);
        }
        Map<String, Object> m = Call.envelope(200, "ok");
        m.put("list", list);
        call.json(m);
    }

    /** pk: one work or several joined by "," (a trailing "," allowed); only the caller's own works go. */
    private void deleteWorks(Call call) throws IOException {
        long uid = call.requireUid();
        List<Long> pks = new ArrayList<>();
        for (String p : call.pathVars.get("pk").split(",")) {
            if (p.trim().isEmpty()) continue;
            try {
                pks.add(Long.parseLong(p.trim()));
            } catch (NumberFormatException e) {
                call.reply(400, "参数错误");
                return;
            }
        }
        for (long pk : pks) {
            Store.Song s = call.store.songs.get(pk);
            if (s == null || s.authorUid != uid) {
                call.reply(430, "只能删除自己的作品");
                return;
            }
        }
        if (pks.isEmpty()) {
            call.reply(400, "请选择作品");
            return;
        }
        for (long pk : pks) call.store.songs.remove(pk);
        call.reply(200, "删除成功");
    }

    /** UserHistoryPlayerVO: the works I played, latest first, each once, 20 per page. */
    private void history(Call call) throws IOException {
        Store store = call.store;
        long uid = call.requireUid();
        List<long[]> plays = store.playHistory.getOrDefault(uid, new ArrayList<>());
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = plays.size() - 1; i >= 0; i--) {
            long pk = plays.get(i)[0];
            Store.Song s = store.songs.get(pk);
            if (s == null || seen.contains(pk)) continue;
            seen.add(pk);
            Store.User author = store.users.get(s.authorUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("progress", 0);
            m.put("obj_id", s.pk);
            m.put("title", s.name);
            m.put("desc", author == null ? "" : author.realname);
            m.put("pubdate", day.format(new Date(plays.get(i)[1])));
            m.put("pic", s.cover);
            rows.add(m);
        }
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("history", HomeGroup.page(rows, page, 20));
        d.put("totalpage", HomeGroup.totalPages(rows.size(), 20));
        d.put("page", page);
        call.ok(d);
    }

    /** uids joined by "," (in "[...]" or bare); op 1 follows them all, 0 unfollows. Oneself and unknown users are skipped. */
    private void batchFollow(Call call) throws IOException {
        Store.User me = call.requireUser();
        int op = call.intParam("op", -1);
        if (op != 0 && op != 1) {
            call.reply(400, "参数错误");
            return;
        }
        int done = 0;
        // RecommendAttentionFragment sends them as "[1,2,3]".
        for (String p : call.param("uids", "").replace("[", "").replace("]", "").split(",")) {
            long uid;
            try {
                uid = Long.parseLong(p.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (uid == me.uid || !call.store.users.containsKey(uid)) continue;
            if (op == 1 && me.follows.add(uid)) call.store.addMessage(uid, me.uid, 0, me.uid, "");
            if (op == 0) me.follows.remove(uid);
            done++;
        }
        if (done == 0) call.reply(400, "请选择用户");
        else call.reply(200, op == 1 ? "关注成功" : "已取消关注");
    }

    /** LOGIN_COINS once a day to the signed-in user: 200 the first time, 410 after that. */
    private void loginCoins(Call call) throws IOException {
        Store.User me = call.requireUser();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(call.store.coinDays.get(me.uid))) {
            call.reply(410, "今日已领取");
            return;
        }
        call.store.coinDays.put(me.uid, today);
        me.coins += LOGIN_COINS;
        call.reply(200, "金币+" + LOGIN_COINS);
    }
}
