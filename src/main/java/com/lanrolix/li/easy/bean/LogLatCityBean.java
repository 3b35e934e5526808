package com.lanrolix.li.easy.bean;

import java.util.List;

/**
 * A province of assets/latlngCity.json with its cities as children. getPickerViewText is the
 * text the options picker shows for an item.
 */
public class LogLatCityBean {

    private String name;
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class ChildrenBean {

        private String name;

        public String getName() {
            return name;
        }

        public String getPickerViewText() {
            return name;
        }
    }
}
