/*
 * Mutable holder of three place names, each with a plain getter and setter; nothing is validated,
 * so a name never set reads as null.
 */
package com.lanrolix.li.easy.bean;

/**
 * Place names of a location fix; the coordinates travel beside it.
 */
public class LocationBean {

    private String province;
    private String city;
    /**
     * Full address text; province and city are not derived from it here.
     */
    private String addrStr;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
