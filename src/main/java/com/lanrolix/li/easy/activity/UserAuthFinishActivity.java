package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

/**
 * 认证状态。int extra "authState": 0 fee paid and under review, 1 not passed, 2 verified (as
 * MyFragment maps is_auth). While the fee is paid and the real-name data is still missing, it
 * leads to ReplenishAuthInfoActivity with the "order_id" it was given ("" when none).
 */
public class UserAuthFinishActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_replenish)
    Button btnReplenish;

    private int authState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_auth_finish);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        authState = getIntent().getIntExtra("authState", 0);
        loadData();
    }

    private void loadData() {
        if (authState == 2) {
            tvState.setText("已认证");
        } else if (authState == 1) {
            tvState.setText("认证未通过");
        } else {
            tvState.setText("认证费用已支付，审核中");
        }
        // The ID number is filled only by ReplenishAuthInfoActivity.
        btnReplenish.setVisibility(authState == 0 && StringUtils.isEmpty(userinfo.getId_number()) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_back, R.id.btn_replenish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_replenish:
                String orderId = getIntent().getStringExtra("order_id");
                Intent intent = new Intent(this, ReplenishAuthInfoActivity.class);
                intent.putExtra("order_id", orderId == null ? "" : orderId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
