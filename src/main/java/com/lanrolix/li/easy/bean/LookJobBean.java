/*
 * Read-only record of one job-seeking post: only getters exist, so fields keep what was filled in
 * by field name, and missing ones stay null, or 0 for is_view. Flags such as status, is_auth and
 * is_virtual are numeric text and must be compared as strings, unlike the int is_view. The nested
 * viewer rows are Serializable too, so the whole object graph can go into an extra.
 */
package com.lanrolix.li.easy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A worker's job-seeking post. Serializable: it travels as the "look_bean" extra.
 */
public class LookJobBean implements Serializable {

    private String id;
    private String user_id;
    private String title;
    private String skill_child_name;
    private String realname;
    private String user_mobile;
    private String province;
    private String city;
    /**
     * Years of experience as text.
     */
    private String experience;
    private String remark;
    private String time_ago;
    /**
     * "1" means the worker is verified.
     */
    private String is_auth;
    /**
     * Numeric text; 1 means the post is open.
     */
    private String status;
    /**
     * Display text for the status, separate from the numeric status; this class does not keep the
     * two in step.
     */
    private String status_name;
    /**
     * Numeric text, 1 for a virtual post.
     */
    private String is_virtual;
    /**
     * 1 when the user has already unlocked the contact.
     */
    private int is_view;
    /**
     * Bosses who viewed this post.
     */
    private List<ViewUserListBean> viewUserList;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSkill_child_name() {
        return skill_child_name;
    }

    public String getRealname() {
        return realname;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getExperience() {
        return experience;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    /**
     * An int, so an absent value reads as 0, the not-yet-unlocked state.
     */
    public int getIs_view() {
        return is_view;
    }

    /**
     * null when no list was filled in, so check before iterating.
     */
    public List<ViewUserListBean> getViewUserList() {
        return viewUserList;
    }

    /**
     * Must stay Serializable, or serializing a post whose viewer list is not empty throws
     * NotSerializableException.
     */
    public static class ViewUserListBean implements Serializable {

        private String realname;
        private String user_photo;
        private String mobile;

        public String getRealname() {
            return realname;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
