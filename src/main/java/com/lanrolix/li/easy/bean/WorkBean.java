package com.lanrolix.li.easy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A work category tile. icon is an image url; customIcon, when not 0, is a local drawable used
 * instead (the "更多" tile). Serializable: it travels as the "listobj" extra.
 */
public class WorkBean implements Serializable {

    /**
     * null for the "更多" tile.
     */
    public String id;
    public boolean isSelect;
    private String title;
    private String icon;
    private int customIcon;
    /**
     * Sub-skills of this category.
     */
    private List<SkillBean> skillBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCustomIcon() {
        return customIcon;
    }

    public void setCustomIcon(int customIcon) {
        this.customIcon = customIcon;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<SkillBean> getSkillBeanList() {
        return skillBeanList;
    }

    public void setSkillBeanList(List<SkillBean> skillBeanList) {
        this.skillBeanList = skillBeanList;
    }
}
