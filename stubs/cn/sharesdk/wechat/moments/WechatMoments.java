package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WeChat moments platform (share service, see
 * cn.sharesdk.onekeyshare.OnekeyShare).
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
