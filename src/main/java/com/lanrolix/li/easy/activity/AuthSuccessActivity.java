/*
 * Shows a confirmation screen with the name the caller passed in the "real_name" intent extra,
 * laid out below an immersive status bar, and closes on the back button.
 */
package com.lanrolix.li.easy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.StatusBarUtil;

public class AuthSuccessActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView nameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_success);
        // Binding must come before the status bar padding and loadData, because both use the bound
        // rlTitle and nameTv fields.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        loadData();
    }

    @OnClick({R.id.btn_back})
    void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    private void loadData() {
        // A missing extra yields null, which leaves the text view empty.
        String real_name = getIntent().getStringExtra("real_name");
        nameTv.setText(real_name);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
