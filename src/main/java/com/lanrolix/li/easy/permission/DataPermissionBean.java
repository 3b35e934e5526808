package com.lanrolix.li.easy.permission;

/**
 * checkPermissionV3's answer. status is the rule code DataPermissionHelper routes on; title is
 * the dialog text and may hold a literal "\n".
 */
public class DataPermissionBean {

    private int status;
    /**
     * "0" means not a VIP.
     */
    private String is_vip;
    /**
     * "1" means free publishing is open.
     */
    private String release_open_vip;
    private String title;

    public int getStatus() {
        return status;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getRelease_open_vip() {
        return release_open_vip;
    }

    public String getTitle() {
        return title;
    }
}
