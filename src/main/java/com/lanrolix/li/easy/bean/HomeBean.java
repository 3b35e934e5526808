/*
 * Holds one listing's values as public fields with no accessors; all are Strings except distance,
 * a Double that stays null when unset rather than 0, so unboxing it without a check throws
 * NullPointerException.
 */
package com.lanrolix.li.easy.bean;

public class HomeBean {

        public String id;
        public String title;
        public String user_id;
        /**
         * Coordinates kept as Strings; distance is not computed from them here.
         */
        public String lat;
        public String lng;
        public String pid;
        public String worker_num;
        public String start_time;
        public String duration;
        public String experience;
        public String remark;
        public String wage_day;
        public String skill_id;
        public String is_put_up;
        public String status;
        public String cerate_time;
        public String update_time;
        public String time_ago;
        public String address;
        public String is_virtual;
        public String skill_child_name;
        public String skill_parent_name;
        public String skill_name_child;
        public String icon;
        public Double distance;
        public String icon1;
}
