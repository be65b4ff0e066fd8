// Stand-in for the app's backend: the 35 endpoints of HttpUrlHelper under /api, the Qiniu-style upload and the file download, in memory (JDK HttpServer, Gson, seed data from /server/seed.json).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The app's backend, local and in memory. Answers {code, msg, data}; code 401 when a request that needs a user
 * has no valid "token" header. Start with {@code new StubServer(0).start()}, point the app at {@link #getApiUrl()}.
 */
public class StubServer {

    // ---- data (seed.json is read into these; the endpoints change them) ----
    static class Channel { int id; String name; int channelType; List<Child> children = new ArrayList<>(); }
    static class Child { int id; String name; String orderby = ""; String where = ""; }
    static class Banner { int channelId; String image; }
    static class School { int id; String name; String address; double lng, lat; }
    static class Goods { int id; String title; String profit; String deposit; String image; }
    static class User {
        int id, gender, schoolId, year; String mobile, password, nickname, avatar, bio = "", background = "", college, major;
        transient String imToken;
    }
    static class Post {
        int id, userId, channelId, voiceLength, views, type = 1, goodsId;
        String title = "", content = "", video = "", videoImg = "", voice = "", address = "", time;
        List<String> images = new ArrayList<>(); double lng, lat;
        transient long at; transient Map<Integer, Long> likes = new LinkedHashMap<>(), collections = new LinkedHashMap<>(), rewards = new LinkedHashMap<>();
    }
    static class Comment { int id, aid, pid, userId; String content, time; transient long at; transient Map<Integer, Long> likes = new LinkedHashMap<>(); }
    static class Seed {
        List<Channel> channels; List<Banner> banners; List<School> schools; List<Goods> goods; List<User> users; List<Post> posts;
        List<Comment> comments; List<int[]> follows, likes, collections, rewards, commentLikes; Map<String, Integer> hotWords;
    }
    static class Req { String path, token; Map<String, String> params = new HashMap<>(); User me; }
    static class Fail extends RuntimeException { final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    interface Handler { Object run(Req r) throws Exception; }
    static class Route { final boolean get, needsUser; final Handler handler; Route(boolean get, boolean needsUser, Handler handler) { this.get = get; this.needsUser = needsUser; this.handler = handler; } }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final int port;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Seed db;
    private final Map<Integer, Map<Integer, Long>> follows = new HashMap<>(); // follower -> followed -> time
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // mobile|event -> code
    private final Map<String, String> lastSms = new ConcurrentHashMap<>(); // mobile -> code
    private final Map<String, Object[]> files = new ConcurrentHashMap<>(); // key -> {bytes, content type}
    private final Set<String> seedFiles = new HashSet<>();
    private final List<Map<String, Object>> reports = new ArrayList<>(), opinions = new ArrayList<>();
    private int nextUserId, nextPostId, nextCommentId;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::serve);
        db = loadSeed();
        routes();
    }

    public StubServer start() { http.start(); return this; }
    public void stop() { http.stop(0); }
    public int getPort() { return port; }
    public String getApiUrl() { return "http://127.0.0.1:" + port + "/api"; }
    public String getUploadUrl() { return "http://127.0.0.1:" + port + "/qiniu/upload"; }
    /** The last SMS code sent to this mobile (any event), or null. */
    public String getLastSmsCode(String mobile) { return lastSms.get(mobile); }
    /** The reports (23) and opinions (32) stored so far. */
    public synchronized List<Map<String, Object>> getReports() { return new ArrayList<>(reports); }
    public synchronized List<Map<String, Object>> getOpinions() { return new ArrayList<>(opinions); }
    /** The last post stored (14 appends), its fields as the seed names them. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> getLastPost() { return gson.fromJson(gson.toJson(db.posts.get(db.posts.size() - 1)), Map.class); }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(server.getPort());
    }

    // ---- seed ----
    private Seed loadSeed() throws IOException {
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // "{files}/name.png" (.mp3, .mp4) names a picture (a clip) of the seed: it is made when first asked for and served like an upload
        Matcher m = Pattern.compile("\\{files}/([\\w.-]+\\.(png|mp3|mp4))").matcher(text);
        while (m.find()) seedFiles.add(m.group(1));
        Seed s = gson.fromJson(text.replace("{files}", "http://127.0.0.1:" + port + "/files"), Seed.class);
        for (Post p : s.posts) p.at = parseTime(p.time);
        for (Comment c : s.comments) c.at = parseTime(c.time);
        for (User u : s.users) u.imToken = newToken();
        for (int[] f : s.follows) follows.computeIfAbsent(f[0], k -> new LinkedHashMap<>()).put(f[1], System.currentTimeMillis());
        for (int[] l : s.likes) post(s, l[1]).likes.put(l[0], post(s, l[1]).at + 3600_000L * l[0]);
        for (int[] l : s.collections) post(s, l[1]).collections.put(l[0], post(s, l[1]).at + 3600_000L * l[0]);
        for (int[] l : s.rewards) post(s, l[1]).rewards.put(l[0], post(s, l[1]).at + 3600_000L * l[0]);
        for (int[] l : s.commentLikes) s.comments.stream().filter(c -> c.id == l[1]).forEach(c -> c.likes.put(l[0], c.at));
        nextUserId = s.users.stream().mapToInt(u -> u.id).max().orElse(0);
        nextPostId = s.posts.stream().mapToInt(p -> p.id).max().orElse(0);
        nextCommentId = s.comments.stream().mapToInt(c -> c.id).max().orElse(0);
        return s;
    }

    private static Post post(Seed s, int id) { return s.posts.stream().filter(p -> p.id == id).findFirst().orElseThrow(); }

    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(360, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        g.setColor(c); g.fillRect(0, 0, 360, 240);
        g.setColor(c.darker()); g.fillOval(110, 50, 140, 140);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A seed clip: a 15-second tone (the seed voice's length) as 16-bit WAV, which MediaPlayer and ExoPlayer read whatever the name. */
    private static byte[] clip(String name) throws IOException {
        int rate = 8000;
        byte[] pcm = new byte[rate * 15 * 2];
        double hz = 220 + (name.hashCode() & 0xff);
        for (int k = 0; k < pcm.length / 2; k++) {
            short v = (short) (Math.sin(2 * Math.PI * hz * k / rate) * 8000);
            pcm[2 * k] = (byte) v; pcm[2 * k + 1] = (byte) (v >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(rate, 16, 1, true, false), pcm.length / 2),
                AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    // ---- HTTP ----
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api/")) api(ex);
            else if (path.equals("/qiniu/upload") && ex.getRequestMethod().equals("POST")) upload(ex);
            else if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) file(ex, URLDecoder.decode(path.substring(7), "UTF-8").replaceAll("^/+", ""));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getRawPath().substring(4);
        query(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                if (!e.getValue().isJsonNull()) r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        Route route = routes.get(r.path);
        if (route == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        if (route.get != ex.getRequestMethod().equals("GET")) { send(ex, 405, "text/plain", new byte[0]); return; }
        Map<String, Object> answer;
        synchronized (this) {
            r.token = ex.getRequestHeaders().getFirst("token");
            Integer uid = r.token == null ? null : tokens.get(r.token);
            r.me = uid == null ? null : user(uid);
            try {
                if (route.needsUser && r.me == null) throw new Fail(401, "请先登录");
                Object data = route.handler.run(r);
                answer = data instanceof Msg ? envelope(200, ((Msg) data).msg, ((Msg) data).data) : envelope(200, "操作成功", data);
            } catch (Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                answer = envelope(500, String.valueOf(e), null);
            }
        }
        sendJson(ex, answer);
    }

    /** An answer with its own message. */
    static class Msg { final String msg; final Object data; Msg(String msg, Object data) { this.msg = msg; this.data = data; } }

    private static Map<String, Object> envelope(int code, String msg, Object data) { return m("code", code, "msg", msg, "data", data); }

    private static void query(Map<String, String> into, String rawQuery) throws IOException {
        if (rawQuery == null) return;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---- upload and files ----
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!bm.find()) { send(ex, 400, "application/json", "{\"error\":\"not multipart\"}".getBytes(StandardCharsets.UTF_8)); return; }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] data = null; String fileName = "", fileType = "application/octet-stream";
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // part ends with CRLF before the delimiter
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name.find()) {
                if (name.group(1).equals("file")) {
                    data = content;
                    if (file.find()) fileName = file.group(1);
                    if (ct.find()) fileType = ct.group(1);
                } else fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (data == null) { send(ex, 400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8)); return; }
        // Qiniu's form upload answers with its own etag as hash, a URL-safe Base64 string, but
        // this stub sends the hex SHA-1 of the file bytes.
        String hash = sha1(data);
        String key = fields.get("key");
        // With no key and no save-key rule, Qiniu names the file by its hash alone. This stub adds
        // the extension of the sent file name, so a file named a.png is stored under the hex
        // digest plus ".png".
        if (key == null || key.isEmpty()) key = hash + (fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : "");
        // Qiniu refuses an upload whose token form field is missing or invalid. This stub never
        // reads that field, so it stores every upload that has a file part.
        files.put(key, new Object[]{data, fileType});
        Map<String, Object> answer = m("key", key, "hash", hash);
        fields.forEach((k, v) -> { if (k.startsWith("x:")) answer.put(k, v); });
        sendJson(ex, answer);
    }

    private void file(HttpExchange ex, String key) throws IOException {
        Object[] f = files.get(key);
        if (f == null && seedFiles.contains(key))
            files.put(key, f = key.endsWith(".png") ? new Object[]{picture(key), "image/png"} : new Object[]{clip(key), "audio/wav"});
        if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, (String) f[1], (byte[]) f[0]);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- helpers ----
    private static String s(Req r, String name) { String v = r.params.get(name); return v == null ? "" : v.trim(); }
    private static int i(Req r, String name, int def) { try { return (int) Double.parseDouble(s(r, name)); } catch (NumberFormatException e) { return def; } }
    private static double d(Req r, String name) { try { return Double.parseDouble(s(r, name)); } catch (NumberFormatException e) { return 0; } }

    private String newToken() { return UUID.randomUUID().toString().replace("-", ""); }
    private static long parseTime(String time) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime(); } catch (Exception e) { return System.currentTimeMillis(); }
    }
    private static String date(long at) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at)); }

    private User user(int id) { return db.users.stream().filter(u -> u.id == id).findFirst().orElse(null); }
    private User userByMobile(String mobile) { return db.users.stream().filter(u -> Objects.equals(u.mobile, mobile)).findFirst().orElse(null); }
    private User needUser(int id) { User u = user(id); if (u == null) throw new Fail(0, "用户不存在"); return u; }
    private Post needPost(int id) { return db.posts.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail(0, "内容不存在")); }
    private Comment needComment(int id) { return db.comments.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail(0, "评论不存在")); }
    private Map<Integer, Long> followsOf(int uid) { return follows.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }
    private boolean isFollowing(User me, int uid) { return me != null && followsOf(me.id).containsKey(uid); }
    /** Type 2 (仅自己可见) is listed to its author alone. */
    private static boolean visible(Post p, User me) { return p.type != 2 || (me != null && p.userId == me.id); }

    /** The top channel of a channel id (itself when it is a top channel), or null. */
    private Channel top(int channelId) {
        for (Channel c : db.channels) {
            if (c.id == channelId) return c;
            for (Child ch : c.children) if (ch.id == channelId) return c;
        }
        return null;
    }
    private int channelType(Post p) { Channel c = top(p.channelId); return c == null ? 0 : c.channelType; }
    /** Posts of the channel type of the given channel id; id 0 or unknown means all. */
    private boolean ofType(Post p, int channelId) { Channel c = top(channelId); return c == null || channelType(p) == c.channelType; }

    private static int distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
    private static int distance(Req r, double lng, double lat) {
        double rl = d(r, "lng"), ra = d(r, "lat");
        return rl == 0 && ra == 0 ? 0 : distance(rl, ra, lng, lat);
    }

    private static <T> Map<String, Object> page(Req r, List<T> all, Function<T, Object> view) {
        int per = i(r, "per_page", 10), page = Math.max(1, i(r, "page", 1));
        if (per < 1) per = 10;
        List<Object> data = all.stream().skip((long) (page - 1) * per).limit(per).map(view).collect(Collectors.toList());
        return m("currentPage", page, "lastPage", Math.max(1, (all.size() + per - 1) / per), "total", all.size(), "data", data);
    }

    private Map<String, Object> userView(User u, User me) {
        Map<String, Object> v = m("id", u.id, "userId", (long) u.id, "nickname", u.nickname, "avatar", u.avatar, "bio", u.bio,
                "background", u.background, "gender", u.gender);
        School school = db.schools.stream().filter(sc -> sc.id == u.schoolId).findFirst().orElse(null);
        if (school != null)
            v.put("school", m("schoolId", school.id, "schoolName", school.name, "college", u.college, "major", u.major, "year", u.year));
        int following = isFollowing(me, u.id) ? 1 : 0;
        v.put("isFollow", following);
        v.put("userfollowCount", following);
        v.put("followCount", followsOf(u.id).size());
        v.put("fansCount", follows.values().stream().filter(f -> f.containsKey(u.id)).count());
        v.put("likesCount", db.posts.stream().filter(p -> p.userId == u.id).mapToInt(p -> p.likes.size()).sum());
        v.put("collectionCount", db.posts.stream().filter(p -> p.collections.containsKey(u.id)).count());
        if (me == u) v.put("mobile", u.mobile);
        return v;
    }

    private Map<String, Object> selfWithTokens(User u, String token) {
        Map<String, Object> v = userView(u, u);
        v.put("token", token);
        v.put("imToken", u.imToken);
        return m("userInfo", v);
    }

    /** A post as ArchiveBean; detail (11) reports "I follow the author" in islikesuser, lists in userfollowCount. */
    private Map<String, Object> archive(Post p, Req r, boolean detail) {
        User me = r.me;
        int liked = me != null && p.likes.containsKey(me.id) ? 1 : 0;
        int followed = isFollowing(me, p.userId) ? 1 : 0;
        return m("id", p.id, "title", p.title, "content", p.content, "createDate", date(p.at),
                "video", p.video, "videoImg", p.videoImg, "image", p.images.isEmpty() ? p.videoImg : p.images.get(0), "images", p.images,
                "voice", p.voice, "voiceLength", p.voiceLength, "address", p.address, "distance", distance(r, p.lng, p.lat),
                "likes", p.likes.size(), "comments", db.comments.stream().filter(c -> c.aid == p.id).count(), "views", p.views,
                "islikes", liked, "fabulousCount", liked, "iscollection", me != null && p.collections.containsKey(me.id) ? 1 : 0,
                "userfollowCount", detail ? 0 : followed, "islikesuser", detail ? followed : 0,
                "rewardCount", p.rewards.size(), "channelType", channelType(p), "user", userView(needUser(p.userId), me),
                "fabulous", latest(p.likes, 5).stream().map(uid -> userView(needUser(uid), me)).collect(Collectors.toList()),
                "reward", latest(p.rewards, 5).stream().map(uid -> userView(needUser(uid), me)).collect(Collectors.toList()));
    }

    private static List<Integer> latest(Map<Integer, Long> marks, int n) {
        return marks.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).limit(n).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private Map<String, Object> comment(Comment c, User me) {
        return m("id", c.id, "aid", c.aid, "pid", c.pid, "user", userView(needUser(c.userId), me), "createDate", date(c.at), "content", c.content,
                "likes", c.likes.size(), "comments", db.comments.stream().filter(x -> x.pid == c.id).count(),
                "fabulousCount", me != null && c.likes.containsKey(me.id) ? 1 : 0);
    }

    private static Comparator<Post> order(String orderby) {
        Comparator<Post> newest = Comparator.comparingInt((Post p) -> p.id).reversed();
        switch (orderby) {
            case "likes": return Comparator.comparingInt((Post p) -> p.likes.size()).reversed().thenComparing(newest);
            case "views": return Comparator.comparingInt((Post p) -> p.views).reversed().thenComparing(newest);
            case "id": return newest;
            default: return Comparator.comparingInt((Post p) -> p.likes.size() * 3 + p.views).reversed().thenComparing(newest);
        }
    }

    /** "likes" marks, anything else ("dislikse") unmarks; answers the new state and count. */
    private static Msg mark(Map<Integer, Long> marks, int uid, String type, String on, String off) {
        if (type.equals("likes")) marks.putIfAbsent(uid, System.currentTimeMillis());
        else marks.remove(uid);
        boolean marked = marks.containsKey(uid);
        return new Msg(marked ? on : off, m("status", marked ? 1 : 0, "count", marks.size()));
    }

    // ---- SMS ----
    private String sms(String mobile, String event) {
        StringBuilder code = new StringBuilder(); // four digits, as the app's code box takes
        for (int k = 0; k < 4; k++) code.append(random.nextInt(10));
        smsCodes.put(mobile + "|" + event, code.toString());
        lastSms.put(mobile, code.toString());
        System.out.println("SMS to " + mobile + " [" + event + "]: " + code);
        return code.toString();
    }

    private void checkSms(String mobile, String captcha, String... events) {
        for (String event : events) {
            if (!captcha.isEmpty() && captcha.equals(smsCodes.get(mobile + "|" + event))) { smsCodes.remove(mobile + "|" + event); return; }
        }
        throw new Fail(0, "验证码不正确");
    }

    private Map<String, Object> login(User u) {
        String token = newToken();
        tokens.put(token, u.id);
        return selfWithTokens(u, token);
    }

    // ---- endpoints ----
    private void on(String path, boolean get, boolean needsUser, Handler handler) { routes.put(path, new Route(get, needsUser, handler)); }

    private void routes() {
        // 1 password login
        on("/user/login", false, false, r -> {
            User u = userByMobile(s(r, "account"));
            if (u == null || u.password == null || !u.password.equals(s(r, "password"))) throw new Fail(0, "账号或密码错误");
            return new Msg("登录成功", login(u));
        });
        // 2 logout: the token stops working
        on("/user/logout", false, true, r -> { tokens.remove(r.token); return new Msg("已退出", null); });
        // 3 SMS login; the first login of a mobile makes its user
        on("/user/mobilelogin", false, false, r -> {
            String mobile = s(r, "mobile");
            checkSms(mobile, s(r, "captcha"), "mobilelogin");
            User u = userByMobile(mobile);
            if (u == null) {
                u = new User();
                u.id = ++nextUserId;
                u.mobile = mobile;
                u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
                u.avatar = "";
                u.imToken = newToken();
                db.users.add(u);
            }
            return new Msg("登录成功", login(u));
        });
        // 4 send an SMS code
        on("/sms/send", false, false, r -> {
            if (s(r, "mobile").isEmpty()) throw new Fail(0, "手机号不能为空");
            sms(s(r, "mobile"), s(r, "event"));
            return new Msg("发送成功", null);
        });
        // 5 reset the password with an SMS code
        on("/user/resetpwd", false, false, r -> {
            String mobile = s(r, "mobile");
            checkSms(mobile, s(r, "captcha"), "changepwd", "1002");
            User u = userByMobile(mobile);
            if (u == null) throw new Fail(0, "用户不存在");
            if (s(r, "newpassword").isEmpty()) throw new Fail(0, "新密码不能为空");
            u.password = s(r, "newpassword");
            return new Msg("密码修改成功", null);
        });
        // 6 change the bound mobile: first the code of the old one, then the code of the new one
        on("/user/changemobile", false, true, r -> {
            String mobile = s(r, "mobile");
            if (s(r, "type").equals("new")) {
                checkSms(mobile, s(r, "captcha"), "changemobilenew");
                User other = userByMobile(mobile);
                if (other != null && other != r.me) throw new Fail(0, "该手机号已被绑定");
                r.me.mobile = mobile;
                return new Msg("手机号修改成功", null);
            }
            if (!mobile.equals(r.me.mobile)) throw new Fail(0, "不是当前绑定的手机号");
            checkSms(mobile, s(r, "captcha"), "changemobile");
            return new Msg("验证成功", null);
        });
        // 7 my profile
        on("/userinfo/getUserNewInfo", true, true, r -> m("userInfo", userView(r.me, r.me)));
        // 8 channels with their children
        on("/cms/common/init", false, false, r -> db.channels.stream().map(c -> m("id", c.id, "name", c.name,
                "children", c.children.stream().map(ch -> m("id", ch.id, "name", ch.name, "orderby", ch.orderby, "where", ch.where))
                        .collect(Collectors.toList()))).collect(Collectors.toList()));
        // 10 banners of a channel (of its top channel); none given: the start screen's
        on("/cms/common/getBannerList", false, false, r -> {
            int channelId = i(r, "channel_id", 0);
            Channel c = top(channelId);
            return db.banners.stream().filter(b -> b.channelId == channelId || (c != null && b.channelId == c.id))
                    .map(b -> m("image", b.image)).collect(Collectors.toList());
        });
        // 9 a channel's posts: a top channel lists its children too, isTwo all channels of its type;
        // where 1 = within 50 km (same city), 2 = by users I follow
        on("/cms/channel/index", true, false, r -> {
            int id = i(r, "id", 0);
            Channel c = top(id);
            boolean isTop = c != null && c.id == id, isTwo = s(r, "isTwo").equals("yes");
            String where = s(r, "where");
            boolean located = d(r, "lng") != 0 || d(r, "lat") != 0;
            List<Post> list = db.posts.stream().filter(p -> visible(p, r.me))
                    .filter(p -> c == null || (isTwo ? channelType(p) == c.channelType : isTop ? top(p.channelId) == c : p.channelId == id))
                    .filter(p -> !where.equals("1") || (located && distance(r, p.lng, p.lat) <= 50_000))
                    .filter(p -> !where.equals("2") || isFollowing(r.me, p.userId))
                    .sorted(order(s(r, "orderby"))).collect(Collectors.toList());
            return page(r, list, p -> archive(p, r, false));
        });
        // 11 one post; each read counts a view
        on("/cms/archives/index", true, false, r -> {
            Post p = needPost(i(r, "id", 0));
            p.views++;
            return archive(p, r, true);
        });
        // 12 follow (likes) / unfollow (dislikse)
        on("/userinfo/Userfollow", false, true, r -> {
            User u = needUser(i(r, "followed_id", 0));
            if (u == r.me) throw new Fail(0, "不能关注自己");
            return mark(followsOf(r.me.id), u.id, s(r, "type"), "关注成功", "已取消关注");
        });
        // 13 upload token and the domain the uploaded keys are served under
        on("/common/upload", false, true, r -> m("token", newToken(), "domain", "http://127.0.0.1:" + port + "/files"));
        // 14 publish a post
        on("/cms/archives/post", false, true, r -> {
            int channelId = i(r, "channel_id", 0);
            if (top(channelId) == null) throw new Fail(0, "请选择分类");
            Post p = new Post();
            p.id = ++nextPostId;
            p.userId = r.me.id;
            p.channelId = channelId;
            p.title = s(r, "title");
            p.content = s(r, "content");
            for (String url : s(r, "images").split(",")) if (!url.trim().isEmpty()) p.images.add(url.trim());
            p.voice = s(r, "voice");
            p.voiceLength = i(r, "voice_length", 0);
            p.video = s(r, "video");
            if (!p.video.isEmpty() && !p.images.isEmpty()) p.videoImg = p.images.get(0);
            p.lng = d(r, "longitude");
            p.lat = d(r, "latitude");
            p.address = s(r, "address_info");
            p.goodsId = i(r, "goods_id", 0);
            p.type = i(r, "type", 1);
            p.at = System.currentTimeMillis();
            if (p.title.isEmpty() && p.content.isEmpty() && p.images.isEmpty() && p.video.isEmpty() && p.voice.isEmpty())
                throw new Fail(0, "内容不能为空");
            db.posts.add(p);
            return new Msg("发布成功", m("id", p.id));
        });
        // 15 like / unlike a post
        on("/cms/archives/vote", false, true, r -> mark(needPost(i(r, "id", 0)).likes, r.me.id, s(r, "type"), "点赞成功", "已取消点赞"));
        // 16 who rewarded a post
        on("/cms/archives/get_reward", true, false, r -> {
            Post p = needPost(i(r, "id", 0));
            List<Map.Entry<Integer, Long>> list = p.rewards.entrySet().stream()
                    .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).collect(Collectors.toList());
            return page(r, list, e -> m("id", p.id, "createDate", date(e.getValue()), "user", userView(needUser(e.getKey()), r.me),
                    "userfollowCount", isFollowing(r.me, e.getKey()) ? 1 : 0));
        });
        // 17 a user's page: profile and their posts of the channel type of id
        on("/userinfo/getUserInfo", true, false, r -> {
            User u = needUser(i(r, "user_id", 0));
            int id = i(r, "id", 0);
            List<Post> list = db.posts.stream().filter(p -> p.userId == u.id && ofType(p, id) && visible(p, r.me))
                    .sorted(order(s(r, "orderby").isEmpty() ? "id" : s(r, "orderby"))).collect(Collectors.toList());
            return m("userInfo", userView(u, r.me), "archives", page(r, list, p -> archive(p, r, false)));
        });
        // 18 goods
        on("/shop/goods/list", true, false, r -> {
            Map<String, Object> page = page(r, db.goods, g -> g);
            page.put("goodsBeans", page.remove("data"));
            return page;
        });
        // 19 like / unlike a comment
        on("/cms/Comment/vote", false, true, r -> mark(needComment(i(r, "id", 0)).likes, r.me.id, s(r, "type"), "点赞成功", "已取消点赞"));
        // 20 comments of a post (pid: replies of that comment), by likes or newest
        on("/cms/Comment/index", true, false, r -> {
            int aid = i(r, "id", 0), pid = i(r, "pid", 0);
            Comparator<Comment> newest = Comparator.comparingInt((Comment c) -> c.id).reversed();
            List<Comment> list = db.comments.stream().filter(c -> c.aid == aid && c.pid == pid)
                    .sorted(s(r, "orderby").equals("likes") ? Comparator.comparingInt((Comment c) -> c.likes.size()).reversed().thenComparing(newest) : newest)
                    .collect(Collectors.toList());
            return page(r, list, c -> comment(c, r.me));
        });
        // 21 comment on a post, or reply to a comment (a reply to a reply joins its thread)
        on("/cms/Comment/post", false, true, r -> {
            Post p = needPost(i(r, "aid", 0));
            if (s(r, "content").isEmpty()) throw new Fail(0, "评论内容不能为空");
            Comment c = new Comment();
            c.pid = i(r, "pid", 0);
            if (c.pid > 0) {
                Comment parent = needComment(c.pid);
                if (parent.aid != p.id) throw new Fail(0, "评论不存在");
                if (parent.pid > 0) c.pid = parent.pid;
            }
            c.id = ++nextCommentId;
            c.aid = p.id;
            c.userId = r.me.id;
            c.content = s(r, "content");
            c.at = System.currentTimeMillis();
            db.comments.add(c);
            return new Msg("评论成功", comment(c, r.me));
        });
        // 22 collect / uncollect a post
        on("/cms/archives/collection", false, true, r -> mark(needPost(i(r, "id", 0)).collections, r.me.id, s(r, "type"), "收藏成功", "已取消收藏"));
        // 23 report a user
        on("/userinfo/setSeportUser", false, true, r -> {
            User u = needUser(i(r, "user_id", 0));
            reports.add(m("reporter", r.me.id, "userId", u.id, "type", i(r, "type", 0), "createDate", date(System.currentTimeMillis())));
            return new Msg("举报成功", null);
        });
        // 24 a user's name and picture
        on("/userinfo/getUserEasyInfo", true, false, r -> m("userInfo", userView(needUser(i(r, "id", 0)), r.me)));
        // 25 whom I follow; 26 who follows me (islike 1 = both ways)
        on("/userinfo/getUserFollow", true, true, r -> {
            List<Map.Entry<Integer, Long>> list = followsOf(r.me.id).entrySet().stream()
                    .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).collect(Collectors.toList());
            return page(r, list, e -> m("islike", followsOf(e.getKey()).containsKey(r.me.id) ? 1 : 0, "user", userView(needUser(e.getKey()), r.me),
                    "createDate", date(e.getValue())));
        });
        on("/userinfo/getUserFollowTwo", true, true, r -> {
            List<Map.Entry<Integer, Long>> list = follows.entrySet().stream().filter(f -> f.getValue().containsKey(r.me.id))
                    .map(f -> Map.entry(f.getKey(), f.getValue().get(r.me.id)))
                    .sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).collect(Collectors.toList());
            return page(r, list, e -> m("islike", isFollowing(r.me, e.getKey()) ? 1 : 0, "user", userView(needUser(e.getKey()), r.me),
                    "createDate", date(e.getValue())));
        });
        // 27 likes my posts received (id: of that channel type)
        on("/userinfo/getUserFabulous", true, true, r -> {
            int id = i(r, "id", 0);
            List<Object[]> list = new ArrayList<>();
            for (Post p : db.posts)
                if (p.userId == r.me.id && ofType(p, id)) p.likes.forEach((uid, at) -> list.add(new Object[]{p, uid, at}));
            list.sort(Comparator.comparingLong((Object[] o) -> (Long) o[2]).reversed());
            return page(r, list, o -> m("user", userView(needUser((Integer) o[1]), r.me), "createDate", date((Long) o[2]),
                    "archives", archive((Post) o[0], r, false)));
        });
        // 28 my collections (id: of that channel type)
        on("/userinfo/getUserCollection", true, true, r -> {
            int id = i(r, "id", 0);
            List<Post> list = db.posts.stream().filter(p -> p.collections.containsKey(r.me.id) && ofType(p, id))
                    .sorted(Comparator.comparingLong((Post p) -> p.collections.get(r.me.id)).reversed()).collect(Collectors.toList());
            return page(r, list, p -> archive(p, r, false));
        });
        // 29 my comments: type 1 on posts, type 2 replies to comments
        on("/userinfo/getUserComment", true, true, r -> {
            int type = i(r, "type", 1);
            List<Comment> list = db.comments.stream().filter(c -> c.userId == r.me.id && (type == 2) == (c.pid > 0))
                    .sorted(Comparator.comparingInt((Comment c) -> c.id).reversed()).collect(Collectors.toList());
            return page(r, list, c -> m("user", userView(r.me, r.me), "archives", archive(needPost(c.aid), r, false),
                    "content", c.content, "createDate", date(c.at)));
        });
        // 30 edit my profile (only the fields sent)
        on("/userinfo/profile", false, true, r -> {
            User u = r.me;
            if (r.params.containsKey("avatar")) u.avatar = s(r, "avatar");
            if (r.params.containsKey("nickname")) {
                if (s(r, "nickname").isEmpty()) throw new Fail(0, "昵称不能为空");
                u.nickname = s(r, "nickname");
            }
            if (r.params.containsKey("bio")) u.bio = s(r, "bio");
            if (r.params.containsKey("background")) u.background = s(r, "background");
            if (r.params.containsKey("gender")) u.gender = i(r, "gender", u.gender);
            if (r.params.containsKey("school_id")) u.schoolId = i(r, "school_id", 0);
            if (r.params.containsKey("college")) u.college = s(r, "college");
            if (r.params.containsKey("major")) u.major = s(r, "major");
            if (r.params.containsKey("year")) u.year = i(r, "year", u.year);
            return new Msg("修改成功", m("userInfo", userView(u, u)));
        });
        // 31 schools, nearest first when a position is sent
        on("/common/school", true, false, r -> db.schools.stream()
                .sorted(Comparator.comparingInt((School sc) -> distance(r, sc.lng, sc.lat)))
                .map(sc -> m("id", sc.id, "name", sc.name, "address", sc.address)).collect(Collectors.toList()));
        // 32 feedback (the app sends type 2) and customer service (type 1)
        on("/userinfo/setOpinion", false, true, r -> {
            if (s(r, "content").isEmpty()) throw new Fail(0, "内容不能为空");
            List<String> images = Arrays.stream(s(r, "images").split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
            opinions.add(m("userId", r.me.id, "type", i(r, "type", 1), "content", s(r, "content"), "images", images,
                    "createDate", date(System.currentTimeMillis())));
            return new Msg("提交成功", null);
        });
        // 33 hot words, counted from searches
        on("/cms/Search/index", true, false, r -> m("hotList", db.hotWords.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                .map(e -> m("keywords", e.getKey())).collect(Collectors.toList())));
        // 34 guess you like: the most liked and viewed posts, not mine
        on("/cms/Search/guessLike", true, false, r -> page(r, db.posts.stream()
                .filter(p -> channelType(p) >= 1 && channelType(p) <= 3 && (r.me == null || p.userId != r.me.id) && visible(p, r.me))
                .sorted(order("")).collect(Collectors.toList()), p -> archive(p, r, false)));
        // 35 search users (nickname) and posts (title, content); no type: all four sections, and the word counts as searched
        on("/cms/Search/sendSearch", true, false, r -> {
            String text = s(r, "search").toLowerCase(), type = s(r, "type");
            if (text.isEmpty()) throw new Fail(0, "请输入搜索内容");
            Function<Integer, Map<String, Object>> posts = channelType -> page(r, db.posts.stream()
                    .filter(p -> channelType(p) == channelType && visible(p, r.me) && (p.title + "\n" + p.content).toLowerCase().contains(text))
                    .sorted(order("id")).collect(Collectors.toList()), p -> archive(p, r, false));
            List<User> users = db.users.stream().filter(u -> u.nickname != null && u.nickname.toLowerCase().contains(text)).collect(Collectors.toList());
            switch (type) {
                case "用户": return page(r, users, u -> userView(u, r.me));
                case "课逅": return posts.apply(1);
                case "广场": return posts.apply(2);
                case "发现": return posts.apply(3);
                default:
                    if (i(r, "page", 1) == 1) db.hotWords.merge(s(r, "search"), 1, Integer::sum);
                    return m("user", page(r, users, u -> userView(u, r.me)), "kehou", posts.apply(1), "guangchang", posts.apply(2), "faxian", posts.apply(3));
            }
        });
    }
}
