// Stand-in for the app's backend, the song sheets of group RESTInterface.Personal (songlist/*): a
// user's created and collected sheets, a sheet's details and songs, adding, removing and ordering.
// Every user has a first created sheet of their own (status 1, "我喜欢的音乐"), made on first use.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SongSheetGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "songlist/list", this::list);
        server.route("POST", "songlist/list", this::create);
        server.route("GET", "songlist/detail", this::detail);
        server.route("POST", "songlist/detail", this::update);
        server.route("GET", "songlist/detail/songs", this::songs);
        server.route("POST", "songlist/collect", this::collect);
        server.route("POST", "songlist/del", this::delete);
        server.route("POST", "songlist/song/collect", this::addSong);
        server.route("POST", "songlist/song/del", this::removeSongs);
        server.route("POST", "songlist/order", this::order);
        server.route("POST", "songlist/play", this::play);
    }

    /** Ids from "[1,2,3]" or "1,2,3". */
    static List<Long> ids(String raw) {
        List<Long> ids = new ArrayList<>();
        for (String part : raw.replace("[", "").replace("]", "").split(",")) {
            try {
                if (!part.trim().isEmpty()) ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return ids;
    }

    /** The user's created sheets, their own "liked" sheet first (made here when missing), in their order. */
    static List<Store.SongSheet> created(Store store, long uid) {
        List<Store.SongSheet> list = new ArrayList<>();
        for (Store.SongSheet sheet : store.sheets.values()) if (sheet.ownerUid == uid) list.add(sheet);
        if (list.stream().noneMatch(s -> s.status == 1)) {
            Store.SongSheet liked = store.newSheet(uid, "我喜欢的音乐");
            liked.status = 1;
            list.add(liked);
        }
        sort(list, store.sheetOrders.get(uid + ":0"));
        list.sort(Comparator.comparingInt(s -> s.status == 1 ? 0 : 1));
        return list;
    }

    static List<Store.SongSheet> collected(Store store, long uid) {
        List<Store.SongSheet> list = new ArrayList<>();
        for (Store.SongSheet sheet : store.sheets.values()) if (sheet.collectors.contains(uid)) list.add(sheet);
        sort(list, store.sheetOrders.get(uid + ":1"));
        return list;
    }

    private static void sort(List<Store.SongSheet> list, List<Integer> order) {
        if (order == null) return;
        list.sort(Comparator.comparingInt(s -> order.contains(s.id) ? order.indexOf(s.id) : Integer.MAX_VALUE));
    }

    private static String ownerName(Store store, Store.SongSheet sheet) {
        Store.User u = store.users.get(sheet.ownerUid);
        return u == null ? "" : u.realname;
    }

    /** The fields of SongList.Createsonglist / CreateSongList.Data. */
    private static Map<String, Object> sheetMap(Store store, Store.SongSheet sheet) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", sheet.id);
        m.put("create_time", SongGroup.time(sheet.createdAt));
        m.put("name", sheet.name);
        m.put("cover", sheet.cover);
        m.put("songcount", sheet.songs.size());
        m.put("status", sheet.status);
        m.put("owner", ownerName(store, sheet));
        m.put("collectcount", sheet.collectors.size());
        m.put("songs", new ArrayList<>());
        m.put("sharetxt", sheet.name);
        return m;
    }

    /** SongList: uid's sheets (the caller's when uid is missing). */
    private void list(Call call) throws IOException {
        long uid = call.longParam("uid", -1);
        if (uid <= 0) uid = call.requireUid();
        if (!call.store.users.containsKey(uid)) {
            call.reply(430, "用户不存在");
            return;
        }
        List<Map<String, Object>> created = new ArrayList<>();
        for (Store.SongSheet s : created(call.store, uid)) created.add(sheetMap(call.store, s));
        List<Map<String, Object>> collected = new ArrayList<>();
        for (Store.SongSheet s : collected(call.store, uid)) collected.add(sheetMap(call.store, s));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("createsonglist", created);
        d.put("collectsonglist", collected);
        call.ok(d);
    }

    private void create(Call call) throws IOException {
        long uid = call.requireUid();
        String name = call.param("name", "").trim();
        if (name.isEmpty()) {
            call.reply(400, "歌单名不能为空");
            return;
        }
        created(call.store, uid);
        call.ok(sheetMap(call.store, call.store.newSheet(uid, name)));
    }

    private Store.SongSheet own(Call call, long uid) throws IOException {
        Store.SongSheet sheet = call.store.sheets.get(call.intParam("id", call.intParam("slid", -1)));
        if (sheet == null) {
            call.reply(430, "歌单不存在");
            return null;
        }
        if (sheet.ownerUid != uid) {
            call.reply(403, "无权操作");
            return null;
        }
        return sheet;
    }

    /** SongListDetail. */
    private void detail(Call call) throws IOException {
        Store.SongSheet sheet = call.store.sheets.get(call.intParam("id", -1));
        if (sheet == null) {
            call.reply(430, "歌单不存在");
            return;
        }
        Long viewer = call.uid();
        Store.User owner = call.store.users.get(sheet.ownerUid);
        Map<String, Object> d = sheetMap(call.store, sheet);
        d.remove("songs");
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("name", owner == null ? "" : owner.realname);
        author.put("pk", sheet.ownerUid);
        author.put("v_type", owner == null ? 0 : owner.vType);
        author.put("v_type_name", owner == null ? "" : owner.vTypeName);
        author.put("v_type_icon", owner == null ? "" : owner.vTypeIcon);
        author.put("avatar", owner == null ? "" : owner.headimg);
        d.put("author", author);
        d.put("iscollect", viewer != null && sheet.collectors.contains(viewer) ? 1 : 0);
        call.ok(d);
    }

    /** Renames and/or sets the cover of one's own sheet (CreateSongList). */
    private void update(Call call) throws IOException {
        long uid = call.requireUid();
        Store.SongSheet sheet = own(call, uid);
        if (sheet == null) return;
        String name = call.param("name");
        if (name != null) {
            if (name.trim().isEmpty()) {
                call.reply(400, "歌单名不能为空");
                return;
            }
            sheet.name = name.trim();
        }
        String cover = call.param("cover");
        if (cover != null) sheet.cover = cover;
        call.ok(sheetMap(call.store, sheet));
    }

    /** ListSongs: the sheet's songs in order; no page means all of them. */
    private void songs(Call call) throws IOException {
        Store.SongSheet sheet = call.store.sheets.get(call.intParam("slid", -1));
        if (sheet == null) {
            call.reply(430, "歌单不存在");
            return;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (long pk : sheet.songs) {
            Store.Song song = call.store.songs.get(pk);
            if (song == null) continue;
            Store.User author = call.store.users.get(song.authorUid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mv_time", SongGroup.time(song.createdAt));
            m.put("song_id", song.pk);
            m.put("music_url", SongGroup.audioUrl(call, song));
            m.put("playtimes", song.playtimes);
            m.put("cover", song.cover);
            m.put("myuser_id", song.authorUid);
            m.put("remark_count", song.comments.size());
            m.put("intro", song.intro);
            m.put("nickname", author == null ? "" : author.realname);
            m.put("singer_id", song.singerId);
            m.put("songname", song.name);
            all.add(m);
        }
        int page = call.intParam("page", 0);
        int perpage = call.intParam("perpage", 0);
        List<Map<String, Object>> items = all;
        int totalpage = 1;
        if (page > 0 && perpage > 0) {
            items = all.subList(Math.min(all.size(), (page - 1) * perpage), Math.min(all.size(), page * perpage));
            totalpage = (all.size() + perpage - 1) / perpage;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", totalpage);
        d.put("page", Math.max(page, 1));
        d.put("songs", items);
        call.ok(d);
    }

    private void collect(Call call) throws IOException {
        long uid = call.requireUid();
        Store.SongSheet sheet = call.store.sheets.get(call.intParam("slid", -1));
        if (sheet == null) {
            call.reply(430, "歌单不存在");
            return;
        }
        if (sheet.ownerUid == uid) {
            call.reply(430, "不能收藏自己的歌单");
            return;
        }
        if (!sheet.collectors.add(uid)) {
            call.reply(430, "已收藏该歌单");
            return;
        }
        call.reply(200, "收藏成功");
    }

    /** type 1: deletes one's own sheets (not the "liked" one); type 2: stops collecting sheets. */
    private void delete(Call call) throws IOException {
        long uid = call.requireUid();
        int type = call.intParam("type", -1);
        for (long id : ids(call.param("slids", ""))) {
            Store.SongSheet sheet = call.store.sheets.get((int) id);
            if (sheet == null) continue;
            if (type == 1 && sheet.ownerUid == uid && sheet.status != 1) call.store.sheets.remove(sheet.id);
            else if (type == 2) sheet.collectors.remove(uid);
        }
        call.reply(200, "删除成功");
    }

    private void addSong(Call call) throws IOException {
        long uid = call.requireUid();
        Store.SongSheet sheet = own(call, uid);
        if (sheet == null) return;
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        if (sheet.songs.contains(song.pk)) {
            call.reply(430, "歌曲已在歌单中");
            return;
        }
        sheet.songs.add(song.pk);
        if (sheet.cover.isEmpty()) sheet.cover = song.cover;
        call.reply(200, "收藏成功");
    }

    private void removeSongs(Call call) throws IOException {
        long uid = call.requireUid();
        Store.SongSheet sheet = own(call, uid);
        if (sheet == null) return;
        sheet.songs.removeAll(ids(call.param("sids", "")));
        call.reply(200, "删除成功");
    }

    /** type 0/1: the order of one's created/collected sheets; type 2: the order of songlistid's songs. */
    private void order(Call call) throws IOException {
        long uid = call.requireUid();
        int type = call.intParam("type", -1);
        List<Long> ids = ids(call.param("orders", ""));
        if (type == 2) {
            Store.SongSheet sheet = call.store.sheets.get(call.intParam("songlistid", -1));
            if (sheet == null || sheet.ownerUid != uid) {
                call.reply(430, "歌单不存在");
                return;
            }
            List<Long> ordered = new ArrayList<>();
            for (long id : ids) if (sheet.songs.contains(id) && !ordered.contains(id)) ordered.add(id);
            for (long id : sheet.songs) if (!ordered.contains(id)) ordered.add(id);
            sheet.songs.clear();
            sheet.songs.addAll(ordered);
        } else if (type == 0 || type == 1) {
            List<Integer> order = new ArrayList<>();
            for (long id : ids) order.add((int) id);
            call.store.sheetOrders.put(uid + ":" + type, order);
        } else {
            call.reply(400, "参数错误");
            return;
        }
        call.reply(200, "排序成功");
    }

    private void play(Call call) throws IOException {
        Store.SongSheet sheet = call.store.sheets.get(call.intParam("slid", -1));
        if (sheet == null) {
            call.reply(430, "歌单不存在");
            return;
        }
        sheet.playtimes++;
        call.ok();
    }
}
