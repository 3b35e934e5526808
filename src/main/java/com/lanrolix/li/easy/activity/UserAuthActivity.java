/*
 * Shows the real-name auth fee taken from userinfo. On btn_auth it starts PaymentActivity with
 * that fee as pay_money, a one-line description list as pay_infos, an empty recruit_id and
 * pay_type PayTypeAuthInfo. This screen does not finish when payment starts, so going back from
 * PaymentActivity returns here.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 实名认证：shows the auth fee and pays it through PaymentActivity (PayTypeAuthInfo). After the
 * payment PaymentActivity opens UserAuthFinishActivity. RealNameAuthActivity is this screen too.
 */
public class UserAuthActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        tvPrice.setText("认证费用：" + userinfo.getIs_auth_price() + "元");
    }

    @OnClick({R.id.btn_back, R.id.btn_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_auth:
                ArrayList<String> payInfos = new ArrayList<>();
                // Built with the same text as tvPrice, so the payment page repeats what was shown
                // here.
                payInfos.add("认证费用：" + userinfo.getIs_auth_price() + "元");
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("recruit_id", "");
                // The price is read again at click time rather than taken from the label, so a
                // change to userinfo after onCreate reaches the payment but not the label.
                intent.putExtra("pay_money", userinfo.getIs_auth_price());
                intent.putExtra("pay_infos", payInfos);
                intent.putExtra("pay_type", PaymentActivity.PayTypeAuthInfo);
                startActivity(intent);
                break;
        }
    }
}
