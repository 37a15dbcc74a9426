// Stand-in for the app's backend: the rest of song making that SongMakeGroup does not answer — the
// material tags, a material's genres (makesong/materialfilter), editing a published work again
// (makesong/updatesong/{pk}), the song host's pre-listen in a chosen genre (prelisten/*filterpart)
// and a challenge's original (song/originurl). The AI singer is the plain stand-in of SongMakeGroup.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SongMakeFilterGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("GET", "makesong/materialtag", this::materialTag);
        server.route("GET", "makesong/materialfilter", this::materialFilter);
        server.route("GET", "makesong/updatesong/{pk}", this::updateSong);
        server.route("POST", "prelisten/pushfilterpart", this::pushFilterPart);
        server.route("POST", "prelisten/obtainfilterpart", this::obtainFilterPart);
        server.route("GET", "song/originurl", this::originUrl);
    }

    /** TagList: the singers of the catalogue, to search by ({"code","msg","list"}). */
    private void materialTag(Call call) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (SongMakeGroup.Material m : call.store.materials.values()) if (!m.singer.isEmpty()) names.add(m.singer);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tag_name", name);
            list.add(t);
        }
        Map<String, Object> d = Call.envelope(200, "ok");
        d.put("list", list);
        call.json(d);
    }

    /**
     * MaterialFilter: the genres of material cm_id and their tempos (a tempo's id: genre id * 10 +
     * bpm_index), sung from the material's own files (pushfilterpart takes the tempo apart).
     */
    private void materialFilter(Call call) throws IOException {
        SongMakeGroup.Material m = call.store.materials.get(call.longParam("cm_id", -1));
        if (m == null) {
            call.reply(404, "歌曲不存在");
            return;
        }
        List<Map<String, Object>> genres = new ArrayList<>();
        for (SongMakeGroup.Genre g : m.genres) {
            List<Map<String, Object>> bpms = new ArrayList<>();
            for (int index : g.bpms) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", g.id * 10 + index);
                b.put("bpm_index", index);
                b.put("mtp_url", "mtp_" + m.pk);
                b.put("wav_url", "wav_" + m.pk);
                b.put("audurl", m.auditionUrl);
                bpms.add(b);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", g.id);
            d.put("name", g.name);
            d.put("default_bpm", g.defaultBpm);
            d.put("material_cover", m.pk);
            d.put("bpms", bpms);
            d.put("audurl", m.auditionUrl);
            genres.add(d);
        }
        call.ok(genres);
    }

    /** SongEditVO of one of the caller's published works: its lines in the material's sections. */
    private void updateSong(Call call) throws IOException {
        long uid = call.requireUid();
        Store store = call.store;
        Store.Song song;
        try {
            song = store.songs.get(Long.parseLong(call.pathVars.get("pk")));
        } catch (NumberFormatException e) {
            song = null;
        }
        SongMakeGroup.Made made = song == null ? null : store.made.get(song.pk);
        SongMakeGroup.Material m = made == null ? null : store.materials.get(made.materialPk);
        if (song == null || song.authorUid != uid || m == null) {
            call.reply(404, "作品不存在");
            return;
        }
        // One lyric_temp entry per section, its lines joined by ", " (SongMakeGroup.sectionLines).
        List<String> sung = SongMakeGroup.strings(made.lyricTemp);
        List<Map<String, Object>> edited = new ArrayList<>();
        for (int k = 0; k < m.sections.size(); k++) {
            List<String> section = m.sections.get(k);
            List<String> lines = sung != null && k < sung.size() ? SongMakeGroup.sectionLines(sung.get(k)) : section;
            List<String> part = new ArrayList<>();
            for (int i = 0; i < section.size(); i++) part.add(i < lines.size() ? lines.get(i) : section.get(i));
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("lyric_type", 0);
            l.put("lyric_list", part);
            edited.add(l);
        }
        List<Map<String, Object>> pv = new ArrayList<>();
        for (int i = 0; i < made.pictures.size(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("index", i);
            p.put("url", made.pictures.get(i));
            p.put("isUpload", 0);
            pv.add(p);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("mv_name", song.name);
        d.put("cm_pk", m.pk);
        d.put("cover_cover", song.cover);
        d.put("cover_cover_state", 0);
        d.put("cover_mtp_name", "mtp_" + m.pk);
        d.put("cover_wav_name", "wav_" + m.pk);
        d.put("cover_mv_name", m.name);
        d.put("section_info", String.valueOf(m.sections.size()));
        d.put("cover_intro", song.intro);
        d.put("lyric_list", edited);
        d.put("pv_list", pv);
        d.put("ori_lyric", SongMakeGroup.lyric(m));
        d.put("ori_mv_name", song.name);
        d.put("ori_cover_cover", song.cover);
        d.put("singer_id", song.singerId);
        d.put("isfilter", 0);
        d.put("select_filter_id", 0);
        d.put("select_bpm_id", 0);
        call.ok(d);
    }

    /** As makesong/prelisten/pushcoverpart, in the genre's tempo bpm_index: 201 + pid. */
    private void pushFilterPart(Call call) throws IOException {
        String mtp = call.param("cover_mtp_name", "");
        SongMakeGroup.Material m = null;
        if (mtp.startsWith("mtp_")) {
            try {
                m = call.store.materials.get(Long.parseLong(mtp.substring(4)));
            } catch (NumberFormatException ignored) {
            }
        }
        int section = call.intParam("specified_section", -1);
        if (m == null || section < 0 || section >= m.sections.size()) {
            call.json(SongMakeGroup.part(400, "参数错误", 0, null));
            return;
        }
        List<String> lines = new ArrayList<>();
        try {
            JsonElement parsed = JsonParser.parseString(call.param("lyric_list", "[]"));
            if (parsed.isJsonArray()) for (JsonElement e : (JsonArray) parsed) lines.add(e.getAsString());
        } catch (RuntimeException e) {
            lines = null;
        }
        if (lines == null || lines.size() != m.sections.get(section).size()) {
            call.json(SongMakeGroup.part(400, "歌词行数与原曲不符", 0, null));
            return;
        }
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                call.json(SongMakeGroup.part(400, "歌词不能为空", 0, null));
                return;
            }
        }
        int pid = call.store.parts.size() + 1;
        call.store.parts.put(pid, new SongMakeGroup.Part(pid, m.pk, section, call.intParam("singer_id", 1)));
        call.json(SongMakeGroup.part(201, "歌姬准备中", pid, null));
    }

    /** 201 while the singer works on the part, then 200 and the address of what it sang. */
    private void obtainFilterPart(Call call) throws IOException {
        SongMakeGroup.Part p = call.store.parts.get(call.intParam("pid", -1));
        if (p == null) {
            call.json(SongMakeGroup.part(404, "试听不存在", 0, null));
            return;
        }
        if (p.polls++ < SongMakeGroup.PART_POLLS) {
            call.json(SongMakeGroup.part(201, "歌姬准备中", p.pid, null));
            return;
        }
        String name = "prelisten/" + p.pid + ".wav";
        call.store.files.putIfAbsent(name, SongMakeGroup.silentWav(1));
        call.json(SongMakeGroup.part(200, "ok", p.pid, "http://" + call.header("Host") + "/" + name));
    }

    /**
     * OriginSong of a challenge: stype 1, sid is a material; otherwise sid is a work, answered with
     * the material it was made from (or the work itself when it has none).
     */
    private void originUrl(Call call) throws IOException {
        Store store = call.store;
        long sid = call.longParam("sid", -1);
        SongMakeGroup.Material m;
        Store.Song song = null;
        if (call.intParam("stype", 0) == 1) {
            m = store.materials.get(sid);
        } else {
            song = store.songs.get(sid);
            SongMakeGroup.Made made = song == null ? null : store.made.get(song.pk);
            m = made == null ? null : store.materials.get(made.materialPk);
        }
        if (m == null && song == null) {
            call.reply(404, "歌曲不存在");
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        if (m != null) {
            int made = 0;
            for (SongMakeGroup.Made x : store.made.values()) if (x.materialPk == m.pk) made++;
            d.put("pk", m.pk);
            d.put("songurl", m.auditionUrl);
            d.put("songcomposer", m.composer);
            d.put("songlyricist", m.lyricist);
            d.put("songsinger", m.singer);
            d.put("songname", m.name);
            d.put("songcover", m.thumbnail);
            d.put("totalcount", made);
        } else {
            d.put("pk", song.pk);
            d.put("songurl", SongGroup.audioUrl(call, song));
            d.put("songcomposer", "");
            d.put("songlyricist", "");
            d.put("songsinger", song.oriSinger);
            d.put("songname", song.name);
            d.put("songcover", song.cover);
            d.put("totalcount", 1);
        }
        call.ok(d);
    }
}
