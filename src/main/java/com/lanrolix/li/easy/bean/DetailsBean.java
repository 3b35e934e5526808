package com.lanrolix.li.easy.bean;

/**
 * A recruit post as getRecruitDetail returns it (also the recruitInfo of releaseRecruitInfo).
 */
public class DetailsBean {

    private String id;
    private String title;
    /**
     * "0" or "0.00" means the wage is negotiable.
     */
    private String wage_day;
    private String worker_num;
    private String duration;
    private String time_ago;
    private String address;
    private String remark;
    private String icon1;
    /**
     * "1" means lodging is provided.
     */
    private String is_put_up;
    private String user_id;
    private String user_mobile;
    /**
     * Numeric text: 2 completed, 3 taken down, anything else open.
     */
    private String status;
    /**
     * Numeric text, 1 for a virtual post.
     */
    private String is_virtual;
    private String allowapplycount;
    /**
     * Baidu coordinates as text.
     */
    private String lat;
    private String lng;
    /**
     * 1 when the user has already taken the job.
     */
    private int is_apply;
    /**
     * 1 when the user has collected the post.
     */
    private int is_collect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getWage_day() {
        return wage_day;
    }

    public String getWorker_num() {
        return worker_num;
    }

    public String getDuration() {
        return duration;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIs_put_up() {
        return is_put_up;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getAllowapplycount() {
        return allowapplycount;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public int getIs_collect() {
        return is_collect;
    }
}
