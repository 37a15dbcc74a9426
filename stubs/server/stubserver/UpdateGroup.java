// Stand-in for the app's update hosts: the backend's user/getverioncfg (RESTInterface.Other), the
// updater's check and report on update.vendor.example (com.studio.autoupdate.UpdateApp), the miracle
// check and install report on update.example (miracle.KGMiracleUpdator), and the APK download.
// The release it offers is the one held in the folder of the setting djy.update.dir (none without it).
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpdateGroup implements Group {

    /** The folder holding release.properties and the APK it names. */
    public static final String DIR_PROPERTY = "djy.update.dir";
    /** The miracle service's success code (MiracleUpdateResponse.SUCCESS). */
    static final int MIRACLE_SUCCESS = 200;

    @Override
    public void register(StubServer server) {
        server.route("GET", "user/getverioncfg", this::versionCfg);
        server.route("*", "index.php", this::vendor);
        server.route("GET", "sing7/lark/json/v2/cdn/lark/app_version_check", this::miracleCheck);
        server.route("POST", "sing7/lark/json/v2/lark/app_version_check_install", this::miracleInstalled);
        server.route("GET", "update/apk/{file}", this::apk);
    }

    /**
     * The release held: release.properties with versionCode, versionName, name, desc, force (1 =
     * forced), apk (file name in the folder) and optionally hash (the APK's MD5 as published; the
     * file's MD5 when the key is absent).
     */
    static final class Release {
        int versionCode;
        String versionName;
        String name;
        String desc;
        int force;
        File apk;
        String hash;
    }

    static Release release() throws IOException {
        String dir = System.getProperty(DIR_PROPERTY);
        File props = dir == null ? null : new File(dir, "release.properties");
        if (props == null || !props.isFile()) return null;
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(props), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        Release release = new Release();
        release.versionCode = Integer.parseInt(p.getProperty("versionCode", "0").trim());
        release.versionName = p.getProperty("versionName", "");
        release.name = p.getProperty("name", "");
        release.desc = p.getProperty("desc", "");
        release.force = Integer.parseInt(p.getProperty("force", "0").trim());
        release.apk = new File(dir, p.getProperty("apk", ""));
        release.hash = p.getProperty("hash");
        if (release.hash == null) release.hash = release.apk.isFile() ? md5(Files.readAllBytes(release.apk.toPath())) : "";
        return release;
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new java.math.BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String apkUrl(Call call, Release release) {
        return "http://" + call.header("Host") + "/update/apk/" + release.apk.getName();
    }

    /** -1, 0 or 1 as version name a is older, the same or newer than b ("1.2.10" > "1.2.9"). */
    static int compareVersionNames(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? leadingInt(x[i]) : 0, v = i < y.length ? leadingInt(y[i]) : 0;
            if (u != v) return u < v ? -1 : 1;
        }
        return 0;
    }

    private static int leadingInt(String s) {
        Matcher m = Pattern.compile("^\\d+").matcher(s.trim());
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    /**
     * user/getverioncfg?version=<versionName>&mobile_type&device_type: data.use_temp 1 when the
     * release held is newer than the app's version name; isValidate false when that newer release
     * is forced (the app's version may no longer be used).
     */
    private void versionCfg(Call call) throws IOException {
        Release release = release();
        String version = call.param("version", "");
        boolean newer = release != null && compareVersionNames(release.versionName, version) > 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isValidate", !(newer && release.force == 1));
        data.put("use_temp", newer ? 1 : 0);
        // MainActivity reads code as a number on every answer: 0 when no release is held.
        data.put("code", release == null ? "0" : String.valueOf(release.versionCode));
        if (release != null) {
            data.put("version", release.versionName);
            data.put("force_update", release.force);
            data.put("url", apkUrl(call, release));
            data.put("desc", release.desc);
        }
        call.ok(data);
    }

    /** index.php?action=check (headers versionName, versionCode) and action=report (form). */
    private void vendor(Call call) throws IOException {
        String action = call.param("action", "");
        if (action.equals("report")) {
            System.out.println("[stub-server] update report: " + call.params);
            call.json(Call.envelope(200, "ok"));
            return;
        }
        if (!action.equals("check")) {
            call.json(Call.envelope(400, "unknown action"));
            return;
        }
        Release release = release();
        int appVersion = intHeader(call, "versionCode");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        if (release == null || release.versionCode <= appVersion) {
            // Nothing newer: the app's own version comes back.
            m.put("versionCode", String.valueOf(appVersion));
            m.put("versionName", call.header("versionName"));
        } else {
            m.put("name", release.name);
            m.put("versionName", release.versionName);
            m.put("versionCode", String.valueOf(release.versionCode));
            m.put("forceUpdate", release.force);
            m.put("desc", release.desc);
            m.put("url", apkUrl(call, release));
        }
        call.json(m);
    }

    private static int intHeader(Call call, String name) {
        try {
            return Integer.parseInt(call.header(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The miracle requests carry "sign": MD5 of the other fields as name=value joined by "&", in name order. */
    static boolean signValid(Call call) {
        String sign = call.param("sign");
        if (sign == null) return false;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(call.params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb.toString().getBytes(StandardCharsets.UTF_8)).equalsIgnoreCase(sign);
    }

    /** app_version_check?version=<versionCode>&plat&channel...&sign: data of the release when it is newer. */
    private void miracleCheck(Call call) throws IOException {
        if (!signValid(call)) {
            call.json(Call.envelope(403, "sign error"));
            return;
        }
        Release release = release();
        int appVersion = call.intParam("version", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        if (release == null || release.versionCode <= appVersion) {
            data.put("version", appVersion);
        } else {
            data.put("title", release.name);
            data.put("content", release.desc);
            data.put("version", release.versionCode);
            data.put("url", apkUrl(call, release));
            data.put("isforce", release.force);
            data.put("hash", release.hash);
            data.put("isgray", 0);
        }
        call.json(Call.envelope(MIRACLE_SUCCESS, "ok", data));
    }

    /** app_version_check_install: the app reports the version it runs after an update. */
    private void miracleInstalled(Call call) throws IOException {
        if (!signValid(call)) {
            call.json(Call.envelope(403, "sign error"));
            return;
        }
        System.out.println("[stub-server] update installed: ver " + call.param("ver") + " plat " + call.param("plat"));
        call.json(Call.envelope(MIRACLE_SUCCESS, "ok"));
    }

    /** The held APK; "Range: bytes=N-" gets the rest from byte N (206), as a resumed download asks. */
    private void apk(Call call) throws IOException {
        Release release = release();
        if (release == null || !release.apk.isFile() || !release.apk.getName().equals(call.pathVars.get("file"))) {
            call.send(404, Call.envelope(404, "no such file"));
            return;
        }
        byte[] bytes = Files.readAllBytes(release.apk.toPath());
        String range = call.header("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range.trim());
        if (m != null && m.matches()) {
            int from = Integer.parseInt(m.group(1));
            if (from >= bytes.length) {
                call.exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                call.sendBytes(416, "application/vnd.android.package-archive", new byte[0]);
                return;
            }
            call.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            call.sendBytes(206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(bytes, from, bytes.length));
            return;
        }
        call.sendBytes(200, "application/vnd.android.package-archive", bytes);
    }
}
