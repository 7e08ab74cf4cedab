// Replacement for the app's HTTP backend and chat service: JDK HttpServer + Gson, state in memory from data.json.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import server.State.*;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the app's JSON API and a few generated files from one in-memory State, loaded from a JSON
 * file and filled with default image paths at start. Each request is matched by its lower-cased
 * path against the route table built in routes(), and a miss falls through to file(). A thrown
 * Fail becomes a reply with status "0", while ok() wraps results with status "1". Nothing is
 * written back to disk, so every change is lost when the process ends.
 */
public class ReplacementServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final Random RND = new Random();
    static final java.nio.charset.Charset U = StandardCharsets.UTF_8;

    interface H { Object run(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final Integer code;
        Fail(String m, Integer code) { super(m, null, false, false); this.code = code; }
    }

    static class Req {
        String host;
        Map<String, List<String>> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();

        String p(String k) {
            List<String> v = p.get(k);
            String s = v == null || v.isEmpty() ? null : v.get(0);
            // A missing parameter and the literal text null both read as an empty string, so
            // handlers test isEmpty() rather than null; has() tells a present but empty value
            // apart.
            return s == null || s.equals("null") ? "" : s.trim();
        }

        boolean has(String k) { return p.containsKey(k); }

        void add(String k, String v) {
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        /** a list parameter: repeated (name or name[]), a JSON array, or comma-separated values */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (String v : p.getOrDefault(k, Collections.emptyList())) {
                v = v.trim();
                if (v.startsWith("[")) for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) out.add(e.getAsString());
                else for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            }
            return out;
        }
    }

    private final State st;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, H> api = new HashMap<>();

    private ReplacementServer(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("youke.data", "stubs/server/data.json"))), U);
        st = G.fromJson(json, State.class);
        for (Member m : st.members) if (m.impass == null) m.impass = hex(8);
        for (Course c : st.courses) if (c.img == null) c.img = "img/course" + c.id + ".png";
        for (Anchor a : st.anchors) if (a.headimg == null) a.headimg = "img/anchor" + a.id + ".png";
        for (News n : st.news) if (n.img == null) n.img = "img/news" + n.id + ".png";
        for (Gift g : st.gifts) if (g.img == null) g.img = "img/gift" + g.id + ".png";
        for (Cat c : st.categories) {
            if (c.yimg == null) c.yimg = "img/cat" + c.id + "_on.png";
            if (c.nimg == null) c.nimg = "img/cat" + c.id + "_off.png";
        }
        for (Room x : st.rooms)
            for (Course c : st.courses) for (Chapter ch : c.chapters) if (x.name == null && x.id.equals(ch.imroom)) x.name = ch.title;
        routes();
        // Bound to the loopback address only; a port of 0 lets the system pick one, which port()
        // then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "replacement-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** the live state; tests may change it in-process (e.g. state().version.versionCode = "2") */
    public State state() { return st; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) {
        ReplacementServer s = start(Integer.getInteger("youke.port", 8080));
        System.out.println("replacement server on http://127.0.0.1:" + s.port() + "/");
    }


    private void handle(HttpExchange ex) throws IOException {
        try {
            // Leading and trailing slashes are stripped and matching ignores case, so
            // /Member/Login/ and member/login reach the same handler.
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            H h = api.get(path.toLowerCase());
            if (h == null) {
                file(ex, path);
                return;
            }
            Req r = parse(ex);
            Object out;
            // Handlers change the shared State with no other guard, so this lock runs them one at
            // a time; file() takes the same lock.
            synchronized (this) {
                try {
                    out = h.run(r);
                } catch (Fail f) {
                    out = m("status", "0", "msg", f.getMessage(), "data", f.code == null ? null : m("code", f.code));
                }
            }
            send(ex, "application/json; charset=utf-8", G.toJson(out).getBytes(U));
        } catch (IOException e) {
            ex.close(); // the client went away
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", G.toJson(m("status", "0", "msg", "服务器错误")).getBytes(U));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        }
        ex.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return r;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.toLowerCase().contains("multipart") && b.find()) {
            // The body is split as ISO-8859-1 so each byte maps to one char and file bytes survive
            // unchanged; plain fields are decoded as UTF-8 afterwards.
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int he = part.indexOf("\r\n\r\n");
                Matcher nm = Pattern.compile("(?<![a-zA-Z])name=\"([^\"]*)\"").matcher(part);
                if (he < 0 || !nm.find() || nm.start() > he) continue;
                String head = part.substring(0, he), val = part.substring(he + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (fn.find()) {
                    r.files.put(nm.group(1), bytes);
                    r.fileNames.put(nm.group(1), fn.group(1));
                } else r.add(nm.group(1), new String(bytes, U));
            }
            return r;
        }
        form(r, new String(body, U).trim());
        return r;
    }

    private static void form(Req r, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            r.add(URLDecoder.decode(k, U), URLDecoder.decode(v, U));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) { return m("status", "1", "msg", msg, "data", data); }

    static Fail fail(String msg) { return new Fail(msg, null); }

    static <T> T nn(T x, String msg) {
        if (x == null) throw fail(msg);
        return x;
    }

    /** a new state record of the given fields, added to the list */
    static <T> T add(List<T> list, Class<T> cls, Object... kv) {
        T t = make(cls, kv);
        list.add(t);
        return t;
    }

    static <T> T make(Class<T> cls, Object... kv) { return G.fromJson(G.toJsonTree(m(kv)), cls); }

    static Fail fail(int code, String msg) { return new Fail(msg, code); }

    static String u(Req r, String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http://") || rel.startsWith("https://")) return rel == null ? "" : rel;
        return "http://" + r.host + "/" + rel;
    }

    static Map<String, Object> page(Req r, List<?> all, int size) {
        // Pages are 1-based and a page past the end gives an empty list. Example: 23 items with
        // size 10 give last_page 3, and page 3 holds items 20 to 22.
        int last = Math.max(1, (all.size() + size - 1) / size), p = Math.max(1, num(r.p("page"), 1));
        int from = Math.min(all.size(), (p - 1) * size);
        return m("current_page", "" + p, "last_page", "" + last, "total", all.size(), "per_page", size,
                "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    static int num(String s, int dflt) {
        try {
            // Parsing through double means "2.9" gives 2; text that is not a number gives the
            // default.
            return s.isEmpty() ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String now() { return LocalDateTime.now().format(TF); }

    static String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(RND.nextInt(16)));
        return b.toString();
    }

    static String md5(byte[] b) throws Exception {
        StringBuilder s = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
        return s.toString();
    }

    static BigDecimal money(String s) { return new BigDecimal(s == null || s.isEmpty() ? "0" : s); }

    static String fmt(BigDecimal b) { return b.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(); }


    Member need(String mid) { return nn(st.member(mid), "请先登录"); }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return p;
    }

    static void checkPw(String pw, String re) {
        if (pw.isEmpty()) throw fail("请输入密码");
        if (!pw.equals(re)) throw fail("两次密码输入不一致");
        if (pw.length() < 6 || pw.length() > 16) throw fail("密码长度应为6-16位");
    }

    void checkCode(String phone, String type, String code) {
        Code c = st.codes.get(phone + "/" + type);
        if (code.isEmpty()) throw fail("请输入验证码");
        if (c == null || !c.code.equals(code)) throw fail("验证码错误");
        if (System.currentTimeMillis() > c.expires) throw fail("验证码已过期");
    }

    static String xid(Member m, String lt) {
        switch (lt) {
            case "2": return m.qqid;
            case "3": return m.wxid;
            case "4": return m.sinaid;
            default: return null;
        }
    }

    static void setXid(Member m, String lt, String v) {
        if (lt.equals("2")) m.qqid = v;
        if (lt.equals("3")) m.wxid = v;
        if (lt.equals("4")) m.sinaid = v;
    }

    Member newMember() {
        String id = st.newId();
        return add(st.members, Member.class, "id", id, "impass", hex(8), "nickname", "优课用户" + id);
    }

    void message(String mid, String content) { add(st.messages, Msg.class, "id", st.newId(), "mid", mid, "content", content, "cd", now()); }

    Map<String, Object> profile(Req r, Member m) {
        return m("id", m.id, "mid", m.id, "mphone", m.mphone, "loginpass", m.loginpass.isEmpty() ? "" : "1", "pass", m.impass,
                "nickname", m.nickname, "headimg", u(r, head(m)), "money", m.money, "realname", m.realname, "year", m.year,
                "major", m.major, "local", m.local, "class", m.classes, "qqid", m.qqid, "wxid", m.wxid, "sinaid", m.sinaid,
                "tel", st.about.tel, "help", u(r, "page/help.html"));
    }

    static String head(Member m) { return m == null ? "img/head.png" : m.headimg == null ? "img/head" + m.id + ".png" : m.headimg; }

    static boolean liveStyle(Course c) { return c.type == 1 || (c.type == 3 && c.islive == 1); }

    static boolean free(Course c) { return c.type == 3 || money(c.price).signum() == 0; }

    boolean owns(String mid, Course c) {
        Member m = st.member(mid);
        return m != null && m.owned.contains("" + c.id);
    }

    List<Map<String, Object>> anchors(Req r, Course c) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : c.anchors) {
            Anchor a = st.anchor(id);
            if (a != null) l.add(m("id", a.id, "nickname", a.nickname, "headimg", u(r, a.headimg), "content", a.content));
        }
        return l;
    }

    /** course card (ClassBean) */
    Map<String, Object> card(Req r, Course c) {
        return m("id", c.id, "idString", "" + c.id, "itemType", liveStyle(c) ? 1 : 2, "title", c.title, "price", c.price,
                "date_s", c.date_s, "date_e", c.date_e, "anchor_id", anchors(r, c), "type", c.type, "islive", c.islive,
                "img", u(r, c.img), "hits", c.hits);
    }

    List<Course> courses() {
        List<Course> l = new ArrayList<>(st.courses);
        l.sort((a, b) -> b.id - a.id);
        return l;
    }

    /**
     * Chapter times are relative to today: a chapter with day 1 and start 09:00 always reads as
     * tomorrow at 09:00.
     */
    static String ts(Chapter ch, boolean end) { return LocalDate.now().plusDays(ch.day) + " " + (end ? ch.end : ch.start); }

    static String liveState(Chapter ch) {
        String n = now();
        // A chapter is live when onair forces it or the current time lies inside its window; the
        // string comparison relies on start and end being written as HH:mm.
        return ch.onair == 1 || (n.compareTo(ts(ch, false)) >= 0 && n.compareTo(ts(ch, true)) <= 0) ? "1" : "0";
    }

    Map<String, Object> chapterRow(Req r, Course c, Chapter ch) {
        return m("id", ch.id, "course_id", "" + c.id, "title", ch.title, "time_s", ts(ch, false), "time_e", ts(ch, true),
                "type", "" + c.type, "islive", "" + c.islive, "livestate", liveState(ch), "video", u(r, ch.video),
                "httpPullurl", u(r, ch.httpPullurl), "imroom", ch.imroom, "file", u(r, ch.file), "hits", ch.hits);
    }

    List<Map<String, Object>> chapters(Req r, Course c) {
        return c.chapters.stream().map(ch -> chapterRow(r, c, ch)).toList();
    }

    Map<String, Object> comment(Req r, Comment c, String mid) {
        int like = c.likes.size();
        long count = st.replies.stream().filter(x -> x.comment_id.equals("" + c.id)).count();
        Member a = st.member(c.mid);
        return m("id", c.id, "idString", "" + c.id, "course_id", c.course_id, "content", c.content, "ishot", c.ishot,
                "islike", !mid.isEmpty() && c.likes.contains(mid) ? 1 : 2, "like", like, "likeNum", "" + like,
                "countNum", "" + count, "cd", c.cd, "nickname", a == null ? "" : a.nickname, "headimg", u(r, head(a)));
    }

    List<Map<String, Object>> comments(Req r, Course c, String mid) {
        return st.comments.stream().filter(x -> x.course_id.equals("" + c.id))
                .sorted((a, b) -> a.ishot != b.ishot ? b.ishot - a.ishot : b.cd.compareTo(a.cd))
                .map(x -> comment(r, x, mid)).toList();
    }

    Map<String, Object> watchItem(Req r, Watch w) {
        Object[] cc = st.chapter(w.zid);
        if (cc == null) return null;
        Course c = (Course) cc[0];
        Map<String, Object> row = chapterRow(r, c, (Chapter) cc[1]);
        row.remove("id");
        row.putAll(m("zid", w.zid, "img", u(r, c.img), "course_title", c.title, "time", "" + w.time, "duration", "" + w.duration));
        return row;
    }

    List<Map<String, Object>> watches(Req r, String mid) {
        return st.watches.stream().filter(w -> w.mid.equals(mid)).sorted((a, b) -> Long.compare(b.updated, a.updated))
                .map(w -> watchItem(r, w)).filter(Objects::nonNull).toList();
    }

    /** upsert the watch record; null time/duration keeps the stored value */
    void touchWatch(String mid, String zid, Integer time, Integer duration) {
        Object[] cc = st.chapter(zid);
        if (st.member(mid) == null || cc == null) return;
        Watch w = State.find(st.watches, x -> x.mid.equals(mid) && x.zid.equals(zid));
        if (w == null) w = add(st.watches, Watch.class, "mid", mid, "zid", zid);
        if (time != null) w.time = time;
        if (duration != null) w.duration = duration;
        // updated takes the next shared id as a counter, so watches() can list the most recently
        // touched record first without clock time.
        w.updated = ++st.nextId;
    }

    Map<String, String> parents() {
        Map<String, String> p = new HashMap<>();
        parents(st.categories, null, p);
        return p;
    }

    static void parents(List<Cat> l, String parent, Map<String, String> p) {
        if (l != null) for (Cat c : l) {
            p.put(c.id, parent);
            parents(c.son, c.id, p);
        }
    }

    /** does course c lie in category cat (itself or below)? */
    static boolean under(Course c, String cat, Map<String, String> parents) {
        // Climbs from each of the course's categories through the parent map, so a course filed
        // under a subcategory also matches every ancestor.
        for (String id : c.classes) for (String x = id; x != null; x = parents.get(x)) if (x.equals(cat)) return true;
        return false;
    }

    Map<String, Object> cat(Req r, Cat c, int level) {
        // The top two levels send numeric ids and deeper levels strings; only top-level entries
        // carry the on and off icons.
        Map<String, Object> x = m("id", level <= 2 ? (Object) Integer.parseInt(c.id) : c.id, "title", c.title);
        if (level == 1) {
            x.put("yimg", u(r, c.yimg));
            x.put("nimg", u(r, c.nimg));
        }
        if (c.son != null) x.put("son", c.son.stream().map(s -> cat(r, s, level + 1)).toList());
        return x;
    }

    Map<String, Object> news(Req r, News n) {
        return m("id", n.id, "title", n.title, "img", u(r, n.img), "cd", n.cd,
                "url", u(r, "page/news/" + n.id + ".html"));
    }

    /**
     * The download is a short text file rather than a package, so the md5 given by member/version
     * always matches the bytes served under apk/.
     */
    byte[] apk() { return ("YOUKE-APK " + st.version.versionCode + " " + st.version.versionName + "\n").getBytes(U); }


    private void routes() {
        api.put("member/code", r -> {
            String ph = phone(r.p("mphone")), t = r.p("type"), lt = r.p("logintype");
            if (!t.matches("[1-4]")) throw fail("验证码类型错误");
            Member m = st.byPhone(ph);
            if (t.equals("1") && m != null) throw fail("该手机号已注册");
            if (t.equals("3") && m == null) throw fail("该手机号未注册");
            if (t.equals("2") && m != null && xid(m, lt) != null && !xid(m, lt).isEmpty()) throw fail("该手机号已绑定其他账号");
            if (t.equals("4") && m != null) throw fail("该手机号已被使用");
            long now = System.currentTimeMillis();
            Code old = st.codes.get(ph + "/" + t);
            if (old != null && now - old.sent < 60_000) throw fail("请60秒后再试");
            // lo is 1000, 10000 or 100000, so the code has 4, 5 or 6 digits, from lo up to
            // 10*lo-1.
            int lo = (int) Math.pow(10, 3 + RND.nextInt(3));
            Code c = make(Code.class, "code", "" + (lo + RND.nextInt(9 * lo)), "sent", now, "expires", now + 600_000);
            st.codes.put(ph + "/" + t, c);
            // No SMS is sent: the code is only printed here and returned as the reply's data.
            System.out.println("[server] SMS code " + c.code + " to " + ph + " (type " + t + ")");
            return ok("验证码已发送", c.code);
        });
        api.put("member/register", r -> {
            String agreement = u(r, "page/agreement.html");
            if (r.p("mphone").isEmpty()) return ok("获取成功", m("mid", "", "register", agreement));
            String ph = phone(r.p("mphone"));
            if (st.byPhone(ph) != null) throw fail("该手机号已注册");
            checkCode(ph, "1", r.p("code"));
            checkPw(r.p("loginpass"), r.p("re_loginpass"));
            Member m = newMember();
            m.mphone = ph;
            m.loginpass = r.p("loginpass");
            message(m.id, "欢迎注册优课！");
            return ok("注册成功", m("mid", m.id, "register", agreement));
        });
        api.put("member/login", r -> {
            String lt = r.p("logintype").isEmpty() ? "1" : r.p("logintype");
            if (lt.equals("1")) {
                Member m = nn(st.byPhone(phone(r.p("mphone"))), "该手机号未注册");
                if (m.loginpass.isEmpty() || !m.loginpass.equals(r.p("loginpass"))) throw fail("密码错误");
                return ok("登录成功", profile(r, m));
            }
            String x = r.p("xid");
            if (!lt.matches("[234]")) throw fail("不支持的登录方式");
            if (x.isEmpty()) throw fail("第三方账号无效");
            Member m = State.find(st.members, y -> x.equals(xid(y, lt)));
            if (m == null) {
                m = newMember();
                setXid(m, lt, x);
                if (!r.p("name").isEmpty()) m.nickname = r.p("name");
                if (!r.p("img").isEmpty()) m.headimg = r.p("img");
            }
            return ok("登录成功", profile(r, m));
        });
        api.put("member/repassword", r -> {
            String ph = phone(r.p("mphone"));
            Member m = nn(st.byPhone(ph), "该手机号未注册");
            checkCode(ph, "3", r.p("code"));
            checkPw(r.p("loginpass"), r.p("re_loginpass"));
            m.loginpass = r.p("loginpass");
            return ok("密码重置成功", null);
        });
        api.put("member/phone", r -> {
            String id = r.p("id"), ph = phone(r.p("mphone"));
            Member m = nn(State.find(st.members, y -> !id.isEmpty() && (id.equals(y.id) || id.equals(y.qqid) || id.equals(y.wxid) || id.equals(y.sinaid))), "用户不存在");
            if (!(r.p("code").isEmpty() && ph.equals(m.mphone))) checkCode(ph, "2", r.p("code"));
            if (!r.p("loginpass").isEmpty() || r.has("re_loginpass")) checkPw(r.p("loginpass"), r.p("re_loginpass"));
            Member owner = st.byPhone(ph);
            if (owner != null && owner != m) {
                // the phone has an account already: move this account's platform ids to it
                for (String lt : new String[]{"2", "3", "4"})
                    if (!xid(m, lt).isEmpty() && !xid(owner, lt).isEmpty()) throw fail("该手机号已绑定其他账号");
                for (String lt : new String[]{"2", "3", "4"}) if (!xid(m, lt).isEmpty()) setXid(owner, lt, xid(m, lt));
                // The emptied account is removed only when it has no phone and no purchases; its
                // platform ids have already been copied to the phone's owner.
                if (m.mphone.isEmpty() && m.owned.isEmpty()) st.members.remove(m);
                m = owner;
            }
            m.mphone = ph;
            if (!r.p("loginpass").isEmpty()) m.loginpass = r.p("loginpass");
            return ok("绑定成功", m("mid", m.id, "mphone", m.mphone, "loginpass", m.loginpass.isEmpty() ? "" : "1", "pass", m.impass));
        });
        api.put("member/binding", r -> {
            Member m = need(r.p("mid"));
            String lt = r.p("logintype"), x = r.p("xid");
            if (lt.isEmpty()) return ok("获取成功", m("qqid", m.qqid, "sinaid", m.sinaid, "wxid", m.wxid));
            if (xid(m, lt) == null) throw fail("不支持的绑定类型");
            if (x.isEmpty()) {
                setXid(m, lt, "");
                return ok("解绑成功", null);
            }
            for (Member o : st.members) if (o != m && x.equals(xid(o, lt))) throw fail("该账号已绑定其他用户");
            setXid(m, lt, x);
            return ok("绑定成功", null);
        });
        api.put("member/information", r -> {
            Member m = nn(st.member(r.p("id")), "用户不存在");
            if (r.p("update").equals("1")) {
                if (r.has("realname")) m.realname = r.p("realname");
                if (!r.p("nickname").isEmpty()) m.nickname = r.p("nickname");
                if (r.has("year")) m.year = r.p("year");
                if (r.has("major")) m.major = r.p("major");
                if (r.has("local")) m.local = r.p("local");
                if (r.has("class")) m.classes = r.list("class");
                return ok("保存成功", null);
            }
            return ok("获取成功", m("realname", m.realname, "nickname", m.nickname, "year", m.year, "major", m.major, "local", m.local, "class", m.classes));
        });
        api.put("member/update_pass", r -> {
            Member m = need(r.p("mid"));
            if (!m.loginpass.equals(r.p("old_loginpass"))) throw fail("原密码错误");
            checkPw(r.p("loginpass"), r.p("re_loginpass"));
            m.loginpass = r.p("loginpass");
            return ok("密码修改成功", null);
        });
        api.put("member/update_phone", r -> {
            Member m = need(r.p("mid"));
            String ph = phone(r.p("mphone"));
            if (m.loginpass.isEmpty() || !m.loginpass.equals(r.p("loginpass"))) throw fail("密码错误");
            if (r.p("code").isEmpty()) {
                if (!ph.equals(m.mphone)) throw fail("手机号与当前绑定的手机号不一致");
                return ok("验证成功", null);
            }
            if (st.byPhone(ph) != null) throw fail("该手机号已被使用");
            checkCode(ph, "4", r.p("code"));
            m.mphone = ph;
            return ok("手机号修改成功", null);
        });
        api.put("member/nickname", r -> {
            Member m = nn(st.member(r.p("mid")), "用户不存在");
            return ok("获取成功", m.nickname);
        });
        api.put("member/upimg", r -> {
            Member m = nn(st.member(r.p("id")), "用户不存在");
            byte[] f = r.files.get("headimg");
            if (f == null || f.length == 0) throw fail("请选择图片");
            String n = r.fileNames.get("headimg"), ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1).toLowerCase() : "jpg";
            String path = "uploads/head/" + m.id + "-" + st.newId() + "." + ext;
            st.uploads.put(path, f);
            m.headimg = path;
            return ok("上传成功", u(r, path));
        });
        api.put("weblist/index", r -> {
            List<Map<String, Object>> banner = st.banners.stream().map(b -> m("img", u(r, b.img), "action", u(r, b.action))).toList();
            List<Map<String, Object>> news = st.news.stream().sorted((a, b) -> b.cd.compareTo(a.cd)).limit(5).map(n -> news(r, n)).toList();
            List<Map<String, Object>> live = new ArrayList<>(), fee = new ArrayList<>(), rec = new ArrayList<>();
            for (Course c : courses()) {
                Map<String, Object> bean = m("id", "" + c.id, "title", c.title, "img", u(r, c.img), "price", c.price, "type", c.type, "islive", c.islive);
                if (c.fantastic == 1 && liveStyle(c) && live.size() < 6) live.add(bean);
                if (c.type == 3 && fee.size() < 4) fee.add(bean);
                if (c.recommend == 1 && rec.size() < 10) rec.add(card(r, c));
            }
            return ok("获取成功", m("banner", banner, "news", news, "course", live, "coursefee", fee, "class", rec));
        });
        api.put("classify/index", r -> ok("获取成功", st.categories.stream().map(c -> cat(r, c, 1)).toList()));
        api.put("course/index", r -> {
            String t = r.p("type"), cls = r.p("class"), kw = r.p("keyword").toLowerCase();
            Map<String, String> par = parents();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Course c : courses()) {
                boolean in;
                switch (t) {
                    case "2": in = c.type == 2; break;
                    case "3": in = c.type == 3; break;
                    case "4": in = c.recommend == 1; break;
                    case "5": in = c.title.toLowerCase().contains(kw); break;
                    case "6": case "7": in = under(c, cls, par); break;
                    case "8": in = c.fantastic == 1 && liveStyle(c); break;
                    default: in = c.type == 1;
                }
                if (in) l.add(card(r, c));
            }
            return ok(l.isEmpty() ? "暂无相关结果" : "获取成功", page(r, l, 10));
        });
        api.put("course/detail", r -> {
            Course c = nn(st.course(r.p("id")), "课程不存在");
            String mid = r.p("mid"), link = u(r, "page/course/" + c.id + ".html");
            Object detail;
            switch (r.p("type")) {
                case "2": detail = chapters(r, c); break;
                case "3": detail = anchors(r, c); break;
                case "4": detail = comments(r, c, mid).stream().limit(50).toList(); break;
                default: detail = link;
            }
            return ok("获取成功", m("id", c.id, "title", c.title, "type", c.type, "islive", c.islive, "date_s", c.date_s, "date_e", c.date_e,
                    "price", c.price, "buy", owns(mid, c) ? 1 : 2, "link", link, "img", u(r, c.img), "hits", c.hits, "detail", detail));
        });
        api.put("course/teacher", r -> {
            Anchor a = nn(st.anchor(r.p("id")), "教师不存在");
            return ok("获取成功", m("id", a.id, "nickname", a.nickname, "headimg", u(r, a.headimg),
                    "content", a.content, "course", courses().stream().filter(c -> c.anchors.contains(a.id)).map(c -> card(r, c)).toList()));
        });
        api.put("course/comlist", r -> {
            Comment c = nn(st.comment(r.p("id")), "评论不存在");
            List<Map<String, Object>> l = st.replies.stream().filter(x -> x.comment_id.equals("" + c.id)).sorted((a, b) -> b.id - a.id).map(x -> {
                Member a = st.member(x.mid);
                return m("id", "" + x.id, "comment_id", x.comment_id, "content", x.content, "cd", x.cd,
                        "mid", m("id", x.mid, "nickname", a == null ? "" : a.nickname, "headimg", u(r, head(a))));
            }).toList();
            return ok("获取成功", m("comment", comment(r, c, r.p("mid")), "detail", page(r, l, 10)));
        });
        api.put("course/com", r -> {
            Member m = need(r.p("mid"));
            if (r.p("content").isEmpty()) throw fail("请输入评论内容");
            String id = r.p("id"), cid = r.p("course_id");
            if (!id.isEmpty()) {
                Comment c = st.comment(id);
                if (c == null || (!cid.isEmpty() && !cid.equals(c.course_id))) throw fail("评论不存在");
                add(st.replies, Reply.class, "id", st.newId(), "comment_id", "" + c.id, "mid", m.id, "content", r.p("content"), "cd", now());
            } else {
                nn(st.course(cid), "课程不存在");
                add(st.comments, Comment.class, "id", st.newId(), "course_id", cid, "mid", m.id, "content", r.p("content"), "cd", now());
            }
            return ok("评论成功", null);
        });
        api.put("course/del", r -> {
            Member m = need(r.p("mid"));
            Reply x = nn(State.find(st.replies, y -> ("" + y.id).equals(r.p("id"))), "回复不存在");
            if (!x.mid.equals(m.id)) throw fail("无权删除");
            st.replies.remove(x);
            return ok("删除成功", null);
        });
        api.put("course/like", r -> {
            Member m = need(r.p("mid"));
            Comment c = nn(st.comment(r.p("id")), "评论不存在");
            if (c.likes.remove(m.id)) return ok("取消点赞", null);
            c.likes.add(m.id);
            return ok("点赞成功", null);
        });
        api.put("course/myindex", r -> {
            Member m = need(r.p("mid"));
            List<Map<String, Object>> today = new ArrayList<>(), cls = new ArrayList<>();
            Map<String, String> par = parents();
            for (Course c : courses()) {
                if (!m.owned.contains("" + c.id) || !liveStyle(c) || c.anchors.isEmpty()) continue;
                for (Chapter ch : c.chapters)
                    if (ch.day == 0) today.add(m("id", ch.id, "course_id", "" + c.id, "title", ch.title, "time_s", ts(ch, false), "time_e", ts(ch, true),
                            "imroom", ch.imroom, "httpPullurl", u(r, ch.httpPullurl), "livestate", liveState(ch), "anchor_id", anchors(r, c)));
            }
            for (Cat k : st.categories)
                if (st.courses.stream().anyMatch(c -> m.owned.contains("" + c.id) && under(c, k.id, par))) cls.add(m("id", k.id, "title", k.title));
            return ok("获取成功", m("watch", watches(r, m.id).stream().limit(10).toList(), "course", today, "classify", cls));
        });
        api.put("course/myindexclassify", r -> {
            Member m = need(r.p("mid"));
            Map<String, String> par = parents();
            return ok("获取成功", m("class", courses().stream().filter(c -> m.owned.contains("" + c.id) && under(c, r.p("class"), par))
                    .map(c -> card(r, c)).toList()));
        });
        api.put("course/mydetail", r -> {
            Course c = nn(st.course(r.p("course_id")), "课程不存在");
            String mid = r.p("mid");
            if (!mid.isEmpty() && !owns(mid, c) && !free(c)) throw fail("请先购买该课程");
            if (r.p("type").equals("2")) return ok("获取成功", page(r, comments(r, c, mid), 10));
            return ok("获取成功", page(r, chapters(r, c), 20));
        });
        api.put("course/myinit", r -> {
            Course c = nn(st.course(r.p("course_id")), "课程不存在");
            String mid = r.p("mid");
            if (!owns(mid, c) && !free(c)) throw fail("请先购买该课程");
            if (r.p("type").equals("1")) {
                touchWatch(mid, r.p("zid"), null, null);
                return ok("获取成功", m("gift", st.gifts.stream().map(g -> m("id", g.id, "title", g.title, "img", u(r, g.img))).toList()));
            }
            c.hits++;
            List<Map<String, Object>> l = chapters(r, c);
            return ok("获取成功", m("course", m("id", "" + c.id, "title", c.title, "hits", c.hits, "anchor_id", anchors(r, c)),
                    "list", m("current_page", "1", "last_page", "1", "total", l.size(), "data", l)));
        });
        api.put("course/upwatch", r -> {
            String t = r.p("time");
            Object[] cc = st.chapter(r.p("zid"));
            if (t.isEmpty() && cc != null) ((Chapter) cc[1]).hits++;
            touchWatch(r.p("mid"), r.p("zid"), t.isEmpty() ? null : num(t, 0), null);
            return ok("记录成功", null);
        });
        api.put("course/myexit", r -> {
            touchWatch(r.p("mid"), r.p("zid"), r.p("time").isEmpty() ? null : num(r.p("time"), 0),
                    r.p("duration").isEmpty() ? null : num(r.p("duration"), 0));
            return ok("记录成功", null);
        });
        api.put("course/watchlist", r -> ok("获取成功", page(r, watches(r, r.p("mid")), 10)));
        api.put("member/buy", r -> {
            Member m = need(r.p("mid"));
            String type = r.p("type"), dt = r.p("dealtype");
            if (type.equals("1") && dt.equals("1")) {
                Course c = nn(st.course(r.p("type_id")), "课程不存在");
                if (m.owned.contains("" + c.id)) throw fail("您已购买过该课程");
                BigDecimal price = money(c.price), bal = money(m.money);
                // A short balance is not a Fail: status stays "1" and data "0" tells the app to
                // top up.
                if (bal.compareTo(price) < 0) return ok("余额不足，请先充值", "0");
                m.money = fmt(bal.subtract(price));
                m.owned.add("" + c.id);
                if (price.signum() > 0) {
                    add(st.deals, Deal.class, "id", st.newId(), "mid", m.id, "title", "购买课程《" + c.title + "》", "cd", now(), "money", "-" + fmt(price), "s_money", m.money);
                }
                message(m.id, "您已成功购买《" + c.title + "》");
                return ok("购买成功", "1");
            }
            if (!type.equals("2") || !(dt.equals("2") || dt.equals("3"))) throw fail("不支持的支付方式");
            BigDecimal amt;
            try {
                amt = money(r.p("money"));
            } catch (NumberFormatException e) {
                throw fail("请输入正确的充值金额");
            }
            // Amounts must be positive with at most two decimals, so 10.5 passes while 0 or 10.555
            // is refused.
            if (amt.signum() <= 0 || amt.scale() > 2) throw fail("请输入正确的充值金额");
            Order o = add(st.orders, Order.class, "id", "R" + st.newId(), "money", fmt(amt), "channel", dt.equals("3") ? "alipay" : "wxpay");
            String nonce = hex(16);
            long time = System.currentTimeMillis() / 1000;
            if (dt.equals("3")) {
                // No payment provider is involved: the alipay string is signed with a plain MD5 of
                // itself, and the wxpay fields use fixed ids.
                String s = "app_id=youke&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.id + "&total_amount=" + o.money + "&subject=余额充值&timestamp=" + time;
                return ok("订单已创建", s + "&sign=" + md5(s.getBytes(U)));
            }
            String sign = md5((o.id + nonce + time).getBytes(U)).toUpperCase();
            return ok("订单已创建", m("appid", "wx-youke", "partnerid", "1000000001", "prepayid", "wx" + o.id, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", sign));
        });
        api.put("member/deal", r -> {
            Member m = need(r.p("mid"));
            List<Map<String, Object>> l = st.deals.stream().filter(d -> d.mid.equals(m.id)).sorted((a, b) -> b.id - a.id)
                    .map(d -> m("title", d.title, "cd", d.cd, "money", d.money, "s_money", d.s_money)).toList();
            return ok("获取成功", m("money", m.money, "deal", page(r, l, 10)));
        });
        api.put("member/feedback", r -> {
            String t = r.p("type");
            if (t.isEmpty() && r.p("content").isEmpty() && r.p("contact").isEmpty())
                return ok("获取成功", st.feedbackTypes.stream().map(g -> m("id", g.id, "title", g.title)).toList());
            if (st.feedbackTypes.stream().noneMatch(g -> g.id.equals(t))) throw fail("请选择反馈类型");
            if (r.p("content").isEmpty()) throw fail("请输入反馈内容");
            if (r.p("contact").isEmpty()) throw fail("请输入联系方式");
            add(st.feedbacks, Feedback.class, "type", t, "mid", r.p("mid"), "content", r.p("content"), "contact", r.p("contact"));
            return ok("提交成功", null);
        });
        api.put("member/systip", r -> {
            String mid = r.p("mid");
            List<Map<String, Object>> l = mid.isEmpty() ? new ArrayList<>() : st.messages.stream().filter(x -> x.mid.isEmpty() || x.mid.equals(mid))
                    .sorted((a, b) -> b.id - a.id).map(x -> m("id", x.id, "img", u(r, x.img == null ? "img/msg.png" : x.img), "content", x.content, "cd", x.cd))
                    .toList();
            return ok("获取成功", page(r, l, 10));
        });
        api.put("member/us", r -> ok("获取成功", m("webkeywords", "http://" + r.host + "/" + st.about.webkeywords, "tel", st.about.tel,
                "webdesc", st.about.webdesc, "pic", u(r, st.about.pic), "help", u(r, "page/help.html"))));
        api.put("member/version", r -> {
            Version v = st.version;
            return ok("获取成功", m("versionCode", v.versionCode, "versionName", v.versionName, "versionDesc", v.versionDesc,
                    "fileUrl", u(r, v.fileUrl), "md5", md5(apk()), "isRequestUpdate", v.isRequestUpdate, "check", v.check));
        });
        api.put("weblist/news", r -> ok("获取成功", page(r, st.news.stream().sorted((a, b) -> b.cd.compareTo(a.cd)).map(n -> news(r, n)).toList(), 10)));

        // chat service
        api.put("chat/login", r -> {
            Member m = st.member(r.p("user"));
            if (m == null) throw fail(204, "用户不存在");
            String pw = r.p("password");
            if (pw.isEmpty() || !(pw.equals(m.loginpass) || pw.equals(m.impass))) throw fail(202, "密码错误");
            st.chatOnline.add(m.id);
            return ok("登录成功", null);
        });
        api.put("chat/logout", r -> {
            st.chatOnline.remove(r.p("user"));
            for (Room x : st.rooms) x.joined.remove(r.p("user"));
            return ok("已退出", null);
        });
        api.put("chat/room", r -> ok("获取成功", room(room(r, 600))));
        api.put("chat/join", r -> {
            String user = r.p("user");
            if (!st.chatOnline.contains(user)) throw fail(201, "未登录");
            Room x = room(r, 602);
            if (!x.joined.add(user)) throw fail(701, "已在聊天室中");
            // seq is the event's 1-based position in the room's list, which chat/poll uses as its
            // cursor.
            x.events.add(m("seq", x.events.size() + 1, "type", "joined", "member", user, "to", x.id));
            return ok("加入成功", room(x));
        });
        api.put("chat/leave", r -> {
            Room x = st.room(r.p("room"));
            if (x != null) x.joined.remove(r.p("user"));
            return ok("已离开", null);
        });
        api.put("chat/mute", r -> {
            Room x = room(r, 602);
            String user = r.p("user");
            if (!user.equals(x.owner) && !x.admins.contains(user)) throw fail(603, "没有禁言权限");
            long until = System.currentTimeMillis() + num(r.p("duration"), 0);
            for (String s : r.list("members")) x.mutes.put(s, until);
            return ok("禁言成功", room(x));
        });
        api.put("chat/send", r -> {
            String user = r.p("user");
            if (!st.chatOnline.contains(user)) throw fail(201, "未登录");
            Room x = st.room(r.p("room"));
            if (x == null || !x.joined.contains(user)) throw fail(602, "未加入聊天室");
            if (x.mutes.getOrDefault(user, 0L) > System.currentTimeMillis()) throw fail(215, "您已被禁言");
            Object attrs = r.p("attrs").isEmpty() ? new HashMap<>() : G.fromJson(r.p("attrs"), Map.class);
            String id = st.newId();
            x.events.add(m("seq", x.events.size() + 1, "type", "message", "id", id, "from", user, "to", x.id, "content", r.p("content"), "attrs", attrs));
            return ok("发送成功", m("id", id));
        });
        api.put("chat/poll", r -> {
            Room x = room(r, 602);
            String user = r.p("user");
            int since = num(r.p("since"), 0);
            // Returns events after since, leaving out the caller's own messages and join notices;
            // the seq in the reply is the cursor for the next poll.
            List<Map<String, Object>> l = x.events.stream().filter(e -> (int) e.get("seq") > since && !user.equals(e.get("from")) && !user.equals(e.get("member")))
                    .toList();
            return ok("获取成功", m("seq", x.events.size(), "events", l));
        });
    }

    Room room(Req r, int code) {
        Room x = st.room(r.p("room"));
        if (x == null) throw fail(code, "聊天室不存在");
        return x;
    }

    /** seq: the room's newest event, where a member's poll starts after joining. */
    static Map<String, Object> room(Room x) { return m("id", x.id, "name", x.name, "owner", x.owner, "admins", x.admins, "seq", x.events.size()); }


    private void file(HttpExchange ex, String path) throws Exception {
        String p = path.toLowerCase();
        byte[] b;
        String type = "text/html; charset=utf-8";
        synchronized (this) {
            Course c = p.matches("page/course/\\d+\\.html") ? st.course(p.replaceAll("\\D", "")) : null;
            News n = State.find(st.news, x -> p.equals("page/news/" + x.id + ".html"));
            Object[] cc = p.startsWith("files/") ? st.chapter(p.split("/")[1]) : null;
            Chapter ch = cc != null && p.equalsIgnoreCase(((Chapter) cc[1]).file) ? (Chapter) cc[1] : null;
            if (p.isEmpty()) b = html("优课", st.about.webdesc);
            else if (p.startsWith("uploads/") && st.uploads.containsKey(path)) {
                b = st.uploads.get(path);
                type = p.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (p.startsWith("img/") || p.endsWith(".png")) {
                // An unknown image path gets a generated solid square whose colour comes from the
                // path's hash, with each channel between 0x60 and 0x7f, so the same path always
                // gets the same colour.
                b = png(0x404040 | (p.hashCode() & 0x7f7f7f) | 0x202020);
                type = "image/png";
            } else if (p.equals("page/agreement.html")) b = html("用户注册协议", "注册即表示您同意本平台的服务条款与隐私政策。");
            else if (p.equals("page/help.html")) b = html("帮助", "登录后可在“我的课程”中观看已购课程；如有问题请联系客服 " + st.about.tel + "。");
            else if (c != null) b = html(c.title, "课程价格：" + c.price + " 元。" + (c.date_s.isEmpty() ? "" : "开课时间：" + c.date_s + " " + c.date_e));
            else if (n != null) b = html(n.title, n.cd + " 发布。");
            else if (ch != null) {
                b = (ch.title + " 讲义\n本讲要点见课程视频。\n").getBytes(U);
                type = p.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
            } else if (p.startsWith("media/")) {
                b = ("MEDIA " + path).getBytes(U);
                type = p.endsWith(".flv") ? "video/x-flv" : "video/mp4";
            } else if (p.startsWith("apk/")) {
                b = apk();
                type = "application/vnd.android.package-archive";
            } else b = null;
        }
        if (b != null) {
            send(ex, type, b);
            return;
        }
        ex.sendResponseHeaders(404, -1);
        ex.close();
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>").getBytes(U);
    }

    /** a 32x32 PNG of one colour */
    static byte[] png(int rgb) throws IOException {
        // Each of the 32 rows is one filter byte, left at 0 for none, followed by 32 RGB triples,
        // so a row is 97 bytes.
        int n = 32, row = 1 + n * 3;
        byte[] raw = new byte[n * row];
        for (int i = 0; i < n * n; i++) {
            int o = (i / n) * row + 1 + (i % n) * 3;
            raw[o] = (byte) (rgb >> 16);
            raw[o + 1] = (byte) (rgb >> 8);
            raw[o + 2] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR gives 32x32 pixels, 8 bits per channel, colour type 2 (RGB), default compression
        // and filter, and no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
