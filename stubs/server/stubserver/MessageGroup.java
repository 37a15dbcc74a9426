// Stand-in for the app's backend, groups RESTInterface.Message and RESTInterface.Getui: the messages
// other users' follows, likes and comments leave for a user (Store.addMessage), system messages,
// unread counts, the push badge and the push client id; and the push server's side of the push
// channel (getui/pull), which the push SDK's stand-in (com.igexin.sdk.PushManager) asks.
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MessageGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("*", "message/messageinfo", this::messageInfo);
        server.route("GET", "message/newmsgcnt", this::newMessageCount);
        server.route("POST", "message/clearbadge", this::clearBadge);
        server.route("POST", "message/mymsg", this::myMessages);
        server.route("GET", "message/msgisvalid", this::isValid);
        server.route("GET", "message/zanmsgdetail", this::favourDetail);
        server.route("POST", "message/commentmsg", this::commentMessages);
        server.route("POST", "message/recevicezan", this::favourMessages);
        server.route("POST", "message/servermsg", this::systemMessages);
        server.route("GET", "message/delesmsg/{pk}", this::deleteSystemMessage);
        server.route("POST", "getui/clientid", this::clientId);
        server.route("GET", "getui/pull", this::pull);
    }

    static boolean isLike(int type) {
        return type == 1 || type == 2 || type == 3 || type == 4 || type == 12 || type == 13 || type == 18 || type == 19;
    }

    static boolean isComment(int type) {
        return type == 5 || type == 6;
    }

    static boolean isMention(int type) {
        return type == 7 || type == 8 || type == 9;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    private static List<Store.Message> to(Store store, long uid) {
        List<Store.Message> list = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            if (m.toUid == uid) list.add(m);
        }
        return list;
    }

    private static List<Store.SystemMessage> systemTo(Store store, long uid) {
        List<Store.SystemMessage> list = new ArrayList<>();
        for (int i = store.systemMessages.size() - 1; i >= 0; i--) {
            Store.SystemMessage m = store.systemMessages.get(i);
            if (m.toUid == uid) list.add(m);
        }
        return list;
    }

    /** Unread counts per kind, in the fields of MsgCountVO.Data. */
    static Map<String, Object> counts(Store store, long uid) {
        int comments = 0, likes = 0, mentions = 0, follows = 0, system = 0;
        for (Store.Message m : to(store, uid)) {
            if (m.read) continue;
            if (isComment(m.type)) comments++;
            else if (isLike(m.type)) likes++;
            else if (isMention(m.type)) mentions++;
            else if (m.type == 0) follows++;
        }
        for (Store.SystemMessage m : systemTo(store, uid)) if (!m.read) system++;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("comment_aite", mentions);
        d.put("comment_msg", comments);
        d.put("toessay_msg", mentions);
        d.put("zan_msg", likes);
        d.put("total_msg", comments + likes + mentions + follows + system);
        d.put("server_msg", system);
        d.put("server_msg_cnt", system);
        d.put("my_msg_cnt", comments + likes + mentions + follows);
        return d;
    }

    private void messageInfo(Call call) throws IOException {
        call.ok(counts(call.store, call.requireUid()));
    }

    /** The counts (MsgCountVO) plus the same per kind as logs (MyMessage.logs; "aite" = @ mentions). */
    private void newMessageCount(Call call) throws IOException {
        Map<String, Object> c = counts(call.store, call.requireUid());
        List<Map<String, Object>> logs = new ArrayList<>();
        logs.add(log("comment", (int) c.get("comment_msg")));
        logs.add(log("zan", (int) c.get("zan_msg")));
        logs.add(log("fans", (int) c.get("my_msg_cnt") - (int) c.get("comment_msg") - (int) c.get("zan_msg") - (int) c.get("comment_aite")));
        logs.add(log("system", (int) c.get("server_msg_cnt")));
        logs.add(log("aite", (int) c.get("comment_aite")));
        Map<String, Object> body = Call.envelope(200, "ok", c);
        body.put("logs", logs);
        call.json(body);
    }

    private static Map<String, Object> log(String type, int number) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("number", number);
        return m;
    }

    private void clearBadge(Call call) throws IOException {
        call.store.badges.put(call.requireUid(), 0);
        call.ok();
    }

    private static Map<String, Object> user(Store store, long uid) {
        Store.User u = store.users.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("headimg", u == null ? "" : u.headimg);
        m.put("realname", u == null ? "" : u.realname);
        m.put("uid", uid);
        return m;
    }

    /** My messages, newest first; likes of one thing are one row with their users. Listed rows are read. */
    private void myMessages(Call call) throws IOException {
        Store store = call.store;
        long uid = call.requireUid();
        Store.User me = store.users.get(uid);
        List<List<Store.Message>> rows = new ArrayList<>();
        Map<String, List<Store.Message>> likeRows = new LinkedHashMap<>();
        for (Store.Message m : to(store, uid)) {
            if (isLike(m.type)) {
                String key = m.type + "/" + m.masterId;
                List<Store.Message> row = likeRows.get(key);
                if (row == null) {
                    row = new ArrayList<>();
                    likeRows.put(key, row);
                    rows.add(row);
                }
                row.add(m);
            } else {
                List<Store.Message> row = new ArrayList<>();
                row.add(m);
                rows.add(row);
            }
        }
        int perpage = Math.max(1, call.intParam("perpage", 10));
        int page = Math.max(1, call.intParam("page", 1));
        int totalpage = (rows.size() + perpage - 1) / perpage;
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * perpage; i < Math.min(rows.size(), page * perpage); i++) {
            List<Store.Message> row = rows.get(i);
            Store.Message first = row.get(0);
            List<Map<String, Object>> users = new ArrayList<>();
            for (Store.Message m : row) {
                users.add(user(store, m.fromUid));
                m.read = true;
            }
            Store.User from = store.users.get(first.fromUid);
            // Post likes and comments show the post's text (and a reply the comment it answers);
            // a cover's like opens the hall of its work (master_id) and lists the cover's (kid) likes.
            CommunityGroup.Essay essay = first.type == 2 || first.type == 6 ? store.essays.get(first.masterId) : null;
            CommunityGroup.EssayComment target = essay == null ? null : CommunityGroup.findComment(essay, first.pCid);
            KSongGroup.Cover cover = first.type == 18 ? store.covers.get(first.masterId) : null;
            int followCount = 0;
            for (Store.User other : store.users.values()) if (other.follows.contains(first.fromUid)) followCount++;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msgid", first.id);
            d.put("users", users);
            d.put("pic", "");
            d.put("create_time", time(first.createdAt));
            d.put("zan_cnt", row.size());
            d.put("user_cnt", row.size());
            d.put("essay_text", essay != null ? essay.txt : first.text);
            d.put("master_id", cover != null ? cover.sid : first.masterId);
            d.put("type", first.type);
            d.put("cid", 0);
            d.put("p_cid", first.pCid);
            d.put("text", first.text);
            d.put("user", user(store, first.fromUid));
            d.put("target_text", target == null ? "" : target.content);
            d.put("is_focus", me != null && me.follows.contains(first.fromUid) ? 1 : 0);
            d.put("follow_cnt", from == null ? 0 : followCount);
            d.put("origin_text", "");
            d.put("col_cnt", row.size());
            d.put("title", first.title);
            d.put("kid", first.type == 18 ? first.masterId : 0);
            d.put("reason", first.type == 20 ? first.text : "");
            d.put("post_type", 0);
            d.put("event", first.event);
            d.put("fname", "");
            d.put("fid", 0);
            d.put("essay_pic", "");
            d.put("comment_pic", "");
            data.add(d);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("totalpage", totalpage);
        body.put("data", data);
        body.put("page", page);
        call.ok(body);
    }

    /** source_type: 1 work, 2 post, 3 comment, 5 cover; is_exist: the message is still there. */
    private void isValid(Call call) throws IOException {
        long uid = call.requireUid();
        int msgid = call.intParam("msgid", -1);
        int type = call.intParam("type", -1);
        boolean exists = false;
        for (Store.Message m : call.store.messages) if (m.id == msgid && m.toUid == uid) exists = true;
        int source;
        if (type == 2 || type == 6 || type == 8 || type == 9) source = 2;
        else if (type == 3 || type == 4) source = 3;
        else if (type == 14 || type == 17 || type == 18) source = 5;
        else source = 1;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_exist", exists ? 1 : 0);
        d.put("source_type", source);
        call.ok(d);
    }

    /** The users who liked one of my things (master_id, type), with whether I follow them. */
    private void favourDetail(Call call) throws IOException {
        Store store = call.store;
        long uid = call.requireUid();
        Store.User me = store.users.get(uid);
        long master = call.longParam("master_id", -1);
        int type = call.intParam("type", -1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Message m : to(store, uid)) {
            if (m.masterId != master || m.type != type) continue;
            Store.User u = store.users.get(m.fromUid);
            if (u == null) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_focus", me != null && me.follows.contains(u.uid) ? 1 : 0);
            d.put("intro", u.intro);
            d.put("headimg", u.headimg);
            d.put("realname", u.realname);
            d.put("uid", u.uid);
            all.add(d);
        }
        Map<String, Object> body = page(call, all, "users", call.intParam("perpage", 10));
        call.ok(body);
    }

    private static Map<String, Object> page(Call call, List<?> all, String key, int perpage) {
        perpage = Math.max(1, perpage);
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("totalpage", (all.size() + perpage - 1) / perpage);
        body.put("page", page);
        body.put(key, new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * perpage), Math.min(all.size(), page * perpage))));
        return body;
    }

    private static Map<String, Object> commentOrLike(Store store, Store.Message m, long shownUid) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user", user(store, shownUid));
        d.put("desc", "");
        d.put("detail", m.text);
        d.put("o_type", m.type == 3 || m.type == 4 ? 2 : 1);
        d.put("obj_id", m.masterId);
        d.put("parent_cid", 0);
        d.put("comment_obj", m.masterId);
        d.put("txt", m.text);
        d.put("pic", "");
        d.put("create_time", time(m.createdAt));
        d.put("is_reply", 0);
        d.put("is_read", m.read ? 1 : 0);
        d.put("is_comment", isComment(m.type) ? 1 : 0);
        return d;
    }

    /** ctype 1 (default): comments on my things, now read; 0: my comments on others' things. */
    private void commentMessages(Call call) throws IOException {
        Store store = call.store;
        long uid = call.requireUid();
        boolean received = call.intParam("ctype", 1) != 0;
        List<Store.Message> list = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            if (isComment(m.type) && (received ? m.toUid == uid : m.fromUid == uid)) list.add(m);
        }
        listed(call, list, "comment", received);
    }

    private void favourMessages(Call call) throws IOException {
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : to(call.store, call.requireUid())) if (isLike(m.type)) list.add(m);
        listed(call, list, "rezan", true);
    }

    private void listed(Call call, List<Store.Message> list, String key, boolean received) throws IOException {
        int unread = 0;
        for (Store.Message m : list) if (received && !m.read) unread++;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Message m : list) rows.add(commentOrLike(call.store, m, received ? m.fromUid : m.toUid));
        Map<String, Object> body = page(call, rows, key, 10);
        body.put("unread_count", unread);
        if (received) {
            int page = Math.max(1, call.intParam("page", 1));
            for (int i = (page - 1) * 10; i < Math.min(list.size(), page * 10); i++) list.get(i).read = true;
        }
        call.ok(body);
    }

    private void systemMessages(Call call) throws IOException {
        List<Store.SystemMessage> list = systemTo(call.store, call.requireUid());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.SystemMessage m : list) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("to_id", m.toId);
            d.put("to_type", m.toType);
            d.put("to_url", m.toUrl);
            d.put("title", m.title);
            d.put("create_time", time(m.createdAt));
            d.put("txt", m.txt);
            d.put("id", m.id);
            rows.add(d);
        }
        Map<String, Object> body = page(call, rows, "sermsg", 10);
        int page = Math.max(1, call.intParam("page", 1));
        for (int i = (page - 1) * 10; i < Math.min(list.size(), page * 10); i++) list.get(i).read = true;
        call.ok(body);
    }

    private void deleteSystemMessage(Call call) throws IOException {
        long uid = call.requireUid();
        int id;
        try {
            id = Integer.parseInt(call.pathVars.get("pk"));
        } catch (NumberFormatException e) {
            id = -1;
        }
        for (Store.SystemMessage m : call.store.systemMessages) {
            if (m.id == id && m.toUid == uid) {
                call.store.systemMessages.remove(m);
                call.reply(200, "删除成功");
                return;
            }
        }
        call.reply(404, "消息不存在");
    }

    private void clientId(Call call) throws IOException {
        long uid = call.requireUid();
        String cid = call.param("cid", "");
        if (cid.isEmpty()) {
            call.reply(400, "参数错误");
            return;
        }
        call.store.pushClients.put(uid, cid);
        call.reply(200, "ok");
    }

    /** The pushes queued for the device with client id cid that it has not had yet: their payloads. */
    private void pull(Call call) throws IOException {
        String cid = call.param("cid", "");
        List<String> payloads = new ArrayList<>();
        for (Store.Push p : call.store.pushes) {
            if (p.clientId.equals(cid) && !p.pulled) {
                p.pulled = true;
                payloads.add(p.payload);
            }
        }
        call.ok(payloads);
    }
}
