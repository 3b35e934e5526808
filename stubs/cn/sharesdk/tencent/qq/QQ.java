package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (share service, see cn.sharesdk.onekeyshare.OnekeyShare).
 */
public class QQ {

    public static final String NAME = "QQ";
}
