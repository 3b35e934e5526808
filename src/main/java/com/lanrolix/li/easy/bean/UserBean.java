/*
 * Holds one user's account, profile, skill, membership, payment-account, price and counter values
 * as private fields with a getter and setter each, and no other logic. Nearly every value is a
 * String, including the flag-, time- and price-named ones, so callers parse or compare the text
 * themselves; only login is a boolean and the two before_ counters are ints. The class is
 * Serializable and BEAN_KEY gives a fixed key string under which an instance can be stored or
 * passed.
 */
package com.lanrolix.li.easy.bean;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so serializing an instance never hits a
 * non-serializable member. No serialVersionUID is declared, so Java derives one from the class's
 * shape; adding, removing or retyping a field makes copies serialized earlier fail to deserialize
 * with InvalidClassException.
 */
public class UserBean implements Serializable {

    /**
     * A compile-time constant, so its value is inlined into the classes that use it and changing
     * it means recompiling them; it is static, so it is not part of the serialized state.
     */
    public static final String BEAN_KEY = "UserBean";

    /**
     * Defaults to false, so isLogin returns false on a new or deserialized-without-value instance
     * until setLogin(true) is called.
     */
    private boolean login;


    /**
     * All String fields start as null, and getters return null for any value never set, so check
     * before parsing, comparing or displaying.
     */
    private String uid;
    private String name;
    private String mobile;
    private String user_photo;
    private String user_type;

    /**
     * The skill values are single Strings; nothing here splits them into lists or checks that ids
     * and names line up.
     */
    private String skill_parent_id;
    private String skill_childs_id;
    private String skill_childs_name;

    private String work_experience;
    private String introduce;
    /**
     * token_timeout is held as plain text and is never parsed or compared with the clock here.
     */
    private String token;
    private String token_timeout;
    private String city;
    /**
     * Kept as Strings, unlike VipInfoBean's int is_vip, so comparisons must use equals on the text
     * form rather than numeric checks.
     */
    private String is_auth;
    private String is_vip;
    private String open_vip_time;
    private String end_vip_time;

    private String number;

    /**
     * Stored as given; nothing here keeps the flag and the related name, number and time fields
     * consistent with each other.
     */
    private String is_alipay;
    private String alipayname;
    private String alipay_time;
    private String unbindalipay_time;
    private String alipaynumber;
    private String invitedno;
    private String invited_code;
    private String account;
    private String skill_parent_name;
    /**
     * All price fields are Strings, so ordering them as text misleads, for example "9" sorts after
     * "10"; parse them before comparing or adding.
     */
    private String release_base_price;
    private String apply_base_price;
    private String complaints_phone;
    private String is_auth_price;
    private String release_work_price;
    private String view_work_price;
    private String appstore;

    private String release_base_auth_price;
    private String release_work_auth_price;
    private String invited_auth_yes;
    private String invited_auth_no;
    private String sumaccount;
    private String id_number;

    /**
     * Primitive ints default to 0 and cannot be null, so an absent value and a real zero look the
     * same.
     */
    private int before_relase_number;
    private int before_view_number;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSkill_parent_id() {
        return skill_parent_id;
    }

    public void setSkill_parent_id(String skill_parent_id) {
        this.skill_parent_id = skill_parent_id;
    }

    public String getSkill_childs_id() {
        return skill_childs_id;
    }

    public void setSkill_childs_id(String skill_childs_id) {
        this.skill_childs_id = skill_childs_id;
    }

    public String getSkill_childs_name() {
        return skill_childs_name;
    }

    public void setSkill_childs_name(String skill_childs_name) {
        this.skill_childs_name = skill_childs_name;
    }

