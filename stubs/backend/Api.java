/*
 * Stands in for the app's PHP backend API (index.php?s=/api/<name>): each endpoint the app calls,
 * answered from the State, in the JSON shape {"status":..,"msg":..,"list":..} its callers parse.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.State.Apply;
import backend.State.Collect;
import backend.State.LookJob;
import backend.State.Order;
import backend.State.Post;
import backend.State.Recruit;
import backend.State.Report;
import backend.State.SmsCode;
import backend.State.User;
import backend.State.View;
import backend.State.Withdrawal;

/**
 * Endpoint names are the RequestUrl constant names. Numbers stay numbers where the app reads an
 * int (is_collect, is_apply, is_view, before_relase_number, VipInfoBean.is_vip, combo type,
 * version, permission status); everything else is a string, as the beans declare.
 */
class Api {

    static final String BASE = "http://backend-a.example/index.php?s=";

    /** Ends a call early with this reply. */
    static class Reply extends RuntimeException {
        final JsonObject body = new JsonObject();

        Reply(int status, String msg) {
            super(msg, null, false, false);
            body.addProperty("status", status);
            body.addProperty("msg", msg);
            body.addProperty("list", "");
        }
    }

    final State st;

    Api(State st) {
        this.st = st;
    }

    /** The reply body for /api/name, or null when there is no such endpoint. */
    String call(String name, Map<String, String> p) {
        synchronized (st) {
            try {
                Object reply = dispatch(name, p);
                if (reply == null || reply instanceof String) {
                    return (String) reply;
                }
                return State.GSON.toJson((JsonElement) reply);
            } catch (Reply e) {
                return State.GSON.toJson(e.body);
            }
        }
    }

    private Object dispatch(String name, Map<String, String> p) {
        switch (name) {
            case "quickLogin": return quickLogin(p);
            case "login": return login(p);
            case "register": return register(p);
            case "sendcode": return sendcode(p);
            case "ResetPwdURL": return resetPwd(p);
            case "GetUserInfoURL": return ok(userJson(need(p)), "ok");
            case "EditUsrInfoURL": return editUserInfo(p);
            case "UploadCurLocationURL": return uploadLocation(p);
            case "BindInvite": return bindInvite(p);
            case "BindZfbURL": return bindZfb(p);
            case "getBannerList": return ok(st.banners, "ok");
            case "getSkillList": return skillList(p);
            case "VersionUpdateURL": return version();
            case "getAddress": return ok(st.config.get("ip_place"), "ok");
            case "getRecruitList": return recruitList(p);
            case "getRecruitDetail": return recruitDetail(p);
            case "releaseRecruitInfo": return releaseRecruit(p);
            case "setMyCollection": return collect(p);
            case "reportUrl": return report(p);
            case "getMyCollectListURL": return myCollects(p);
            case "checkPermissionV3": return checkPermission(p);
            case "checkTelByNumber": return checkTel(p);
            case "GetRecruitStaffURL": return myRecruits(p);
            case "DeleteRecruitStaffURL": return setRecruitStatus(p, "3", "删除成功");
            case "endRecruitStaffURL": return setRecruitStatus(p, "2", "已结束招工");
            case "DidFinishRecruitStaffURL": return didFinish(p);
            case "getMyApply": return myApplies(p);
            case "CancelRecruitApplyURL": return cancelApply(p);
            case "issueLookJob": return issueLookJob(p);
            case "getLookJobList": return lookJobList(p);
            case "getLookJobDetail": return lookJobDetail(p);
            case "getLookJobTel": return lookJobTel(p);
            case "myCheckList": return myChecks(p);
            case "myLookJobList": return myLookJobs(p);
            case "getVipInfoURL": return vipInfo(p);
            case "getVipUsers": return vipUsers();
            case "getAliPayOrderInfoURL": return aliOrder(p);
            case "getWXPayOrderInfoURL": return wxOrder(p);
            case "aliNotify": return aliNotify(p);
            case "wxNotify": return wxNotify(p);
            case "OrderVerifyUrl": return orderVerify(p, false);
            case "SetUserVIPURLV1": return orderVerify(p, true);
            case "VIPOffsetURl": return vipOffset(p);
            case "RealNameReplenisAuthURL": return replenishAuth(p);
            case "GetMyInviteURL": return myInvites(p);
            case "ApplyTiXianURL": return applyWithdrawal(p);
            case "GetTiXianListURL": return withdrawalList(p);
            default: return null;
        }
    }

    // ---- helpers

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject ok(JsonElement list, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        o.add("list", list);
        return o;
    }

    static JsonObject ok(String msg) {
        return ok(new JsonPrimitive(""), msg);
    }

    static Reply fail(String msg) {
        return new Reply(0, msg);
    }

    /** The user of the token; a missing, wrong or replaced token (or another user_id) answers -2. */
    User need(Map<String, String> p) {
        User u = st.userByToken(str(p, "token"));
        String uid = str(p, "user_id");
        if (u == null || (!uid.isEmpty() && !uid.equals(u.uid))) {
            throw new Reply(-2, "用户信息已过期，请重新登录");
        }
        return u;
    }

    /** Like need, but no token at all means a guest (null). */
    User opt(Map<String, String> p) {
        return str(p, "token").isEmpty() ? null : need(p);
    }

    static boolean validMobile(String m) {
        return m.matches("1\\d{10}");
    }

