// Stand-in for the app's backend, the moderator roles of RESTInterface.Board: applying for a board's
// moderator (forum/apply) or vice moderator role, resigning (forum/design, forum/design/check), the
// applications a board's main moderator reviews (forum/apply/list, forum/pass), firing a vice
// moderator (forum/fire) and the board's members (forum/follower/list). A role is the board's pk in
// the user's forums (main, position 2) or viceForums (vice, position 1), which CommunityGroup's
// moderation checks read. Reviewers are the board's main moderators; each gets a type 20 message
// (event 1) that opens the review, and the applicant gets one (event 0) with the outcome.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps role applications and resignations in store.applications and applies their outcomes to
 * each user's forums and viceForums lists. apply and resign check the caller's current role,
 * refuse a duplicate through pending(), then call file(), which stores a state 0 Application under
 * the next nextApplicationId and messages the board's other main moderators. A reviewer reaches
 * applications through one of those messages, whose masterId names the board, and review then sets
 * the state and edits the applicant's role lists. fire edits viceForums directly without any
 * Application, and members reads the same lists to leave role holders out.
 */
public final class ForumRoleGroup implements Group {

    /** An application for a role, or a resignation from one (resign); state 0 pending, 1 passed, 2 refused. */
    public static final class Application {
        public final int id;
        public final long uid;
        public final long fid;
        public final int position;
        public final boolean resign;
        public final String message;
        public final Map<String, String> form = new LinkedHashMap<>();
        /**
         * Taken when the application is built, in milliseconds; applications() formats it with
         * MessageGroup.time for create_time.
         */
        public final long createdAt = System.currentTimeMillis();
        /**
         * Only review changes it, so an application stays visible to pending() and applications()
         * until it is passed or refused.
         */
        public int state;

        Application(int id, long uid, long fid, int position, boolean resign, String message) {
            this.id = id;
            this.uid = uid;
            this.fid = fid;
            this.position = position;
            this.resign = resign;
            this.message = message;
        }
    }

    @Override
    public void register(StubServer server) {
        server.route("POST", "forum/apply", this::apply);
        server.route("POST", "forum/design", this::resign);
        server.route("GET", "forum/design/check", this::resignPending);
        server.route("GET", "forum/apply/list", this::applications);
        server.route("POST", "forum/pass", this::review);
        server.route("POST", "forum/fire", this::fire);
        server.route("GET", "forum/follower/list", this::members);
    }

    private static String roleName(int position) {
        // Any position other than 2, including an invalid one, gets the vice moderator's name.
        return position == 2 ? "版区巨佬" : "版区大佬";
    }

    private static boolean holds(Store.User u, long fid, int position) {
        // Any position but 2 is checked against viceForums, and a missing user holds nothing.
        return u != null && (position == 2 ? u.forums.contains(fid) : u.viceForums.contains(fid));
    }

    /**
     * Matching on resign keeps a pending resignation and a pending application for the same role
     * apart, so each blocks only its own kind.
     */
    static Application pending(Store store, long uid, long fid, int position, boolean resign) {
        for (Application a : store.applications) {
            if (a.state == 0 && a.uid == uid && a.fid == fid && a.position == position && a.resign == resign) return a;
        }
        return null;
    }

    /** Stores the application and tells each of the board's main moderators (but the writer) of it. */
    private static Application file(Call call, long uid, CommunityGroup.Forum f, int position, boolean resign, String message) {
        // The id is read and then incremented, so each application gets a new id that review later
        // takes as msgid.
        Application a = new Application(call.store.nextApplicationId++, uid, f.pk, position, resign, message);
        call.store.applications.add(a);
        String title = (resign ? "申请辞去" : "申请成为") + roleName(position);
        for (Store.User u : call.store.users.values()) {
            // The writer is skipped even as a main moderator, so a board's only main moderator who
            // resigns gets no review message, though the application is still stored.
            if (u.uid == uid || !u.forums.contains(f.pk)) continue;
            // The board's pk goes in as masterId, which applications() uses to find the board
            // again.
            Store.Message m = call.store.addMessage(u.uid, uid, 20, f.pk, message);
            m.event = 1;
            m.title = title;
        }
        return a;
    }

