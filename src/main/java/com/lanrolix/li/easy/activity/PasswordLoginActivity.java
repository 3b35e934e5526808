/*
 * Logs in with a phone number and password. onCreate pre-fills both fields from the "app_infos"
 * preferences, loginPrepare checks them when the login button is pressed, and login posts them to
 * RequestUrl.login. On status 1 the "list" object of the reply becomes a UserBean marked as logged
 * in and is stored under "user_bean"/"UserBean". The app then restarts at HomeActivity with the
 * tracked activities finished. The register and find-password links only start their screens and
 * leave this one open beneath them.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.utils.AppManager;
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

import org.json.JSONObject;

/**
 * 账号密码登录。The fields are pre-filled with what RegistActivity saved in "app_infos".
 */
public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * The loading dialog for the current request; both the success and fail callbacks close it.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        // Read with "" as the default, so with nothing saved the fields start empty and show their
        // hints.
        etTel.setText((String) SPUtils.get(this, "app_infos", "user_name", ""));
        etPwd.setText((String) SPUtils.get(this, "app_infos", "user_password", ""));
    }

    @OnClick({R.id.btn_back, R.id.btn_login, R.id.tv_regist, R.id.tv_find_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login:
                loginPrepare();
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_find_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
        }
    }

    /**
     * Checks the trimmed fields in order, phone first, so only the first empty one is toasted; a
     * field holding only spaces counts as empty.
     */
    private void loginPrepare() {
        // The hint is the empty-field message, as in FindPwdActivity.
        if (StringUtils.isEmpty(etTel.getText().toString().trim())) {
            NToast.shortToast(this, etTel.getHint().toString());
            return;
        }
        if (StringUtils.isEmpty(etPwd.getText().toString().trim())) {
            NToast.shortToast(this, etPwd.getHint().toString());
            return;
        }
        login();
    }

    private void login() {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "登录中...");
        Map<String, String> map = new HashMap<>();
        // The same trimmed values that passed loginPrepare are sent, so surrounding spaces never
        // reach the server.
        map.put("mobile", etTel.getText().toString().trim());
        map.put("password", etPwd.getText().toString().trim());
        // type 5 is the one-key login of LoginActivity; 1 is password login.
        map.put("type", "1");

        HttpHelper.postRequest(this, RequestUrl.login, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                // Closed before the status check, so the dialog goes away on every reply and not
                // just a successful one.
                LoadingDialogUtils.closeDialog(mLoadingDialog);
                // A wrong password comes back with another status; HttpHelper toasts its msg.
                if (1 == status) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The user object arrives as a JSON string under "list". If parsing
                        // throws, the catch swallows it and the user stays on this screen with no
                        // toast.
                        UserBean userBean = JsonUtils.jsonToObject(object.getString("list"), UserBean.class);
                        // The stored bean carries the logged-in flag; SettingActivity's logout
                        // clears this same "user_bean" file.
                        userBean.setLogin(true);
                        SPUtils.saveObject(PasswordLoginActivity.this, "user_bean", "UserBean", userBean);
                        NToast.shortToast(PasswordLoginActivity.this, "登录成功");

                        // HomeActivity is started before the tracked activities are finished, and
                        // this activity is then finished explicitly as well.
                        Intent intent = new Intent(PasswordLoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                // A network failure only dismisses the dialog; the fields keep their text for a
                // retry.
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }
}
