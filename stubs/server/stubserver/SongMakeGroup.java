// Stand-in for the app's backend, group RESTInterface.SongMake (makesong/*): the songs one can rewrite
// (the material catalogue), finding them and finding works, the lyric template of a song, the AI
// singer's pre-listen of one part, and publishing a work, whose sound the singer then "makes". The
// singer itself is a plain stand-in: what it sings is a short silent WAV held in Store.files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SongMakeGroup implements Group {

    /** How long the singer takes to make a published work, and how many polls a pre-listen part takes. */
    static final long MAKE_MS = 1500L;
    static final int PART_POLLS = 1;
    static final int PAGE_SIZE = 20;

    /** A song of the catalogue: its lyric in sections (each a list of lines). */
    public static final class Material {
        public final long pk;
        public final String name;
        public final String singer;
        public String lyricist = "";
        public String composer = "";
        public String thumbnail = "";
        public String auditionUrl = "";
        public boolean hot;
        public boolean isNew;
        public final List<List<String>> sections;
        /** The genres it can also be sung in (makesong/materialfilter), put in by whoever runs the server. */
        public final List<Genre> genres = new ArrayList<>();
        public final long createdAt = System.currentTimeMillis();

        Material(long pk, String name, String singer, List<List<String>> sections) {
            this.pk = pk;
            this.name = name;
            this.singer = singer;
            this.sections = sections;
        }
    }

    /** A genre (曲风) of a material and the tempos it has (bpm_index, 0 极慢 to 4 极快), defaultBpm the one picked first. */
    public static final class Genre {
        public final int id;
        public final String name;
        public final int defaultBpm;
        public final List<Integer> bpms;

        public Genre(int id, String name, int defaultBpm, List<Integer> bpms) {
            this.id = id;
            this.name = name;
            this.defaultBpm = defaultBpm;
            this.bpms = bpms;
        }
    }

    /** What publishing adds to a work (Store.Song): its material, pictures, lyric and the singer's progress. */
    public static final class Made {
        public final long materialPk;
        public String lyricTemp = "[]";
        public String lyricModify = "";
        public final List<String> pictures = new ArrayList<>();
        public long readyAt;
        /** Non-zero when the singer failed: the code obtainmp3 answers (50007..50010, 60001..60014, 50012..50014). */
        public int failCode;
        public String failMsg = "";

        Made(long materialPk) {
            this.materialPk = materialPk;
        }
    }

    /** One pre-listen request: a section sung with new lines. */
    public static final class Part {
        public final int pid;
        public final long materialPk;
        public final int section;
        public final int singerId;
        public final List<String> lines;
        public int polls;

        Part(int pid, long materialPk, int section, int singerId) {
            this(pid, materialPk, section, singerId, new ArrayList<>());
        }

        Part(int pid, long materialPk, int section, int singerId, List<String> lines) {
            this.pid = pid;
            this.materialPk = materialPk;
            this.section = section;
            this.singerId = singerId;
            this.lines = lines;
        }
    }

    /** Adds a song to the catalogue (the catalogue is the server's own data). */
    public static Material addMaterial(Store store, String name, String singer, List<List<String>> sections) {
        synchronized (store) {
            long pk = store.materials.size() + 1;
            Material m = new Material(pk, name, singer, sections);
            store.materials.put(pk, m);
            return m;
        }
    }

    @Override
    public void register(StubServer server) {
        server.route("GET", "makesong/mvselect", this::mvSelect);
        server.route("GET", "makesong/hotsongselect", this::hotSongs);
        server.route("GET", "makesong/search", this::search);
        server.route("GET", "makesong/inputlyric/{pk}", this::inputLyric);
        server.route("GET", "makesong/obtainslyric/{pk}", this::obtainsLyric);
        server.route("POST", "makesong/prelisten/pushcoverpart", this::pushPart);
        server.route("POST", "makesong/prelisten/obtaincoverpart", this::obtainPart);
        server.route("POST", "makesong/createsong", this::createSong);
    }

    // ---- shapes ----

    static Map<String, Object> materialBean(Material m, String key) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pk", m.pk);
        d.put("thumbnail", m.thumbnail);
        d.put("searchKey", key);
        d.put("mv_name", m.name);
        d.put("mv_orisinger", m.singer);
        d.put("lyricist", m.lyricist);
        d.put("composer", m.composer);
        d.put("cmuid", String.valueOf(m.pk));
        d.put("audition_url", m.auditionUrl);
        d.put("create_time", SongGroup.time(m.createdAt));
        d.put("is_hot", m.hot ? 1 : 0);
        d.put("is_new", m.isNew ? 1 : 0);
        d.put("cnt_filter", 0);
        return d;
    }

    /** NewSearchResult.DataBean.SongDetailsBean (also the hot list's rows). */
    static Map<String, Object> workBean(Call call, Store.Song song, Long viewer, String key) {
        Store.User author = call.store.users.get(song.authorUid);
        Store.User me = viewer == null ? null : call.store.users.get(viewer);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("song_id", song.pk);
        d.put("cover_name", song.name);
        d.put("is_hot", 0);
        d.put("lovecount", song.lovers.size());
        d.put("playtimes", song.playtimes);
        d.put("remarker_count", song.comments.size());
        d.put("music_url", SongGroup.audioUrl(call, song));
        d.put("songlrc", song.lyric);
        d.put("user_id", song.authorUid);
        d.put("headimg", author == null ? "" : author.headimg);
        d.put("nickname", author == null ? "" : author.realname);
        d.put("is_follow", me != null && me.follows.contains(song.authorUid) ? 1 : 0);
        d.put("is_love", viewer != null && song.lovers.contains(viewer) ? 1 : 0);
        d.put("create_t", SongGroup.time(song.createdAt));
        d.put("searchKey", key);
        return d;
    }

    static Map<String, Object> userBean(Store store, Store.User u, Long viewer, String key) {
        int fans = 0;
        for (Store.User other : store.users.values()) if (other.follows.contains(u.uid)) fans++;
        int songs = 0;
        for (Store.Song s : store.songs.values()) if (s.authorUid == u.uid) songs++;
        Store.User me = viewer == null ? null : store.users.get(viewer);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fans_count", fans);
        d.put("foucs_count", u.follows.size());
        d.put("headimg", u.headimg);
        d.put("intro", u.intro);
        d.put("realname", u.realname);
        d.put("songcount", songs);
        d.put("is_follow", me != null && me.follows.contains(u.uid) ? 1 : 0);
        d.put("searchKey", key);
        d.put("user_id", u.uid);
        d.put("pk", u.uid);
        return d;
    }

    /** The works that have their sound (made), newest first. */
    static List<Store.Song> madeWorks(Call call) {
        List<Store.Song> list = new ArrayList<>();
        for (Store.Song s : call.store.songs.values()) {
            advance(call.store, s);
            if (!SongGroup.audioUrl(call, s).isEmpty()) list.add(s);
        }
        list.sort(Comparator.comparingLong((Store.Song s) -> s.createdAt).reversed());
        return list;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- finding songs and works ----

    /** type 0 and 2: the hot songs, 1: the new ones, 3: those whose name or singer holds q_w; anything else: all. */
    private void mvSelect(Call call) throws IOException {
        int type = call.intParam("stype", 0);
        String q = call.param("q_w", "").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Material m : call.store.materials.values()) {
            boolean in;
            switch (type) {
                case 0:
                case 2:
                    in = m.hot;
                    break;
                case 1:
                    in = m.isNew;
                    break;
                case 3:
                    in = !q.isEmpty() && (m.name.contains(q) || m.singer.contains(q));
                    break;
                default:
                    in = true;
            }
            if (in) all.add(materialBean(m, q));
        }
        int page = Math.max(1, call.intParam("page", 1));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalpage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        d.put("page", page);
        d.put("type", type);
        d.put("materiallist", page(all, page, PAGE_SIZE));
        call.ok(d);
    }

    /** The most liked works (then the most played), a page of ten. */
    private void hotSongs(Call call) throws IOException {
        Long viewer = call.uid();
        List<Store.Song> works = madeWorks(call);
        works.sort(Comparator.comparingInt((Store.Song s) -> s.lovers.size()).thenComparingLong(s -> s.playtimes).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Song s : page(works, call.intParam("page", 1), 10)) list.add(workBean(call, s, viewer, ""));
        call.ok(java.util.Collections.singletonMap("hot_song_list", list));
    }

    /** type 1: songs to rewrite, 2: works, 3: users, whose name holds q_w (nothing for an empty q_w). */
    private void search(Call call) throws IOException {
        int type = call.intParam("type", 1);
        String q = call.param("q_w", "").trim();
        int page = Math.max(1, call.intParam("page", 1));
        Long viewer = call.uid();
        List<Map<String, Object>> materials = new ArrayList<>();
        List<Map<String, Object>> works = new ArrayList<>();
        List<Map<String, Object>> users = new ArrayList<>();
        if (!q.isEmpty()) {
            if (type == 1) {
                for (Material m : call.store.materials.values()) {
                    if (m.name.contains(q) || m.singer.contains(q)) materials.add(materialBean(m, q));
                }
            } else if (type == 2) {
                for (Store.Song s : madeWorks(call)) if (s.name.contains(q)) works.add(workBean(call, s, viewer, q));
            } else if (type == 3) {
                for (Store.User u : call.store.users.values()) if (u.realname.contains(q)) users.add(userBean(call.store, u, viewer, q));
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("index", type);
        d.put("page", page);
        d.put("material_details", page(materials, page, PAGE_SIZE));
        d.put("song_details", page(works, page, PAGE_SIZE));
        d.put("user_details", page(users, page, PAGE_SIZE));
        List<Object> data = new ArrayList<>();
        data.add(d);
        call.ok(data);
    }

    // ---- the lyric template and the singer's pre-listen ----

    static List<Map<String, Object>> lyric(Material m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<String> lines : m.sections) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("lyric_type", 0);
            l.put("lyric_list", lines);
            list.add(l);
        }
        return list;
    }

    /** SongEditVO: the song's sections to rewrite, with the originals beside them. */
    private void inputLyric(Call call) throws IOException {
        Material m;
        try {
            m = call.store.materials.get(Long.parseLong(call.pathVars.get("pk")));
        } catch (NumberFormatException e) {
            m = null;
        }
        if (m == null) {
            call.reply(404, "歌曲不存在");
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mv_name", m.name);
        d.put("cm_pk", m.pk);
        d.put("cover_cover", m.thumbnail);
        d.put("cover_cover_state", 0);
        d.put("cover_mtp_name", "mtp_" + m.pk);
        d.put("cover_wav_name", "wav_" + m.pk);
        d.put("cover_mv_name", m.name);
        d.put("section_info", String.valueOf(m.sections.size()));
        d.put("cover_intro", "");
        d.put("lyric_list", lyric(m));
        d.put("pv_list", new ArrayList<>());
        d.put("ori_lyric", lyric(m));
        d.put("ori_mv_name", m.name);
        d.put("ori_cover_cover", m.thumbnail);
        d.put("singer_id", 1);
        d.put("isfilter", 0);
        d.put("select_filter_id", 0);
        d.put("select_bpm_id", 0);
        call.ok(d);
    }

    static Map<String, Object> part(int code, String msg, int pid, String url) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", code);
        d.put("msg", msg);
        d.put("errcode", code == 200 || code == 201 ? 0 : code);
        d.put("pid", pid);
        if (url != null) d.put("url_mp3", url);
        return d;
    }

    /**
     * ObtainsSong of a published work, for singing it again with another singer: its material's
     * names and sections, and its lyric as published (lyric_temp, an entry a section).
     */
    private void obtainsLyric(Call call) throws IOException {
        Store.Song song;
        try {
            song = call.store.songs.get(Long.parseLong(call.pathVars.get("pk")));
        } catch (NumberFormatException e) {
            song = null;
        }
        Made made = song == null ? null : call.store.made.get(song.pk);
        Material m = made == null ? null : call.store.materials.get(made.materialPk);
        if (m == null) {
            call.reply(404, "作品不存在");
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("lyric_list", made.lyricTemp);
        d.put("cover_mtp_name", "mtp_" + m.pk);
        d.put("cover_wav_name", "wav_" + m.pk);
        d.put("section_dict_list", String.valueOf(m.sections.size()));
        d.put("isfilter", 0);
        d.put("bpm_index", 0);
        call.ok(d);
    }

    /**
     * Queues one section to be sung with the given lines (as many lines as the section has), or
     * with specified_section -1 the whole song (an entry a section, as obtainslyric gives it): 201 + pid.
     */
    private void pushPart(Call call) throws IOException {
        String mtp = call.param("cover_mtp_name", "");
        Material m = null;
        if (mtp.startsWith("mtp_")) {
            try {
                m = call.store.materials.get(Long.parseLong(mtp.substring(4)));
            } catch (NumberFormatException ignored) {
            }
        }
        int section = call.intParam("specified_section", -2);
        if (m == null || section < -1 || section >= m.sections.size()) {
            call.json(part(400, "参数错误", 0, null));
            return;
        }
        List<String> lines = new ArrayList<>();
        try {
            JsonElement parsed = JsonParser.parseString(call.param("lyric_list", "[]"));
            if (parsed.isJsonArray()) for (JsonElement e : (JsonArray) parsed) lines.add(e.getAsString());
        } catch (RuntimeException e) {
            lines = null;
        }
        if (lines == null || lines.size() != (section == -1 ? m.sections.size() : m.sections.get(section).size())) {
            call.json(part(400, "歌词行数与原曲不符", 0, null));
            return;
        }
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                call.json(part(400, "歌词不能为空", 0, null));
                return;
            }
        }
        int pid = call.store.parts.size() + 1;
        call.store.parts.put(pid, new Part(pid, m.pk, section, call.intParam("singer_id", 1), lines));
        call.json(part(201, "歌姬准备中", pid, null));
    }

    /** 201 while the singer works on the part, then 200 and the address of what it sang. */
    private void obtainPart(Call call) throws IOException {
        Part p = call.store.parts.get(call.intParam("pid", -1));
        if (p == null) {
            call.json(part(404, "试听不存在", 0, null));
            return;
        }
        if (p.polls++ < PART_POLLS) {
            call.json(part(201, "歌姬准备中", p.pid, null));
            return;
        }
        String name = "prelisten/" + p.pid + ".wav";
        call.store.files.putIfAbsent(name, silentWav(1));
        call.json(part(200, "ok", p.pid, "http://" + call.header("Host") + "/" + name));
    }

    // ---- publishing ----

    /**
     * A new work from cm_pk (or, with s_pk, the singer starts again on that work of the caller's):
     * SongCreateVO. The sound is made MAKE_MS later (see advance).
     */
    private void createSong(Call call) throws IOException {
        long uid = call.requireUid();
        Store store = call.store;
        Material m = store.materials.get(call.longParam("cm_pk", -1));
        String name = call.param("cover_name", "").trim();
        List<String> sections = strings(call.param("lyric_temp", ""));
        List<String> lines = new ArrayList<>();
        if (sections != null) for (String section : sections) lines.addAll(sectionLines(section));
        List<String> pictures = new ArrayList<>();
        try {
            JsonElement pv = JsonParser.parseString(call.param("songpv", "[]"));
            if (pv.isJsonArray()) {
                for (JsonElement e : (JsonArray) pv) {
                    String url = e.isJsonObject() && e.getAsJsonObject().has("url") ? e.getAsJsonObject().get("url").getAsString() : "";
                    if (!url.isEmpty()) pictures.add(url);
                }
            }
        } catch (RuntimeException ignored) {
        }
        if (m == null) {
            call.reply(404, "歌曲不存在");
            return;
        }
        if (name.isEmpty() || lines.isEmpty()) {
            call.reply(400, "请填写歌名和歌词");
            return;
        }
        if (pictures.isEmpty()) {
            call.reply(400, "请添加图片");
            return;
        }
        Store.Song song;
        long retry = call.longParam("s_pk", -1);
        if (retry > 0) {
            song = store.songs.get(retry);
            if (song == null || song.authorUid != uid) {
                call.reply(404, "作品不存在");
                return;
            }
        } else {
            song = store.newSong(uid);
        }
        song.name = name;
        song.intro = call.param("cover_intro", "");
        song.cover = call.param("cover_cover", pictures.get(0));
        song.oriSinger = m.singer;
        song.singerId = call.intParam("singer_id", 1);
        song.forumId = call.longParam("forum_id", 1);
        StringBuilder lrc = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            lrc.append(String.format("[%02d:%02d.00]", (i * 3) / 60, (i * 3) % 60)).append(lines.get(i)).append('\n');
        }
        song.lyric = lrc.toString();
        song.audioFile = "";
        Made made = new Made(m.pk);
        made.lyricTemp = call.param("lyric_temp", "[]");
        made.lyricModify = call.param("lyric_modify", "");
        made.pictures.addAll(pictures);
        made.readyAt = System.currentTimeMillis() + MAKE_MS;
        store.made.put(song.pk, made);
        call.json(Call.envelope(200, "发布成功", createData(call, song)));
    }

    /** The lines of one lyric_temp entry: the publish screens send a section's lines joined by ", ". */
    static List<String> sectionLines(String section) {
        return Arrays.asList(section.split(", "));
    }

    static List<String> strings(String json) {
        List<String> list = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonArray()) return null;
            for (JsonElement x : (JsonArray) e) if (!x.getAsString().trim().isEmpty()) list.add(x.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
        return list;
    }

    /** SongCreateVO.Data of a published work. */
    static Map<String, Object> createData(Call call, Store.Song song) {
        Store store = call.store;
        Made made = store.made.get(song.pk);
        Material m = made == null ? null : store.materials.get(made.materialPk);
        Store.User author = store.users.get(song.authorUid);
        int used = 0;
        for (Made other : store.made.values()) if (m != null && other.materialPk == m.pk) used++;
        List<Map<String, Object>> pics = new ArrayList<>();
        if (made != null) {
            for (int i = 0; i < made.pictures.size(); i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("picture", made.pictures.get(i));
                p.put("order_index", String.valueOf(i));
                p.put("longtime", "0");
                p.put("pk", String.valueOf(i + 1));
                pics.add(p);
            }
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("realname", author == null ? "" : author.realname);
        user.put("headimg", author == null ? "" : author.headimg);
        user.put("pk", song.authorUid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pk", song.pk);
        d.put("cover_name", song.name);
        d.put("playtimes", song.playtimes);
        d.put("remarker_count", song.comments.size());
        d.put("cover_maker", author == null ? "" : author.realname);
        d.put("lovecount", song.lovers.size());
        d.put("cover_intro", song.intro);
        d.put("cover_addr", SongGroup.audioUrl(call, song));
        d.put("cover_xmlpath", "");
        d.put("local_xmlpath", "");
        d.put("cover_orisinger", m == null ? song.oriSinger : m.name);
        d.put("cover_stime", (int) (song.createdAt / 1000));
        d.put("cover_sharecount", 0);
        d.put("cover_howlong", 0);
        d.put("cover_cover", song.cover);
        d.put("lyric_temp", made == null ? "[]" : made.lyricTemp);
        d.put("time_lyric", song.lyric);
        d.put("lyric_segment", "");
        d.put("lyric_modify", made == null ? "" : made.lyricModify);
        d.put("material_id", m == null ? 0 : m.pk);
        d.put("material_used_cnt", used);
        d.put("myuser", user);
        d.put("love_status", 0);
        d.put("love_count", song.lovers.size());
        d.put("picturemovies", pics);
        d.put("bpm_id", 0);
        d.put("singer_id", song.singerId);
        d.put("is_coin", 0);
        return d;
    }

    /** The singer finishes a published work once its time has come (unless it failed): its sound becomes a file. */
    static void advance(Store store, Store.Song song) {
        Made made = store.made.get(song.pk);
        if (made == null || made.failCode != 0 || !song.audioFile.isEmpty()) return;
        if (System.currentTimeMillis() < made.readyAt) return;
        song.audioFile = "song/" + song.pk + ".wav";
        store.files.put(song.audioFile, silentWav(2));
    }

    /** A mono 8 kHz 8-bit WAV of the given seconds of silence: what the stand-in singer sings. */
    static byte[] silentWav(int seconds) {
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, n, 4);
        for (int i = 0; i < n; i++) out.write(128);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }
}
