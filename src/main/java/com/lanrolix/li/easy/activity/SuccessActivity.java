/*
 * Shows the result after a post is published and decides where to go next. onCreate reads the item
 * id and a type that defaults to PaymentActivity.PayTypeIssueInfo, then hides the details button.
 * Back and issue only close this screen. Details opens the detail screen that matches the type and
 * also closes IssueInfoActivity.
 */
package com.lanrolix.li.easy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.StatusBarUtil;

/**
 * 发布成功
 */
public class SuccessActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_issue)
    Button btnIssue;
    @BindView(R.id.btn_details)
    Button btnDetails;
    private String id;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        id = getIntent().getStringExtra("id");
        // A missing type extra counts as an ordinary issued post.
        type = getIntent().getIntExtra("type", PaymentActivity.PayTypeIssueInfo);
        btnDetails.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.btn_back, R.id.btn_issue, R.id.btn_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_issue:
                finish();
                break;
            case R.id.btn_details:
                // The two detail screens expect the id under different keys: "id" for
                // DetailActivity and "item_id" for LookJobDetailActivity. Any other type opens
                // nothing but still closes the screens below.
                if (type == PaymentActivity.PayTypeIssueInfo) {
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (type == PaymentActivity.PayTypeIssueLookJobInfo) {
                    Intent intent = new Intent(this, LookJobDetailActivity.class);
                    intent.putExtra("item_id", id);
                    startActivity(intent);
                }
                // Closes the publishing form too, so going back from the detail screen does not
                // return to it.
                AppManager.getAppManager().finishActivity(IssueInfoActivity.class);
                finish();
                break;
        }
    }
}
