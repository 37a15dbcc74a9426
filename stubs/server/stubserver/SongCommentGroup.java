// Stand-in for the app's backend, group RESTInterface.Comment as the player uses it: a work's
// comments (comment/songcomment GET/POST, and comment/getcomment and comment/comment of the detail
// player, on the same comments) and liking or deleting one (comment/action, otype 0).
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SongCommentGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "comment/songcomment", this::list);
        server.route("POST", "comment/songcomment", this::post);
        server.route("POST", "comment/action", this::action);
        server.route("GET", "comment/getcomment", this::commentList);
        server.route("POST", "comment/comment", this::comment);
    }

    private static Store.SongComment find(Store.Song song, long pk) {
        for (Store.SongComment c : song.comments) if (c.pk == pk) return c;
        return null;
    }

    private static Store.Song songOf(Store store, long commentPk) {
        for (Store.Song song : store.songs.values()) if (find(song, commentPk) != null) return song;
        return null;
    }

    /** The work's comment a reply hangs under: up the chain of targets to one that targets none. */
    private static Store.SongComment root(Store.Song song, Store.SongComment c) {
        Store.SongComment t;
        while (c.targetPk > 0 && (t = find(song, c.targetPk)) != null) c = t;
        return c;
    }

    private Map<String, Object> item(Call call, Store.Song song, Store.SongComment c, Long viewer) {
        Store.User u = call.store.users.get(c.uid);
        Store.User me = viewer == null ? null : call.store.users.get(viewer);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk", c.pk);
        m.put("uid", c.uid);
        m.put("uname", u == null ? "" : u.realname);
        m.put("headimg", u == null ? "" : u.headimg);
        m.put("v_type", u == null ? 0 : u.vType);
        m.put("v_type_name", u == null ? "" : u.vTypeName);
        m.put("v_type_icon", u == null ? "" : u.vTypeIcon);
        m.put("moderator", 0);
        m.put("love_cnt", c.lovers.size());
        m.put("content", c.content);
        m.put("create_time", SongGroup.time(c.createdAt));
        m.put("is_follow", me != null && (me.follows.contains(c.uid) || me.uid == c.uid) ? 1 : 0);
        m.put("is_love", viewer != null && c.lovers.contains(viewer) ? 1 : 0);
        // Every comment carries a target (the comment list reads target.uname); a plain comment's has no name.
        Store.SongComment target = c.targetPk > 0 ? find(song, c.targetPk) : null;
        Store.User tu = target == null ? null : call.store.users.get(target.uid);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("pk", target == null ? 0 : target.pk);
        t.put("uid", target == null ? 0 : target.uid);
        t.put("uname", tu == null ? "" : tu.realname);
        t.put("content", target == null ? "" : target.content);
        t.put("status", target == null ? 0 : 1);
        m.put("target", t);
        return m;
    }

    /** CommentList: newest first, perpage a page. */
    private void list(Call call) throws IOException {
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 15));
        Long viewer = call.uid();
        List<Store.SongComment> all = new ArrayList<>(song.comments);
        java.util.Collections.reverse(all);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * perpage; i < Math.min(all.size(), page * perpage); i++) {
            items.add(item(call, song, all.get(i), viewer));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", (all.size() + perpage - 1) / perpage);
        d.put("datalist", items);
        d.put("page", page);
        call.ok(d);
    }

    /** A comment on the work, or a reply when target_cid names one of its comments. */
    private void post(Call call) throws IOException {
        add(call, call.param("content", ""), call.longParam("target_cid", -1), call.param("imgs", ""));
    }

    /** The detail player's comment: a reply to target_cid, else to parent_cid, else on the work. */
    private void comment(Call call) throws IOException {
        add(call, call.param("comment", ""), call.longParam("target_cid", call.longParam("parent_cid", -1)), "");
    }

    private void add(Call call, String content, long target, String imgs) throws IOException {
        long uid = call.requireUid();
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        content = content.trim();
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        if (content.isEmpty()) {
            call.reply(400, "评论内容不能为空");
            return;
        }
        if (target > 0 && find(song, target) == null) {
            call.reply(430, "评论不存在");
            return;
        }
        song.comments.add(call.store.newSongComment(uid, content, target, imgs));
        call.store.addMessage(song.authorUid, uid, 5, song.pk, content);
        call.reply(200, "评论成功");
    }

    /**
     * CommentListVO: ctype 0 the work sid's comments, newest first; ctype 1 the replies under its
     * comment sid, oldest first; 15 a page. floor counts from the first.
     */
    private void commentList(Call call) throws IOException {
        boolean replies = call.intParam("ctype", 0) == 1;
        long sid = call.longParam("sid", -1);
        Store.Song song = replies ? songOf(call.store, sid) : call.store.songs.get(sid);
        if (song == null) {
            call.reply(replies ? 430 : 211, replies ? "评论不存在" : "歌曲不存在");
            return;
        }
        List<Store.SongComment> all = new ArrayList<>();
        for (Store.SongComment c : song.comments) {
            if (replies ? c.pk != sid && root(song, c).pk == sid : c.targetPk <= 0) all.add(c);
        }
        List<Store.SongComment> shown = new ArrayList<>(all);
        if (!replies) java.util.Collections.reverse(shown);
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = 15;
        Long viewer = call.uid();
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * perpage; i < Math.min(shown.size(), page * perpage); i++) {
            Store.SongComment c = shown.get(i);
            Store.User u = call.store.users.get(c.uid);
            int count = 0;
            for (Store.SongComment r : song.comments) if (r != c && root(song, r) == c) count++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pk", c.pk);
            m.put("cobj", song.pk);
            m.put("comment_user", c.uid);
            m.put("comment_user_name", u == null ? "" : u.realname);
            m.put("comment_user_headimg", u == null ? "" : u.headimg);
            m.put("create_time", SongGroup.time(c.createdAt));
            m.put("is_love", viewer != null && c.lovers.contains(viewer) ? 1 : 0);
            m.put("like_count", c.lovers.size());
            m.put("floor", all.indexOf(c) + 1);
            m.put("comment_count", count);
            m.put("comment_content", c.content);
            m.put("is_delete", false);
            items.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", (shown.size() + perpage - 1) / perpage);
        d.put("page", page);
        d.put("data", items);
        call.ok(d);
    }

    /** atype 1: like (status 1) or unlike (0); atype 2: delete, by its writer or the work's author. */
    private void action(Call call) throws IOException {
        if (call.intParam("otype", 0) == 1) { CommunityGroup.commentAction(call); return; } // a post's comment
        long uid = call.requireUid();
        long cid = call.longParam("cid", -1);
        Store.Song song = songOf(call.store, cid);
        if (song == null) {
            call.reply(430, "评论不存在");
            return;
        }
        Store.SongComment c = find(song, cid);
        int atype = call.intParam("atype", 1);
        if (atype == 2) {
            if (c.uid != uid && song.authorUid != uid) {
                call.reply(403, "无权删除");
                return;
            }
            song.comments.remove(c);
            call.reply(200, "删除成功");
            return;
        }
        if (call.intParam("status", 0) == 1) c.lovers.add(uid);
        if (call.intParam("status", 0) == 1) call.store.addMessage(c.uid, uid, 3, c.pk, c.content);
        else c.lovers.remove(uid);
        call.reply(200, "ok");
    }
}
