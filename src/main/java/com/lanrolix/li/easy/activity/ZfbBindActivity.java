/*
 * bindPrepare checks the two fields in order. If one is empty, it shows that field's hint and
 * stops; otherwise it calls bind. bind opens a loading dialog, held in mLoadingDialog until the
 * request returns, and posts the user's id and token with the trimmed inputs. A reply other than
 * status 1, a parse failure or a network failure only closes that dialog and leaves the screen
 * open for another attempt.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 绑定支付宝：account and real name → BindZfbURL. The returned user (is_alipay, alipaynumber) is
 * stored, event "16" is posted and the screen closes.
 */
public class ZfbBindActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Set in bind and closed by whichever request callback runs.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_bind);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
    }

    @OnClick({R.id.btn_back, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_bind:
                bindPrepare();
                break;
        }
    }

    private void bindPrepare() {
        // The hint is the empty-field message.
        if (StringUtils.isEmpty(etAccount.getText().toString().trim())) {
            NToast.shortToast(this, etAccount.getHint().toString());
            return;
        }
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            NToast.shortToast(this, etName.getHint().toString());
            return;
        }
        bind();
    }

    private void bind() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "提交中");
        Map<String, String> params = new HashMap<>(4);
        params.put("user_id", userinfo.getUid());
        params.put("token", userinfo.getToken());
        // Trimmed the same way as in the check, so the values sent are the ones that passed it.
        params.put("alipaynumber", etAccount.getText().toString().trim());
        params.put("alipayname", etName.getText().toString().trim());
        HttpHelper.postRequest(this, RequestUrl.BindZfbURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
                // Only status 1 counts. Otherwise nothing is stored or posted, and the screen
                // stays open.
                if (1 == status) {
                    try {
                        UserBean userBean = JsonUtils.jsonToObject(new JSONObject(response).getString("list"), UserBean.class);
                        // Marked logged in before it replaces the stored user under
                        // "user_bean"/"UserBean", the same place UserInfoActivity writes.
                        userBean.setLogin(true);
                        SPUtils.saveObject(ZfbBindActivity.this, "user_bean", "UserBean", userBean);
                        NToast.shortToast(ZfbBindActivity.this, "绑定成功");

                        // The event carries no object and is posted after the save, so a
                        // subscriber reads the new account from the stored user.
                        EventBusCarrier carrier = new EventBusCarrier();
                        carrier.setEventType("16");
                        EventBus.getDefault().post(carrier);
                        // finish runs last, after the save and the post.
                        finish();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }
}
