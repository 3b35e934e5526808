/*
 * Builds every server address the app calls as a string constant, grouped by feature, all derived
 * from the single BASE_URL. Each one is a static final String made only of constants, so Java
 * copies its value into every class that reads it. After editing BASE_URL, every such class must
 * be recompiled along with this one.
 */
package com.lanrolix.li.easy.utils;

/**
 * 接口地址
 * Every API is BASE_URL + "/api/" + its own name, and every web page BASE_URL + "/page/" + its
 * own name. MyApplication switches a 403/404 reply over to the other host of the pair.
 */
public class RequestUrl {

    /**
     * Main host; the failover host is https://backend-b.example/index.php?s=
     */
    private static final String BASE_URL = "http://backend-a.example/index.php?s=";

    /**
     * BASE_URL already ends in a query string whose s parameter carries the route, so each path
     * starts with a slash inside that parameter. Any further query parameter added to one of these
     * addresses must therefore begin with & rather than ?.
     */
    private static final String API = BASE_URL + "/api/";

    /**
     * Same layout as API for web pages; only the /page/ segment differs, so a page and an API with
     * the same name stay separate routes.
     */
    private static final String PAGE = BASE_URL + "/page/";

    //用户
    public static final String login = API + "login";
    /**
     * For example, login is BASE_URL followed by /api/login. The quoted name is written apart from
     * the field name, so renaming a field leaves the request path unchanged, while editing the
     * quoted text changes the route called.
     */
    public static final String quickLogin = API + "quickLogin";
    public static final String register = API + "register";
    public static final String sendcode = API + "sendcode";
    public static final String ResetPwdURL = API + "ResetPwdURL";
    public static final String GetUserInfoURL = API + "GetUserInfoURL";
    public static final String EditUsrInfoURL = API + "EditUsrInfoURL";
    public static final String BindInvite = API + "BindInvite";
    public static final String UploadCurLocationURL = API + "UploadCurLocationURL";
    public static final String VersionUpdateURL = API + "VersionUpdateURL";

    //首页与招工
    public static final String getBannerList = API + "getBannerList";
    public static final String getSkillList = API + "getSkillList";
    public static final String getRecruitList = API + "getRecruitList";
    public static final String getRecruitDetail = API + "getRecruitDetail";
    public static final String releaseRecruitInfo = API + "releaseRecruitInfo";
    public static final String setMyCollection = API + "setMyCollection";
    public static final String reportUrl = API + "reportUrl";

    //找活
    public static final String getLookJobList = API + "getLookJobList";
    public static final String getLookJobDetail = API + "getLookJobDetail";
    public static final String getLookJobTel = API + "getLookJobTel";
    public static final String issueLookJob = API + "issueLookJob";

    //查看权限
    public static final String checkTelByNumber = API + "checkTelByNumber";
    /**
     * The quoted route is sent exactly as written, including its case, so keep the text unchanged
     * when touching these lines.
     */
    public static final String checkPermissionV3 = API + "checkPermissionV3";

    //订单
    public static final String GetRecruitStaffURL = API + "GetRecruitStaffURL";
    public static final String DeleteRecruitStaffURL = API + "DeleteRecruitStaffURL";
    public static final String DidFinishRecruitStaffURL = API + "DidFinishRecruitStaffURL";
    public static final String endRecruitStaffURL = API + "endRecruitStaffURL";
    public static final String CancelRecruitApplyURL = API + "CancelRecruitApplyURL";
    public static final String getMyApply = API + "getMyApply";
    public static final String myCheckList = API + "myCheckList";
    public static final String myLookJobList = API + "myLookJobList";
    /**
     * Params user_id, token, page, pagesize; list holds recruit posts shaped as getRecruitList rows.
     */
    public static final String getMyCollectListURL = API + "getMyCollectListURL";

    //会员与支付
    public static final String getVipInfoURL = API + "getVipInfoURL";
    public static final String getVipUsers = API + "getVipUsers";
    public static final String getWXPayOrderInfoURL = API + "getWXPayOrderInfoURL";
    public static final String getAliPayOrderInfoURL = API + "getAliPayOrderInfoURL";
    public static final String VIPOffsetURl = API + "VIPOffsetURl";
    public static final String OrderVerifyUrl = API + "OrderVerifyUrl";
    public static final String SetUserVIPURLV1 = API + "SetUserVIPURLV1";
    public static final String RealNameReplenisAuthURL = API + "RealNameReplenisAuthURL";

    //邀请与提现
    public static final String GetMyInviteURL = API + "GetMyInviteURL";
    public static final String GetTiXianListURL = API + "GetTiXianListURL";
    public static final String ApplyTiXianURL = API + "ApplyTiXianURL";
    /**
     * Params user_id, token, alipaynumber, alipayname; list holds the updated user.
     */
    public static final String BindZfbURL = API + "BindZfbURL";

    //IP定位
    public static final String getAddress = API + "getAddress";

    //网页
    public static final String About_Us_URL = PAGE + "About_Us_URL";
    /**
     * These addresses use PAGE, so their s parameter carries /page/ rather than /api/.
     */
    public static final String AUTH_Protocol_URL = PAGE + "AUTH_Protocol_URL";
    public static final String Pay_Protocol_URL = PAGE + "Pay_Protocol_URL";
    public static final String Undo_Protocol_URL = PAGE + "Undo_Protocol_URL";
    public static final String VIP_Protocol_URL = PAGE + "VIP_Protocol_URL";
    public static final String Invite_URL = PAGE + "Invite_URL";
}
