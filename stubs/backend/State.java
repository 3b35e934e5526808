/*
 * Stands in for the app's backend database (the PHP server behind index.php?s=...): the
 * in-memory state of the backend replacement, seeded from the JSON files beside this class.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Users, posts, applications, views, collections, reports, pay orders, withdrawals and SMS codes.
 * Tests reach it through {@code BackendServer.get().state()}; every reader and writer locks on
 * this object.
 */
public class State {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long MINUTE = 60L * 1000;
    static final long DAY = 24L * 60 * MINUTE;
    static final Random RANDOM = new SecureRandom();

    /** A registered user. is_auth: "0" none, "2" fee paid (审核中), "1" verified. */
    public static class User {
        public String uid, mobile, password = "", token = "";
        public String name = "", user_photo = "", user_type = "", realname = "", id_number = "";
        public String skill_parent_id = "", skill_childs_id = "", skill_childs_name = "";
        public String work_experience = "", introduce = "";
        public String province = "", city = "";
        public String is_auth = "0";
        public boolean auth_fee_paid;
        /** 0 none, 1 普通会员 (pay type 2), 2 高级会员 (pay type 6). */
        public int vip_type;
        /** Epoch seconds. */
        public long open_vip_time, end_vip_time;
        /** VIP uses left in total and on vip_day. */
        public int vip_number, vip_daynumber;
        public String vip_day = "";
        public String is_alipay = "0", alipaynumber = "", alipayname = "";
        public long alipay_time;
        /** The user's own invite code, and the code of whoever invited them. */
        public String invitedno = "", invited_code = "";
        public int before_relase_number, before_view_number;
        public long created;
    }

    /** What recruit and job-seeker posts share. */
    public static class Post {
        public String id, user_id, title = "", skill_id = "", experience = "";
        public String lng = "", lat = "", city = "", province = "", remark = "", address = "";
        public String is_virtual = "0";
        /** False until the publish order (checkTelByNumber type 0/3, or a paid order) went through. */
        public boolean published;
        public long created, updated;
    }

    /** A recruit post (招工). status: "1" hiring, "2" ended, "3" deleted. */
    public static class Recruit extends Post {
        public String worker_num = "1", start_time = "", duration = "", wage_day = "0", is_put_up = "0";
        public String status = "1";
    }

    /** A job-seeker post (找活); it ends by itself after config "lookjob_days". */
    public static class LookJob extends Post {
        public String mobile = "", name = "";
    }

    /** A worker's application to a recruit post (it also unlocks the boss's number). status: "0" waiting, "1" accepted, "2" refused. */
    public static class Apply {
        public String id, recruit_id, user_id, status = "0", worker_num = "1";
        public long created;
    }

    /** A boss who unlocked a job seeker's number. */
    public static class View {
        public String lookjob_id, user_id;
        public long created;
    }

    public static class Collect {
        public String user_id, recruit_id;
        public long created;
    }

    public static class Report {
        public String user_id, recruit_id;
        public long created;
    }

    /** A pay order; type is PaymentActivity's pay type (0..6). */
    public static class Order {
        public String orderid, user_id, recruit_id = "", amount, channel, prepayid = "";
        public int type;
        public boolean paid, applied;
        public long created;
    }

    /** status: "0" 审核中, "1" 已完成. */
    public static class Withdrawal {
        public String actionno, user_id, money, status = "0";
        public long created;
    }

    public static class SmsCode {
        public String mobile, code, action;
        public long created;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Recruit> recruits = new ArrayList<>();
    public final List<LookJob> lookJobs = new ArrayList<>();
    public final List<Apply> applies = new ArrayList<>();
    public final List<View> views = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<SmsCode> codes = new ArrayList<>();
    /** Mobiles that quickLogin resolved; each may log in once with type "5". */
    public final Set<String> oneKeyMobiles = new HashSet<>();

    /** config.json: prices, VIP combos, withdrawal threshold, version info, the IP place. */
    public JsonObject config;
    public JsonArray skills, banners;
    public Places places;
    private int nextId;

    public State() {
        reset();
    }