    static String mask(String m) {
        return m.length() >= 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String secs(long millis) {
        return String.valueOf(millis / 1000);
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String timeAgo(long created) {
        long m = (State.now() - created) / State.MINUTE;
        if (m < 1) {
            return "刚刚";
        } else if (m < 60) {
            return m + "分钟前";
        } else if (m < 24 * 60) {
            return m / 60 + "小时前";
        } else if (m < 30 * 24 * 60) {
            return m / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(created));
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Distance in km from the request's lat/lng to the post, or null when either is unknown. */
    static Double distance(Map<String, String> p, Post post) {
        try {
            double lat = Double.parseDouble(str(p, "lat"));
            double lng = Double.parseDouble(str(p, "lng"));
            if (lat == 0 && lng == 0) {
                return null;
            }
            double km = Places.km(lat, lng, Double.parseDouble(post.lat), Double.parseDouble(post.lng));
            return Math.round(km * 100) / 100.0;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = Math.max(1, num(p, "pagesize", 10));
        int from = (Math.max(1, num(p, "page", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static <T extends Post> void newestFirst(List<T> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.created, a.created));
    }

    boolean lookJobActive(LookJob j) {
        return State.now() - j.created < st.config.get("lookjob_days").getAsLong() * State.DAY;
    }

    /** Published, live posts filtered by city, skill_pid, skill_id and keyword, sorted by order, paged. */
    <T extends Post> List<T> browse(List<T> all, Map<String, String> p) {
        String city = str(p, "city"), pid = str(p, "skill_pid"), sid = str(p, "skill_id"), kw = str(p, "keyword");
        List<T> list = new ArrayList<>();
        for (T t : all) {
            boolean live = t instanceof Recruit ? "1".equals(((Recruit) t).status) : lookJobActive((LookJob) t);
            JsonObject parent = st.skillParent(t.skill_id);
            if (!t.published || !live
                    || (!city.isEmpty() && !Places.sameCity(t.city, city))
                    || (!pid.isEmpty() && (parent == null || !pid.equals(parent.get("id").getAsString())))
                    || (!sid.isEmpty() && !sid.equals(t.skill_id))
                    || (!kw.isEmpty() && !(t.title.contains(kw) || t.remark.contains(kw) || t.address.contains(kw)))) {
                continue;
            }
            list.add(t);
        }
        newestFirst(list);
        if ("distance".equals(str(p, "order"))) {
            Collections.sort(list, Comparator.comparingDouble((T t) -> {
                Double d = distance(p, t);
                return d == null ? Double.MAX_VALUE : d;
            }));
        }
        return page(list, p);
    }

    JsonObject userJson(User u) {
        boolean vip = st.isVip(u);
        int yes = 0, no = 0;
        for (User i : st.invitees(u)) {
            if (i.auth_fee_paid) {
                yes++;
            } else {
                no++;
            }
        }
        JsonObject parent = st.skillParent(u.skill_parent_id);
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("mobile", u.mobile);
        o.addProperty("user_photo", u.user_photo);
        o.addProperty("user_type", u.user_type);
        o.addProperty("skill_parent_id", u.skill_parent_id);
        o.addProperty("skill_parent_name", parent == null ? "" : parent.get("title").getAsString());
        o.addProperty("skill_childs_id", u.skill_childs_id);
        o.addProperty("skill_childs_name", u.skill_childs_name);
        o.addProperty("work_experience", u.work_experience);
        o.addProperty("introduce", u.introduce);
        o.addProperty("token", u.token);
        o.addProperty("token_timeout", secs(State.now() + 30 * State.DAY));
        o.addProperty("city", u.city);
        o.addProperty("province", u.province);
        o.addProperty("is_auth", u.is_auth);
        o.addProperty("id_number", u.id_number.length() > 6 ? u.id_number.substring(0, 6) + "********" : u.id_number);
        o.addProperty("is_vip", vip ? String.valueOf(u.vip_type) : "0");
        o.addProperty("open_vip_time", String.valueOf(u.open_vip_time));
        o.addProperty("end_vip_time", String.valueOf(u.end_vip_time));
        o.addProperty("is_alipay", u.is_alipay);
        o.addProperty("alipayname", u.alipayname);
        o.addProperty("alipaynumber", u.alipaynumber);
        o.addProperty("alipay_time", String.valueOf(u.alipay_time));
        o.addProperty("unbindalipay_time", "");
        o.addProperty("invitedno", u.invitedno);
        o.addProperty("invited_code", u.invited_code);
        o.addProperty("invited_auth_yes", String.valueOf(yes));
        o.addProperty("invited_auth_no", String.valueOf(no));
        o.addProperty("sumaccount", money(st.earned(u)));
        o.addProperty("account", money(st.balance(u)));
        for (Map.Entry<String, JsonElement> e : st.config.getAsJsonObject("prices").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.add("complaints_phone", st.config.get("complaints_phone"));
        o.addProperty("appstore", "0");
        o.addProperty("before_relase_number", u.before_relase_number);
        o.addProperty("before_view_number", u.before_view_number);
        return o;
    }

    /** A recruit post as HomeBean, DetailsBean and RecruitModel read it, seen by viewer. */
    JsonObject recruitJson(Recruit r, User viewer, Map<String, String> p) {
        User owner = st.userByUid(r.user_id);
        JsonObject parent = st.skillParent(r.skill_id);
        boolean mine = viewer != null && viewer.uid.equals(r.user_id);
        boolean applied = viewer != null && st.apply(r.id, viewer.uid) != null;
        List<Apply> applies = st.appliesOf(r.id);
        int accepted = 0;
        for (Apply a : applies) {
            if ("1".equals(a.status)) {
                accepted += Integer.parseInt(a.worker_num);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("user_id", r.user_id);
        o.addProperty("title", r.title);
        o.addProperty("pid", parent == null ? "" : parent.get("id").getAsString());
        o.addProperty("skill_id", r.skill_id);
        o.addProperty("skill_child_name", st.skillTitle(r.skill_id));
        o.addProperty("skill_name_child", st.skillTitle(r.skill_id));
        o.addProperty("skill_parent_name", parent == null ? "" : parent.get("title").getAsString());
        o.addProperty("icon", parent == null ? "" : parent.get("icon").getAsString());
        o.addProperty("icon1", parent == null ? "" : parent.get("icon").getAsString());
        o.addProperty("worker_num", r.worker_num);
        o.addProperty("experience", r.experience);
        o.addProperty("start_time", r.start_time);
        o.addProperty("duration", r.duration);
        o.addProperty("wage_day", r.wage_day);
        o.addProperty("is_put_up", r.is_put_up);
        o.addProperty("remark", r.remark);
        o.addProperty("address", r.address);
        o.addProperty("city", r.city);
        o.addProperty("province", r.province);
        o.addProperty("lat", r.lat);
        o.addProperty("lng", r.lng);
        o.addProperty("status", r.status);
        o.addProperty("is_virtual", r.is_virtual);
        o.addProperty("cerate_time", secs(r.created));
        o.addProperty("creat_time", secs(r.created));
        o.addProperty("update_time", secs(r.updated));
        o.addProperty("time_ago", timeAgo(r.created));
        o.addProperty("user_mobile", mine || applied ? owner.mobile : mask(owner.mobile));
        o.addProperty("is_collect", viewer != null && st.collected(r.id, viewer.uid) ? 1 : 0);
        o.addProperty("is_apply", applied ? 1 : 0);
        o.addProperty("apply_count", applies.size());
        o.addProperty("allowapplycount", String.valueOf(applies.size()));
        o.addProperty("apply_user_count", String.valueOf(accepted));
        Double d = distance(p, r);
        if (d != null) {
            o.addProperty("distance", d);
        }
        return o;
    }

    /** A job-seeker post as LookJobBean reads it, seen by viewer. */
    JsonObject lookJobJson(LookJob j, User viewer, Map<String, String> p) {
        User owner = st.userByUid(j.user_id);
        JsonObject parent = st.skillParent(j.skill_id);
        boolean mine = viewer != null && viewer.uid.equals(j.user_id);
        boolean seen = viewer != null && st.viewed(j.id, viewer.uid);
        boolean active = lookJobActive(j);
        JsonArray viewers = new JsonArray();
        int count = 0;
        for (View v : st.views) {
            if (v.lookjob_id.equals(j.id)) {
                count++;
                User b = st.userByUid(v.user_id);
                if (mine) {
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", b.uid);
                    row.addProperty("realname", b.realname.isEmpty() ? b.name : b.realname);
                    row.addProperty("name", b.name);
                    row.addProperty("user_photo", b.user_photo);
                    row.addProperty("mobile", b.mobile);
                    row.addProperty("addtime", secs(v.created));
                    viewers.add(row);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", j.id);
        o.addProperty("user_id", j.user_id);
        o.addProperty("title", j.title);
        o.addProperty("pid", parent == null ? "" : parent.get("id").getAsString());
        o.addProperty("skill_id", j.skill_id);
        o.addProperty("skill_child_name", st.skillTitle(j.skill_id));
        o.addProperty("skill_parent_name", parent == null ? "" : parent.get("title").getAsString());
        o.addProperty("experience", j.experience);
        o.addProperty("realname", j.name);
        o.addProperty("user_mobile", mine || seen ? j.mobile : mask(j.mobile));
        o.addProperty("user_photo", owner.user_photo);
        o.addProperty("is_auth", "1".equals(owner.is_auth) ? "1" : "0");
        o.addProperty("remark", j.remark);
        o.addProperty("address", j.address);
        o.addProperty("city", j.city);
        o.addProperty("province", j.province);
        o.addProperty("lat", j.lat);
        o.addProperty("lng", j.lng);
        o.addProperty("is_virtual", j.is_virtual);
        o.addProperty("is_view", seen ? 1 : 0);
        o.addProperty("view_count", count);
        o.addProperty("status", active ? "1" : "2");
        o.addProperty("status_name", active ? "进行中" : "已过期");
        o.addProperty("cerate_time", secs(j.created));
        o.addProperty("time_ago", timeAgo(j.created));
        o.add("viewUserList", viewers);
        Double d = distance(p, j);
        if (d != null) {
            o.addProperty("distance", d);
        }
        return o;
    }

    static JsonObject idList(String key, String id, String infoKey, JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty(key, id);
        if (infoKey != null) {
            o.add(infoKey, info);
        }
        return o;
    }

    // ---- account

    Object quickLogin(Map<String, String> p) {
        String token = str(p, "loginToken");
        String mobile = token.startsWith("onekey:") ? token.substring(7) : "";
        if (!validMobile(mobile)) {
            throw fail("一键登录失败，请使用其他方式登录");
        }
        st.oneKeyMobiles.add(mobile);
        return ok(new JsonPrimitive(mobile), "ok");
    }

    Object login(Map<String, String> p) {
        String mobile = str(p, "mobile");
        User u = st.userByMobile(mobile);
        if ("5".equals(str(p, "type"))) {
            // One-key login: only a number that quickLogin has just resolved; a new number registers.
            if (!st.oneKeyMobiles.remove(mobile)) {
                throw fail("请先完成本机号码校验");
            }
            if (u == null) {
                u = st.addUser(mobile, "");
            }
        } else {
            if (u == null) {
                throw fail("该手机号未注册");
            }
            String password = str(p, "password");
            if (password.isEmpty()) {
                throw fail("请输入密码");
            }
            if (!password.equals(u.password)) {
                throw fail("密码错误");
            }
        }
        st.login(u);
        return ok(userJson(u), "登录成功");
    }

    SmsCode checkCode(String mobile, String action, String code) {
        SmsCode c = st.lastCode(mobile, action);
        if (c == null || !c.code.equals(code) || State.now() - c.created > 10 * State.MINUTE) {
            throw fail("验证码错误");
        }
        return c;
    }

    Object register(Map<String, String> p) {
        String mobile = str(p, "mobile"), password = str(p, "password"), invite = str(p, "invited_code");
        if (!validMobile(mobile)) {
            throw fail("请输入正确的手机号");
        }
        if (st.userByMobile(mobile) != null) {
            throw fail("该手机号已注册");
        }
        SmsCode c = checkCode(mobile, "register", str(p, "code"));
        if (password.isEmpty()) {
            throw fail("请输入密码");
        }
        if (!invite.isEmpty() && st.userByCode(invite) == null) {
            throw fail("邀请码不存在");
        }
        st.codes.remove(c);
        User u = st.addUser(mobile, password);
        u.invited_code = invite;
        u.province = str(p, "province");
        u.city = str(p, "city");
        st.login(u);
        return ok(userJson(u), "注册成功");
    }

    Object sendcode(Map<String, String> p) {
        String mobile = str(p, "mobile");
        String action = str(p, "action").isEmpty() ? "register" : str(p, "action");
        if (!validMobile(mobile)) {
            throw fail("请输入正确的手机号");
        }
        if ("register".equals(action) && st.userByMobile(mobile) != null) {
            throw fail("该手机号已注册");
        }
        if (!"register".equals(action) && st.userByMobile(mobile) == null) {
            throw fail("该手机号未注册");
        }
        SmsCode c = new SmsCode();
        c.mobile = mobile;
        c.action = action;
        c.code = State.digits(6);
        c.created = State.now();
        st.codes.add(c);
        // The SMS gateway can't be had: the code goes to the log instead.
        System.out.println("[backend] SMS code " + c.code + " for " + mobile + " (" + action + ")");
        return ok("验证码已发送");
    }

    Object resetPwd(Map<String, String> p) {
        String mobile = str(p, "mobile"), password = str(p, "password");
        User u = st.userByMobile(mobile);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        SmsCode c = checkCode(mobile, "resetPwd", str(p, "code"));
        if (password.isEmpty()) {
            throw fail("请输入新密码");
        }
        if (!password.equals(str(p, "repassword"))) {
            throw fail("两次输入的密码不一致");
        }
        st.codes.remove(c);
        u.password = password;
        u.token = "";
        return ok("密码重置成功");
    }

    Object editUserInfo(Map<String, String> p) {
        User u = need(p);
        if (p.containsKey("user_type")) {
            u.user_type = str(p, "user_type");
        }
        if (p.containsKey("skill_parent_id")) {
            u.skill_parent_id = str(p, "skill_parent_id");
        }
        if (p.containsKey("skill_childs_id")) {
            u.skill_childs_id = str(p, "skill_childs_id");
        }
        if (p.containsKey("skill_childs_name")) {
            u.skill_childs_name = str(p, "skill_childs_name");
        }
        if (p.containsKey("work_experience")) {
            u.work_experience = str(p, "work_experience");
        }
        if (p.containsKey("introduce")) {
            u.introduce = str(p, "introduce");
        }
        if (!str(p, "picture").isEmpty()) {
            u.user_photo = str(p, "picture");
        }
        return ok(userJson(u), "保存成功");
    }

    Object uploadLocation(Map<String, String> p) {
        if (str(p, "token").isEmpty()) {
            throw fail("请先登录");
        }
        User u = need(p);
        u.province = str(p, "province");
        u.city = str(p, "city");
        return ok("ok");
    }

    Object bindInvite(Map<String, String> p) {
        User u = need(p);
        User inviter = st.userByCode(str(p, "inviteCode"));
        if (inviter == null) {
            throw fail("邀请码不存在");
        }
        if (inviter == u) {
            throw fail("不能绑定自己的邀请码");
        }
        if (!u.invited_code.isEmpty()) {
            throw fail("已绑定过邀请人");
        }
        u.invited_code = inviter.invitedno;
        return ok("绑定成功");
    }

    Object bindZfb(Map<String, String> p) {
        User u = need(p);
        String number = str(p, "alipaynumber"), name = str(p, "alipayname");
        if (number.isEmpty()) {
            throw fail("请填写支付宝账号");
        }
        if (name.isEmpty()) {
            throw fail("请填写真实姓名");
        }
        u.alipaynumber = number;
        u.alipayname = name;
        u.is_alipay = "1";
        u.alipay_time = State.now() / 1000;
        return ok(userJson(u), "绑定成功");
    }

    // ---- data for the Home tab

    /** The work types, each with its skills in skillBeanList (the app asks with id "0"). */
    Object skillList(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.skills) {
            JsonObject parent = e.getAsJsonObject();
            JsonArray childs = new JsonArray();
            for (JsonElement c : parent.getAsJsonArray("childs")) {
                JsonObject child = new JsonObject();
                child.addProperty("id", c.getAsJsonObject().get("id").getAsString());
                child.addProperty("parent_id", parent.get("id").getAsString());
                child.addProperty("title", c.getAsJsonObject().get("title").getAsString());
                child.addProperty("parent_name", parent.get("title").getAsString());
                child.add("icon", parent.get("icon"));
                childs.add(child);
            }
            JsonObject row = new JsonObject();
            row.add("id", parent.get("id"));
            row.addProperty("parent_id", "0");
            row.add("title", parent.get("title"));
            row.add("icon", parent.get("icon"));
            row.add("skillBeanList", childs);
            list.add(row);
        }
        return ok(list, "ok");
    }

    Object version() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "ok");
        for (Map.Entry<String, JsonElement> e : st.config.getAsJsonObject("version").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    // ---- recruit posts

    Object recruitList(Map<String, String> p) {
        User viewer = opt(p);
        JsonArray list = new JsonArray();
        for (Recruit r : browse(st.recruits, p)) {
            list.add(recruitJson(r, viewer, p));
        }
        return ok(list, "ok");
    }

    Recruit visibleRecruit(String id, User viewer) {
        Recruit r = st.recruit(id);
        if (r == null || (!r.published && (viewer == null || !viewer.uid.equals(r.user_id)))) {
            throw fail("信息不存在");
        }
        return r;
    }

    Recruit myRecruit(Map<String, String> p, User u) {
        Recruit r = st.recruit(str(p, "recruit_id"));
        if (r == null || !r.user_id.equals(u.uid)) {
            throw fail("信息不存在");
        }
        return r;
    }

    Object recruitDetail(Map<String, String> p) {
        User viewer = opt(p);
        return ok(recruitJson(visibleRecruit(str(p, "id"), viewer), viewer, p), "ok");
    }

    /** New post (unpublished until its publish order), or an edit of recruit_id. */
    Object releaseRecruit(Map<String, String> p) {
        User u = need(p);
        if (str(p, "skill_id").isEmpty()) {
            throw fail("请选择工种");
        }
        boolean edit = !str(p, "recruit_id").isEmpty();
        Recruit r;
        if (edit) {
            r = myRecruit(p, u);
        } else {
            r = new Recruit();
            r.id = st.newId();
            r.user_id = u.uid;
            r.created = State.now();
            st.recruits.add(r);
        }
        r.title = str(p, "title");
        r.skill_id = str(p, "skill_id");
        r.worker_num = str(p, "worker_num");
        r.experience = str(p, "experience");
        r.start_time = str(p, "start_time");
        r.duration = str(p, "duration");
        r.wage_day = str(p, "wage_day").isEmpty() ? "0" : str(p, "wage_day");
        r.is_put_up = str(p, "is_put_up");
        r.lng = str(p, "lng");
        r.lat = str(p, "lat");
        r.city = str(p, "city");
        r.province = str(p, "province");
        r.remark = str(p, "remark");
        r.address = str(p, "address");
        r.updated = State.now();
        return ok(idList("id", r.id, "recruitInfo", recruitJson(r, u, p)), edit ? "修改成功" : "提交成功");
    }

    Object collect(Map<String, String> p) {
        User u = need(p);
        Recruit r = visibleRecruit(str(p, "recruit_id"), u);
        boolean on = !st.collected(r.id, u.uid);
        if (on) {
            Collect c = new Collect();
            c.user_id = u.uid;
            c.recruit_id = r.id;
            c.created = State.now();
            st.collects.add(c);
        } else {
            st.collects.removeIf(c -> c.user_id.equals(u.uid) && c.recruit_id.equals(r.id));
        }
        JsonObject list = new JsonObject();
        list.addProperty("status", on ? "1" : "0");
        return ok(list, on ? "收藏成功" : "已取消收藏");
    }

    Object report(Map<String, String> p) {
        User u = need(p);
        Recruit r = visibleRecruit(str(p, "recruit_id"), u);
        Report rep = new Report();
        rep.user_id = u.uid;
        rep.recruit_id = r.id;
        rep.created = State.now();
        st.reports.add(rep);
        return ok("提交成功");
    }

    Object myCollects(Map<String, String> p) {
        User u = need(p);
        List<Recruit> rows = new ArrayList<>();
        for (int i = st.collects.size() - 1; i >= 0; i--) {
            Collect c = st.collects.get(i);
            Recruit r = st.recruit(c.recruit_id);
            if (c.user_id.equals(u.uid) && r != null && !"3".equals(r.status)) {
                rows.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (Recruit r : page(rows, p)) {
            list.add(recruitJson(r, u, p));
        }
        return ok(list, "ok");
    }

    // ---- permission and the free/VIP "order" (publish, apply, unlock)

    /**
     * DataPermissionHelper's codes. View (type 2): 100 virtual post, 102 not verified, 101 VIP
     * with uses left today, 301 a free view by sharing, 104 VIP used up today, 103 VIP needed.
     * Publish (type 1): 101 VIP with uses left, 301 a free publish by sharing, 104, 103.
     */
    Object checkPermission(Map<String, String> p) {
        User u = need(p);
        boolean vip = st.isVip(u);
        int left = st.vipDayLeft(u);
        int status;
        String title;
        if ("2".equals(str(p, "type"))) {
            String id = str(p, "id");
            Post post = "2".equals(str(p, "cate_type")) ? visibleLookJob(id, u) : visibleRecruit(id, u);
            if ("1".equals(post.is_virtual)) {
                status = 100;
                title = "该信息已失效";
            } else if (!"1".equals(u.is_auth)) {
                status = 102;
                title = "查看联系方式需要先完成实名认证";
            } else if (vip && left > 0) {
                status = 101;
                title = "您是VIP会员，今日还可查看" + left + "次，确定查看联系方式吗？";
            } else if (u.before_view_number > 0) {
                status = 301;
                title = "分享到工友群后可免费查看" + u.before_view_number + "次\n开通VIP每天可查看更多";
            } else if (vip) {
                status = 104;
                title = "您今日的查看次数已用完，请明日再来或升级会员";
            } else {
                status = 103;
                title = "开通VIP会员后即可查看联系方式";
            }
        } else {
            if (vip && left > 0) {
                status = 101;
                title = "您是VIP会员，今日还可发布" + left + "次";
            } else if (u.before_relase_number > 0) {
                status = 301;
                title = "分享到工友群后即可免费发布";
            } else if (vip) {
                status = 104;
                title = "您今日的发布次数已用完，请明日再来或升级会员";
            } else {
                status = 103;
                title = "开通VIP会员后即可发布信息";
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("status", status);
        list.addProperty("is_vip", vip ? String.valueOf(u.vip_type) : "0");
        list.addProperty("release_open_vip", u.before_relase_number > 0 ? "1" : "0");
        list.addProperty("title", title);
        return ok(list, "ok");
    }

    /** cate_type "3" spends a free use (won by sharing), anything else a VIP use of today. */
    void spend(User u, String cateType, boolean view) {
        if ("3".equals(cateType)) {
            if ((view ? u.before_view_number : u.before_relase_number) <= 0) {
                throw fail("免费次数已用完");
            }
            if (view) {
                u.before_view_number--;
            } else {
                u.before_relase_number--;
            }
        } else if (!st.useVip(u)) {
            throw fail(st.isVip(u) ? "您今日的VIP次数已用完" : "请先开通VIP会员");
        }
    }

    void addApply(Recruit r, User u) {
        Apply a = new Apply();
        a.id = st.newId();
        a.recruit_id = r.id;
        a.user_id = u.uid;
        a.created = State.now();
        st.applies.add(a);
    }

    void addView(LookJob j, User u) {
        View v = new View();
        v.lookjob_id = j.id;
        v.user_id = u.uid;
        v.created = State.now();
        st.views.add(v);
    }

    /**
     * type 0/3: the owner publishes the recruit/job-seeker post; type 1: a worker applies to a
     * recruit post (and gets the number); type 5: a boss unlocks a job seeker's number.
     */
    Object checkTel(Map<String, String> p) {
        User u = need(p);
        String type = str(p, "type"), id = str(p, "recruit_id"), cate = str(p, "cate_type");
        if ("0".equals(type) || "3".equals(type)) {
            Post post = "0".equals(type) ? st.recruit(id) : st.lookJob(id);
            if (post == null || !post.user_id.equals(u.uid)) {
                throw fail("信息不存在");
            }
            if (!post.published) {
                spend(u, cate, false);
                post.published = true;
                post.created = post.updated = State.now();
            }
            return ok(idList("id", post.id, null, null), "发布成功");
        } else if ("1".equals(type) || "5".equals(type)) {
            Post post = "1".equals(type) ? st.recruit(id) : st.lookJob(id);
            if (post == null || !post.published) {
                throw fail("信息不存在");
            }
            if (post.user_id.equals(u.uid)) {
                throw fail("不能查看自己发布的信息");
            }
            boolean done = "1".equals(type) ? st.apply(id, u.uid) != null : st.viewed(id, u.uid);
            if (!done) {
                if ("1".equals(type) && !"1".equals(((Recruit) post).status)) {
                    throw fail("该招工已结束");
                }
                if (!"1".equals(u.is_auth)) {
                    throw fail("请先完成实名认证");
                }
                spend(u, cate, true);
                if ("1".equals(type)) {
                    addApply((Recruit) post, u);
                } else {
                    addView((LookJob) post, u);
                }
            }
            return ok(idList("id", post.id, null, null), "ok");
        }
        throw fail("参数错误");
    }

    // ---- my recruit posts and their applicants

    Object myRecruits(Map<String, String> p) {
        User u = need(p);
        String status = str(p, "status").isEmpty() ? "1" : str(p, "status");
        List<Recruit> rows = new ArrayList<>();
        for (Recruit r : st.recruits) {
            if (r.user_id.equals(u.uid) && r.published && r.status.equals(status)) {
                rows.add(r);
            }
        }
        newestFirst(rows);
        JsonArray list = new JsonArray();
        for (Recruit r : page(rows, p)) {
            JsonObject o = recruitJson(r, u, p);
            JsonArray users = new JsonArray();
            for (Apply a : st.appliesOf(r.id)) {
                User w = st.userByUid(a.user_id);
                JsonObject row = new JsonObject();
                row.addProperty("uid", w.uid);
                row.addProperty("applyid", a.id);
                row.addProperty("realname", w.realname.isEmpty() ? w.name : w.realname);
                row.addProperty("name", w.name);
                row.addProperty("mobile", w.mobile);
                row.addProperty("user_photo", w.user_photo);
                row.addProperty("work_experience", w.work_experience);
                row.addProperty("introduce", w.introduce);
                row.addProperty("worker_num", a.worker_num);
                row.addProperty("status", a.status);
                users.add(row);
            }
            o.add("applyUserList", users);
            list.add(o);
        }
        return ok(list, "ok");
    }

    Object setRecruitStatus(Map<String, String> p, String status, String msg) {
        Recruit r = myRecruit(p, need(p));
        r.status = status;
        r.updated = State.now();
        return ok(msg);
    }

    Object didFinish(Map<String, String> p) {
        Recruit r = myRecruit(p, need(p));
        Apply a = st.apply(r.id, str(p, "apply_user_id"));
        if (a == null) {
            throw fail("报名信息不存在");
        }
        if (!"0".equals(a.status)) {
            throw fail("该报名已处理");
        }
        a.status = "1".equals(str(p, "type")) ? "1" : "2";
        return ok("操作成功");
    }

    // ---- my applications

    Object myApplies(Map<String, String> p) {
        User u = need(p);
        String status = str(p, "status");
        List<Apply> rows = new ArrayList<>();
        for (int i = st.applies.size() - 1; i >= 0; i--) {
            Apply a = st.applies.get(i);
            Recruit r = st.recruit(a.recruit_id);
            if (a.user_id.equals(u.uid) && !"3".equals(r.status) && (status.isEmpty() || status.equals(a.status))) {
                rows.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (Apply a : page(rows, p)) {
            Recruit r = st.recruit(a.recruit_id);
            JsonObject o = recruitJson(r, u, p);
            o.addProperty("applyid", a.id);
            o.addProperty("recruit_status", r.status);
            o.addProperty("status", a.status);
            list.add(o);
        }
        return ok(list, "ok");
    }

    Object cancelApply(Map<String, String> p) {
        User u = need(p);
        String id = str(p, "id");
        for (Apply a : st.applies) {
            if (a.id.equals(id) && a.user_id.equals(u.uid)) {
                if (!"0".equals(a.status)) {
                    throw fail("该报名已处理，不能取消");
                }
                st.applies.remove(a);
                return ok("取消成功");
            }
        }
        throw fail("报名信息不存在");
    }

    // ---- job-seeker posts

    Object issueLookJob(Map<String, String> p) {
        User u = need(p);
        if (str(p, "skill_id").isEmpty()) {
            throw fail("请选择工种");
        }
        if (!validMobile(str(p, "mobile"))) {
            throw fail("请输入正确的手机号");
        }
        boolean edit = !str(p, "work_id").isEmpty();
        LookJob j;
        if (edit) {
            j = st.lookJob(str(p, "work_id"));
            if (j == null || !j.user_id.equals(u.uid)) {
                throw fail("信息不存在");
            }
        } else {
            j = new LookJob();
            j.id = st.newId();
            j.user_id = u.uid;
            j.created = State.now();
            st.lookJobs.add(j);
        }
        j.title = str(p, "title");
        j.skill_id = str(p, "skill_id");
        j.experience = str(p, "experience");
        j.mobile = str(p, "mobile");
        j.name = str(p, "name");
        j.lng = str(p, "lng");
        j.lat = str(p, "lat");
        j.city = str(p, "city");
        j.province = str(p, "province");
        j.remark = str(p, "remark");
        j.address = str(p, "address");
        j.updated = State.now();
        return ok(idList("id", j.id, "workInfo", lookJobJson(j, u, p)), edit ? "修改成功" : "提交成功");
    }

    Object lookJobList(Map<String, String> p) {
        User viewer = opt(p);
        JsonArray list = new JsonArray();
        for (LookJob j : browse(st.lookJobs, p)) {
            list.add(lookJobJson(j, viewer, p));
        }
        return ok(list, "ok");
    }

    LookJob visibleLookJob(String id, User viewer) {
        LookJob j = st.lookJob(id);
        if (j == null || (!j.published && (viewer == null || !viewer.uid.equals(j.user_id)))) {
            throw fail("信息不存在");
        }
        return j;
    }

    Object lookJobDetail(Map<String, String> p) {
        User viewer = opt(p);
        return ok(lookJobJson(visibleLookJob(str(p, "id"), viewer), viewer, p), "ok");
    }

    /** The number of a job seeker, for one who viewed it or paid a type-5 order for it. */
    Object lookJobTel(Map<String, String> p) {
        User u = need(p);
        LookJob j = visibleLookJob(str(p, "id"), u);
        if (!st.viewed(j.id, u.uid)) {
            Order o = st.order(str(p, "orderid"));
            if (o == null || !o.user_id.equals(u.uid) || o.type != 5 || !o.recruit_id.equals(j.id) || !o.paid) {
                throw fail("订单未支付");
            }
            applyOrder(o);
        }
        return ok(lookJobJson(j, u, p), "ok");
    }

    Object myChecks(Map<String, String> p) {
        User u = need(p);
        List<LookJob> rows = new ArrayList<>();
        for (int i = st.views.size() - 1; i >= 0; i--) {
            View v = st.views.get(i);
            if (v.user_id.equals(u.uid)) {
                rows.add(st.lookJob(v.lookjob_id));
            }
        }
        JsonArray list = new JsonArray();
        for (LookJob j : page(rows, p)) {
            list.add(lookJobJson(j, u, p));
        }
        return ok(list, "ok");
    }

    /** status "1": running, "2": ended. */
    Object myLookJobs(Map<String, String> p) {
        User u = need(p);
        boolean ended = "2".equals(str(p, "status"));
        List<LookJob> rows = new ArrayList<>();
        for (LookJob j : st.lookJobs) {
            if (j.user_id.equals(u.uid) && j.published && lookJobActive(j) != ended) {
                rows.add(j);
            }
        }
        newestFirst(rows);
        JsonArray list = new JsonArray();
        for (LookJob j : page(rows, p)) {
            list.add(lookJobJson(j, u, p));
        }
        return ok(list, "ok");
    }

    // ---- VIP and payment

    JsonObject combo(String key) {
        return st.config.getAsJsonObject(key).deepCopy();
    }

    Object vipInfo(Map<String, String> p) {
        User u = need(p);
        boolean vip = st.isVip(u);
        int left = st.vipDayLeft(u);
        JsonObject info = new JsonObject();
        info.addProperty("user_auth_number", "0");
        info.addProperty("user_auth_daynumber", "0");
        info.addProperty("user_number", String.valueOf(vip ? u.vip_number : 0));
        info.addProperty("user_daynumber", String.valueOf(left));
        info.addProperty("user_hign_vip_number", String.valueOf(vip && u.vip_type == 2 ? u.vip_number : 0));
        info.addProperty("user_hign_vip_daynumber", String.valueOf(vip && u.vip_type == 2 ? left : 0));
        info.addProperty("user_before_view_number", String.valueOf(u.before_view_number));
        info.addProperty("end_vip_time", String.valueOf(u.end_vip_time));
        info.addProperty("is_vip", vip ? u.vip_type : 0);
        info.add("vip_use_introduce", st.config.get("vip_use_introduce"));
        JsonObject list = new JsonObject();
        list.add("info", info);
        list.add("vip", combo("vip"));
        list.add("hignvip", combo("hignvip"));
        return ok(list, "ok");
    }

    /** The marquee: the members, newest first. */
    Object vipUsers() {
        List<User> vips = new ArrayList<>();
        for (User u : st.users) {
            if (st.isVip(u)) {
                vips.add(u);
            }
        }
        Collections.sort(vips, (a, b) -> Long.compare(b.open_vip_time, a.open_vip_time));
        JsonArray list = new JsonArray();
        for (User u : vips.subList(0, Math.min(20, vips.size()))) {
            list.add(mask(u.mobile) + " 开通了" + (u.vip_type == 2 ? "高级会员" : "普通会员"));
        }
        return ok(list, "ok");
    }

    /** The server's price for a pay type (PaymentActivity's PayType constants). */
    String price(int type) {
        JsonObject prices = st.config.getAsJsonObject("prices");
        switch (type) {
            case 0: return prices.get("release_base_price").getAsString();
            case 1: return prices.get("apply_base_price").getAsString();
            case 2: return st.config.getAsJsonObject("vip").get("vip_price").getAsString();
            case 3: return prices.get("release_work_price").getAsString();
            case 4: return prices.get("is_auth_price").getAsString();
            case 5: return prices.get("view_work_price").getAsString();
            case 6: return st.config.getAsJsonObject("hignvip").get("vip_price").getAsString();
            default: throw fail("参数错误");
        }
    }

    Order newOrder(Map<String, String> p, String channel) {
        User u = need(p);
        int type = num(p, "type", -1);
        String amount = price(type);
        String rid = str(p, "recruit_id");
        if (type == 0 || type == 3) {
            Post post = type == 0 ? st.recruit(rid) : st.lookJob(rid);
            if (post == null || !post.user_id.equals(u.uid)) {
                throw fail("信息不存在");
            }
        } else if (type == 1 || type == 5) {
            Post post = type == 1 ? st.recruit(rid) : st.lookJob(rid);
            if (post == null || !post.published || post.user_id.equals(u.uid)) {
                throw fail("信息不存在");
            }
        } else if (type == 4 && u.auth_fee_paid) {
            throw fail("您已支付过认证费用");
        }
        Order o = new Order();
        o.orderid = "YZG" + stamp() + State.digits(4);
        o.user_id = u.uid;
        o.type = type;
        o.recruit_id = rid;
        o.amount = amount;
        o.channel = channel;
        o.created = State.now();
        st.orders.add(o);
        return o;
    }

    static String subject(int type) {
        switch (type) {
            case 2: return "普通会员";
            case 6: return "高级会员";
            case 4: return "实名认证费用";
            case 0:
            case 3: return "发布信息";
            default: return "查看信息";
        }
    }

    /** list {orderid, sign}: sign is the Alipay order string whose notify_url is aliNotify. */
    Object aliOrder(Map<String, String> p) {
        Order o = newOrder(p, "alipay");
        // Out_trade_no, total_amount and subject sit as top-level parameters in this string.
        // Alipay's own app-pay order string carries those three inside a biz_content JSON
        // parameter and also has a version parameter.
        String unsigned = "app_id=" + st.config.get("ali_app_id").getAsString()
                + "&method=alipay.trade.app.pay&charset=utf-8"
                + "&out_trade_no=" + o.orderid
                + "&total_amount=" + o.amount
                + "&subject=" + enc(subject(o.type))
                + "&notify_url=" + enc(BASE + "/api/aliNotify")
                + "&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.created)))
                + "&sign_type=RSA2";
        JsonObject list = new JsonObject();
        list.addProperty("orderid", o.orderid);
        // The sign here is a hex SHA-256 digest of the unsigned string, made with no key. Alipay's
        // RSA2 sign type is an RSA signature over SHA-256, made with the merchant's private key
        // and Base64-encoded, so this string would not pass Alipay's own check.
        list.addProperty("sign", unsigned + "&sign=" + sha256(unsigned));
        return ok(list, "ok");
    }

    /** list {orderid, appid, partnerid, prepayid, noncestr, timestamp, package, sign}. */
    Object wxOrder(Map<String, String> p) {
        Order o = newOrder(p, "wxpay");
        o.prepayid = "wx" + stamp() + State.digits(10);
        JsonObject list = new JsonObject();
        list.addProperty("orderid", o.orderid);
        list.addProperty("appid", st.config.get("wx_appid").getAsString());
        list.addProperty("partnerid", st.config.get("wx_partnerid").getAsString());
        list.addProperty("prepayid", o.prepayid);
        list.addProperty("noncestr", State.randomToken().substring(0, 16));
        list.addProperty("timestamp", secs(o.created));
        list.addProperty("package", "Sign=WXPay");
        StringBuilder unsigned = new StringBuilder();
        for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            unsigned.append(unsigned.length() == 0 ? "" : "&").append(key).append('=').append(list.get(key).getAsString());
        }
        // The keys are joined in ASCII order, as WeChat Pay's signing rule asks. WeChat Pay then
        // appends "&key=" and the merchant's API key before hashing with MD5 or HMAC-SHA256; this
        // code hashes the bare string with plain SHA-256 and no key.
        list.addProperty("sign", sha256(unsigned.toString()).toUpperCase(Locale.US));
        return ok(list, "ok");
    }

    /** What a paid order buys; runs once per order. */
    void applyOrder(Order o) {
        if (o.applied) {
            return;
        }
        o.applied = true;
        User u = st.userByUid(o.user_id);
        switch (o.type) {
            case 0:
            case 3: {
                Post post = o.type == 0 ? st.recruit(o.recruit_id) : st.lookJob(o.recruit_id);
                if (!post.published) {
                    post.published = true;
                    post.created = post.updated = State.now();
                }
                break;
            }
            case 1:
                if (st.apply(o.recruit_id, u.uid) == null) {
                    addApply(st.recruit(o.recruit_id), u);
                }
                break;
            case 5:
                if (!st.viewed(o.recruit_id, u.uid)) {
                    addView(st.lookJob(o.recruit_id), u);
                }
                break;
            case 4:
                u.auth_fee_paid = true;
                if ("0".equals(u.is_auth)) {
                    u.is_auth = "2";
                }
                break;
            default:
                st.setVip(u, o.type);
                break;
        }
    }

    Object aliNotify(Map<String, String> p) {
        Order o = st.order(str(p, "out_trade_no"));
        String state = str(p, "trade_status");
        if (o == null || !("TRADE_SUCCESS".equals(state) || "TRADE_FINISHED".equals(state))) {
            return "fail";
        }
        o.paid = true;
        applyOrder(o);
        return "success";
    }

    Object wxNotify(Map<String, String> p) {
        String prepayId = str(p, "prepay_id");
        for (Order o : st.orders) {
            // The paid order is found here by the prepay_id parameter. WeChat Pay's own result
            // notice is an XML body that names the order by out_trade_no and transaction_id.
            if (!prepayId.isEmpty() && o.prepayid.equals(prepayId) && "SUCCESS".equals(str(p, "result_code"))) {
                o.paid = true;
                applyOrder(o);
                return "<xml><return_code><![CDATA[SUCCESS]]></return_code><return_msg><![CDATA[OK]]></return_msg></xml>";
            }
        }
        return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[ORDER NOT FOUND]]></return_msg></xml>";
    }

    /** OrderVerifyUrl / SetUserVIPURLV1: only an order of this user that the notify marked paid. */
    Object orderVerify(Map<String, String> p, boolean vipOnly) {
        User u = need(p);
        Order o = st.order(str(p, "orderid"));
        if (o == null || !o.user_id.equals(u.uid)) {
            throw fail("订单不存在");
        }
        if (!o.paid) {
            throw fail("订单未支付");
        }
        if (vipOnly && o.type != 2 && o.type != 6) {
            throw fail("订单类型错误");
        }
        applyOrder(o);
        return ok(userJson(u), "支付成功");
    }

    /** Pays a publish or view order with one VIP use of today. */
    Object vipOffset(Map<String, String> p) {
        int type = num(p, "type", -1);
        if (type != 0 && type != 1 && type != 3 && type != 5) {
            throw fail("该订单不能用VIP抵扣");
        }
        Order o = newOrder(p, "vip");
        User u = st.userByUid(o.user_id);
        if (!st.useVip(u)) {
            st.orders.remove(o);
            throw fail(st.isVip(u) ? "您今日的VIP次数已用完" : "请先开通VIP会员");
        }
        o.paid = true;
        applyOrder(o);
        JsonObject list = new JsonObject();
        list.addProperty("orderid", o.orderid);
        return ok(list, "抵扣成功");
    }

    Object replenishAuth(Map<String, String> p) {
        User u = need(p);
        String orderid = str(p, "orderid"), realname = str(p, "realname"), idNumber = str(p, "id_number");
        if (!orderid.isEmpty()) {
            Order o = st.order(orderid);
            if (o == null || !o.user_id.equals(u.uid) || o.type != 4 || !o.paid) {
                throw fail("认证费用未支付");
            }
            applyOrder(o);
        }
        if (!u.auth_fee_paid) {
            throw fail("请先支付认证费用");
        }
        if (realname.isEmpty()) {
            throw fail("请填写真实姓名");
        }
        if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw fail("身份证号格式不正确");
        }
        u.realname = realname;
        u.name = realname;
        u.id_number = idNumber;
        u.is_auth = "1";
        return ok(userJson(u), "认证成功");
    }

    // ---- invites and withdrawals

    /** type "1": invitees who paid the real-name fee, "2": the others, else all. */
    Object myInvites(Map<String, String> p) {
        User u = need(p);
        String type = str(p, "type");
        String reward = money(st.config.get("invite_reward").getAsDouble());
        List<User> rows = new ArrayList<>();
        for (User i : st.invitees(u)) {
            if (type.isEmpty() || ("1".equals(type) == i.auth_fee_paid)) {
                rows.add(0, i);
            }
        }
        JsonArray invitees = new JsonArray();
        for (User i : page(rows, p)) {
            JsonObject row = new JsonObject();
            row.addProperty("mobile", mask(i.mobile));
            row.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(i.created)));
            row.addProperty("money", i.auth_fee_paid ? reward : "0.00");
            row.addProperty("is_auth", i.is_auth);
            invitees.add(row);
        }
        JsonObject list = new JsonObject();
        list.addProperty("mySumAccount", money(st.earned(u)));
        list.addProperty("account_balance", money(st.balance(u)));
        list.add("withdrawal_price", st.config.get("withdrawal_price"));
        list.add("list", invitees);
        return ok(list, "ok");
    }

    Object applyWithdrawal(Map<String, String> p) {
        User u = need(p);
        double amount;
        try {
            amount = Double.parseDouble(str(p, "money"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw fail("请输入正确的提现金额");
        }
        if (!"1".equals(u.is_alipay)) {
            throw fail("请先绑定支付宝");
        }
        double balance = st.balance(u);
        String threshold = st.config.get("withdrawal_price").getAsString();
        if (balance < Double.parseDouble(threshold)) {
            throw fail("满" + threshold + "元可提现");
        }
        if (amount > balance + 0.001) {
            throw fail("可提现余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.actionno = "TX" + stamp() + State.digits(4);
        w.user_id = u.uid;
        w.money = money(amount);
        w.created = State.now();
        st.withdrawals.add(w);
        return ok("已提交申请");
    }

    Object withdrawalList(Map<String, String> p) {
        User u = need(p);
        String status = str(p, "status");
        List<Withdrawal> rows = new ArrayList<>();
        for (Withdrawal w : st.withdrawals) {
            if (w.user_id.equals(u.uid) && (status.isEmpty() || status.equals(w.status))) {
                rows.add(0, w);
            }
        }
        JsonArray list = new JsonArray();
        for (Withdrawal w : page(rows, p)) {
            JsonObject row = new JsonObject();
            row.addProperty("actionno", w.actionno);
            row.addProperty("addtime", secs(w.created));
            row.addProperty("money", w.money);
            row.addProperty("status", w.status);
            list.add(row);
        }
        return ok(list, "ok");
    }
}
