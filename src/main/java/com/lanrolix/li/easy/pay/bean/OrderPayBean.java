package com.lanrolix.li.easy.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.lanrolix.li.easy.pay.base.BasePayBean;

/**
 * A server order to pay. For Alipay, sign is the whole signed order string; for WeChat the other
 * fields fill the PayReq and sign is its signature.
 */
public class OrderPayBean extends BasePayBean {

    private String orderid;
    private String sign;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * "package" is a Java keyword, hence the other field name.
     */
    @SerializedName("package")
    private String packageX;

    public String getOrderid() {
        return orderid;
    }

    public String getSign() {
        return sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }
}
