package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat friends platform (share service, see
 * cn.sharesdk.onekeyshare.OnekeyShare).
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
