/*
 * Holds app-wide static strings: keys and ids for the Bugly, WeChat, Baidu Map and UMeng SDKs,
 * plus a constant key name.
 */
package com.lanrolix.li.easy.constant;

public class Constant {

    /**
     * These SDK fields are not final, so any code can reassign them at runtime.
     */
    public static String BuglyKey = "YOUR_BUGLY_APP_ID";

    //微信APPID
    public static String WEXAPPID = "YOUR_WECHAT_APP_ID";

    //微信APPSecret
    public static String WEXAPPSecret = "YOUR_WECHAT_APP_SECRET";

    //百度地图WebServiceKey
    public static String BaiDu_Map_Web_Service_Api_Key = "YOUR_BAIDU_MAP_API_KEY";

    //UMENG
    public static String UMengAppKey = "YOUR_UMENG_APP_KEY";

    /**
     * Final, unlike the fields above, so it works as a fixed lookup key.
     */
    public static final String LocationRefusedTimeKey = "LocationRefusedTimeKey";
}
