/*
 * Mutable holder for one picked place: each of the six text fields has a plain getter and setter,
 * nothing is checked or converted, and any field never set stays null.
 */
package com.lanrolix.li.easy.bean;

/**
 * A place picked on the map; lat and lng are Baidu coordinates kept as text.
 */
public class AddressBean {

    private String name;
    private String addr;
    private String city;
    private String province;
    /**
     * Being text, lat and lng must be parsed before any numeric use; this class never checks that
     * they hold numbers.
     */
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
