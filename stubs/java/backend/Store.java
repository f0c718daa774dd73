// Stand-in for the app's backend and CDN (see BackendServer): the in-memory data it serves.
package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Accounts, tokens, captcha codes, posts, tags, movies, feedback and the CDN's version data. Every
 * field is public so that a test can read or change the state; callers lock on the store.
 * The constructor fills it with a little seed data.
 */
public class Store {

    public static class User {
        public int uid;
        public String username;
        /** MD5 hex of the password, as the app sends it. */
        public String password;
        public String nickname;
        public String motto = "";
        public String email = "";
        public String regdate;
        public String regip = "127.0.0.1";
        public String allowaccess = "0";
        /** Uploaded avatar bytes; null means a generated one. */
        public byte[] avatar;
        public String udid = "";
        public String mode = "";
        /** platform ("weixin"/"facebook") -> {openid, nickname}. */
        public final Map<String, String[]> social = new LinkedHashMap<>();
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> favorites = new LinkedHashSet<>();
        /** Viewed tids, most recent first. */
        public final LinkedList<Integer> history = new LinkedList<>();
    }

    public static class Tag {
        public int tagid;
        public String name;

        Tag(int tagid, String name) {
            this.tagid = tagid;
            this.name = name;
        }
    }

    public static class Comment {
        public int uid;
        public String content;
        public String time;
    }

