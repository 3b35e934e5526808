/*
 * Lets the user request a withdrawal of an amount entered on screen, pre-filled from the
 * "balance_money" intent extra. onCreate binds the views and registers with EventBus, then fills
 * the texts from userinfo. The submit button runs tiXianPreare, which validates the amount before
 * tiXian sends it with the user's id and token. handleEvent redraws the account line and the edit
 * label when an event of type "16" arrives, and onDestroy unregisters so the bus stops delivering
 * to a finished screen.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.utils.DigitUtils;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TixianActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_tixian_money)
    EditText tiXianMoneyEt;
    @BindView(R.id.tv_zfb_account)
    TextView zfbAccountTv;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.btn_tx)
    Button btnTx;
    @BindView(R.id.tv_des)
    TextView desTv;

    /**
     * Amount passed in by the caller; it is the field's initial value and is written back whenever
     * tv_all is tapped.
     */
    String balanceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        // Views must be bound here, before initData writes into desTv, zfbAccountTv and
        // tiXianMoneyEt.
        ButterKnife.bind(this);
        // Registered so handleEvent receives events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        initViews();
    }

    private void initData() {
        balanceMoney = getIntent().getStringExtra("balance_money");
        desTv.setText("提现申请提交后，会在3个工作日内打款至绑定的支付宝账号，如有异常请联系客服" + userinfo.getComplaints_phone() + ".");
        zfbAccountTv.setText("提现至支付宝账号：" + DigitUtils.phoneHide(userinfo.getAlipaynumber()));
        tiXianMoneyEt.setText(balanceMoney);
    }

    private void initViews() {
        StatusBarUtil.immersive(TixianActivity.this);
        StatusBarUtil.setPaddingSmart(TixianActivity.this, rlTitle);
    }

    /**
     * Created anew for each submission in tiXian and dismissed by both the success and the fail
     * callback.
     */
    Dialog mLoadingDialog;

    @OnClick({R.id.btn_back, R.id.btn_tx, R.id.tv_all, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_tx:
                tiXianPreare();
                break;
            case R.id.tv_all:
                tiXianMoneyEt.setText(balanceMoney);
                break;
            case R.id.tv_edit:
                // is_alipay must hold an integer string or parseInt throws; only the value 1 leads
                // to ZfbBindSuccessActivity, and any other number leads to ZfbBindActivity.
                if (1 == Integer.parseInt(userinfo.getIs_alipay())) {
                    startActivity(new Intent(TixianActivity.this, ZfbBindSuccessActivity.class));
                } else {
                    startActivity(new Intent(TixianActivity.this, ZfbBindActivity.class));
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        //支付宝账户绑定
        if (eventBusCarrier.getEventType().equals("16")) {
            // userinfo is refreshed before the branch below reads is_alipay and the account number
            // from it.
            refreshUserInfo();
            if (1 == Integer.parseInt(userinfo.getIs_alipay())) {
                zfbAccountTv.setText("提现至支付宝账号：" + DigitUtils.phoneHide(userinfo.getAlipaynumber()));
                tvEdit.setText("编辑");
            } else {
                zfbAccountTv.setText("未绑定支付宝");
                tvEdit.setText("绑定");
            }
        }
    }

    /**
     * Empty input shows the field's hint as the message. Amounts that are not a number (such as
     * "." alone), zero or negative are rejected before any request is sent.
     */
    private void tiXianPreare() {
        String money = tiXianMoneyEt.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            NToast.shortToast(TixianActivity.this, tiXianMoneyEt.getHint().toString().trim());
        } else if (!money.matches("\\d+\\.?\\d*|\\.\\d+") || Double.valueOf(money) <= 0) {
            NToast.shortToast(TixianActivity.this, "非法提现金额");
        } else {
            tiXian();
        }
    }

    private void tiXian() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(TixianActivity.this, "提交中");
        Map<String, String> map = new HashMap<>(4);
        map.put("user_id", userinfo.getUid());
        map.put("token", userinfo.getToken());
        // The amount is read from the field again, trimmed the same way, so it is the same text
        // tiXianPreare just validated.
        map.put("money", tiXianMoneyEt.getText().toString().trim());
        HttpHelper.getRequest(TixianActivity.this, RequestUrl.ApplyTiXianURL, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                mLoadingDialog.dismiss();
                // Only status 1 closes the screen; any other status only dismisses the dialog and
                // leaves the form open for another try.
                if (1 == status) {
                    NToast.shortToast(TixianActivity.this, "已提交申请");
                    finish();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
