/*
 * The account is read in onResume rather than in onCreate. btn_change starts ZfbBindActivity
 * without finishing this screen, so this screen resumes after a new bind and redraws from the
 * stored user.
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
import com.lanrolix.li.easy.utils.DigitUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;

/**
 * 已绑定支付宝：the masked account, and 更换 to bind another one. Re-read on every resume, so a
 * change made in ZfbBindActivity shows on return.
 */
public class ZfbBindSuccessActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_bind_success);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshUserInfo runs before getAlipaynumber is read, so the value shown follows whatever
        // ZfbBindActivity saved.
        refreshUserInfo();
        tvAccount.setText(DigitUtils.phoneHide(userinfo.getAlipaynumber()));
    }

    @OnClick({R.id.btn_back, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_change:
                // This screen stays on the stack; ZfbBindActivity finishes itself after a
                // successful bind, which returns here.
                startActivity(new Intent(this, ZfbBindActivity.class));
                break;
        }
    }
}