    /** position 1: vice moderator, 2: moderator; every field of the form is required. */
    private void apply(Call call) throws IOException {
        long uid = call.requireUid();
        CommunityGroup.Forum f = call.store.forums.get(call.longParam("fid", -1));
        int position = call.intParam("position", 0);
        // Board and position are checked first, so an unknown board gives 404 even when form
        // fields are missing.
        if (f == null || (position != 1 && position != 2)) {
            call.reply(404, "版区不存在");
            return;
        }
        String[] fields = {"fullname", "age", "online_info", "phone", "qq_num", "message"};
        for (String name : fields) {
            // An absent field defaults to "", so absent and blank fields are both refused.
            if (call.param(name, "").trim().isEmpty()) {
                call.reply(400, "请填写完整的申请信息");
                return;
            }
        }
        Store.User me = call.store.users.get(uid);
        if (holds(me, f.pk, position)) {
            call.reply(409, "你已经是" + roleName(position));
            return;
        }
        if (pending(call.store, uid, f.pk, position, false) != null) {
            call.reply(409, "申请已提交请耐心等待");
            return;
        }
        // The form is filled after file() has sent the messages; the trimmed message is both the
        // reason and a form entry.
        Application a = file(call, uid, f, position, false, call.param("message", "").trim());
        for (String name : fields) a.form.put(name, call.param(name, "").trim());
        call.reply(200, "申请已提交");
    }

    private void resign(Call call) throws IOException {
        long uid = call.requireUid();
        CommunityGroup.Forum f = call.store.forums.get(call.longParam("fid", -1));
        int position = call.intParam("position", 0);
        // Only holds() checks position, so a position other than 2 is tested against viceForums.
        if (f == null || !holds(call.store.users.get(uid), f.pk, position)) {
            call.reply(403, "没有该职务");
            return;
        }
        if (pending(call.store, uid, f.pk, position, true) != null) {
            call.reply(409, "申请已提交请耐心等待");
            return;
        }
        file(call, uid, f, position, true, call.param("message", "").trim());
        call.reply(200, "申请已提交");
    }

    /** is_apply 1: the caller's resignation from that role in the board waits for review. */
    private void resignPending(Call call) throws IOException {
        long uid = call.requireUid();
        // With fid or position missing, the defaults -1 and 0 give the pending() lookup nothing to
        // match unless such an application exists.
        Application a = pending(call.store, uid, call.longParam("fid", -1), call.intParam("position", 0), true);
        Map<String, Object> body = Call.envelope(200, "ok");
        body.put("is_apply", a == null ? 0 : 1);
        call.json(body);
    }

