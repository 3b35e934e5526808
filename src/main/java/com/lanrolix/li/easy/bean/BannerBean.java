/*
 * Plain holder of banner values as public Strings, all null until assigned.
 */
package com.lanrolix.li.easy.bean;

public class BannerBean {

    public String id;
    public String title;
    public String addtime;
    public String picture;
    public String status;
    public String view;
    public String url;
    public String url_thumb;

}