    public String getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(String work_experience) {
        this.work_experience = work_experience;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_timeout() {
        return token_timeout;
    }

    public void setToken_timeout(String token_timeout) {
        this.token_timeout = token_timeout;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getOpen_vip_time() {
        return open_vip_time;
    }

    public void setOpen_vip_time(String open_vip_time) {
        this.open_vip_time = open_vip_time;
    }

    public String getEnd_vip_time() {
        return end_vip_time;
    }

    public void setEnd_vip_time(String end_vip_time) {
        this.end_vip_time = end_vip_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIs_alipay() {
        return is_alipay;
    }

    public void setIs_alipay(String is_alipay) {
        this.is_alipay = is_alipay;
    }

    public String getAlipayname() {
        return alipayname;
    }

    public void setAlipayname(String alipayname) {
        this.alipayname = alipayname;
    }

    public String getAlipay_time() {
        return alipay_time;
    }

    public void setAlipay_time(String alipay_time) {
        this.alipay_time = alipay_time;
    }

    public String getUnbindalipay_time() {
        return unbindalipay_time;
    }

    public void setUnbindalipay_time(String unbindalipay_time) {
        this.unbindalipay_time = unbindalipay_time;
    }

    public String getAlipaynumber() {
        return alipaynumber;
    }

    public void setAlipaynumber(String alipaynumber) {
        this.alipaynumber = alipaynumber;
    }

    public String getInvitedno() {
        return invitedno;
    }

    public void setInvitedno(String invitedno) {
        this.invitedno = invitedno;
    }

    public String getInvited_code() {
        return invited_code;
    }

    public void setInvited_code(String invited_code) {
        this.invited_code = invited_code;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSkill_parent_name() {
        return skill_parent_name;
    }

    public void setSkill_parent_name(String skill_parent_name) {
        this.skill_parent_name = skill_parent_name;
    }

    public String getRelease_base_price() {
        return release_base_price;
    }

    public void setRelease_base_price(String release_base_price) {
        this.release_base_price = release_base_price;
    }

    public String getApply_base_price() {
        return apply_base_price;
    }

    public void setApply_base_price(String apply_base_price) {
        this.apply_base_price = apply_base_price;
    }

    public String getComplaints_phone() {
        return complaints_phone;
    }

    public void setComplaints_phone(String complaints_phone) {
        this.complaints_phone = complaints_phone;
    }

    public String getIs_auth_price() {
        return is_auth_price;
    }

    public void setIs_auth_price(String is_auth_price) {
        this.is_auth_price = is_auth_price;
    }

    public String getRelease_work_price() {
        return release_work_price;
    }

    public void setRelease_work_price(String release_work_price) {
        this.release_work_price = release_work_price;
    }

    public String getView_work_price() {
        return view_work_price;
    }

    public void setView_work_price(String view_work_price) {
        this.view_work_price = view_work_price;
    }

    public String getAppstore() {
        return appstore;
    }

    public void setAppstore(String appstore) {
        this.appstore = appstore;
    }

    /**
     * The is-prefix getter makes bean-property tools see this as a property named login.
     */
    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * The backing field is declared below these accessors; Java allows this, and the value is
     * still null until set.
     */
    public String getNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(String needAuth) {
        this.needAuth = needAuth;
    }

    /**
     * Sits apart from the other fields, but is serialized like them.
     */
    private String needAuth;

    public String getRelease_base_auth_price() {
        return release_base_auth_price;
    }

    public void setRelease_base_auth_price(String release_base_auth_price) {
        this.release_base_auth_price = release_base_auth_price;
    }

    public String getRelease_work_auth_price() {
        return release_work_auth_price;
    }

    public void setRelease_work_auth_price(String release_work_auth_price) {
        this.release_work_auth_price = release_work_auth_price;
    }

    public String getInvited_auth_yes() {
        return invited_auth_yes;
    }

    public void setInvited_auth_yes(String invited_auth_yes) {
        this.invited_auth_yes = invited_auth_yes;
    }

    public String getInvited_auth_no() {
        return invited_auth_no;
    }

    public void setInvited_auth_no(String invited_auth_no) {
        this.invited_auth_no = invited_auth_no;
    }

    public String getSumaccount() {
        return sumaccount;
    }

    public void setSumaccount(String sumaccount) {
        this.sumaccount = sumaccount;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    /**
     * Returns 0 if never set, which cannot be told apart from a stored zero.
     */
    public int getBefore_relase_number() {
        return before_relase_number;
    }

    public void setBefore_relase_number(int before_relase_number) {
        this.before_relase_number = before_relase_number;
    }

    public int getBefore_view_number() {
        return before_view_number;
    }

    public void setBefore_view_number(int before_view_number) {
        this.before_view_number = before_view_number;
    }
}
