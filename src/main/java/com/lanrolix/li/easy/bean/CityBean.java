package com.lanrolix.li.easy.bean;

import com.lanrolix.li.easy.utils.StringUtils;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A city of assets/citys.json ({"name":"北京市","pinyin":"beijing"}). The city list indexes it by
 * its pinyin, which is already latin, so "beijing" is listed under B.
 */
public class CityBean implements IndexableEntity {

    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return pinyin;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.pinyin = indexField;
    }

    /**
     * The pinyin from citys.json is kept; the index's own pinyin only fills a missing one.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        if (StringUtils.isEmpty(this.pinyin)) {
            this.pinyin = pinyin;
        }
    }
}
