/*
 * Asks the server whether the user may go on with an action and turns the reply into either a
 * CheckPerResultListener callback or a two-button tip dialog. checkDataPer shows a loading dialog
 * and sends the map. It parses the reply's "list" object into DataPermissionBean and hands it to
 * handlePer with the map's "type" and "enter_type" values. handlePer checks things in a fixed
 * order: status 102, status 100, the enter_type "0" shortcut, the type "1" share path, and last a
 * dialog whose button texts and click actions depend on the status.
 */
package com.lanrolix.li.easy.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lanrolix.li.easy.activity.UserAuthActivity;
import com.lanrolix.li.easy.activity.VipNewActivity;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.view.TipAlert2Dialog;
import com.lanrolix.li.easy.view.TipAlertDialog;
import com.lanrolix.li.easy.view.TipAuthDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 数据权限检验助手类
 */

public class DataPermissionHelper {


    public DataPermissionHelper() {

    }

    /**
     * type( 0: 自定义检验  1：发布检验   2：查看检验  3：标签检验) enter_type( 0 首页数据拦截  1 发布需要的数据拦截)
     */
    public void checkDataPer(final Context context, final Map<String, String> map, final CheckPerResultListener checkPerResultListener) {

        // Created once per helper and shown again on later calls. It is dismissed in both the
        // success and fail paths.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialogUtils.createLoadingDialog(context, "");
        } else {
            mLoadingDialog.show();
        }

