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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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

    /**
     * A message to a user about what another user did to one of the user's things (message/*):
     * type as the app's MyMessage type (0 follow, 1-4/12/13/18/19 likes, 5/6 comments, 7-9 @,
     * 14/17 a cover submitted / submitted again for review), masterId the thing acted on (a post
     * for 2 and 6, a cover's kid for 18, the work for 14 and 17), text the comment's text.
     */
    public static final class Message {
        public final int id;
        public final long toUid;
        public final long fromUid;
        public final int type;
        public final long masterId;
        public final String text;
        public final long createdAt = System.currentTimeMillis();
        public boolean read;
        /** Types 14, 17 and 20 (moderator roles, ForumRoleGroup): the row's title; type 20 event 1 opens the review of applications. */
        public String title = "";
        public int event;
        /** Type 6: the comment replied to (0: a comment on the post itself). */
        public long pCid;

        Message(int id, long toUid, long fromUid, int type, long masterId, String text) {
            this.id = id;
            this.toUid = toUid;
            this.fromUid = fromUid;
            this.type = type;
            this.masterId = masterId;
            this.text = text;
        }
    }

    /** A system message to one user (message/servermsg); toType as the app reads it (1 page, 2 post, 3 work, 4 song). */
    public static final class SystemMessage {
        public final int id;
        public final long toUid;
        public final int toType;
        public final long toId;
        public final String toUrl;
        public final String title;
        public final String txt;
        public final long createdAt = System.currentTimeMillis();
        public boolean read;

        SystemMessage(int id, long toUid, int toType, long toId, String toUrl, String title, String txt) {
            this.id = id;
            this.toUid = toUid;
            this.toType = toType;
            this.toId = toId;
            this.toUrl = toUrl;
            this.title = title;
            this.txt = txt;
        }
    }

    /** A push (TouChuan JSON) waiting for the push channel to hand it to the device with that client id. */
    public static final class Push {
        public final String clientId;
        public final String payload;
        /** Handed to the device's push client (getui/pull). */
        public boolean pulled;

        Push(String clientId, String payload) {
            this.clientId = clientId;
            this.payload = payload;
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

    public final List<Message> messages = new ArrayList<>();
    public final List<SystemMessage> systemMessages = new ArrayList<>();
    /** uid → push client id (getui/clientid). */
    public final Map<Long, String> pushClients = new HashMap<>();
    /** Pushes sent, oldest first. */
    public final List<Push> pushes = new ArrayList<>();
    /** uid → messages pushed since the badge was last cleared (message/clearbadge). */
    public final Map<Long, Integer> badges = new HashMap<>();
    /** Boards, posts and the next post/comment numbers (CommunityGroup). */
    public final Map<Long, CommunityGroup.Forum> forums = new LinkedHashMap<>();
    public final Map<Long, CommunityGroup.Essay> essays = new LinkedHashMap<>();
    long nextEssayPk = 1;
    long nextEssayCommentPk = 1;
    /** Applications for and resignations from moderator roles (ForumRoleGroup). */
    public final List<ForumRoleGroup.Application> applications = new ArrayList<>();
    int nextApplicationId = 1;
    private int nextMessageId = 1;

    /** A work the player plays (song/splay205). audioFile names the file in files that is its sound; empty until made. */
    public static final class Song {
        public final long pk;
        public final long authorUid;
        public String name = "";
        public String intro = "";
        public String cover = "";
        public String lyric = "";
        public String oriSinger = "";
        public String audioFile = "";
        public int singerId = 1;
        /** The board the work was published to (makesong/createsong forum_id). */
        public long forumId;
        public long playtimes;
        public final long createdAt = System.currentTimeMillis();
        public final Set<Long> lovers = new LinkedHashSet<>();
        public final Set<Long> collectors = new LinkedHashSet<>();
        /** uid → coins given. */
        public final Map<Long, Integer> coins = new LinkedHashMap<>();
        public final List<SongComment> comments = new ArrayList<>();

        Song(long pk, long authorUid) {
            this.pk = pk;
            this.authorUid = authorUid;
        }
    }

    public static final class SongComment {
        public final long pk;
        public final long uid;
        public final String content;
        public final long targetPk;
        public final String imgs;
        public final long createdAt = System.currentTimeMillis();
        public final Set<Long> lovers = new LinkedHashSet<>();

        SongComment(long pk, long uid, String content, long targetPk, String imgs) {
            this.pk = pk;
            this.uid = uid;
            this.content = content;
            this.targetPk = targetPk;
            this.imgs = imgs;
        }
    }

    /** A song sheet (songlist/*): its songs in order; status 1 is its owner's own "liked" sheet. */
    public static final class SongSheet {
        public final int id;
        public final long ownerUid;
        public String name;
        public String cover = "";
        public int status;
        public int playtimes;
        public final long createdAt = System.currentTimeMillis();
        public final List<Long> songs = new ArrayList<>();
        public final Set<Long> collectors = new LinkedHashSet<>();

        SongSheet(int id, long ownerUid, String name) {
            this.id = id;
            this.ownerUid = ownerUid;
            this.name = name;
        }
    }

    public final Map<Long, Song> songs = new LinkedHashMap<>();
    public final Map<Integer, SongSheet> sheets = new LinkedHashMap<>();
    /** A user's order of their created (key "uid:0") or collected ("uid:1") sheets, from songlist/order. */
    public final Map<String, List<Integer>> sheetOrders = new HashMap<>();
    private long nextSongPk = 1;
    private long nextCommentPk = 1;
    private int nextSheetId = 1;

    /** A lyrics-video template (user/videotemplate): its video and picture are files in files. */
    public static final class VideoTemplate {
        public final String name;
        public final String videoFile;
        public final String picFile;
        public final int textcolor;
        public final int type;

        public VideoTemplate(String name, String videoFile, String picFile, int textcolor, int type) {
            this.name = name;
            this.videoFile = videoFile;
            this.picFile = picFile;
            this.textcolor = textcolor;
            this.type = type;
        }
    }

    public final List<VideoTemplate> videoTemplates = new ArrayList<>();

    /** Songs to rewrite, what publishing adds to a work (by song pk), and pre-listen parts (SongMakeGroup). */
    public final Map<Long, SongMakeGroup.Material> materials = new LinkedHashMap<>();
    public final Map<Long, SongMakeGroup.Made> made = new HashMap<>();
    public final Map<Integer, SongMakeGroup.Part> parts = new HashMap<>();
    /** The home page's banner pictures (HomeBannerListVO.ListBean fields: picture, ptype, purl, obj_pk). */
    public final List<Map<String, Object>> banners = new ArrayList<>();
    /** uid → the works played (song/splay205), oldest first: {song pk, time}. */
    public final Map<Long, List<long[]>> playHistory = new HashMap<>();
    /** uid → the day ("yyyy-MM-dd") of the last first-log-in coins (user/getcoin). */
    public final Map<Long, String> coinDays = new HashMap<>();
    /** Covers of works, by kid (KSongGroup). */
    public final Map<Long, KSongGroup.Cover> covers = new LinkedHashMap<>();

    public synchronized Song newSong(long authorUid) {
        Song song = new Song(nextSongPk++, authorUid);
        songs.put(song.pk, song);
        return song;
    }

    public synchronized SongComment newSongComment(long uid, String content, long targetPk, String imgs) {
        return new SongComment(nextCommentPk++, uid, content, targetPk, imgs);
    }

    public synchronized SongSheet newSheet(long ownerUid, String name) {
        SongSheet sheet = new SongSheet(nextSheetId++, ownerUid, name);
        sheets.put(sheet.id, sheet);
        return sheet;
    }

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

    /**
     * Records that fromUid did something (type) to toUid's thing masterId, and pushes a "new
     * message" note to toUid's device. Nothing is recorded for one's own things.
     */
    public synchronized Message addMessage(long toUid, long fromUid, int type, long masterId, String text) {
        if (toUid == fromUid || !users.containsKey(toUid)) return null;
        Message m = new Message(nextMessageId++, toUid, fromUid, type, masterId, text == null ? "" : text);
        messages.add(m);
        User from = users.get(fromUid);
        push(toUid, 2, from == null ? "" : from.realname, m.text);
        return m;
    }

    public synchronized SystemMessage addSystemMessage(long toUid, int toType, long toId, String toUrl, String title, String txt) {
        SystemMessage m = new SystemMessage(nextMessageId++, toUid, toType, toId, toUrl, title, txt);
        systemMessages.add(m);
        push(toUid, 2, title, txt);
        return m;
    }

    /** Queues a push of the given TouChuan type for the user's device (when it sent its client id); counts it in the badge. */
    public synchronized void push(long uid, int type, String title, String body) {
        int badge = badges.merge(uid, 1, Integer::sum);
        String cid = pushClients.get(uid);
        if (cid == null) return;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("subtitle", "");
        p.put("title", title);
        p.put("body", body);
        p.put("identifier", "");
        p.put("scheme", "");
        p.put("push", 1);
        p.put("badge", badge);
        pushes.add(new Push(cid, Call.GSON.toJson(p)));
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

    /** The companion of one user (Live2dGroup): intimacy value and state, today's change, time spent, pictures. */
    public static final class Companion {
        public final long uid;
        public final long since = System.currentTimeMillis();
        public int value;
        public int state;
        public int dayDelta;
        public long dayStart = since;
        public long lastLogin;
        public int interactions;
        public long onlineSeconds;
        public int confessions;
        public int refusals;
        public final List<String> words = new ArrayList<>();
        public final Map<Integer, Picture> pictures = new TreeMap<>();

        Companion(long uid) {
            this.uid = uid;
        }
    }

    /** A collected picture: its position in Live2dGroup.PICTURES, when, and the value then. */
    public static final class Picture {
        public final int pos;
        public final long at;
        public final int value;

        Picture(int pos, long at, int value) {
            this.pos = pos;
            this.at = at;
            this.value = value;
        }
    }

    public final Map<Long, Companion> companions = new HashMap<>();
    /** The companion's own accounts (user/secretuser). */
    public final List<Long> secretUsers = new ArrayList<>();
    /** uid → question → answers taught (AIChatGroup). */
    public final Map<Long, Map<String, List<String>>> aiAnswers = new HashMap<>();
    /** Shares: {uid, song pk} (user/appshare) and {uid, post id} (community/addshare). */
    public final List<long[]> songShares = new ArrayList<>();
    public final List<long[]> postShares = new ArrayList<>();
    /** The statistics server (CsccGroup): the keys it handed out and the records uploaded, oldest first. */
    public final Set<String> statisticsKeys = new HashSet<>();
    public final List<CsccGroup.Record> statistics = new ArrayList<>();

    public static String md5(String s) {
        return md5Bytes(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
