/*
 * Holds a user's membership quota counts, end time and usage text, each with a getter and setter;
 * is_vip is an int while every other field is a String. It is not Serializable, and no value is
 * parsed, checked or derived here.
 */
package com.lanrolix.li.easy.bean;

public class VipInfoBean {

    /**
     * The auth, plain and hign number and day-number pairs are all Strings and are never converted
     * here, so each is null until set and must be parsed before arithmetic.
     */
    private String user_auth_number;
    private String user_auth_daynumber;
    private String user_number;
    private String user_daynumber;
    private String user_hign_vip_number;
    private String user_hign_vip_daynumber;
    /**
     * A String here, while UserBean holds its before_ counters as ints, so copying between them
     * needs a parse.
     */
    private String user_before_view_number;
    /**
     * Kept as text; nothing here compares it with the current time.
     */
    private String end_vip_time;
    /**
     * An int here but a String in UserBean; a missing value reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    private int is_vip;

    /**
     * Free text, null until set.
     */
    private String vip_use_introduce;

    public String getUser_auth_number() {
        return user_auth_number;
    }

    public void setUser_auth_number(String user_auth_number) {
        this.user_auth_number = user_auth_number;
    }

    public String getUser_auth_daynumber() {
        return user_auth_daynumber;
    }

    public void setUser_auth_daynumber(String user_auth_daynumber) {
        this.user_auth_daynumber = user_auth_daynumber;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getUser_daynumber() {
        return user_daynumber;
    }

    public void setUser_daynumber(String user_daynumber) {
        this.user_daynumber = user_daynumber;
    }

    public String getUser_hign_vip_number() {
        return user_hign_vip_number;
    }

    public void setUser_hign_vip_number(String user_hign_vip_number) {
        this.user_hign_vip_number = user_hign_vip_number;
    }

    public String getUser_hign_vip_daynumber() {
        return user_hign_vip_daynumber;
    }

    public void setUser_hign_vip_daynumber(String user_hign_vip_daynumber) {
        this.user_hign_vip_daynumber = user_hign_vip_daynumber;
    }

    public String getUser_before_view_number() {
        return user_before_view_number;
    }

    public void setUser_before_view_number(String user_before_view_number) {
        this.user_before_view_number = user_before_view_number;
    }

    public String getEnd_vip_time() {
        return end_vip_time;
    }

    public void setEnd_vip_time(String end_vip_time) {
        this.end_vip_time = end_vip_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_use_introduce() {
        return vip_use_introduce;
    }

    public void setVip_use_introduce(String vip_use_introduce) {
        this.vip_use_introduce = vip_use_introduce;
    }
}