    /** Drops everything and loads the seed files again. */
    public synchronized void reset() {
        users.clear();
        recruits.clear();
        lookJobs.clear();
        applies.clear();
        views.clear();
        collects.clear();
        reports.clear();
        orders.clear();
        withdrawals.clear();
        codes.clear();
        oneKeyMobiles.clear();
        nextId = 1000;
        config = load("config.json").getAsJsonObject();
        skills = load("skills.json").getAsJsonArray();
        banners = load("banners.json").getAsJsonArray();
        places = new Places(load("places.json").getAsJsonObject());
        JsonObject seed = load("seed.json").getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("mobile").getAsString(), o.get("password").getAsString());
            User s = GSON.fromJson(o, User.class);
            u.name = s.name;
            u.user_type = s.user_type;
            u.realname = s.realname;
            u.id_number = s.id_number;
            u.is_auth = s.is_auth;
            u.auth_fee_paid = !"0".equals(s.is_auth);
            u.skill_parent_id = s.skill_parent_id;
            u.skill_childs_id = s.skill_childs_id;
            u.skill_childs_name = s.skill_childs_name;
            u.work_experience = s.work_experience;
            u.province = s.province;
            u.city = s.city;
            if (s.vip_type > 0) {
                setVip(u, s.vip_type == 2 ? 6 : 2);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("recruits")) {
            JsonObject o = e.getAsJsonObject();
            Recruit r = GSON.fromJson(o, Recruit.class);
            r.id = newId();
            r.user_id = userByMobile(o.get("owner").getAsString()).uid;
            r.created = r.updated = now - o.get("age_minutes").getAsLong() * MINUTE;
            r.published = true;
            recruits.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("lookJobs")) {
            JsonObject o = e.getAsJsonObject();
            LookJob j = GSON.fromJson(o, LookJob.class);
            j.id = newId();
            User owner = userByMobile(o.get("owner").getAsString());
            j.user_id = owner.uid;
            j.mobile = owner.mobile;
            j.created = j.updated = now - o.get("age_minutes").getAsLong() * MINUTE;
            j.published = true;
            lookJobs.add(j);
        }
    }

    static JsonElement load(String name) {
        InputStream in = State.class.getClassLoader().getResourceAsStream("backend/" + name);
        if (in == null) {
            throw new IllegalStateException("backend/" + name + " is not on the class path");
        }
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class);
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- users

    /** Registers a user with default settings (no VIP, not verified). */
    public synchronized User addUser(String mobile, String password) {
        User u = new User();
        u.uid = newId();
        u.mobile = mobile;
        u.password = password;
        u.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        do {
            u.invitedno = digits(6);
        } while (userByCode(u.invitedno) != null);
        u.before_relase_number = config.get("free_releases").getAsInt();
        u.before_view_number = config.get("free_views").getAsInt();
        u.created = now();
        users.add(u);
        return u;
    }

