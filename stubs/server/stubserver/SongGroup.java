// Stand-in for the app's backend, group RESTInterface.Song as the player uses it: a work's play info
// (song/splay205), its like/collect state (song/splayarg, song/action), play counts (song/pltimes),
// coins (song/givecoin), the made mp3 (makesong/obtainmp3) and the singers (mutadmin/singerlist).
// A work's sound is a file the server holds (Store.files), served by UploadGroup at its name.
package stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SongGroup implements Group {

    /** The singers a work can be sung by (id, name); all public. */
    static final String[][] SINGERS = {{"1", "歌姬一号"}, {"2", "歌姬二号"}, {"3", "歌姬三号"}};

    @Override
    public void register(StubServer server) {
        server.route("GET", "song/splay205", this::play);
        server.route("GET", "song/splayarg", this::playArg);
        server.route("POST", "song/action", this::action);
        server.route("POST", "song/pltimes", this::playTimes);
        server.route("POST", "song/givecoin", this::giveCoin);
        server.route("GET", "makesong/obtainmp3", this::obtainMp3);
        server.route("GET", "mutadmin/singerlist", this::singerList);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The address the app plays a work's sound from: this server, at the file's name; "" when not made yet. */
    static String audioUrl(Call call, Store.Song song) {
        if (song.audioFile.isEmpty() || !call.store.files.containsKey(song.audioFile)) return "";
        return "http://" + call.header("Host") + "/" + song.audioFile;
    }

    static Map<String, Object> author(Store.User user, long uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk", uid);
        m.put("headimg", user == null ? "" : user.headimg);
        m.put("realname", user == null ? "" : user.realname);
        m.put("v_type", user == null ? 0 : user.vType);
        m.put("v_type_name", user == null ? "" : user.vTypeName);
        m.put("v_type_icon", user == null ? "" : user.vTypeIcon);
        return m;
    }

    private static int flag(boolean b) {
        return b ? 1 : 0;
    }

    /** SongPlayVO; 211 when there is no such work. */
    private void play(Call call) throws IOException {
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        Long uid = call.uid();
        // The signed-in listener's play history (user/userhistroy).
        if (uid != null) call.store.playHistory.computeIfAbsent(uid, k -> new ArrayList<>()).add(new long[]{song.pk, System.currentTimeMillis()});
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pk", song.pk);
        d.put("covermaterial_id", 0);
        d.put("cover_cover", song.cover);
        d.put("cover_name", song.name);
        d.put("cover_intro", song.intro);
        d.put("mv_orisinger", song.oriSinger);
        d.put("mv_name", song.name);
        d.put("composer", "");
        d.put("author", author(call.store.users.get(song.authorUid), song.authorUid));
        d.put("playtimes", song.playtimes);
        d.put("create_time", time(song.createdAt));
        d.put("is_love", flag(uid != null && song.lovers.contains(uid)));
        d.put("is_collect", flag(uid != null && song.collectors.contains(uid)));
        d.put("songlrc", song.lyric);
        d.put("lovecount", song.lovers.size());
        d.put("remarker_count", song.comments.size());
        d.put("picturemovies", new ArrayList<>());
        d.put("music_url", audioUrl(call, song));
        d.put("singer_id", song.singerId);
        call.ok(d);
    }

    /** Splayarg: the caller's like/collect/coin state and the counts. */
    private void playArg(Call call) throws IOException {
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        Long uid = call.uid();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("is_love", flag(uid != null && song.lovers.contains(uid)));
        d.put("is_collect", flag(uid != null && song.collectors.contains(uid)));
        d.put("lovecount", song.lovers.size());
        d.put("remarker_count", song.comments.size());
        d.put("is_coin", uid == null ? 0 : song.coins.getOrDefault(uid, 0));
        int coins = 0;
        for (int c : song.coins.values()) coins += c;
        d.put("coin", coins);
        call.ok(d);
    }

    /** atype 1 collect, 2 like; status 1 sets, 0 clears. */
    private void action(Call call) throws IOException {
        long uid = call.requireUid();
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        int status = call.intParam("status", -1);
        int atype = call.intParam("atype", -1);
        if ((status != 0 && status != 1) || (atype != 1 && atype != 2)) {
            call.reply(400, "参数错误");
            return;
        }
        java.util.Set<Long> set = atype == 1 ? song.collectors : song.lovers;
        if (status == 1) set.add(uid);
        if (status == 1) call.store.addMessage(song.authorUid, uid, atype == 1 ? 12 : 1, song.pk, "");
        else set.remove(uid);
        call.reply(200, atype == 1 ? (status == 1 ? "收藏成功" : "取消收藏") : (status == 1 ? "点赞成功" : "取消点赞"));
    }

    /** SongPlayTimes: one more play of the work. */
    private void playTimes(Call call) throws IOException {
        Store.Song song = call.store.songs.get(call.longParam("pk", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        song.playtimes++;
        call.ok(java.util.Collections.singletonMap("playtimes", song.playtimes));
    }

    /** Gives coin_cnt (1 or 2) of the caller's coins to the work, once per user; the request must be signed. */
    private void giveCoin(Call call) throws IOException {
        Store.User user = call.requireUser();
        Store.Song song = call.store.songs.get(call.longParam("sid", -1));
        int count = call.intParam("coin_cnt", 0);
        if (song == null || (count != 1 && count != 2) || !call.signatureValid()) {
            call.reply(400, "参数错误");
            return;
        }
        if (song.coins.containsKey(user.uid)) {
            call.reply(430, "已经投过币了");
            return;
        }
        if (user.coins < count) {
            call.reply(430, "金币不足");
            return;
        }
        user.coins -= count;
        song.coins.put(user.uid, count);
        call.reply(200, "投币成功");
    }

    /**
     * SongPlayerObtainVO: the made mp3's address (also as media_urls[0]); 201 while a published work
     * is still being made, the singer's failure code when it failed (SongMakeGroup).
     */
    private void obtainMp3(Call call) throws IOException {
        Store.Song song = call.store.songs.get(call.longParam("pk", -1));
        if (song == null) {
            call.reply(211, "歌曲不存在");
            return;
        }
        SongMakeGroup.advance(call.store, song);
        SongMakeGroup.Made made = call.store.made.get(song.pk);
        if (made != null && made.failCode != 0) {
            call.reply(made.failCode, made.failMsg);
            return;
        }
        if (made != null && song.audioFile.isEmpty()) {
            call.reply(201, "合成中");
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("cover_addr", audioUrl(call, song));
        List<String> urls = new ArrayList<>();
        if (!audioUrl(call, song).isEmpty()) urls.add(audioUrl(call, song));
        d.put("media_urls", urls);
        d.put("cover_xmlpath", "");
        call.ok(d);
    }

    private void singerList(Call call) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] s : SINGERS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(s[0]));
            m.put("name", s[1]);
            m.put("gender", 0);
            m.put("avatar", "");
            m.put("intro", "");
            m.put("is_public", 1);
            m.put("audurl", "");
            list.add(m);
        }
        call.ok(list);
    }
}
