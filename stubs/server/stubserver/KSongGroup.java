// Stand-in for the app's backend, group RESTInterface.CorverVersion (ksong/*): singing along to a work
// (its accompaniment, pitch file and lyric), covers submitted for review, the producer's review, the
// sing-along hall, likes and plays. The accompaniment is a plain stand-in: a short silent WAV in
// Store.files; the pitch file has one "start end midi" line per lyric line. The server's mixing of
// voice and accompaniment is a stand-in too: a cover plays the voice that was uploaded.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KSongGroup implements Group {

    /** Review states of a cover. */
    public static final int PENDING = 0, PASSED = 1, NOT_PASSED = 2, SOLD_OUT = 3, TAKEN_DOWN = 4;
    /** Each state as ksong/mine tells it to the app: 2 审核中, 3 未通过, 5 已下架; 1 and 4 are read as on line and withdrawn. */
    private static final int[] SHOWN_STATUS = {2, 1, 3, 4, 5};

    /** One cover of a work (sid) sung by uid. */
    public static final class Cover {
        public final long kid;
        public final long sid;
        public final long uid;
        public String murl = "";
        public String hurl = "";
        public long score;
        public String intro = "";
        public int status = PENDING;
        public boolean top;
        public long plays;
        public final Set<Long> lovers = new LinkedHashSet<>();
        public long updatedAt = System.currentTimeMillis();

        Cover(long kid, long sid, long uid) {
            this.kid = kid;
            this.sid = sid;
            this.uid = uid;
        }
    }

    /** A cover of work sid by uid that sang hurl, waiting for review (as ksong/save leaves it). */
    public static Cover addCover(Store store, long sid, long uid, String hurl, long score) {
        synchronized (store) {
            Cover c = new Cover(nextKid(store), sid, uid);
            c.hurl = hurl;
            c.murl = hurl;
            c.score = score;
            store.covers.put(c.kid, c);
            return c;
        }
    }

    @Override
    public void register(StubServer server) {
        server.route("GET", "ksong/info", this::info);
        server.route("POST", "ksong/save", this::save);
        server.route("GET", "ksong/mine", this::mine);
        server.route("POST", "ksong/love", this::love);
        server.route("GET", "ksong/list", this::list);
        server.route("GET", "ksong/inspectlist", this::inspectList);
        server.route("GET", "ksong/new", this::newest);
        server.route("POST", "ksong/action", this::action);
        server.route("POST", "ksong/play", this::play);
        server.route("GET", "ksong/topuser", this::topUser);
        server.route("GET", "ksong/myksongs", this::myKSongs);
    }

    private static long nextKid(Store store) {
        long max = 0;
        for (long kid : store.covers.keySet()) max = Math.max(max, kid);
        return max + 1;
    }

    private static String host(Call call) {
        return "http://" + call.header("Host") + "/";
    }

    /** The lyric lines of a work's LRC text, without their time tags. */
    static List<String> lines(String lrc) {
        List<String> list = new ArrayList<>();
        for (String line : lrc.split("\n")) {
            String text = line.replaceAll("\\[[^]]*]", "").trim();
            if (!text.isEmpty()) list.add(text);
        }
        return list;
    }

    /** The accompaniment and pitch file of a work, made once from its lyric. */
    private static void prepare(Store store, Store.Song song) {
        String bgm = "ksong/" + song.pk + "_bgm.wav";
        int count = Math.max(1, lines(song.lyric).size());
        store.files.putIfAbsent(bgm, SongMakeGroup.silentWav(Math.min(30, count * 3)));
        StringBuilder pitch = new StringBuilder();
        for (int i = 0; i < count; i++) {
            pitch.append(i * 3).append(' ').append(i * 3 + 2).append(' ').append(60 + i % 12).append('\n');
        }
        store.files.putIfAbsent("ksong/" + song.pk + ".nn", pitch.toString().getBytes());
    }

    private static List<Cover> covers(Store store, long sid, int status) {
        List<Cover> list = new ArrayList<>();
        for (Cover c : store.covers.values()) if (c.sid == sid && c.status == status) list.add(c);
        return list;
    }

    private static Map<String, Object> pageData(int page, int total, int perpage, String key, List<?> rows) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page);
        d.put("totalpage", (total + perpage - 1) / perpage);
        d.put(key, rows);
        return d;
    }

    /** KSongHallBean.Song / CorverDetailBean.Topsong. */
    private static Map<String, Object> hallSong(Store store, Cover c, Long viewer) {
        Store.User u = store.users.get(c.uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("kid", c.kid);
        d.put("uid", c.uid);
        d.put("headimg", u == null ? "" : u.headimg);
        d.put("realname", u == null ? "" : u.realname);
        d.put("murl", c.murl);
        d.put("score", c.score);
        d.put("love_cnt", c.lovers.size());
        d.put("play_cnt", c.plays);
        d.put("is_love", viewer != null && c.lovers.contains(viewer) ? 1 : 0);
        return d;
    }

    /** DraftSong / MyKsong.Song: a cover with its work; status as the app reads it (SHOWN_STATUS). */
    private static Map<String, Object> mySong(Call call, Cover c) {
        Store store = call.store;
        Store.Song song = store.songs.get(c.sid);
        Store.User u = store.users.get(c.uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("kid", c.kid);
        d.put("sid", c.sid);
        d.put("uid", c.uid);
        d.put("headimg", u == null ? "" : u.headimg);
        d.put("uname", u == null ? "" : u.realname);
        d.put("sname", song == null ? "" : song.name);
        d.put("cover", song == null ? "" : song.cover);
        d.put("murl", c.murl);
        d.put("hurl", c.hurl);
        d.put("surl", song == null ? "" : SongGroup.audioUrl(call, song));
        d.put("bgmurl", host(call) + "ksong/" + c.sid + "_bgm.wav");
        d.put("wavurl", host(call) + "ksong/" + c.sid + "_bgm.wav");
        d.put("last_time", SongGroup.time(c.updatedAt));
        d.put("lyric", song == null ? "" : song.lyric);
        d.put("play_cnt", c.plays);
        d.put("love_cnt", c.lovers.size());
        d.put("status", SHOWN_STATUS[c.status]);
        d.put("score", c.score);
        d.put("sid_lasttime", c.sid + "_" + c.updatedAt);
        d.put("intro", c.intro);
        return d;
    }

    /** CorverDetailBean: what singing along to work sid needs. */
    private void info(Call call) throws IOException {
        call.requireUid();
        Store store = call.store;
        Store.Song song = store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(404, "作品已删除");
            return;
        }
        SongMakeGroup.advance(store, song);
        prepare(store, song);
        Store.User author = store.users.get(song.authorUid);
        List<Cover> passed = covers(store, song.pk, PASSED);
        passed.sort(Comparator.comparing((Cover c) -> !c.top).thenComparing(c -> -c.lovers.size()));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cover", song.cover);
        d.put("ucover", author == null ? "" : author.headimg);
        d.put("uid", song.authorUid);
        d.put("sname", song.name);
        d.put("uname", author == null ? "" : author.realname);
        d.put("bgmurl", host(call) + "ksong/" + song.pk + "_bgm.wav");
        d.put("wavurl", host(call) + "ksong/" + song.pk + "_bgm.wav");
        d.put("cover_mtp_name", host(call) + "ksong/" + song.pk + ".nn");
        d.put("murl", SongGroup.audioUrl(call, song));
        d.put("lyric", song.lyric);
        int sung = 0;
        for (Cover c : store.covers.values()) if (c.sid == song.pk) sung++;
        d.put("sing_cnt", sung);
        if (!passed.isEmpty()) d.put("topsong", hallSong(store, passed.get(0), call.uid()));
        call.ok(d);
    }

    /**
     * Submits a cover for review (a new one, or with kid one of the caller's own again). Signed; a
     * cover needs its recording (hurl).
     */
    private void save(Call call) throws IOException {
        long uid = call.requireUid();
        Store store = call.store;
        if (!call.signatureValid()) {
            call.reply(403, "签名错误");
            return;
        }
        Store.Song song = store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(404, "作品已删除");
            return;
        }
        String hurl = call.param("hurl", "").trim();
        if (hurl.isEmpty()) {
            call.reply(400, "请先录制您的演唱");
            return;
        }
        long kid = call.longParam("kid", 0);
        Cover c;
        if (kid > 0) {
            c = store.covers.get(kid);
            if (c == null || c.uid != uid) {
                call.reply(404, "作品不存在");
                return;
            }
        } else {
            c = new Cover(nextKid(store), song.pk, uid);
            store.covers.put(c.kid, c);
        }
        c.hurl = hurl;
        c.murl = hurl;
        c.score = Math.max(0, call.longParam("score", 0));
        c.intro = call.param("intro", "");
        c.status = PENDING;
        c.top = false;
        c.updatedAt = System.currentTimeMillis();
        submitted(store, c, kid > 0);
        call.reply(200, "提交成功");
    }

    /** Tells the producer of the cover's work that it waits for review: type 14, or 17 when submitted again. */
    private static void submitted(Store store, Cover c, boolean again) {
        Store.Song song = store.songs.get(c.sid);
        Store.Message m = song == null ? null : store.addMessage(song.authorUid, c.uid, again ? 17 : 14, song.pk, c.intro);
        if (m != null) m.title = (again ? "重新投稿了翻唱《" : "投稿了翻唱《") + song.name + "》";
    }

    /**
     * The caller's covers: type 1 those on line (passed, or taken down by the producer: 已下架), 2
     * the drafts (waiting for review, refused, withdrawn), as the app's lists show them.
     */
    private void mine(Call call) throws IOException {
        long uid = call.requireUid();
        int type = call.intParam("type", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Cover> mine = new ArrayList<>();
        for (Cover c : call.store.covers.values()) {
            if (c.uid != uid) continue;
            boolean online = c.status == PASSED || c.status == TAKEN_DOWN;
            if (online == (type == 1)) mine.add(c);
        }
        mine.sort(Comparator.comparingLong((Cover c) -> c.updatedAt).reversed());
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 18));
        for (Cover c : SongMakeGroup.page(mine, page, perpage)) rows.add(mySong(call, c));
        call.ok(pageData(page, mine.size(), perpage, "songs", rows));
    }

    /** op 1 likes the cover, 0 takes the like back. */
    private void love(Call call) throws IOException {
        long uid = call.requireUid();
        Cover c = call.store.covers.get(call.longParam("kid", -1));
        if (c == null) {
            call.reply(404, "作品不存在");
            return;
        }
        if (call.intParam("op", 1) != 1) c.lovers.remove(uid);
        else if (c.lovers.add(uid)) call.store.addMessage(c.uid, uid, 18, c.kid, "");
        call.reply(200, "ok");
    }

    /** The hall of work sid: passed covers, type 1 newest first, 2 most liked first; the pinned one leads. */
    private void list(Call call) throws IOException {
        Store store = call.store;
        List<Cover> passed = covers(store, call.longParam("sid", -1), PASSED);
        if (call.intParam("type", 1) == 2) passed.sort(Comparator.comparingInt((Cover c) -> -c.lovers.size()));
        else passed.sort(Comparator.comparingLong((Cover c) -> -c.updatedAt));
        passed.sort(Comparator.comparing((Cover c) -> !c.top));
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 10));
        Long viewer = call.uid();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Cover c : SongMakeGroup.page(passed, page, perpage)) rows.add(hallSong(store, c, viewer));
        call.ok(pageData(page, passed.size(), perpage, "songs", rows));
    }

    /** The producer's review list of work sid: type 1 passed, 2 waiting, 3 refused. */
    private void inspectList(Call call) throws IOException {
        long uid = call.requireUid();
        Store store = call.store;
        Store.Song song = store.songs.get(call.longParam("sid", -1));
        if (song == null || song.authorUid != uid) {
            call.reply(403, "只有制作人可以审核");
            return;
        }
        int type = call.intParam("type", 1);
        int status = type == 1 ? PASSED : type == 2 ? PENDING : NOT_PASSED;
        List<Cover> list = covers(store, song.pk, status);
        list.sort(Comparator.comparing((Cover c) -> !c.top).thenComparing(c -> -c.updatedAt));
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Cover c : SongMakeGroup.page(list, page, perpage)) {
            Store.User u = store.users.get(c.uid);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("kid", c.kid);
            d.put("uid", c.uid);
            d.put("headimg", u == null ? "" : u.headimg);
            d.put("realname", u == null ? "" : u.realname);
            d.put("murl", c.murl);
            d.put("score", c.score);
            d.put("intro", c.intro);
            d.put("istop", c.top ? 1 : 0);
            rows.add(d);
        }
        call.ok(pageData(page, list.size(), perpage, "songs", rows));
    }

    /** Works with passed covers, the most recently sung first, with their singers. */
    private void newest(Call call) throws IOException {
        Store store = call.store;
        Map<Long, List<Cover>> bySong = new LinkedHashMap<>();
        for (Cover c : store.covers.values()) {
            if (c.status == PASSED && store.songs.containsKey(c.sid)) bySong.computeIfAbsent(c.sid, k -> new ArrayList<>()).add(c);
        }
        List<Long> sids = new ArrayList<>(bySong.keySet());
        sids.sort(Comparator.comparingLong((Long sid) -> -bySong.get(sid).stream().mapToLong(c -> c.updatedAt).max().orElse(0)));
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (long sid : SongMakeGroup.page(sids, page, perpage)) {
            Store.Song song = store.songs.get(sid);
            Store.User author = store.users.get(song.authorUid);
            List<Map<String, Object>> users = new ArrayList<>();
            Set<Long> seen = new LinkedHashSet<>();
            long last = 0;
            for (Cover c : bySong.get(sid)) {
                last = Math.max(last, c.updatedAt);
                if (!seen.add(c.uid)) continue;
                Store.User u = store.users.get(c.uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("headimg", u == null ? "" : u.headimg);
                m.put("uid", c.uid);
                users.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sid", sid);
            d.put("uid", song.authorUid);
            d.put("uname", author == null ? "" : author.realname);
            d.put("sname", song.name);
            d.put("scover", song.cover);
            d.put("last_time", SongGroup.time(last));
            d.put("ucnt", seen.size());
            d.put("users", users);
            rows.add(d);
        }
        call.ok(pageData(page, sids.size(), perpage, "songs", rows));
    }

    /**
     * The singer of a cover: 1 withdraws it (to the drafts), 2 submits it again, 7 deletes it.
     * The producer of its work: 2 refuses, 3 passes, 4 pins (one pinned per work), 5 unpins, 6
     * takes it down. Only a waiting cover is refused; a waiting or refused one is passed; pinning a
     * waiting one passes it.
     */
    private void action(Call call) throws IOException {
        long uid = call.requireUid();
        Store store = call.store;
        Cover c = store.covers.get(call.longParam("kid", -1));
        if (c == null) {
            call.reply(404, "作品不存在");
            return;
        }
        Store.Song song = store.songs.get(c.sid);
        boolean producer = song != null && song.authorUid == uid;
        boolean singer = c.uid == uid;
        int action = call.intParam("action", 0);
        if (singer && (action == 1 || action == 7 || (action == 2 && !producer))) {
            if (action == 1) {
                c.status = SOLD_OUT;
                c.top = false;
            } else if (action == 2) {
                c.status = PENDING;
                submitted(store, c, true);
            } else {
                store.covers.remove(c.kid);
            }
        } else if (producer) {
            switch (action) {
                case 2:
                case 3:
                    if (c.status != PENDING && !(action == 3 && c.status == NOT_PASSED)) {
                        call.reply(400, "该作品不在待审核中");
                        return;
                    }
                    c.status = action == 3 ? PASSED : NOT_PASSED;
                    c.top = false;
                    break;
                case 4:
                    if (c.status != PASSED && c.status != PENDING) {
                        call.reply(400, "该作品不能置顶");
                        return;
                    }
                    for (Cover other : store.covers.values()) if (other.sid == c.sid) other.top = false;
                    c.top = true;
                    c.status = PASSED;
                    break;
                case 5:
                    c.top = false;
                    break;
                case 6:
                    c.status = TAKEN_DOWN;
                    c.top = false;
                    break;
                default:
                    call.reply(400, "参数错误");
                    return;
            }
        } else {
            call.reply(403, "无权操作");
            return;
        }
        c.updatedAt = System.currentTimeMillis();
        call.reply(200, "操作成功");
    }

    private void play(Call call) throws IOException {
        Cover c = call.store.covers.get(call.longParam("kid", -1));
        if (c == null) {
            call.reply(404, "作品不存在");
            return;
        }
        c.plays++;
        call.reply(200, "ok");
    }

    /** The singer with the most passed covers of work sid. */
    private void topUser(Call call) throws IOException {
        Store store = call.store;
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Cover c : covers(store, call.longParam("sid", -1), PASSED)) counts.merge(c.uid, 1, Integer::sum);
        if (counts.isEmpty()) {
            call.reply(404, "暂无贡献用户");
            return;
        }
        long best = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        Store.User u = store.users.get(best);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uname", u == null ? "" : u.realname);
        d.put("headimg", u == null ? "" : u.headimg);
        d.put("uid", best);
        call.ok(d);
    }

    /** The passed covers of user uid, newest first. */
    private void myKSongs(Call call) throws IOException {
        long uid = call.longParam("uid", -1);
        List<Cover> list = new ArrayList<>();
        for (Cover c : call.store.covers.values()) if (c.uid == uid && c.status == PASSED) list.add(c);
        list.sort(Comparator.comparingLong((Cover c) -> -c.updatedAt));
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Cover c : SongMakeGroup.page(list, page, perpage)) rows.add(mySong(call, c));
        call.ok(pageData(page, list.size(), perpage, "songs", rows));
    }
}