    /** Gives the user a new token; the old one answers -2 from now on. */
    public synchronized String login(User u) {
        u.token = randomToken();
        return u.token;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByUid(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    synchronized User userByToken(String token) {
        for (User u : users) {
            if (!u.token.isEmpty() && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByCode(String code) {
        for (User u : users) {
            if (u.invitedno.equals(code)) {
                return u;
            }
        }
        return null;
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codes.get(i).mobile.equals(mobile)) {
                return codes.get(i).code;
            }
        }
        return null;
    }

    synchronized SmsCode lastCode(String mobile, String action) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            SmsCode c = codes.get(i);
            if (c.mobile.equals(mobile) && c.action.equals(action)) {
                return c;
            }
        }
        return null;
    }

    // ---- VIP

    public synchronized boolean isVip(User u) {
        return u.vip_type > 0 && u.end_vip_time * 1000 > now();
    }

    /** Applies a paid VIP combo: pay type 2 (普通会员) or 6 (高级会员), for config "vip_days". */
    public synchronized void setVip(User u, int payType) {
        JsonObject combo = config.getAsJsonObject(payType == 6 ? "hignvip" : "vip");
        long nowSec = now() / 1000;
        long start = isVip(u) ? u.end_vip_time : nowSec;
        if (!isVip(u)) {
            u.open_vip_time = nowSec;
            u.vip_number = 0;
        }
        u.vip_type = Math.max(isVip(u) ? u.vip_type : 0, payType == 6 ? 2 : 1);
        u.end_vip_time = start + config.get("vip_days").getAsLong() * 24 * 3600;
        u.vip_number += combo.get("vip_number").getAsInt();
        u.vip_daynumber = Math.min(combo.get("vip_daynumber").getAsInt(), u.vip_number);
        u.vip_day = today();
    }

    /** Today's VIP uses left (the daily allowance is renewed on a new day). */
    public synchronized int vipDayLeft(User u) {
        if (!isVip(u)) {
            return 0;
        }
        if (!today().equals(u.vip_day)) {
            int daily = config.getAsJsonObject(u.vip_type == 2 ? "hignvip" : "vip").get("vip_daynumber").getAsInt();
            u.vip_daynumber = Math.min(daily, u.vip_number);
            u.vip_day = today();
        }
        return Math.min(u.vip_daynumber, u.vip_number);
    }

    synchronized boolean useVip(User u) {
        if (vipDayLeft(u) <= 0) {
            return false;
        }
        u.vip_daynumber--;
        u.vip_number--;
        return true;
    }

    // ---- skills

    /** The parent work type of a child skill id (or of a parent id), or null. */
    synchronized JsonObject skillParent(String skillId) {
        for (JsonElement e : skills) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsString().equals(skillId)) {
                return p;
            }
            for (JsonElement c : p.getAsJsonArray("childs")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(skillId)) {
                    return p;
                }
            }
        }
        return null;
    }

    synchronized String skillTitle(String skillId) {
        JsonObject p = skillParent(skillId);
        if (p == null) {
            return "";
        }
        for (JsonElement c : p.getAsJsonArray("childs")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(skillId)) {
                return c.getAsJsonObject().get("title").getAsString();
            }
        }
        return p.get("title").getAsString();
    }

    // ---- posts and their relations

    public synchronized Recruit recruit(String id) {
        for (Recruit r : recruits) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    public synchronized LookJob lookJob(String id) {
        for (LookJob j : lookJobs) {
            if (j.id.equals(id)) {
                return j;
            }
        }
        return null;
    }

    public synchronized Apply apply(String recruitId, String uid) {
        for (Apply a : applies) {
            if (a.recruit_id.equals(recruitId) && a.user_id.equals(uid)) {
                return a;
            }
        }
        return null;
    }

    public synchronized List<Apply> appliesOf(String recruitId) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : applies) {
            if (a.recruit_id.equals(recruitId)) {
                list.add(a);
            }
        }
        return list;
    }

    public synchronized boolean viewed(String lookJobId, String uid) {
        for (View v : views) {
            if (v.lookjob_id.equals(lookJobId) && v.user_id.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean collected(String recruitId, String uid) {
        for (Collect c : collects) {
            if (c.recruit_id.equals(recruitId) && c.user_id.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    public synchronized Order order(String orderid) {
        for (Order o : orders) {
            if (o.orderid.equals(orderid)) {
                return o;
            }
        }
        return null;
    }

    // ---- invites and earnings

    /** Users who registered or bound with this user's invite code. */
    public synchronized List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User i : users) {
            if (!i.invited_code.isEmpty() && i.invited_code.equals(u.invitedno)) {
                list.add(i);
            }
        }
        return list;
    }

    /** Config "invite_reward" for each invitee who paid the real-name fee. */
    public synchronized double earned(User u) {
        double reward = config.get("invite_reward").getAsDouble();
        double sum = 0;
        for (User i : invitees(u)) {
            if (i.auth_fee_paid) {
                sum += reward;
            }
        }
        return sum;
    }

    /** Earnings less every withdrawal asked for. */
    public synchronized double balance(User u) {
        double sum = earned(u);
        for (Withdrawal w : withdrawals) {
            if (w.user_id.equals(u.uid)) {
                sum -= Double.parseDouble(w.money);
            }
        }
        return sum;
    }
}