    /** The pending applications of the board the message msgid (one of the caller's) is about, oldest first. */
    private void applications(Call call) throws IOException {
        long uid = call.requireUid();
        int msgid = call.intParam("msgid", -1);
        Store.Message msg = null;
        // The last match wins; the message must be addressed to the caller and be of type 20.
        for (Store.Message m : call.store.messages) if (m.id == msgid && m.toUid == uid && m.type == 20) msg = m;
        List<Map<String, Object>> all = new ArrayList<>();
        // A caller who does not moderate the board gets an empty list with paging fields rather
        // than an error.
        if (msg != null && CommunityGroup.moderates(call.store, uid, msg.masterId)) {
            CommunityGroup.Forum f = call.store.forums.get(msg.masterId);
            for (Application a : call.store.applications) {
                // The caller's own applications are left out, in line with review refusing them.
                if (a.state != 0 || a.fid != msg.masterId || a.uid == uid) continue;
                Store.User u = call.store.users.get(a.uid);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("headimg", u == null ? "" : u.headimg);
                user.put("realname", u == null ? "" : u.realname);
                user.put("uid", a.uid);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("msgid", a.id);
                d.put("create_time", MessageGroup.time(a.createdAt));
                d.put("pic", f == null ? "" : f.cover);
                d.put("title", (a.resign ? "申请辞去" : "申请成为") + roleName(a.position));
                d.put("reason", a.message);
                d.put("master_id", a.fid);
                d.put("fname", f == null ? "" : f.name);
                d.put("user", user);
                all.add(d);
            }
        }
        // Paging example: 16 applications with perpage 15 give totalpage 2, and page 2 takes
        // subList(15, 16); a page past the end is clamped to an empty slice, and no applications
        // give totalpage 0.
        int perpage = Math.max(1, call.intParam("perpage", 15));
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page);
        d.put("totalpage", (all.size() + perpage - 1) / perpage);
        // The slice is copied because subList is only a view of all.
        d.put("data", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * perpage), Math.min(all.size(), page * perpage))));
        call.ok(d);
    }

    /** op 1 passes application msgid of user vid, 0 refuses it; only a main moderator of its board may. */
    private void review(Call call) throws IOException {
        long uid = call.requireUid();
        int id = call.intParam("msgid", -1);
        long vid = call.longParam("vid", -1);
        Application a = null;
        // Both id and applicant vid must match a pending application; a passed or refused one
        // gives 404.
        for (Application x : call.store.applications) if (x.id == id && x.uid == vid && x.state == 0) a = x;
        if (a == null) {
            call.reply(404, "申请不存在");
            return;
        }
        // An applicant may not review their own application even as a main moderator.
        if (a.uid == uid || !CommunityGroup.moderates(call.store, uid, a.fid)) {
            call.reply(403, "没有权限");
            return;
        }
        boolean pass = call.intParam("op", 0) == 1;
        Store.User u = call.store.users.get(a.uid);
        // A refusal, or an applicant no longer in users, leaves the roles alone, but the state is
        // still set below.
        if (pass && u != null) {
            List<Long> roles = a.position == 2 ? u.forums : u.viceForums;
            if (a.resign) {
                // fid is boxed to Long here, so this removes the value, not an element at that
                // index.
                roles.remove(a.fid);
            } else {
                // Becoming main moderator drops the vice role on the same board, so a user never
                // holds both there through review.
                if (a.position == 2) u.viceForums.remove(a.fid);
                // The contains check keeps the board from being listed twice.
                if (!roles.contains(a.fid)) roles.add(a.fid);
            }
        }
        a.state = pass ? 1 : 2;
        String title = (a.resign ? "你的辞职申请" : "你的" + roleName(a.position) + "申请") + (pass ? "已通过" : "未通过");
        // The outcome message leaves event unset, unlike the reviewer messages from file(), which
        // set it to 1.
        call.store.addMessage(a.uid, uid, 20, a.fid, a.message).title = title;
        call.reply(200, "操作成功");
    }

    /** A main moderator of board fid removes the vice moderator vid. */
    private void fire(Call call) throws IOException {
        long uid = call.requireUid();
        long fid = call.longParam("fid", -1);
        Store.User v = call.store.users.get(call.longParam("vid", -1));
        // Permission is checked before the target, so a non-moderator gets 403 whatever vid is.
        if (!CommunityGroup.moderates(call.store, uid, fid)) {
            call.reply(403, "没有权限");
            return;
        }
        // remove takes the boxed fid and returns false when the user is not a vice moderator of
        // that board, which gives the 404.
        if (v == null || !v.viceForums.remove(fid)) {
            call.reply(404, "TA不是版区大佬");
            return;
        }
        call.store.addMessage(v.uid, uid, 20, fid, call.param("reason", "")).title = "你已被解除版区大佬职务";
        call.reply(200, "开除成功");
    }

    /** The board's followers who hold no role in it. */
    private void members(Call call) throws IOException {
        CommunityGroup.Forum f = call.store.forums.get(call.longParam("fid", -1));
        if (f == null) {
            call.reply(404, "版区不存在");
            return;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        // No uid is required here; followers missing from users are skipped.
        for (long id : f.followers) {
            Store.User u = call.store.users.get(id);
            if (u == null || u.forums.contains(f.pk) || u.viceForums.contains(f.pk)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uname", u.realname);
            m.put("headimg", u.headimg);
            m.put("uid", u.uid);
            m.put("v_type", u.vType);
            m.put("v_type_name", u.vTypeName);
            m.put("v_type_icon", u.vTypeIcon);
            items.add(m);
        }
        call.ok(items);
    }
}
