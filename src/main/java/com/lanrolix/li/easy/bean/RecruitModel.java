/*
 * Read-only record of one recruit post as the order lists hold it: fields are filled by name, the
 * only setter is the nested row's status, and missing values stay null. Counts, coordinates and
 * status codes are all text, so they must be compared as strings or parsed before arithmetic. The
 * post and its applicant rows are Serializable, so the whole object graph can travel as an extra.
 */
package com.lanrolix.li.easy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recruit post in the order lists. Serializable: it travels as the "recruit_bean" extra.
 */
public class RecruitModel implements Serializable {

    private String id;
    private String title;
    private String skill_id;
    /**
     * "0" or "0.00" means the wage is negotiable.
     */
    private String wage_day;
    private String worker_num;
    private String experience;
    private String start_time;
    private String duration;
    private String time_ago;
    private String address;
    private String city;
    private String province;
    /**
     * lat and lng are text; parse both before numeric use, since nothing here checks that they
     * hold numbers.
     */
    private String lat;
    private String lng;
    /**
     * Compared as text, not a boolean.
     */
    private String is_put_up;
    private String remark;
    private String icon1;
    /**
     * Numeric text; in getMyApply rows 0 pending, 1 applied, 2 refused.
     */
    private String status;
    /**
     * Text like the other counts; comparing it with worker_num or apply_user_count needs both
     * parsed, and a blank value makes Integer.parseInt throw.
     */
    private String apply_count;
    /**
     * Workers already chosen, as text.
     */
    private String apply_user_count;
    /**
     * Id of the user's application in getMyApply rows.
     */
    private String applyid;
    /**
     * Workers who applied.
     */
    private List<ApplyUserListBean> applyUserList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSkill_id() {
        return skill_id;
    }

    public String getWage_day() {
        return wage_day;
    }

    public String getWorker_num() {
        return worker_num;
    }

    public String getExperience() {
        return experience;
    }

    public String getStart_time() {
        return start_time;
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

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIs_put_up() {
        return is_put_up;
    }

    public String getRemark() {
        return remark;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getStatus() {
        return status;
    }

    public String getApply_count() {
        return apply_count;
    }

    public String getApply_user_count() {
        return apply_user_count;
    }

    public String getApplyid() {
        return applyid;
    }

    /**
     * null when no list was filled in; check before iterating.
     */
    public List<ApplyUserListBean> getApplyUserList() {
        return applyUserList;
    }

    /**
     * Serializable as well, because serialization writes the whole object graph and a
     * non-serializable row in applyUserList would throw NotSerializableException.
     */
    public static class ApplyUserListBean implements Serializable {

        private String uid;
        private String realname;
        private String mobile;
        private String user_photo;
        private String work_experience;
        private String worker_num;
        private String introduce;
        /**
         * "0" undecided, "1" chosen, "2" refused.
         */
        private String status;

        public String getUid() {
            return uid;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public String getWorker_num() {
            return worker_num;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in the model, so a row's choice can be updated in memory; it changes
         * this object only, and a copy deserialized from an extra does not see it.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