    public static class Post {
        public int tid;
        public int authorUid;
        public String title;
        public String text;
        /** True: a video post (video_info); false: a gallery of {@link #images} pictures. */
        public boolean video;
        public int images;
        public int length;
        public int playCount;
        public int forwards;
        public String uptime;
        public final List<Integer> tagIds = new ArrayList<>();
        public final Set<Integer> likedBy = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Movie {
        public String id;
        public String classify;
        public String title;
        public String aspect = "1.78";
        /** Non-empty: the app opens the detail page; empty: it plays {@code path} directly. */
        public String introduction = "";
        /** Banner image path relative to the CDN root, or null when not in the banner. */
        public String banner;
        public int score;
        public int duration;
        public int playbackVolume;
        public String region = "CN";
        public String releaseTime;
        public String language = "Mandarin";
        public String definition = "1080P";
        public String director = "";
        public String performer = "";
        public int s3d = 1;
        public int episodes = 1;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** token -> uid. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** username + "#" + type -> code. */
    public final Map<String, String> captchas = new HashMap<>();
    /** username -> the last code sent to it (kept after the code is used). */
    public final Map<String, String> lastSent = new HashMap<>();
    public final List<Tag> tags = new ArrayList<>();
    /** Newest first. */
    public final List<Post> posts = new ArrayList<>();
    /** {classify, caption}. */
    public final List<String[]> classifies = new ArrayList<>();
    public final List<Movie> movies = new ArrayList<>();
    /** {uid or "", content, time}. */
    public final List<String[]> feedback = new ArrayList<>();

    /** version.js: verCode equals the app's versionCode (AndroidManifest) so no update is offered. */
    public int versionCode = 1;
    public String versionName = "1.0";
    public String appName = "Fan3D";
    /** browser.js "version" and "show". */
    public int browserVersion = 1;
    public String browserShow = "1";
    /** iosvideofind.js "androidversion". */
    public String webJsVersion = "1";

    public int nextUid = 1;
    public int nextTid = 1;
    private final SecureRandom random = new SecureRandom();

    public Store() {
        seed();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    public User addUser(String username, String plainPassword, String nickname) {
        User u = new User();
        u.uid = nextUid++;
        u.username = username;
        u.password = plainPassword == null ? "" : md5(plainPassword);
        u.nickname = nickname;
        u.regdate = String.valueOf(System.currentTimeMillis() / 1000L);
        users.put(u.uid, u);
        return u;
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    /** The user a token belongs to, or null when the token is empty or unknown. */
    public User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public User userByName(String username) {
        for (User u : users.values()) {
            if (u.username != null && u.username.length() > 0 && u.username.equals(username)) return u;
        }
        return null;
    }

    public User userBySocial(String platform, String openid) {
        for (User u : users.values()) {
            String[] s = u.social.get(platform);
            if (s != null && s[0].equals(openid)) return u;
        }
        return null;
    }

    /** Drops every token of the user, so its next request gets ret 7401. */
    public void revokeTokens(int uid) {
        tokens.values().removeIf(v -> v == uid);
    }

    public String issueCaptcha(String username, int type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        captchas.put(username + "#" + type, code);
        lastSent.put(username, code);
        return code;
    }

    public boolean captchaMatches(String username, int type, String code) {
        return code != null && code.equals(captchas.get(username + "#" + type));
    }

    /** The latest code sent to a phone/username (any type), or null. */
    public String lastCaptcha(String username) {
        return lastSent.get(username);
    }

    public int fansOf(int uid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.follows.contains(uid)) n++;
        }
        return n;
    }

    public Post post(String tid) {
        for (Post p : posts) {
            if (String.valueOf(p.tid).equals(tid)) return p;
        }
        return null;
    }

    public Tag tag(int tagid) {
        for (Tag t : tags) {
            if (t.tagid == tagid) return t;
        }
        return null;
    }

    public Movie movie(String id) {
        for (Movie m : movies) {
            if (m.id.equals(id)) return m;
        }
        return null;
    }

    public Post addPost(User author, String title, String text, boolean video, int images, long millis, int... tagIds) {
        Post p = new Post();
        p.tid = nextTid++;
        p.authorUid = author.uid;
        p.title = title;
        p.text = text;
        p.video = video;
        p.images = images;
        p.length = video ? 30 + p.tid * 7 : 0;
        p.uptime = time(millis);
        for (int t : tagIds) p.tagIds.add(t);
        posts.add(0, p);
        return p;
    }

    public Comment addComment(Post p, User u, String content) {
        Comment c = new Comment();
        c.uid = u.uid;
        c.content = content;
        c.time = time(System.currentTimeMillis());
        p.comments.add(c);
        return c;
    }

    private void seed() {
        User alice = addUser("13800000001", "123456", "Alice");
        alice.motto = "3D everywhere";
        User bob = addUser("13800000002", "123456", "Bob");
        User carol = addUser("carol", "123456", "Carol");
        carol.social.put("weixin", new String[]{"wx-openid-carol", "CarolWx"});
        alice.follows.add(bob.uid);
        bob.follows.add(alice.uid);
        carol.follows.add(alice.uid);
        carol.follows.add(bob.uid);

        tags.add(new Tag(1, "3D Photos"));
        tags.add(new Tag(2, "3D Video"));
        tags.add(new Tag(3, "Travel"));

        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        Post p1 = addPost(alice, "Red rocks in 3D", "Side-by-side shots from the canyon.", false, 4, now - 50 * hour, 1, 3);
        Post p2 = addPost(bob, "Waterfall clip", "A short 3D clip of the falls.", true, 0, now - 40 * hour, 2, 3);
        Post p3 = addPost(carol, "City lights", "Night skyline, five frames.", false, 5, now - 30 * hour, 1);
        Post p4 = addPost(alice, "Street parade", "Parade filmed with a twin-lens camera.", true, 0, now - 20 * hour, 2);
        Post p5 = addPost(bob, "Mountain lake", "Calm water and stereo depth.", false, 4, now - 10 * hour, 1, 3);
        addPost(carol, "Untagged test shot", "A post without a tag.", false, 4, now - 2 * hour);
        p1.likedBy.add(bob.uid);
        p1.likedBy.add(carol.uid);
        p2.likedBy.add(alice.uid);
        p4.likedBy.add(carol.uid);
        p2.playCount = 12;
        p4.playCount = 5;
        addComment(p1, bob, "Great depth!");
        addComment(p1, carol, "Which camera?");
        addComment(p2, alice, "Lovely sound too.");
        addComment(p5, alice, "I was there last year.");
        alice.favorites.add(p2.tid);
        carol.favorites.add(p1.tid);
        carol.favorites.add(p3.tid);
        bob.history.add(p1.tid);

        classifies.add(new String[]{"1", "Movies"});
        classifies.add(new String[]{"2", "Documentaries"});
        classifies.add(new String[]{"3", "Animation"});
        String[] names = {"Ocean Deep", "Sky Race", "Old Town", "Night Train", "Desert Wind", "Ice Land"};
        int id = 101;
        for (String[] c : classifies) {
            for (int i = 0; i < names.length; i++) {
                Movie m = new Movie();
                m.id = String.valueOf(id++);
                m.classify = c[0];
                m.title = names[i] + " (" + c[1] + ")";
                if (i % 2 == 0) {
                    m.introduction = "A " + c[1].toLowerCase(Locale.US) + " title shot in stereo 3D.";
                    m.episodes = 1 + i / 2;
                }
                if (i < 2) m.banner = "img/720x300/banner-" + m.id + ".png";
                m.score = 6 + i % 4;
                m.duration = 80 + 5 * i;
                m.playbackVolume = 1000 * (i + 1);
                m.releaseTime = "20" + (10 + i) + "-06-01";
                m.director = "Director " + (char) ('A' + i);
                m.performer = "Cast " + (char) ('K' + i);
                movies.add(m);
            }
        }
    }
}
