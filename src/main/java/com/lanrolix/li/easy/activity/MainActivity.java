/*
 * Offers two buttons: login opens PasswordLoginActivity and register opens RegistActivity. This
 * screen is not finished, so both open on top of it.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;

/**
 * 欢迎页：QuickLoginHelper opens it when one-key login can't be used. Leads to password login
 * or registration.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_regist)
    Button btnRegist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_login, R.id.btn_regist})
    public void onViewClicked(View view) {
        // One handler serves both ids and chooses the screen by view id; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(this, PasswordLoginActivity.class));
                break;
            case R.id.btn_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
        }
    }
}
