// Stand-in for the app's backend, group RESTInterface.Home (the online home page): banner,
// recommended and new works, the count of new works, the charts, recommended song sheets and the
// search over users, posts, boards, works and song sheets. Everything is computed from the works,
// users and song sheets in the Store.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "banner/shouyepict", this::banner);
        server.route("GET", "user/recommndlast", this::recommend);
        server.route("GET", "user/newsongcnt", this::newSongCount);
        server.route("GET", "leaderboards/feedrank", this::feedRank);
        server.route("GET", "leaderboards/rankinfo", this::rankInfo);
        server.route("GET", "songlist/recommend/songlist", this::recommendSheets);
        server.route("GET", "user/homesearchnew", this::search);
    }

    /** A work's heat: likes count more than plays. */
    static long heat(Store.Song s) {
        return s.lovers.size() * 10L + s.collectors.size() * 5L + s.playtimes;
    }

    static int fans(Store store, long uid) {
        int n = 0;
        for (Store.User u : store.users.values()) if (u.follows.contains(uid)) n++;
        return n;
    }

    static <T> List<T> page(List<T> all, int page, int perpage) {
        int from = Math.max(0, (page - 1) * perpage);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perpage)));
    }

    static int totalPages(int size, int perpage) {
        return perpage <= 0 ? 0 : (size + perpage - 1) / perpage;
    }

    /** A work as HomeListVO.Data.ListBean, seen by viewer (null when logged out). */
    static Map<String, Object> work(Call call, Store.Song s, Long viewer) {
        Store store = call.store;
        Store.User author = store.users.get(s.authorUid);
        Store.User me = viewer == null ? null : store.users.get(viewer);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("song_id", s.pk);
        m.put("pk", s.pk);
        m.put("playtimes", s.playtimes);
        m.put("cover", s.cover);
        m.put("myuser_id", s.authorUid);
        m.put("remark_count", s.comments.size());
        m.put("intro", s.intro);
        m.put("nickname", author == null ? "" : author.realname);
        m.put("isfocus", me != null && me.follows.contains(s.authorUid) ? 1 : 0);
        m.put("songname", s.name);
        m.put("myuser_head", author == null ? "" : author.headimg);
        m.put("songlrc", s.lyric);
        m.put("songlirc", s.lyric);
        m.put("song_love", s.lovers.size());
        m.put("islove", viewer != null && s.lovers.contains(viewer) ? 1 : 0);
        m.put("music_url", SongGroup.audioUrl(call, s));
        m.put("is_coin", viewer != null && s.coins.containsKey(viewer) ? 1 : 0);
        m.put("v_type", author == null ? 0 : author.vType);
        m.put("v_type_name", author == null ? "" : author.vTypeName);
        m.put("v_type_icon", author == null ? "" : author.vTypeIcon);
        m.put("is_hot", s.lovers.size() >= 10 ? 1 : 0);
        m.put("create_time", SongGroup.time(s.createdAt));
        return m;
    }

    /** Works, datatype 0 hottest first, 1 newest first. */
    static List<Store.Song> works(Store store, int datatype) {
        List<Store.Song> list = new ArrayList<>(store.songs.values());
        if (datatype == 1) list.sort(Comparator.comparingLong((Store.Song s) -> s.pk).reversed());
        else list.sort(Comparator.comparingLong(HomeGroup::heat).reversed().thenComparing(s -> -s.pk));
        return list;
    }

    /** HomeBannerListVO: the pictures the store holds, in order. */
    private void banner(Call call) throws IOException {
        Map<String, Object> m = Call.envelope(200, "ok");
        m.put("list", call.store.banners);
        call.json(m);
    }

    /** HomeListVO: one page of hot (datatype 0) or new (1) works. */
    private void recommend(Call call) throws IOException {
        int datatype = call.intParam("datatype", 0);
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 18));
        List<Store.Song> all = works(call.store, datatype);
        Long viewer = call.uid();
        List<Object> list = new ArrayList<>();
        for (Store.Song s : page(all, page, perpage)) list.add(work(call, s, viewer));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", totalPages(all.size(), perpage));
        d.put("page", page);
        d.put("homesong", list);
        call.ok(d);
    }

    /** NewsSongNum: the works published after the work scid (the newest one the app lists). */
    private void newSongCount(Call call) throws IOException {
        long scid = call.longParam("scid", 0);
        int n = 0;
        for (Store.Song s : call.store.songs.values()) if (s.pk > scid) n++;
        Map<String, Object> m = Call.envelope(200, "ok");
        m.put("newcnt", n);
        call.json(m);
    }

    private static List<Store.User> usersByFans(Store store) {
        List<Store.User> users = new ArrayList<>(store.users.values());
        users.sort(Comparator.comparingInt((Store.User u) -> fans(store, u.uid)).reversed().thenComparingLong(u -> u.uid));
        return users;
    }

    private static List<Store.SongSheet> sheetsByHeat(Store store) {
        List<Store.SongSheet> sheets = new ArrayList<>();
        for (Store.SongSheet s : store.sheets.values()) if (s.status != 1) sheets.add(s);
        sheets.sort(Comparator.comparingInt((Store.SongSheet s) -> s.collectors.size() * 10 + s.playtimes).reversed()
                .thenComparingInt(s -> s.id));
        return sheets;
    }

    /** HomeRanKing: the first three of the works, song sheets and users charts. */
    private void feedRank(Call call) throws IOException {
        Store store = call.store;
        List<Object> songs = new ArrayList<>();
        for (Store.Song s : page(works(store, 0), 1, 3)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("authorid", s.authorUid);
            m.put("id", s.pk);
            m.put("cover", s.cover);
            m.put("name", s.name);
            songs.add(m);
        }
        List<Object> albums = new ArrayList<>();
        for (Store.SongSheet s : page(sheetsByHeat(store), 1, 3)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("authorid", s.ownerUid);
            m.put("id", s.id);
            m.put("cover", s.cover);
            m.put("name", s.name);
            albums.add(m);
        }
        List<Object> users = new ArrayList<>();
        for (Store.User u : page(usersByFans(store), 1, 3)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headimg", u.headimg);
            m.put("id", u.uid);
            m.put("name", u.realname);
            users.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("songranking", songs);
        d.put("albumranking", albums);
        d.put("userranking", users);
        call.ok(d);
    }

    /** RankListVO: ptype 1 the works chart, 3 the users (popularity) chart, 5 the song sheets chart; 50 places. */
    private void rankInfo(Call call) throws IOException {
        Store store = call.store;
        int ptype = call.intParam("ptype", 1);
        List<Object> list = new ArrayList<>();
        int rank = 0;
        if (ptype == 3) {
            for (Store.User u : page(usersByFans(store), 1, 50)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rank", ++rank);
                m.put("myuser_id", u.uid);
                m.put("nickname", u.realname);
                m.put("headimg", u.headimg);
                m.put("score", (double) fans(store, u.uid));
                list.add(m);
            }
        } else if (ptype == 5) {
            for (Store.SongSheet s : page(sheetsByHeat(store), 1, 50)) {
                Store.User owner = store.users.get(s.ownerUid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rank", ++rank);
                m.put("id", s.id);
                m.put("name", s.name);
                m.put("cover", s.cover);
                m.put("colcount", s.collectors.size());
                m.put("ownerid", s.ownerUid);
                m.put("myuser__id", s.ownerUid);
                m.put("headimg", owner == null ? "" : owner.headimg);
                m.put("nickname", owner == null ? "" : owner.realname);
                m.put("score", (double) (s.collectors.size() * 10 + s.playtimes));
                list.add(m);
            }
        } else {
            for (Store.Song s : page(works(store, 0), 1, 50)) {
                Store.User author = store.users.get(s.authorUid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rank", ++rank);
                m.put("song_id", s.pk);
                m.put("songname", s.name);
                m.put("cover", s.cover);
                m.put("myuser_id", s.authorUid);
                m.put("nickname", author == null ? "" : author.realname);
                m.put("myuser__headimg", author == null ? "" : author.headimg);
                m.put("song__ever_hot", s.lovers.size() >= 10 ? 1 : 0);
                m.put("score", (double) heat(s));
                list.add(m);
            }
        }
        Map<String, Object> m = Call.envelope(200, "ok");
        m.put("list", list);
        call.json(m);
    }

    /** HomeSongSheet: one page of the song sheets, most collected first. */
    private void recommendSheets(Call call) throws IOException {
        Store store = call.store;
        int page = Math.max(1, call.intParam("page", 1));
        int number = Math.max(1, call.intParam("number", 6));
        List<Store.SongSheet> all = sheetsByHeat(store);
        List<Object> data = new ArrayList<>();
        for (Store.SongSheet s : page(all, page, number)) data.add(sheet(store, s));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pagedata", data);
        d.put("curpage", page);
        d.put("pagesize", number);
        d.put("totaldata", all.size());
        call.ok(d);
    }

    static Map<String, Object> sheet(Store store, Store.SongSheet s) {
        Store.User owner = store.users.get(s.ownerUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("userid", s.ownerUid);
        m.put("userhead", owner == null ? "" : owner.headimg);
        m.put("username", owner == null ? "" : owner.realname);
        m.put("collnum", s.collectors.size());
        m.put("name", s.name);
        m.put("cover", s.cover);
        m.put("songnum", s.songs.size());
        m.put("plays", s.playtimes);
        return m;
    }

    /**
     * HomeSearchNewBean: type 0 users (by nickname), 1 posts (by text, newest first), 3 works
     * (sort_type 0 plays, 1 newest, 2 comments), 4 song sheets (by name). Boards (type 2) match
     * nothing here. An empty word matches nothing.
     */
    private void search(Call call) throws IOException {
        Store store = call.store;
        int type = call.intParam("type", 0);
        String word = call.param("word", "").trim();
        int sort = call.intParam("sort_type", 0);
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 20));
        Long viewer = call.uid();
        Store.User me = viewer == null ? null : store.users.get(viewer);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (!word.isEmpty()) {
            if (type == 0) {
                for (Store.User u : store.users.values()) {
                    if (u.realname == null || !u.realname.contains(word)) continue;
                    Map<String, Object> m = row(word);
                    m.put("pk", u.uid);
                    m.put("uid", u.uid);
                    m.put("uname", u.realname);
                    m.put("headimg", u.headimg);
                    m.put("intro", u.intro);
                    m.put("fan_cnt", fans(store, u.uid));
                    int songs = 0;
                    for (Store.Song s : store.songs.values()) if (s.authorUid == u.uid) songs++;
                    m.put("song_cnt", songs);
                    m.put("is_follow", me != null && me.follows.contains(u.uid) ? 1 : 0);
                    m.put("v_type", u.vType);
                    m.put("v_type_name", u.vTypeName);
                    m.put("v_type_icon", u.vTypeIcon);
                    rows.add(m);
                }
            } else if (type == 1) {
                List<CommunityGroup.Essay> found = new ArrayList<>();
                for (CommunityGroup.Essay e : store.essays.values()) if (!e.deleted && e.txt.contains(word)) found.add(0, e);
                for (CommunityGroup.Essay e : found) {
                    Store.User author = store.users.get(e.uid);
                    Map<String, Object> m = row(word);
                    m.putAll(CommunityGroup.json(call, e, viewer));
                    m.put("text", e.txt);
                    m.put("uid", e.uid);
                    m.put("uname", author == null ? "" : author.realname);
                    m.put("headimg", author == null ? "" : author.headimg);
                    m.put("love_cnt", e.lovers.size());
                    m.put("comment_cnt", e.comments.size());
                    m.put("forward_cnt", e.forwardCount);
                    rows.add(m);
                }
            } else if (type == 3) {
                List<Store.Song> found = new ArrayList<>();
                for (Store.Song s : store.songs.values()) if (s.name.contains(word)) found.add(s);
                if (sort == 1) found.sort(Comparator.comparingLong((Store.Song s) -> s.pk).reversed());
                else if (sort == 2) found.sort(Comparator.comparingInt((Store.Song s) -> s.comments.size()).reversed());
                else found.sort(Comparator.comparingLong((Store.Song s) -> s.playtimes).reversed());
                for (Store.Song s : found) {
                    Store.User author = store.users.get(s.authorUid);
                    Map<String, Object> m = row(word);
                    m.put("pk", s.pk);
                    m.put("sname", s.name);
                    m.put("cover", s.cover);
                    m.put("play_cnt", s.playtimes);
                    m.put("love_cnt", s.lovers.size());
                    m.put("comment_cnt", s.comments.size());
                    m.put("uid", s.authorUid);
                    m.put("uname", author == null ? "" : author.realname);
                    m.put("headimg", author == null ? "" : author.headimg);
                    m.put("is_love", viewer != null && s.lovers.contains(viewer) ? 1 : 0);
                    m.put("create_time", SongGroup.time(s.createdAt));
                    rows.add(m);
                }
            } else if (type == 4) {
                for (Store.SongSheet s : store.sheets.values()) {
                    if (s.status == 1 || s.name == null || !s.name.contains(word)) continue;
                    Store.User owner = store.users.get(s.ownerUid);
                    Map<String, Object> m = row(word);
                    m.put("pk", s.id);
                    m.put("slname", s.name);
                    m.put("cover", s.cover);
                    m.put("col_cnt", s.collectors.size());
                    m.put("song_cnt", s.songs.size());
                    m.put("uid", s.ownerUid);
                    m.put("uname", owner == null ? "" : owner.realname);
                    rows.add(m);
                }
            }
        }
        List<Object> list = new ArrayList<>(page(rows, page, perpage));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("datalist", list);
        d.put("totalpage", totalPages(rows.size(), perpage));
        d.put("page", page);
        call.ok(d);
    }

    private static Map<String, Object> row(String word) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("searchKey", word);
        return m;
    }
}
