// Stand-in for the image upload service the app posts raw bytes to (upload?bucket=...&extendname=jpg,
// hosts upload.storage.example / upload.example), and for the file host serving what was uploaded or stored
// (HEAD and byte ranges as an HTTP file server answers them).
package stubserver;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UploadGroup implements Group {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})");

    @Override
    public void register(StubServer server) {
        server.route("POST", "upload", this::upload);
        server.route("GET", "{bucket}/{file}", this::download);
        server.route("HEAD", "{bucket}/{file}", this::download);
        server.route("PUT", "{bucket}/{file}", this::put);
        // OSS keys with folders, as songpv/android/<uuid>.jpg (Constants.getSongPvUploadKey).
        server.route("GET", "{bucket}/{folder}/{sub}/{file}", this::download);
        server.route("HEAD", "{bucket}/{folder}/{sub}/{file}", this::download);
        server.route("PUT", "{bucket}/{folder}/{sub}/{file}", this::put);
    }

    /** The OSS client's upload (util.AliyunOSSManager): the body is the object, kept under bucket/key. */
    private void put(Call call) throws IOException {
        // Every PUT is kept and answered with a JSON envelope. The OSS service answers a
        // successful put with an empty body and an ETag header, and it takes keys of any depth.
        // Here only two or four path segments match a route.
        call.store.files.put(call.path, call.body);
        call.send(200, Call.envelope(200, "ok"));
    }

    /** Needs the "Authorization" header from user/authorize; answers UploadBssResult {"status", "data":{"xbssfilename"}}. */
    private void upload(Call call) throws IOException {
        Store store = call.store;
        String authorization = call.header("Authorization");
        Long expires = authorization == null ? null : store.uploadAuthorizations.get(authorization);
        Map<String, Object> result = new LinkedHashMap<>();
        if (expires == null || expires < System.currentTimeMillis()) {
            result.put("status", 0);
            result.put("msg", "authorization invalid");
            call.send(403, result);
            return;
        }
        String bucket = call.param("bucket", "").trim();
        String ext = call.param("extendname", "").trim();
        if (bucket.isEmpty() || !bucket.matches("[A-Za-z0-9_-]+") || !ext.matches("[A-Za-z0-9]*") || call.body.length == 0) {
            result.put("status", 0);
            result.put("msg", "bad request");
            call.send(400, result);
            return;
        }
        String name = bucket + "/" + store.randomHex(8) + (ext.isEmpty() ? "" : "." + ext);
        store.files.put(name, call.body);
        result.put("status", 1);
        result.put("data", Collections.singletonMap("xbssfilename", name));
        call.json(result);
    }

    /** A stored file; "Range: bytes=first-[last]" gets that part (206, Content-Range), HEAD the headers alone. */
    private void download(Call call) throws IOException {
        byte[] bytes = call.store.files.get(call.path);
        boolean head = call.method.equals("HEAD");
        if (bytes == null) {
            if (head) call.exchange.sendResponseHeaders(404, -1);
            else call.send(404, Call.envelope(404, "no such file"));
            return;
        }
        String file = call.pathVars.get("file");
        String type = file.endsWith(".jpg") || file.endsWith(".jpeg") ? "image/jpeg"
                : file.endsWith(".png") ? "image/png" : "application/octet-stream";
        com.sun.net.httpserver.Headers headers = call.exchange.getResponseHeaders();
        headers.set("Accept-Ranges", "bytes");
        int status = 200, from = 0, to = bytes.length - 1;
        Matcher range = RANGE.matcher(String.valueOf(call.header("Range")));
        if (range.matches()) {
            from = Integer.parseInt(range.group(1));
            if (!range.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(range.group(2)));
            // Clamping makes a first byte at or past the end (bytes=900- on 500 bytes) end here,
            // which HTTP's range rules also answer with 416. But bytes=10-5 ends here too, where
            // those rules call it invalid and have the server ignore the Range header and send the
            // whole file with 200.
            if (from > to) {
                headers.set("Content-Range", "bytes */" + bytes.length);
                call.exchange.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            headers.set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        byte[] part = Arrays.copyOfRange(bytes, from, to + 1);
        if (head) {
            headers.set("Content-Type", type);
            headers.set("Content-Length", String.valueOf(part.length));
            call.exchange.sendResponseHeaders(status, -1);
        } else {
            call.sendBytes(status, type, part);
        }
    }
}
