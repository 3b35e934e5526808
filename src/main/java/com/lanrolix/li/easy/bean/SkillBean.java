/*
 * Public String fields only; being Serializable, instances can be passed as Serializable extras.
 */
package com.lanrolix.li.easy.bean;

import java.io.Serializable;

public class SkillBean implements Serializable {

    public String id;
    public String parent_id;
    public String title;
    public String parent_name;

}
