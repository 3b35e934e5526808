package com.lanrolix.li.easy.bean;

/**
 * A withdrawal in GetTiXianListURL's list.
 */
public class TiXianBean {

    private String actionno;
    /**
     * Epoch seconds as text.
     */
    private String addtime;
    private String money;
    /**
     * "0" under review, anything else done.
     */
    private String status;

    public String getActionno() {
        return actionno;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
