/*
 * Read-only record of one invited user: only getters exist, so the four text fields keep whatever
 * was filled in by field name and stay null when absent.
 */
package com.lanrolix.li.easy.bean;

/**
 * An invited user in GetMyInviteURL's list.
 */
public class InviteBean {

    private String mobile;
    private String addtime;
    private String money;
    /**
     * "1" or "2" means verified.
     */
    private String is_auth;

    public String getMobile() {
        return mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMoney() {
        return money;
    }

    public String getIs_auth() {
        return is_auth;
    }
}
