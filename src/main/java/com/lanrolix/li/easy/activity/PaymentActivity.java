/*
 * Shows a payment screen for one order whose purpose (payType), amount, description and info rows
 * arrive as intent extras, and lets the user pick Alipay or WeChat and accept a protocol before
 * paying. Tapping pay first asks the server for order data, stores its "list" field in payBean,
 * then hands payBean to the chosen payment SDK. On SDK result 0, VIP types call setUserVIP and
 * other types call orderVerify, and a server resultCode of 1 from either leads to payFinish.
 * payFinish updates the cached user, posts EventBus events and navigates according to payType. The
 * views must be bound before initData runs, and payBean must be set before any call that reads its
 * order id.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.constant.Constant;
import com.lanrolix.li.easy.pay.alipay.AliPayWay;
import com.lanrolix.li.easy.pay.base.PayCallBack;
import com.lanrolix.li.easy.pay.bean.OrderPayBean;
import com.lanrolix.li.easy.pay.wechat.WeChatWay;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.AppUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.ScreenUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.TipAlertDialog;
import com.lanrolix.li.easy.view.TipAuthDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through PaymentActivity_ViewBinding, so none of these
     * view fields may be used before that call.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_info_container)
    LinearLayout infoContainerLayout;
    @BindView(R.id.cb_alipay_pay)
    CheckBox alipayCb;
    @BindView(R.id.cb_wx_pay)
    CheckBox wechatPayCb;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.btn_pay)
    Button payBtn;
    @BindView(R.id.cb_agree_protocol)
    CheckBox agreeProtocolCb;
    @BindView(R.id.tv_pay_protocol)
    TextView protocolTv;

    /**
     * These are overwritten in initData by getStringExtra, which returns null when an extra is
     * absent, so the empty-string start values do not survive a missing extra; recruit_id and
     * worker_num are checked with isEmpty before they are sent.
     */
    private String recruit_id = "";
    private String payMoney = "";
    private String payDes = "";
    private String worker_num;

    /**
     * One of the PayType constants below; it chooses the title, which protocol page opens, and the
     * payFinish branch.
     */
    @XZPayType
    private int payType;
    /**
     * Set to PayChannelWeiXin by defaultSetPayType and later by checkChange; pay() dispatches on
     * it.
     */
    @XZPayChannel
    private int payChannel;
    /**
     * Mirrors agreeProtocolCb and is written only by checkChange; pay() refuses to continue while
     * it is false.
     */
    private boolean isAgreePayProtocol;

    private Dialog mLoadingDialog;
    /**
     * Parsed from the "list" field of an order response; setUserVIP and orderVerify read its order
     * id, so they are only reached after a successful fetch.
     */
    private OrderPayBean payBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must come before initData, which writes to titleTv, protocolTv and
        // agreeProtocolCb; it also attaches the checkbox listeners that the later setChecked calls
        // rely on.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this,rlTitle);
        initData();
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        recruit_id = getIntent().getStringExtra("recruit_id");
        payMoney = getIntent().getStringExtra("pay_money");
        payDes = getIntent().getStringExtra("pay_des");
        // A missing pay_type extra falls back to PayTypeIssueInfo (0).
        payType = getIntent().getIntExtra("pay_type", PayTypeIssueInfo);
        worker_num=getIntent().getStringExtra("worker_num");
        ArrayList<String> infoList = getIntent().getStringArrayListExtra("pay_infos");

        // Types are paired by title, for example 0 and 3 both show the publishing-fee title. Only
        // PayTypeAuthInfo also relabels the protocol link, matching the auth branch in
        // onViewClicked. A value with no case keeps the layout's title.
        switch (payType){
            case PayTypeIssueInfo:
            case PayTypeIssueLookJobInfo:
                titleTv.setText("发布费用");
                break;
            case PayTypeOpenVIP:
            case PayTypeOpenSeniorVIP:
                titleTv.setText("VIP支付费用");
                break;
            case PayTypeCheckInfo:
            case PayTypeCheckLookJobInfo:
                titleTv.setText("查看支付");
                break;
            case PayTypeAuthInfo:
                titleTv.setText("认证费用");
                protocolTv.setText("《认证协议》");
                break;
        }

        // Each string becomes a 40dp-high row with a 10dp top margin, appended in list order. A
        // null or empty list adds no rows.
        if(infoList!=null&&infoList.size()>0){
            for(int i=0;i<infoList.size();i++){
                TextView infoTv=new TextView(this);
                infoTv.setTextColor(Color.parseColor("#666F77"));
                infoTv.setBackgroundColor(Color.parseColor("#ffffff"));
                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                infoTv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
               infoTv.setText(infoList.get(i));
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                       ScreenUtils.dp2px(this,40));
                lp.setMargins(0,ScreenUtils.dp2px(this,10),0,0);
                infoTv.setLayoutParams(lp);
                infoContainerLayout.addView(infoTv);
            }
        }

        // Through the listener bound in onCreate, a change of state here runs checkChange, which
        // copies the state into isAgreePayProtocol.
        agreeProtocolCb.setChecked(true);
    }

    private void loadData() {
        defaultSetPayType();
    }

    /**
     * Receives clicks from the back button, the pay button and the protocol link, which are told
     * apart by view id.
     */
    @OnClick({ R.id.btn_back, R.id.btn_pay, R.id.tv_pay_protocol })
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.tv_pay_protocol:
                // The auth fee type opens the auth protocol; every other payType opens the general
                // pay protocol.
                if(payType==PayTypeAuthInfo){
                    Intent authProtocolIntent = new Intent(PaymentActivity.this, ProtocolActivity.class);
                    authProtocolIntent.putExtra("protocol_type", ProtocolActivity.AUTH_PROTOCOL);
                    startActivity(authProtocolIntent);
                }else{
                    Intent intent = new Intent(PaymentActivity.this, ProtocolActivity.class);
                    intent.putExtra("protocol_type", ProtocolActivity.PAY_PROTOCOL);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The two channel boxes behave as a radio pair, and the agreement box only records its state.
     */
    @OnCheckedChanged({ R.id.cb_agree_protocol, R.id.cb_alipay_pay, R.id.cb_wx_pay })
    void checkChange(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.cb_agree_protocol:
                isAgreePayProtocol = isChecked;
                break;
            case R.id.cb_alipay_pay:
                // Only a box turning on acts. Its setChecked(false) on the other box re-enters
                // this method with isChecked false, which the guard ignores, so the calls do not
                // loop. Unchecking the active box by hand leaves payChannel unchanged.
                if (isChecked) {
                    payChannel = PayChannelAliPay;
                    alipayCb.setChecked(true);
                    wechatPayCb.setChecked(false);
                }
                break;
            case R.id.cb_wx_pay:
                if (isChecked) {
                    payChannel = PayChannelWeiXin;
                    alipayCb.setChecked(false);
                    wechatPayCb.setChecked(true);
                }
                break;
        }
    }

    /**
     * Does nothing but toast until the protocol is agreed. A payChannel outside the three
     * constants falls through the switch with no action.
     */
    private void pay() {
        if (!isAgreePayProtocol) {
            NToast.shortToast(this, "请同意《" + AppUtils.getAppName(this) + "支付协议》后支付");
            return;
        }
        switch (payChannel) {
            case PayChannelWeiXin:

                getWXPayOrderInfo();
                break;
            case PayChannelAliPay:

                getAliPayOrderInfo();
                break;
            case PayChannelVIPOffset:

                vipOffsetPay();
                break;
        }
    }

    /**
     * 微信支付
     */
    private void startWechatPay() {
        // The WeChat handler is obtained per app id. A result of 0 counts as paid; any other value
        // only shows a failure toast.
        WeChatWay.getInstance(Constant.WEXAPPID).startPay(this,payBean, new PayCallBack() {
            @Override
            public void onResponse(int result) {
                if (result == 0) {
                    if (payType == PayTypeOpenVIP || payType == PayTypeOpenSeniorVIP) {
                        setUserVIP();
                    } else {
                        orderVerify();
                    }
                } else {
                    NToast.shortToast(PaymentActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void startAliPay() {
        // Follows the same success and failure handling as startWechatPay, but creates a new
        // AliPayWay for each payment.
        new AliPayWay().startPay(this, payBean, new PayCallBack() {
            @Override
            public void onResponse(int result) {
                if (result == 0) {
                    if (payType == PayTypeOpenVIP || payType == PayTypeOpenSeniorVIP) {
                        setUserVIP();
                    } else {
                        orderVerify();
                    }
                } else {
                    NToast.shortToast(PaymentActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * Checking the box normally runs checkChange, which sets the same channel and unchecks Alipay.
     * The direct assignment still sets payChannel when the box is already checked and no change
     * event fires.
     */
    private void defaultSetPayType() {
        // 默认为微信支付
        payChannel = PayChannelWeiXin;
        wechatPayCb.setChecked(true);
    }

    private void payFinish() {
        // Disables the pay button and dims it to 40% opacity, so a finished order cannot be paid
        // again from this screen.
        payBtn.setEnabled(false);
        payBtn.setAlpha(0.4f);
        if (payType == PayTypeOpenVIP || payType == PayTypeOpenSeniorVIP) {
            // An authenticated VIP buyer is updated at once. Otherwise a dialog is shown whose two
            // buttons both apply the same VIP update; only confirm also opens UserAuthActivity.
            if(isAuth()){
                // Marks the cached user as VIP "1", saves it under "user_bean", posts event type
                // "16" and closes any open VipNewActivity before finishing.
                userinfo.setIs_vip("1");
                SPUtils.saveObject(this, "user_bean", "UserBean", userinfo);
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("16");
                EventBus.getDefault().post(eventBusCarrier);
                AppManager.getAppManager().finishActivity(VipNewActivity.class);
                finish();
            }else{
                TipAuthDialog.showTipDialog(PaymentActivity.this, false, new TipAlertDialog.OnSelectItemListenes() {
                    @Override
                    public void confirmClick() {
                        userinfo.setIs_vip("1");
                        SPUtils.saveObject(PaymentActivity.this, "user_bean", "UserBean", userinfo);
                        EventBusCarrier eventBusCarrier = new EventBusCarrier();
                        eventBusCarrier.setEventType("16");
                        EventBus.getDefault().post(eventBusCarrier);

                        Intent authIntent=new Intent(PaymentActivity.this,UserAuthActivity.class);
                        startActivity(authIntent);
                        AppManager.getAppManager().finishActivity(VipNewActivity.class);
                        finish();
                    }

                    @Override
                    public void cancelClick() {
                        userinfo.setIs_vip("1");
                        SPUtils.saveObject(PaymentActivity.this, "user_bean", "UserBean", userinfo);
                        EventBusCarrier eventBusCarrier = new EventBusCarrier();
                        eventBusCarrier.setEventType("16");
                        EventBus.getDefault().post(eventBusCarrier);

                        AppManager.getAppManager().finishActivity(VipNewActivity.class);
                        finish();
                    }
                });
            }

        } else if (payType == PayTypeAuthInfo) {
            // For the auth fee, posts event type "4", saves is_auth as "2" and opens
            // UserAuthFinishActivity with authState 0. This branch does not call finish().
            EventBusCarrier event = new EventBusCarrier();
            event.setEventType("4");
            EventBus.getDefault().post(event);

            userinfo.setIs_auth("2");
            SPUtils.saveObject(this, "user_bean", "UserBean", userinfo);
            Intent authIntent = new Intent(this, UserAuthFinishActivity.class);
            authIntent.putExtra("authState", 0);
            startActivity(authIntent);
        } else if (payType == PayTypeIssueInfo || payType == PayTypeIssueLookJobInfo) {
            // Publishing types (0 and 3) open SuccessActivity with the recruit id and payType,
            // then close this screen.
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra("id", recruit_id);
            intent.putExtra("type", payType);
            startActivity(intent);
            finish();
        } else {
            // Every remaining type, such as the view-info types 1 and 5, returns result code 1002
            // with the order id. The id is "" when payBean is still null, for example after a VIP
            // offset whose list was empty.
            Intent intent = new Intent();
            intent.putExtra("order_id", payBean == null ? "" : payBean.getOrderid());
            setResult(1002, intent);
            finish();
        }
    }

    /**
     * 获取微信订单
     */
    private void getWXPayOrderInfo() {
        // Builds the order request from the cached user, recruit id, amount, a fixed pay_name and
        // payType, then posts it. The loading dialog is dismissed on success, on a non-1
        // resultCode and on failure.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");

        Map<String, String> params = new HashMap<>(6);
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        // A null or empty recruit_id is sent as "".
        params.put("recruit_id", StringUtils.isEmpty(recruit_id) ? "" : recruit_id);
        params.put("payment", payMoney);
        params.put("pay_name", "yzg_pro");
        params.put("type", String.valueOf(payType));
        // Only the WeChat order request carries this fixed "ip" value; the Alipay request leaves
        // it out.
        params.put("ip", "203.0.113.106");

        HttpHelper.postRequest(this, RequestUrl.getWXPayOrderInfoURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String backCallData, int requstCode, int resultCode) {
                // Only resultCode 1 is treated as success. Other codes, and a missing or
                // unparsable "list", end silently with just the dialog dismissed.
                if (1 == resultCode) {
                    try {
                        JSONObject object = new JSONObject(backCallData);
                        String payBeanStr = object.getString("list");
                        payBean = JsonUtils.jsonToObject(payBeanStr, OrderPayBean.class);
                        startWechatPay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after startWechatPay has returned, so the dialog stays up until the SDK has
                // been asked to start.
                mLoadingDialog.dismiss();
            }

            @Override
            public void fail(Call ca, Exception e, int error) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取阿里支付订单
     */
    private void getAliPayOrderInfo() {
        // Sends the same parameters as getWXPayOrderInfo except "ip", then continues into
        // startAliPay on resultCode 1.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");

        Map<String, String> params = new HashMap<>(5);
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("recruit_id", StringUtils.isEmpty(recruit_id) ? "" : recruit_id);
        params.put("payment", payMoney);
        params.put("pay_name", "yzg_pro");
        params.put("type", String.valueOf(payType));

        HttpHelper.postRequest(this, RequestUrl.getAliPayOrderInfoURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String backCallData, int requstCode, int resultCode) {
                if (1 == resultCode) {
                    try {
                        JSONObject object = new JSONObject(backCallData);
                        String payBeanStr = object.getString("list");
                        payBean = JsonUtils.jsonToObject(payBeanStr, OrderPayBean.class);
                        startAliPay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void fail(Call ca, Exception e, int error) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * VIP 抵消
     */
    private void vipOffsetPay() {
        // Settles the order through the VIP offset endpoint with no SDK step. It also sends
        // worker_num, and resultCode 1 leads straight to payFinish.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");

        Map<String, String> params = new HashMap<>();
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("worker_num",StringUtils.isEmpty(worker_num)?"":worker_num);
        params.put("recruit_id", StringUtils.isEmpty(recruit_id) ? "" : recruit_id);
        params.put("payment", payMoney);
        params.put("type", String.valueOf(payType));

        HttpHelper.postRequest(this, RequestUrl.VIPOffsetURl, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String backCallData, int requstCode, int resultCode) {
                mLoadingDialog.dismiss();
                if (1 == resultCode) {
                    try {
                        JSONObject object = new JSONObject(backCallData);
                        String payBeanStr = object.getString("list");
                        // An empty "list" or "[]" means no order object came back. payBean then
                        // keeps its previous value, which may be null, and payFinish still runs.
                        if (!StringUtils.isEmpty(payBeanStr) && !payBeanStr.equals("[]")) {
                            payBean = JsonUtils.jsonToObject(payBeanStr, OrderPayBean.class);
                        }
                        payFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(Call ca, Exception e, int error) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 订单验证
     */
    private void orderVerify() {
        // Reached from the SDK callbacks only after payBean has been filled by the order request.
        // It confirms the order id with the server before payFinish.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        Map<String, String> params = new HashMap<String, String>(3);
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("orderid", payBean.getOrderid());

        HttpHelper.postRequest(this, RequestUrl.OrderVerifyUrl, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String backCallData, int requstCode, int resultCode) {
                mLoadingDialog.dismiss();
                if (1 == resultCode) {
                    try {
                        payFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(Call ca, Exception e, int error) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 设置用户为VIP 用户
     */
    private void setUserVIP() {
        // Sends the same token, user and order id as orderVerify but to the VIP endpoint; it is
        // used for types 2 and 6.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        Map<String, String> params = new HashMap<String, String>(3);
        params.put("token", userinfo.getToken());
        params.put("user_id", userinfo.getUid());
        params.put("orderid", payBean.getOrderid());

        HttpHelper.postRequest(this, RequestUrl.SetUserVIPURLV1, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String backCallData, int requstCode, int resultCode) {
                mLoadingDialog.dismiss();
                if (1 == resultCode) {
                    try {
                        payFinish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(Call ca, Exception e, int error) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initView() {
    }

    /**
     * A source-only marker on payType with no value list, so the compiler does not restrict the
     * field to the constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface XZPayType {
    }

    public static final int PayTypeIssueInfo = 0; // 发布信息

    public static final int PayTypeCheckInfo = 1; // 查看信息

    public static final int PayTypeOpenVIP = 2; // 开通VIP

    /**
     * Types 3 and 5 share titles with 0 and 1. Type 3 shares the SuccessActivity branch with 0,
     * and type 5 falls into the result-1002 branch with 1.
     */
    public static final int PayTypeIssueLookJobInfo = 3;

    public static final int PayTypeAuthInfo = 4; // 认证费用

    public static final int PayTypeCheckLookJobInfo = 5;

    public static final int PayTypeOpenSeniorVIP = 6; // 开通高级VIP


    @Retention(RetentionPolicy.SOURCE)
    public @interface XZPayChannel{}

    /**
     * Values for payChannel. The checkboxes select only 1 and 2; 3 routes pay() to vipOffsetPay.
     */
    public static final int PayChannelAliPay=1;

    public static final int PayChannelWeiXin=2;

    public static final int PayChannelVIPOffset=3;
}
