// In-memory state of the replacement server, loaded from stubs/server/data.json (tests may change it in-process).
package server;

import java.util.*;

/**
 * Holds the replacement server's records as public lists, maps and a counter, with one nested
 * class per kind of record; Gson field names and transient fields mark what the JSON data holds.
 * Each lookup scans its list and returns the first match or null. byPhone never matches an empty
 * phone, and chapter returns the owning course along with the chapter. newId pre-increments
 * nextId, so the first id handed out is 1001.
 */
public class State {
    public List<Cat> categories = new ArrayList<>();
    public List<Anchor> anchors = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Room> rooms = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Reply> replies = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Msg> messages = new ArrayList<>();
    public List<Deal> deals = new ArrayList<>();
    public List<Watch> watches = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Gift> feedbackTypes = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public About about = new About();
    public Version version = new Version();
    /** sent SMS codes, key phone + "/" + type */
    public Map<String, Code> codes = new HashMap<>();
    public Map<String, byte[]> uploads = new HashMap<>();
    public Set<String> chatOnline = new HashSet<>();
    public int nextId = 1000;

    public static class Cat { public String id; public String title, yimg, nimg; public List<Cat> son; }
    public static class Anchor { public String id, nickname, headimg, content; }
    public static class Course {
        public int id, type, islive, recommend, fantastic, hits;
        public String title, price = "0.00", date_s = "", date_e = "", img;
        public List<String> anchors = new ArrayList<>();
        @com.google.gson.annotations.SerializedName("class") public List<String> classes = new ArrayList<>();
        public List<Chapter> chapters = new ArrayList<>();
    }
    public static class Chapter {
        public String id, title, start = "10:00", end = "11:00", video = "", httpPullurl = "", imroom = "", file = "";
        public int day, onair, hits;
    }
    public static class Member {
        public String id, mphone = "", loginpass = "", impass, nickname = "", headimg, money = "0.00";
        public String realname = "", year = "", major = "", local = "", qqid = "", wxid = "", sinaid = "";
        @com.google.gson.annotations.SerializedName("class") public List<String> classes = new ArrayList<>();
        public List<String> owned = new ArrayList<>();
    }
    public static class Room {
        public String id, name, owner;
        public List<String> admins = new ArrayList<>();
        public transient Set<String> joined = new HashSet<>();
        public transient Map<String, Long> mutes = new HashMap<>();
        public transient List<Map<String, Object>> events = new ArrayList<>();
    }
    public static class Comment { public int id, ishot; public String course_id, mid, content, cd; public List<String> likes = new ArrayList<>(); }
    public static class Reply { public int id; public String comment_id, mid, content, cd; }
    public static class Banner { public String img, action = ""; }
    public static class News { public int id; public String title, cd, img; }
    public static class Msg { public int id; public String mid = "", img, content, cd; }
    public static class Deal { public int id; public String mid, title, cd, money, s_money; }
    public static class Watch { public String mid, zid; public int time, duration; public long updated; }
    public static class Gift { public String id, title, img; }
    public static class Feedback { public String type, mid, content, contact; }
    public static class Order { public String id, money, channel, status = "pending"; }
    public static class About { public String webkeywords = "", tel = "", webdesc = "", pic = ""; }
    public static class Version { public String versionCode = "1", versionName = "1.0", versionDesc = "", fileUrl = "apk/youke.apk", isRequestUpdate = "0", check = "0"; }
    public static class Code { public String code; public long sent, expires; }

    static <T> T find(List<T> l, java.util.function.Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    public Member member(String id) { return find(members, m -> m.id.equals(id)); }

    public Member byPhone(String phone) { return find(members, m -> !phone.isEmpty() && phone.equals(m.mphone)); }

    public Course course(String id) { return find(courses, c -> String.valueOf(c.id).equals(id)); }

    public Comment comment(String id) { return find(comments, c -> String.valueOf(c.id).equals(id)); }

    public Room room(String id) { return find(rooms, r -> r.id.equals(id)); }

    public Anchor anchor(String id) { return find(anchors, a -> a.id.equals(id)); }

    /** [course, chapter] of a chapter id, or null */
    public Object[] chapter(String zid) {
        for (Course c : courses) for (Chapter ch : c.chapters) if (ch.id.equals(zid)) return new Object[]{c, ch};
        return null;
    }

    public String newId() { return String.valueOf(++nextId); }
}
