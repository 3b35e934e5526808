package com.lanrolix.li.easy.pay.base;

import java.io.Serializable;

/**
 * 数据封装实体类顶层基类
 */
public class BasePayBean implements Serializable{

    /**
     * 后台请求方法中最顶层类型,尽量不加入太多数据,只监管类型是否正确
     */
}
