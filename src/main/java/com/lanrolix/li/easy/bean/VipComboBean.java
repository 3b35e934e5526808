/*
 * Holds one membership option's name, counts, original and current price and privilege text as
 * Strings plus an int type, each with a getter and setter. Unlike SkillBean and UserBean it does
 * not implement Serializable, so it cannot go into a Bundle as a Serializable extra.
 */
package com.lanrolix.li.easy.bean;

public class VipComboBean {

    private String name;
    private String vip_number;
    private String vip_daynumber;
    /**
     * Both prices are Strings; comparing them as text orders by characters, for example "9" after
     * "10", so parse them before comparing or computing a discount.
     */
    private String vip_original_price;
    private String vip_price;
    private String vip_privilege;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int type;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVip_number() {
        return vip_number;
    }

    public void setVip_number(String vip_number) {
        this.vip_number = vip_number;
    }

    public String getVip_daynumber() {
        return vip_daynumber;
    }

    public void setVip_daynumber(String vip_daynumber) {
        this.vip_daynumber = vip_daynumber;
    }

    public String getVip_original_price() {
        return vip_original_price;
    }

    public void setVip_original_price(String vip_original_price) {
        this.vip_original_price = vip_original_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_privilege() {
        return vip_privilege;
    }

    public void setVip_privilege(String vip_privilege) {
        this.vip_privilege = vip_privilege;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