        // The same map is given to the request and read again in the callback for type and
        // enter_type.
        HttpHelper.getRequest(context, RequestUrl.checkPermissionV3, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int success) {
                mLoadingDialog.dismiss();
                // When success is not 1 the dialog is closed and nothing else happens: no toast
                // and no listener call.
                if (1 == success) {

                    DataPermissionBean dataPermissionBean = null;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String list = jsonObject.getString("list");
                        // Only the nested list object is mapped to the bean. A missing key,
                        // malformed JSON, or any exception thrown inside handlePer ends in the
                        // catch below and a toast.
                        dataPermissionBean = JsonUtils.jsonToObject(list, DataPermissionBean.class);
                        handlePer(context, map.get("type"), map.get("enter_type"), dataPermissionBean, checkPerResultListener);
                    } catch (Exception e) {
                        NToast.shortToast(context, "检测异常");
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                // A failed request only shows a toast; the listener is not called.
                mLoadingDialog.dismiss();
                NToast.shortToast(context, "数据请求异常");
            }
        });
    }

    /**
     * Kept across calls so one dialog instance is reused; it is assigned only inside checkDataPer.
     */
    public Dialog mLoadingDialog;

    /**
     * 当前权限检验回调
     */
    public CheckPerResultListener checkPerResultListener;


    /**
     * type( 0: 自定义检验  1：发布检验   2：查看检验  3：标签检验) enter_type( 0 首页数据拦截  1 发布需要的数据拦截)
     */
    private void handlePer(final Context context, String type, String enter_type, final DataPermissionBean dataPermissionBean, final CheckPerResultListener resultListener) {

        //未实名认证
        if (dataPermissionBean.getStatus() == 102) {
            // Status 102 shows the auth dialog and stops without any listener call; confirming
            // opens UserAuthActivity.
            TipAuthDialog.showTipDialog(context, true, new TipAlertDialog.OnSelectItemListenes() {
                @Override
                public void confirmClick() {
                    Intent intent = new Intent(context, UserAuthActivity.class);
                    context.startActivity(intent);
                }
            });
            return;
        }

        //虚假信息标记直接去下一步
        if (dataPermissionBean.getStatus() == 100) {
            // virtualSingle has an empty default, so a listener that doesn't override it sees
            // nothing for status 100.
            resultListener.virtualSingle();
            return;
        }

        // For enter_type "0", permissionThrough gets an empty map when is_vip is not "0", when
        // status is 301, or when release_open_vip is "1". Otherwise, for example with is_vip "0",
        // status 104 and release_open_vip "0", the flow falls through to the checks below.
        if (enter_type != null && enter_type.equals("0")) {
            if (dataPermissionBean.getIs_vip().equals("0") && dataPermissionBean.getStatus() != 301) {
                if (dataPermissionBean.getRelease_open_vip().equals("1")) {
                    resultListener.permissionThrough(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    return;
                }
            } else {
                resultListener.permissionThrough(dataPermissionBean.getStatus(), new HashMap<String, String>());
                return;
            }
        }

        //走正常通道
        if (type.equals("1") && (dataPermissionBean.getStatus() == 101 || dataPermissionBean.getStatus() == 301)) {
            // For type "1" with status 101 or 301 no dialog is shown; shareNext gets cate_type "1"
            // for 101 and "3" for 301.
            final String cateType = dataPermissionBean.getStatus() == 101 ? "1" : "3";
            resultListener.shareNext(dataPermissionBean.getStatus(), new HashMap<String, String>() {{
                put("cate_type", cateType);
            }});
        } else {

            // Every other case shows a dialog. The title word differs only for type "2" and is
            // appended to some button texts, so status 105 with type "2" gives the right text
            // "续费后查看".
            String title = null;

            String leftText = null;//左按钮

            String rightText = null;//右按钮

            //查看检验
            if (type.equals("2")) {
                title = "查看";
            }
            //报名发布/检验
            else {
                title = "发布";
            }

            // For 104, 303, 106, 204, 105, 203 and 103, permissionDenied fires before the dialog
            // appears, whatever button is pressed later. For 101, 301 and 302 only texts are set,
            // and the listener is called on a click. Any text left unset is passed to the dialog
            // as null.
            switch (dataPermissionBean.getStatus()) {
                case 104://继续发布
                    leftText = "明日再来";
                    rightText = "立即升级";
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                case 303://开通VIP发布&&不可免费通道发布
                    rightText = "开通VIP" + title;
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                case 106://可投诉
                    leftText = "好的";
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                case 204://不可投诉
                    leftText = "明日再来";
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                case 105://重新开始
                    rightText = "续费后" + title;
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                case 101://可发布
                    rightText = "VIP" + title;
                    break;
                case 203://续费后再发布
                    rightText = "续费后" + title;
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                case 301://邀约免费额度不足并可免费邀约次数>0&&发布中
                case 302://开启免费发布&&待推荐
                    leftText = "分享后" + title;
                    rightText = "VIP查看";
                    break;
                case 103://开通VIP发布&&不可免费通道发布
                    rightText = "立即升级";
                    resultListener.permissionDenied(dataPermissionBean.getStatus(), new HashMap<String, String>());
                    break;
                // Any other status sets no button text and calls no listener, yet the dialog below
                // is still shown with the server title.
                default:
                    break;
            }


            String contentString = dataPermissionBean.getTitle();

            // The server title may hold literal backslash-n pairs, and replace turns each into a
            // real line break. A null title throws NullPointerException, which the catch in
            // checkDataPer turns into the error toast.
            TipAlert2Dialog.showDialog(context, "提示", contentString.replace("\\n", "\n"), leftText, rightText, new TipAlert2Dialog.OnClickItemListenes() {
                @Override
                public void cancelClick() {
                    // The left button acts only for 103 (onlyShare) and for 301 or 302 (shareNext
                    // with cate_type "3"); for other statuses nothing is called here.
                    switch (dataPermissionBean.getStatus()) {
                        case 103://开通VIP发布&&不可免费通道发布
                            resultListener.onlyShare();
                            break;
                        case 301://邀约免费额度不足并可免费邀约次数>0&&发布中
                        case 302://开启免费发布&&待推荐
                            resultListener.shareNext(dataPermissionBean.getStatus(), new HashMap<String, String>() {{
                                put("cate_type", "3");
                            }});
                            break;
                    }
                }

                @Override
                public void confirmClick() {
                    // The right button passes 101 through with cate_type "1" and opens
                    // VipNewActivity for 103, 104, 105, 301, 302 and 303. For 106, 203, 204 and
                    // any other status nothing is called here.
                    switch (dataPermissionBean.getStatus()) {
                        case 101://可发布
                            resultListener.permissionThrough(dataPermissionBean.getStatus(), new HashMap<String, String>() {{
                                put("cate_type", "1");
                            }});
                            break;
                        //升级
                        case 103://开通VIP发布&&不可免费通道发布
                        case 104://继续发布&&可发布
                            Intent intent = new Intent(context, VipNewActivity.class);
                            context.startActivity(intent);
                            break;
                        case 303://开通VIP发布  VIP
                            Intent intent1 = new Intent(context, VipNewActivity.class);
                            context.startActivity(intent1);
                            break;
                        case 301://邀约免费额度不足并可免费邀约次数>0&&发布中  VIP
                        case 302://开启免费发布    VIP
                            Intent intent2 = new Intent(context, VipNewActivity.class);
                            context.startActivity(intent2);
                            break;
                        case 105://重新开始发布 升级
                            Intent intent3 = new Intent(context, VipNewActivity.class);
                            context.startActivity(intent3);
                            break;
                    }
                }
            });
        }
    }


    /**
     * 检验权限通过回调事件
     */
    public interface CheckPerResultListener {
        /**
         * 仅分享
         */
        default void onlyShare() {
        }

        /**
         * 分享下一步
         *
         * @param status    状态
         * @param configMap 配置参数    cate_type
         */
        default void shareNext(int status, Map<String, String> configMap) {
        }

        /**
         * 权限不足作相应处理回调
         *
         * @param status    状态
         * @param configMap 配置参数
         */
        void permissionDenied(int status, Map<String, String> configMap);

        /**
         * 权限通过作相应操作回调
         */
        void permissionThrough(int status, Map<String, String> configMap);

        /**
         * 虚假信息 默认不处理  执行下一步
         */
        default void virtualSingle(){

        }
    }
}
