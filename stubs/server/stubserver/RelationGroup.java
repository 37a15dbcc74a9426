// Stand-in for the app's backend, RESTInterface.Personal's follow calls: following or unfollowing a
// user (user/useraction) or several at once (user/batchfollow) and a user's fans or follows
// (user/userrelation).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RelationGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("POST", "user/useraction", this::action);
        server.route("POST", "user/batchfollow", this::batch);
        server.route("GET", "user/userrelation", this::relation);
    }

    /** status 1 follows uid, 0 unfollows; answers UserInfoVO of uid. */
    private void action(Call call) throws IOException {
        Store.User me = call.requireUser();
        Store.User target = call.store.users.get(call.longParam("uid", -1));
        int status = call.intParam("status", -1);
        if (target == null) {
            call.reply(404, "用户不存在");
            return;
        }
        if (target.uid == me.uid || (status != 0 && status != 1)) {
            call.reply(430, "不能关注自己");
            return;
        }
        if (status == 1) me.follows.add(target.uid);
        if (status == 1) call.store.addMessage(target.uid, me.uid, 0, me.uid, "");
        else me.follows.remove(target.uid);
        call.json(Call.envelope(200, status == 1 ? "关注成功" : "已取消关注", UserGroup.userInfoData(call.store, target, me.uid)));
    }

    /** uids a JSON array of user ids ("[3,5]"), op 1 follows each, 0 unfollows; oneself and unknown ids are skipped. MsgStateVO. */
    private void batch(Call call) throws IOException {
        Store.User me = call.requireUser();
        int op = call.intParam("op", -1);
        List<Long> uids = new ArrayList<>();
        try {
            for (JsonElement id : JsonParser.parseString(call.param("uids", "[]")).getAsJsonArray()) uids.add(id.getAsLong());
        } catch (RuntimeException e) {
            uids.clear();
        }
        if (uids.isEmpty() || (op != 0 && op != 1)) {
            call.reply(400, "参数错误");
            return;
        }
        for (long uid : uids) {
            if (uid == me.uid || !call.store.users.containsKey(uid)) continue;
            if (op == 0) me.follows.remove(uid);
            else if (me.follows.add(uid)) call.store.addMessage(uid, me.uid, 0, me.uid, "");
        }
        call.reply(200, op == 1 ? "关注成功" : "已取消关注");
    }

    /** utype 1: uid's fans, otherwise the users uid follows; mutual_type 1 when the caller follows that user. UserListVO. */
    private void relation(Call call) throws IOException {
        Store store = call.store;
        Store.User user = store.users.get(call.longParam("uid", -1));
        if (user == null) {
            call.reply(404, "用户不存在");
            return;
        }
        Store.User me = call.uid() == null ? null : store.users.get(call.uid());
        List<Store.User> people = new ArrayList<>();
        if (call.intParam("utype", 1) == 1) {
            for (Store.User u : store.users.values()) if (u.follows.contains(user.uid)) people.add(u);
        } else {
            for (long uid : user.follows) if (store.users.containsKey(uid)) people.add(store.users.get(uid));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User u : people) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pk", u.uid);
            m.put("uid", String.valueOf(u.uid));
            m.put("username", u.realname);
            m.put("headimg", u.headimg);
            m.put("realname", u.realname);
            m.put("mutual_type", me != null && me.follows.contains(u.uid) ? 1 : 0);
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", 200);
        d.put("msg", "ok");
        d.put("list", list);
        call.json(d);
    }
}
