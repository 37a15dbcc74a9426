// Stand-in for the app's backend server (see StubServer): the data it keeps, in memory. It starts
// empty; users, sessions, phone codes and uploads come only from the requests it is sent.
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shared store. StubServer runs each request while holding this object's lock, so groups read
 * and change it freely inside their handlers.
 */
public final class Store {

    /** How long an issued phone code stays valid, and how soon the same code may be asked for again. */
    static final long CODE_VALID_MS = 5 * 60_000L;
    static final long CODE_RESEND_MS = 60_000L;
    static final long SESSION_SECONDS = 30L * 24 * 3600;

    public static final class User {
        public final long uid;
        public String phone = "";
        /** MD5 hex of the password, as the app sends it; empty until one is set. */
        public String pwdMd5 = "";
        public String realname;
        public int gender;
        public String headimg = "";
        public String intro = "";
        public String birth = "";
        public String weixinOpenid = "";
        public String kugouid = "";
        public String qqOpenid = "";
        public int vType;
        public String vTypeName = "";
        public String vTypeIcon = "";
        public int coins;
        public int score;
        /** Nickname changes so far and the time of the last one (0 = never). */
        public int nameChanges;
        public long nameChangedAt;
        public final Set<Long> follows = new LinkedHashSet<>();
        public final List<Long> forums = new ArrayList<>();
        public final List<Long> viceForums = new ArrayList<>();
        public final long createdAt = System.currentTimeMillis();

        User(long uid) {
            this.uid = uid;
            this.realname = "用户" + uid;
        }
    }

    /** A phone code issued by user/phonecode ("sent by SMS": written to the server's output). */
    public static final class Code {
        public final int value;
        public final int type;
        public final long issuedAt;

        Code(int value, int type, long issuedAt) {
            this.value = value;
            this.type = type;
            this.issuedAt = issuedAt;
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** access_token → uid. */
    public final Map<String, Long> sessions = new HashMap<>();
    /** phone → last code issued for it. */
    public final Map<String, Code> codes = new HashMap<>();
    /** Upload authorizations from user/authorize → expiry time (ms). */
    public final Map<String, Long> uploadAuthorizations = new HashMap<>();
    /** Uploaded files by stored name (bucket/name.ext). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long nextUid = 10001;

    public synchronized User newUser() {
        User user = new User(nextUid++);
        users.put(user.uid, user);
        return user;
    }

    public synchronized void deleteUser(long uid) {
        users.remove(uid);
        sessions.values().removeIf(v -> v == uid);
        for (User other : users.values()) other.follows.remove(uid);
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User userByName(String name) {
        for (User u : users.values()) if (u.realname.equals(name)) return u;
        return null;
    }

    public synchronized String newSession(long uid) {
        String token = randomHex(16);
        sessions.put(token, uid);
        return token;
    }

    public synchronized Long sessionUid(String token) {
        Long uid = sessions.get(token);
        return uid != null && users.containsKey(uid) ? uid : null;
    }

    /** Issues a 4-digit code (no leading 0: the app sends it back as an Int); null if one was issued under a minute ago. */
    public synchronized Code issueCode(String phone, int type) {
        long now = System.currentTimeMillis();
        Code last = codes.get(phone);
        if (last != null && last.type == type && now - last.issuedAt < CODE_RESEND_MS) return null;
        Code code = new Code(1000 + random.nextInt(9000), type, now);
        codes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + " (type " + type + "): " + code.value);
        return code;
    }

    /** The valid code for a phone, or null. */
    public synchronized Code currentCode(String phone) {
        Code code = phone == null ? null : codes.get(phone);
        if (code == null || System.currentTimeMillis() - code.issuedAt > CODE_VALID_MS) return null;
        return code;
    }

    /** True when value is the phone's valid code, given as digits or as their MD5 hex. */
    public synchronized boolean codeMatches(String phone, String value) {
        Code code = currentCode(phone);
        if (code == null || value == null) return false;
        String digits = String.valueOf(code.value);
        return value.trim().equals(digits) || value.trim().equalsIgnoreCase(md5(digits));
    }

    public synchronized void useCode(String phone) {
        codes.remove(phone);
    }

    public synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
