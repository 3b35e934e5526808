/*
 * Settings screen: onViewClicked picks the action by the clicked view's id. btn_back closes the
 * screen, rl_about opens AboutActivity, and btn_logout runs logout.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;

/**
 * 设置：about page and log out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
    }

    @OnClick({R.id.btn_back, R.id.rl_about, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * Clears the stored user, so isLogin() is false again, and restarts at HomeActivity.
     */
    private void logout() {
        // The stored user is cleared before any activity is finished or started, so it is already
        // gone when HomeActivity starts.
        SPUtils.clear(this, "user_bean");
        // All tracked activities are finished first; then HomeActivity is started fresh and this
        // activity is finished too.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
