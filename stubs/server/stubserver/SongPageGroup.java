// Stand-in for the app's backend: a work's card (song/songdetails, RESTInterface.Song) and the other
// versions made from the same song (song/originsons, RESTInterface.Home), as the home pager shows them.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SongPageGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "song/songdetails", this::details);
        server.route("GET", "song/originsons", this::originSongs);
    }

    /** SongDetial: one work as a home card. */
    static Map<String, Object> songDetail(Call call, Store.Song song, Long viewer) {
        Store store = call.store;
        SongMakeGroup.advance(store, song);
        Store.User author = store.users.get(song.authorUid);
        Store.User me = viewer == null ? null : store.users.get(viewer);
        SongMakeGroup.Made made = store.made.get(song.pk);
        SongMakeGroup.Material m = made == null ? null : store.materials.get(made.materialPk);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("song_id", song.pk);
        d.put("playtimes", song.playtimes);
        d.put("cover", song.cover);
        d.put("myuser_id", song.authorUid);
        d.put("remark_count", song.comments.size());
        d.put("intro", song.intro);
        d.put("nickname", author == null ? "" : author.realname);
        d.put("isfocus", me != null && me.follows.contains(song.authorUid) ? 1 : 0);
        d.put("songname", song.name);
        d.put("myuser_head", author == null ? "" : author.headimg);
        d.put("songlrc", song.lyric);
        d.put("songlirc", "");
        d.put("song_love", song.lovers.size());
        d.put("islove", viewer != null && song.lovers.contains(viewer) ? 1 : 0);
        d.put("music_url", SongGroup.audioUrl(call, song));
        d.put("is_coin", 0);
        d.put("v_type", author == null ? 0 : author.vType);
        d.put("v_type_name", author == null ? "" : author.vTypeName);
        d.put("v_type_icon", author == null ? "" : author.vTypeIcon);
        d.put("is_hot", 0);
        d.put("create_time", SongGroup.time(song.createdAt));
        d.put("comment", "");
        d.put("singer_id", song.singerId);
        d.put("pk", song.pk);
        d.put("material_id", m == null ? -1 : m.pk);
        d.put("material_name", m == null ? song.oriSinger : m.name);
        d.put("material_singer", m == null ? song.oriSinger : m.singer);
        d.put("background_imgs", made == null ? new ArrayList<>() : made.pictures);
        return d;
    }

    /** 404 when there is no such work. */
    private void details(Call call) throws IOException {
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(404, "作品已删除");
            return;
        }
        call.ok(songDetail(call, song, call.uid()));
    }

    /** The made works of song sid (a material): datatype 0 newest first, otherwise the most liked first. */
    private void originSongs(Call call) throws IOException {
        Store store = call.store;
        SongMakeGroup.Material m = store.materials.get(call.longParam("sid", -1));
        if (m == null) {
            call.reply(404, "歌曲不存在");
            return;
        }
        List<Store.Song> works = new ArrayList<>();
        for (Store.Song s : SongMakeGroup.madeWorks(call)) {
            SongMakeGroup.Made made = store.made.get(s.pk);
            if (made != null && made.materialPk == m.pk) works.add(s);
        }
        if (call.intParam("datatype", 0) != 0) {
            works.sort(Comparator.comparingInt((Store.Song s) -> s.lovers.size()).reversed());
        }
        int page = Math.max(1, call.intParam("page", 1));
        int perpage = Math.max(1, call.intParam("perpage", 10));
        Long viewer = call.uid();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Song s : SongMakeGroup.page(works, page, perpage)) list.add(songDetail(call, s, viewer));
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("material_id", m.pk);
        material.put("material_name", m.name);
        material.put("material_singer", m.singer);
        material.put("material_image", m.thumbnail);
        material.put("material_url", m.auditionUrl);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("material_details", material);
        d.put("homesong", list);
        d.put("page", page);
        d.put("totalpage", (works.size() + perpage - 1) / perpage);
        call.ok(d);
    }
}
