// Stand-in for the app's backend: share statistics (user/appshare for songs, community/addshare
// for posts) and the H5 pages the app opens or shares (the "web" host, share/html/...).
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ShareGroup implements Group {

    @Override
    public void register(StubServer server) {
        server.route("POST", "user/appshare", this::shareSong);
        server.route("POST", "community/addshare", this::sharePost);
        server.route("GET", "share/html/{page}", this::page);
    }

    private void shareSong(Call call) throws IOException {
        long uid = call.requireUid();
        long sid = call.longParam("sid", -1);
        if (!call.store.songs.containsKey(sid)) {
            call.reply(404, "歌曲不存在");
            return;
        }
        call.store.songShares.add(new long[]{uid, sid});
        call.ok();
    }

    private void sharePost(Call call) throws IOException {
        long uid = call.requireUid();
        long eid = call.longParam("eid", -1);
        if (eid < 0) {
            call.reply(400, "参数错误");
            return;
        }
        call.store.postShares.add(new long[]{uid, eid});
        call.ok();
    }

    /** A plain page per H5 address: a song page shows the stored song, others their own address. */
    private void page(Call call) throws IOException {
        String page = call.pathVars.get("page");
        StringBuilder body = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        String title = page;
        String text = "";
        if (page.equals("play.html") || page.equals("index.html")) {
            Store.Song song = call.store.songs.get(call.longParam("id", -1));
            if (song == null) {
                call.sendBytes(404, "text/html; charset=utf-8", "<html><body>no such song</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            title = song.name;
            text = song.lyric;
        }
        body.append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1><pre>")
                .append(escape(text)).append("</pre></body></html>");
        call.sendBytes(200, "text/html; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
