/*
 * Collects a real name and an ID number for the order named by the order_id extra. It submits them
 * together with the user's id and token from userinfo. The name is checked first, then the number,
 * and the request is sent only when both are filled. On reply status 1 it posts an EventBusCarrier
 * of type "4", finishes, and opens AuthSuccessActivity with the name. The loading dialog is
 * dismissed in both callbacks.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ReplenishAuthInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_id)
    EditText idEt;

    private String number = "";
    private String name = "";
    private Dialog mLoadingDialog;
    /**
     * Starts as an empty string and is overwritten in initData with the extra, which is null when
     * the caller sent none.
     */
    private String order_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_replenish_auth_info);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
        this.order_id = getIntent().getStringExtra("order_id");
    }

    private void initViews() {

    }

    @OnClick({R.id.bt_submit, R.id.btn_back})
    public void onClikView(View view) {
        switch (view.getId()) {
            //提交
            case R.id.bt_submit:
                prepareSubmit();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void prepareSubmit() {
        // The values are read without trimming, and the name is validated before the number, so
        // only the first missing field is reported.
        number = idEt.getText().toString();
        name = nameEt.getText().toString();
        if (StringUtils.isEmpty(name)) {
            NToast.shortToast(ReplenishAuthInfoActivity.this, "请填写真实姓名");
            return;
        }
        if (StringUtils.isEmpty(number)) {
            NToast.shortToast(ReplenishAuthInfoActivity.this, "请填写身份证号");
            return;
        }
        submitInfo();


    }

    private void submitInfo() {
        // The dialog is created before the request so both callbacks have one to dismiss.
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(ReplenishAuthInfoActivity.this, "提交中");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        params.put("orderid", order_id);
        params.put("realname", name);
        params.put("id_number", number);

        HttpHelper.getRequest(this, RequestUrl.RealNameReplenisAuthURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                // Dismissed first, so every success reply closes it. A status other than 1 leaves
                // the screen open with no message.
                mLoadingDialog.dismiss();
                if (1 == status) {
                    EventBusCarrier eventBusCarrier = new EventBusCarrier();
                    // Subscribers receive a carrier of type "4" before this screen finishes.
                    eventBusCarrier.setEventType("4");
                    EventBus.getDefault().post(eventBusCarrier);
                    finish();

                    // Starting the next activity after finish() still works, because the activity
                    // remains a valid context until it is destroyed.
                    Intent intent=new Intent(ReplenishAuthInfoActivity.this,AuthSuccessActivity.class);
                    intent.putExtra("real_name",name);
                    startActivity(intent);
                }


            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();

            }
        });
    }
}
