// Stand-in for the app's backend, groups RESTInterface.Community, the essay comments of
// RESTInterface.Comment and RESTInterface.Board (forum/*; the moderator roles are ForumRoleGroup's):
// boards, the board picker's kinds, posts, likes, comments, forwards and the moderators'
// top/hot/lock/delete. Boards are put into the store by whoever runs the server; posts, comments
// and likes come only from requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class CommunityGroup implements Group {

    /** A board (forum). Its moderators are the users whose forums (main) or viceForums hold its pk. */
    public static final class Forum {
        public final long pk;
        public String name;
        public String intro = "";
        public String cover = "";
        /** The board's kind (forum/type/list), by which the board picker groups the boards. */
        public long tid = 1;
        public String tname = "综合";
        public final long createdAt = System.currentTimeMillis();
        public final Set<Long> followers = new LinkedHashSet<>();

        public Forum(long pk, String name) {
            this.pk = pk;
            this.name = name;
        }
    }

    /** A post; a forward has originPk (the quoted post) and forwardPk (the forward it came through). */
    public static final class Essay {
        public final long pk;
        public final long uid;
        public final String txt;
        public final String imgs;
        public final long forumId;
        public final int etype;
        public final long originPk;
        public final long forwardPk;
        public final long createdAt = System.currentTimeMillis();
        public final Set<Long> lovers = new LinkedHashSet<>();
        public final List<EssayComment> comments = new ArrayList<>();
        public boolean top, hot, lock, deleted;
        public String topTitle = "";
        public int forwardCount;
        /** The works (song_id) and the song sheet (songlist_id) the post carries. */
        public final List<Long> songs = new ArrayList<>();
        public int sheetId;
        /** The link a link post (etype 5) carries, as the app sent it (url, picurl, title, type). */
        public JsonElement link;

        Essay(long pk, long uid, String txt, String imgs, long forumId, int etype, long originPk, long forwardPk) {
            this.pk = pk;
            this.uid = uid;
            this.txt = txt;
            this.imgs = imgs;
            this.forumId = forumId;
            this.etype = etype;
            this.originPk = originPk;
            this.forwardPk = forwardPk;
        }
    }

    public static final class EssayComment {
        public final long pk;
        public final long uid;
        public final String content;
        public final long targetPk;
        public final String imgs;
        public final long createdAt = System.currentTimeMillis();
        public final Set<Long> lovers = new LinkedHashSet<>();

        EssayComment(long pk, long uid, String content, long targetPk, String imgs) {
            this.pk = pk;
            this.uid = uid;
            this.content = content;
            this.targetPk = targetPk;
            this.imgs = imgs;
        }
    }

    @Override
    public void register(StubServer server) {
        server.route("GET", "forum/info/list", this::allBoards);
        server.route("GET", "forum/type/list", this::boardTypes);
        server.route("GET", "forum/oftype/list", this::boardsOfType);
        server.route("GET", "forum/feed", this::hall);
        server.route("POST", "forum/follow", this::followBoard);
        server.route("GET", "forum/detail", this::boardDetail);
        server.route("GET", "forum/essay/top/list", this::topList);
        server.route("GET", "forum/essay/list", this::boardEssays);
        server.route("POST", "forum/essay/settop", this::setTop);
        server.route("POST", "forum/essay/sethot", this::setHot);
        server.route("POST", "forum/essay/lock", this::setLock);
        server.route("POST", "forum/essay/del", this::delEssay);
        server.route("POST", "forum/essay/comment/del", this::delCommentByModerator);
        server.route("GET", "community/foundrandom", this::random);
        server.route("POST", "community/follow", this::followFeed);
        server.route("POST", "user/lovecommunity", this::loved);
        server.route("GET", "community/mine", this::mine);
        server.route("GET", "community/detail", this::detail);
        server.route("POST", "community/action", this::love);
        server.route("POST", "community/essay", this::post);
        server.route("POST", "community/transfer", this::forwards);
        server.route("GET", "comment/essaycomment", this::comments);
        server.route("POST", "comment/essaycomment", this::comment);
    }

    // ---- reading ----

    static Essay essay(Store store, long pk) {
        Essay e = store.essays.get(pk);
        return e == null || e.deleted ? null : e;
    }

    /** May top, lock and delete in the board: its main moderator. */
    static boolean moderates(Store store, long uid, long forumId) {
        Store.User u = store.users.get(uid);
        return u != null && forumId > 0 && u.forums.contains(forumId);
    }

    /** May mark hot: a main or vice moderator of the board. */
    static boolean helpsModerate(Store store, long uid, long forumId) {
        Store.User u = store.users.get(uid);
        return u != null && forumId > 0 && (u.forums.contains(forumId) || u.viceForums.contains(forumId));
    }

    private static Map<String, Object> author(Store store, long uid, Long viewer, long forumId) {
        Store.User u = store.users.get(uid);
        Store.User me = viewer == null ? null : store.users.get(viewer);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("pk", uid);
        a.put("headimg", u == null ? "" : u.headimg);
        a.put("author_name", u == null ? "" : u.realname);
        a.put("is_follow", me != null && me.follows.contains(uid) ? 1 : 0);
        a.put("v_type", u == null ? 0 : u.vType);
        a.put("v_type_name", u == null ? "" : u.vTypeName);
        a.put("v_type_icon", u == null ? "" : u.vTypeIcon);
        a.put("moderator", u == null || forumId <= 0 ? 0 : u.forums.contains(forumId) ? 1 : u.viceForums.contains(forumId) ? 2 : 0);
        return a;
    }

    private static JsonArray pictures(String imgs) {
        try {
            return JsonParser.parseString(imgs == null || imgs.isEmpty() ? "[]" : imgs).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static Map<String, Object> json(Call call, Essay e, Long viewer) {
        Store store = call.store;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk", e.pk);
        m.put("author", author(store, e.uid, viewer, e.forumId));
        m.put("forward", new ArrayList<>());
        Essay origin = e.originPk > 0 ? store.essays.get(e.originPk) : null;
        if (origin != null) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("pk", origin.pk);
            o.put("author", author(store, origin.uid, viewer, origin.forumId));
            o.put("txt", origin.deleted ? "" : origin.txt);
            o.put("essaypict", pictures(origin.imgs));
            o.put("songs", songs(store, origin));
            m.put("origin", o);
        }
        m.put("remark_count", e.comments.size());
        m.put("create_time", SongGroup.time(e.createdAt));
        m.put("forward_count", e.forwardCount);
        m.put("love_count", e.lovers.size());
        m.put("is_love", viewer != null && e.lovers.contains(viewer) ? 1 : 0);
        m.put("txt", e.txt);
        m.put("songs", songs(store, e));
        Store.SongSheet sheet = store.sheets.get(e.sheetId);
        if (sheet != null) {
            Store.User owner = store.users.get(sheet.ownerUid);
            Map<String, Object> sm = new LinkedHashMap<>();
            sm.put("slid", sheet.id);
            sm.put("sname", sheet.name);
            sm.put("scover", sheet.cover);
            sm.put("uname", owner == null ? "" : owner.realname);
            sm.put("type", sheet.status);
            m.put("songlist", sm);
        }
        m.put("essaypict", pictures(e.imgs));
        m.put("essay_type", origin != null ? 1 : 0);
        m.put("is_delete", e.deleted);
        m.put("etype", e.etype);
        m.put("link", e.link);
        Forum f = store.forums.get(e.forumId);
        if (f != null) {
            Map<String, Object> fm = new LinkedHashMap<>();
            fm.put("pk", f.pk);
            fm.put("intro", f.intro);
            fm.put("cover", f.cover);
            fm.put("name", f.name);
            m.put("forum", fm);
        }
        Store.User me = viewer == null ? null : store.users.get(viewer);
        m.put("is_follow", me != null && me.follows.contains(e.uid) ? 1 : 0);
        m.put("is_top", e.top ? 1 : 0);
        m.put("is_hot", e.hot ? 1 : 0);
        m.put("is_lock", e.lock ? 1 : 0);
        return m;
    }

    /** The works a post carries that are still there (Songs: pk, cover_cover, cover_name, uname). */
    private static List<Map<String, Object>> songs(Store store, Essay e) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long pk : e.songs) {
            Store.Song song = store.songs.get(pk);
            if (song == null) continue;
            Store.User author = store.users.get(song.authorUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pk", song.pk);
            m.put("cover_cover", song.cover);
            m.put("cover_name", song.name);
            m.put("uname", author == null ? "" : author.realname);
            list.add(m);
        }
        return list;
    }

    /** CommunityListVO: the posts that pass, newest first, perpage a page. */
    private static void list(Call call, Predicate<Essay> keep, int perpage) throws IOException {
        call.ok(page(call, keep, perpage, new ArrayList<>()));
    }

    private static Map<String, Object> page(Call call, Predicate<Essay> keep, int perpage, List<?> recuser) {
        List<Essay> all = new ArrayList<>();
        for (Essay e : call.store.essays.values()) if (!e.deleted && keep.test(e)) all.add(e);
        Collections.reverse(all);
        int page = Math.max(1, call.intParam("page", 1));
        Long viewer = call.uid();
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * perpage; i < Math.min(all.size(), page * perpage); i++) items.add(json(call, all.get(i), viewer));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", (all.size() + perpage - 1) / perpage);
        d.put("page", page);
        d.put("recuser", recuser);
        d.put("essay", items);
        return d;
    }

    private void random(Call call) throws IOException {
        list(call, e -> true, 15);
    }

    /**
     * The posts of the people I follow; while I follow no one (or am not signed in), people to
     * follow instead (recuser): those with works, then those with posts, most popular first.
     */
    private void followFeed(Call call) throws IOException {
        Store store = call.store;
        Long viewer = call.uid();
        Store.User me = viewer == null ? null : store.users.get(viewer);
        List<Map<String, Object>> recuser = new ArrayList<>();
        if (me == null || me.follows.isEmpty()) {
            List<Store.User> makers = new ArrayList<>(), posters = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (me != null && u.uid == me.uid) continue;
                boolean works = false, posts = false;
                for (Store.Song s : store.songs.values()) works |= s.authorUid == u.uid;
                for (Essay e : store.essays.values()) posts |= e.uid == u.uid && !e.deleted;
                if (works) makers.add(u);
                else if (posts) posters.add(u);
            }
            recommend(store, recuser, "人气创作者", makers);
            recommend(store, recuser, "社区达人", posters);
        }
        call.ok(page(call, e -> me != null && me.follows.contains(e.uid), 15, recuser));
    }

    /** One group of CommunityListVO.Data.Recuser: up to 9 users by popularity (score: fans and likes got). */
    private static void recommend(Store store, List<Map<String, Object>> groups, String title, List<Store.User> users) {
        if (users.isEmpty()) return;
        Map<Long, Integer> score = new LinkedHashMap<>();
        for (Store.User u : users) {
            int fans = 0;
            for (Store.User other : store.users.values()) if (other.follows.contains(u.uid)) fans++;
            score.put(u.uid, fans + UserGroup.likesGot(store, u.uid));
        }
        users.sort((a, b) -> score.get(b.uid) - score.get(a.uid));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User u : users.subList(0, Math.min(9, users.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uname", u.realname);
            m.put("score", score.get(u.uid));
            m.put("headimg", u.headimg);
            m.put("uid", u.uid);
            m.put("v_type", u.vType);
            m.put("v_type_name", u.vTypeName);
            m.put("v_type_icon", u.vTypeIcon);
            list.add(m);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("usres", list);
        g.put("type", title);
        groups.add(g);
    }

    private void loved(Call call) throws IOException {
        long uid = call.requireUid();
        list(call, e -> e.lovers.contains(uid), 15);
    }

    private void mine(Call call) throws IOException {
        long uid = call.longParam("uid", -1);
        list(call, e -> e.uid == uid, Math.max(1, call.intParam("perpage", 15)));
    }

    /** is_hot 0: every post of the board; 1: its hot posts. */
    private void boardEssays(Call call) throws IOException {
        long fid = call.longParam("fid", -1);
        boolean hot = call.intParam("is_hot", 0) == 1;
        list(call, e -> e.forumId == fid && (!hot || e.hot), 15);
    }

    private void detail(Call call) throws IOException {
        Essay e = essay(call.store, call.longParam("cid", -1));
        if (e == null) {
            call.reply(410, "帖子不存在");
            return;
        }
        call.ok(json(call, e, call.uid()));
    }

    private void forwards(Call call) throws IOException {
        long eid = call.longParam("eid", -1);
        int page = Math.max(1, call.intParam("page", 1));
        List<Map<String, Object>> items = new ArrayList<>();
        List<Essay> all = new ArrayList<>();
        for (Essay e : call.store.essays.values()) if (!e.deleted && (e.originPk == eid || e.forwardPk == eid)) all.add(e);
        Collections.reverse(all);
        for (int i = (page - 1) * 15; i < Math.min(all.size(), page * 15); i++) {
            Essay e = all.get(i);
            Store.User u = call.store.users.get(e.uid);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("pk", e.uid);
            a.put("headimg", u == null ? "" : u.headimg);
            a.put("author_name", u == null ? "" : u.realname);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("pk", e.pk);
            t.put("author", a);
            t.put("create_time", SongGroup.time(e.createdAt));
            t.put("txt", e.txt);
            items.add(t);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page);
        d.put("totalpage", (all.size() + 14) / 15);
        d.put("transfer", items);
        call.ok(d);
    }

    // ---- posting, liking, commenting ----

    /**
     * A new post (txt required), optionally in a board (forum_id) or forwarding one
     * (origin_essay_id), carrying works (song_id, a JSON array of their pks), a song sheet (songlist_id)
     * or a link (link, a JSON object).
     */
    private void post(Call call) throws IOException {
        long uid = call.requireUid();
        String txt = call.param("txt", "").trim();
        if (txt.isEmpty()) {
            call.reply(400, "内容不能为空");
            return;
        }
        long forumId = call.longParam("forum_id", 0);
        if (forumId > 0 && !call.store.forums.containsKey(forumId)) {
            call.reply(404, "版区不存在");
            return;
        }
        long origin = call.longParam("origin_essay_id", 0);
        long forward = call.longParam("forward_essay_id", 0);
        if (origin > 0) {
            Essay o = essay(call.store, origin);
            if (o == null) {
                call.reply(410, "帖子不存在");
                return;
            }
            o.forwardCount++;
            Essay f = forward > 0 ? essay(call.store, forward) : null;
            if (f != null && f != o) f.forwardCount++;
        }
        long pk = call.store.nextEssayPk++;
        Essay e = new Essay(pk, uid, txt, call.param("imgs", "[]"), forumId, call.intParam("etype", 1), origin, forward);
        try {
            JsonElement ids = JsonParser.parseString(call.param("song_id", "[]"));
            if (ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) e.songs.add(id.getAsLong());
        } catch (RuntimeException ignored) {
        }
        e.sheetId = call.intParam("songlist_id", 0);
        try {
            e.link = JsonParser.parseString(call.param("link", "null"));
        } catch (RuntimeException ignored) {
        }
        call.store.essays.put(pk, e);
        call.reply(200, "发表成功");
    }

    /** status 1 likes, 0 takes the like back. */
    private void love(Call call) throws IOException {
        long uid = call.requireUid();
        Essay e = essay(call.store, call.longParam("cid", -1));
        if (e == null) {
            call.reply(410, "帖子不存在");
            return;
        }
        if (call.intParam("status", 0) != 1) e.lovers.remove(uid);
        else if (e.lovers.add(uid)) call.store.addMessage(e.uid, uid, 2, e.pk, "");
        call.reply(200, "ok");
    }

    static EssayComment findComment(Essay e, long cid) {
        for (EssayComment c : e.comments) if (c.pk == cid) return c;
        return null;
    }

    private void comments(Call call) throws IOException {
        Essay e = essay(call.store, call.longParam("eid", -1));
        if (e == null) {
            call.reply(410, "帖子不存在");
            return;
        }
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 15));
        Long viewer = call.uid();
        Store.User me = viewer == null ? null : call.store.users.get(viewer);
        List<EssayComment> all = new ArrayList<>(e.comments);
        Collections.reverse(all);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * perpage; i < Math.min(all.size(), page * perpage); i++) {
            EssayComment c = all.get(i);
            Map<String, Object> m = new LinkedHashMap<>(author(call.store, c.uid, viewer, e.forumId));
            m.remove("pk");
            m.remove("author_name");
            Store.User u = call.store.users.get(c.uid);
            m.put("pk", c.pk);
            m.put("uid", c.uid);
            m.put("uname", u == null ? "" : u.realname);
            m.put("love_cnt", c.lovers.size());
            m.put("content", c.content);
            m.put("create_time", SongGroup.time(c.createdAt));
            m.put("is_follow", me != null && (me.follows.contains(c.uid) || me.uid == c.uid) ? 1 : 0);
            m.put("is_love", viewer != null && c.lovers.contains(viewer) ? 1 : 0);
            m.put("imgs", pictures(c.imgs));
            EssayComment t = c.targetPk > 0 ? findComment(e, c.targetPk) : null;
            if (t != null) {
                Store.User tu = call.store.users.get(t.uid);
                Map<String, Object> tm = new LinkedHashMap<>();
                tm.put("pk", t.pk);
                tm.put("uid", t.uid);
                tm.put("uname", tu == null ? "" : tu.realname);
                tm.put("content", t.content);
                tm.put("status", 1);
                m.put("target", tm);
            }
            items.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", (all.size() + perpage - 1) / perpage);
        d.put("datalist", items);
        d.put("page", page);
        call.ok(d);
    }

    /** A comment, or a reply when target_cid names one of the post's comments; a locked post refuses both. */
    private void comment(Call call) throws IOException {
        long uid = call.requireUid();
        Essay e = essay(call.store, call.longParam("eid", -1));
        String content = call.param("content", "").trim();
        String imgs = call.param("imgs", "");
        if (e == null) {
            call.reply(410, "帖子不存在");
            return;
        }
        if (e.lock) {
            call.reply(423, "该帖子已锁定评论");
            return;
        }
        if (content.isEmpty() && pictures(imgs).size() == 0) {
            call.reply(400, "评论内容不能为空");
            return;
        }
        long target = call.longParam("target_cid", -1);
        if (target > 0 && findComment(e, target) == null) {
            call.reply(430, "评论不存在");
            return;
        }
        e.comments.add(new EssayComment(call.store.nextEssayCommentPk++, uid, content, target, imgs));
        // The post's author hears of the comment; a reply's target hears of the reply (p_cid).
        EssayComment t = target > 0 ? findComment(e, target) : null;
        if (t != null) {
            Store.Message m = call.store.addMessage(t.uid, uid, 6, e.pk, content);
            if (m != null) m.pCid = t.pk;
        }
        if (t == null || t.uid != e.uid) call.store.addMessage(e.uid, uid, 6, e.pk, content);
        call.reply(200, "评论成功");
    }

    /** comment/action with otype 1: like (atype 1) or delete by its writer or the post's author (atype 2). */
    static void commentAction(Call call) throws IOException {
        long uid = call.requireUid();
        long cid = call.longParam("cid", -1);
        for (Essay e : call.store.essays.values()) {
            EssayComment c = findComment(e, cid);
            if (c == null) continue;
            if (call.intParam("atype", 1) == 2) {
                if (c.uid != uid && e.uid != uid) {
                    call.reply(403, "无权删除");
                    return;
                }
                e.comments.remove(c);
                call.reply(200, "删除成功");
                return;
            }
            if (call.intParam("status", 0) == 1) c.lovers.add(uid);
            else c.lovers.remove(uid);
            call.reply(200, "ok");
            return;
        }
        call.reply(430, "评论不存在");
    }

    // ---- moderating ----

    private interface Change {
        void apply(Essay e) throws IOException;
    }

    /** Runs change on the post eid when the caller may (hot: any moderator; else the main one). */
    private static void moderate(Call call, boolean hot, Change change) throws IOException {
        long uid = call.requireUid();
        Essay e = essay(call.store, call.longParam("eid", -1));
        if (e == null) {
            call.reply(410, "帖子不存在");
            return;
        }
        if (!(hot ? helpsModerate(call.store, uid, e.forumId) : moderates(call.store, uid, e.forumId))) {
            call.reply(403, "没有权限");
            return;
        }
        change.apply(e);
        call.reply(200, "操作成功");
    }

    private void setTop(Call call) throws IOException {
        moderate(call, false, e -> {
            e.top = call.intParam("op", 0) == 1;
            e.topTitle = e.top ? call.param("title", "") : "";
        });
    }

    private void setHot(Call call) throws IOException {
        moderate(call, true, e -> e.hot = call.intParam("op", 0) == 1);
    }

    private void setLock(Call call) throws IOException {
        moderate(call, false, e -> e.lock = call.intParam("op", 0) == 1);
    }

    /** The post's author deletes it; anyone else must moderate its board. */
    private void delEssay(Call call) throws IOException {
        long uid = call.requireUid();
        Essay e = essay(call.store, call.longParam("eid", -1));
        if (e != null && e.uid == uid) {
            e.deleted = true;
            call.reply(200, "删除成功");
            return;
        }
        moderate(call, false, x -> x.deleted = true);
    }

    private void delCommentByModerator(Call call) throws IOException {
        moderate(call, false, e -> {
            EssayComment c = findComment(e, call.longParam("cid", -1));
            if (c != null) e.comments.remove(c);
        });
    }

    // ---- boards ----

    private void allBoards(Call call) throws IOException {
        List<Map<String, Object>> items = new ArrayList<>();
        int weight = 0;
        for (Forum f : call.store.forums.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pk", f.pk);
            m.put("cover", f.cover);
            m.put("name", f.name);
            m.put("create_time", SongGroup.time(f.createdAt));
            m.put("weight", weight++);
            items.add(m);
        }
        call.ok(items);
    }

    /** BoardType: the kinds of the stored boards, each once, in board order. */
    private void boardTypes(Call call) throws IOException {
        Map<Long, Map<String, Object>> types = new LinkedHashMap<>();
        for (Forum f : call.store.forums.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tid", f.tid);
            m.put("tname", f.tname);
            types.putIfAbsent(f.tid, m);
        }
        call.ok(new ArrayList<>(types.values()));
    }

    /** OneTypeBoard: the boards of kind tid with their follower counts. */
    private void boardsOfType(Call call) throws IOException {
        long tid = call.longParam("tid", -1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Forum f : call.store.forums.values()) {
            if (f.tid != tid) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("follow_cnt", f.followers.size());
            m.put("fname", f.name);
            m.put("fid", f.pk);
            m.put("fcover", f.cover);
            items.add(m);
        }
        call.ok(items);
    }

    private static int heat(Store store, Forum f) {
        int n = 0;
        for (Essay e : store.essays.values()) if (!e.deleted && e.forumId == f.pk) n++;
        return n;
    }

    /** BoardHallBean: followed boards (my), and every board by heat (hot); white stays empty. */
    private void hall(Call call) throws IOException {
        Long viewer = call.uid();
        List<Map<String, Object>> my = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Forum> byHeat = new ArrayList<>(call.store.forums.values());
        byHeat.sort((a, b) -> heat(call.store, b) - heat(call.store, a));
        for (Forum f : byHeat) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fid", f.pk);
            m.put("fname", f.name);
            m.put("fcover", f.cover);
            m.put("heat", heat(call.store, f));
            m.put("intro", f.intro);
            m.put("tname", f.tname);
            m.put("new_cnt", 0);
            hot.add(m);
            if (viewer != null && f.followers.contains(viewer)) my.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("hot", section(hot, "热门版区"));
        d.put("white", section(new ArrayList<>(), ""));
        d.put("my", section(my, "我的版区"));
        call.ok(d);
    }

    private static Map<String, Object> section(List<Map<String, Object>> data, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("title", title);
        return m;
    }

    private void followBoard(Call call) throws IOException {
        long uid = call.requireUid();
        Forum f = call.store.forums.get(call.longParam("fid", -1));
        if (f == null) {
            call.reply(404, "版区不存在");
            return;
        }
        if (call.intParam("op", 0) == 1) f.followers.add(uid);
        else f.followers.remove(uid);
        call.reply(200, "ok");
    }

    private void boardDetail(Call call) throws IOException {
        Forum f = call.store.forums.get(call.longParam("fid", -1));
        if (f == null) {
            call.reply(404, "版区不存在");
            return;
        }
        Long viewer = call.uid();
        List<Map<String, Object>> mods = new ArrayList<>();
        List<Map<String, Object>> vice = new ArrayList<>();
        for (Store.User u : call.store.users.values()) {
            if (!u.forums.contains(f.pk) && !u.viceForums.contains(f.pk)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("uname", u.realname);
            m.put("headimg", u.headimg);
            m.put("v_type", u.vType);
            m.put("v_type_name", u.vTypeName);
            m.put("v_type_icon", u.vTypeIcon);
            (u.forums.contains(f.pk) ? mods : vice).add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("create_time", SongGroup.time(f.createdAt));
        d.put("name", f.name);
        d.put("cover", f.cover);
        d.put("intro", f.intro);
        d.put("essay_cnt", heat(call.store, f));
        d.put("follow_cnt", f.followers.size());
        d.put("moderators", mods);
        d.put("vice_moderators", vice);
        d.put("is_follow", viewer != null && f.followers.contains(viewer) ? 1 : 0);
        d.put("is_vice_apply", viewer != null && ForumRoleGroup.pending(call.store, viewer, f.pk, 1, false) != null ? 1 : 0);
        d.put("is_mod_apply", viewer != null && ForumRoleGroup.pending(call.store, viewer, f.pk, 2, false) != null ? 1 : 0);
        call.ok(d);
    }

    private void topList(Call call) throws IOException {
        long fid = call.longParam("fid", -1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Essay e : call.store.essays.values()) {
            if (e.deleted || !e.top || e.forumId != fid) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("eid", e.pk);
            m.put("text", e.topTitle.isEmpty() ? e.txt : e.topTitle);
            items.add(m);
        }
        call.ok(items);
    }
}
