/*
 * Runs one-tap phone-number login. On creation it binds views, asks the shared auth helper for a
 * masked phone number to show, and registers a token listener and auth-page configuration on that
 * same helper. Tapping login with the agreement box checked requests a login token. A successful
 * token goes to the quickLogin endpoint, whose "list" value becomes the mobile number, and that
 * number is then sent to the login endpoint. A successful login saves the returned user marked as
 * logged in, opens HomeActivity, and calls finishAllActivity before finishing itself.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.TokenRet;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.config.BaseUIConfig;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.JsonUtils;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.QuickLoginHelper;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_mobile)
    TextView mobileTv;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    /**
     * Mirrors cbAgreement's checked state. It starts false, so login is refused until the box is
     * ticked.
     */
    private Boolean isAgreement = false;
    /**
     * Created in auth and closed by both auth and login. login therefore relies on being reached
     * from auth's success path, which leaves this dialog open.
     */
    private Dialog mLoadingDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initViews();

        // Both init methods use QuickLoginHelper's single auth helper. The token listener is
        // registered here before the user can tap login.
        initPreLogin();
        initConfigAuthView();
    }

    private void initViews() {
        //  状态栏透明  且设置paddingTop
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this,rlTitle);

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAgreement = true;
                }else {
                    isAgreement = false;
                }
            }
        });

    }



    /**
     * The password-login branch finishes this screen after starting the other one. The two
     * protocol links leave this screen on the back stack.
     */
    @OnClick({R.id.btn_back, R.id.btn_login, R.id.btn_password_login, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login:
                authToken();
                break;
            case R.id.btn_password_login:
                startActivity(new Intent(this, PasswordLoginActivity.class));
                finish();
                break;
            case R.id.tv_agreement:
                Intent intentAgreement = new Intent(this, ProtocolActivity.class);
                // ProtocolActivity picks its text by protocol_type.
                intentAgreement.putExtra("protocol_type",ProtocolActivity.USER_PROTOCOL);
                startActivity(intentAgreement);
                break;
            case R.id.tv_privacy:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type",ProtocolActivity.PRIVACY_PROTOCOL);
                startActivity(intent);
                break;
        }
    }


    /**
     * Nothing is requested until the agreement is accepted. The token result arrives later through
     * the listener set in initConfigAuthView, not as a return value.
     */
    private void authToken() {
        if (!isAgreement) {
            NToast.shortToast(this, "请先阅读用户协议与隐私政策并同意");
            return;
        }
        QuickLoginHelper.getInstance().getAuthHelper().getLoginToken(this, 5000);
    }


    private void initConfigAuthView() {
        PhoneNumberAuthHelper helper = QuickLoginHelper.getInstance().getAuthHelper();
        helper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                TokenRet tokenRet = TokenRet.fromJson(ret);
                // onTokenSuccess can deliver a code other than success. Only CODE_SUCCESS leads on
                // to auth; any other code is ignored here.
                if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
                    auth(tokenRet.getToken());
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // A failed token shows the message parsed from the returned JSON.
                NToast.shortToast(LoginActivity.this, TokenRet.fromJson(ret).getMsg());
            }
        });
        BaseUIConfig.init(4, this, helper).configAuthPage();
    }


    private void initPreLogin() {
        // If the masked number can't be fetched, onGetFailed does nothing and mobileTv keeps its
        // layout text.
        QuickLoginHelper.getInstance().getAuthHelper().getLoginMaskPhone(5000, new OnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(String maskPhone) {
                mobileTv.setText(maskPhone);
            }

            @Override
            public void onGetFailed(String ret) {
            }
        });
    }


    /**
     * Exchanges the token for a phone number. Status 1 with a parsable response stores "list" as
     * mobile and calls login, keeping the dialog open. Any other status, a parse error or a
     * request failure closes the dialog and stops.
     */
    private void auth(String loginToken) {
        mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "登录中...");

        Map<String, String> map = new HashMap<>();
        map.put("loginToken",loginToken);

        HttpHelper.getRequest(LoginActivity.this, RequestUrl.quickLogin, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                if (1 == status) {
                    try {
                        JSONObject object = new JSONObject(response);
                        mobile = object.getString("list");
                        login();
                    } catch (Exception e) {
                        LoadingDialogUtils.closeDialog(mLoadingDialog);
                    }
                } else {
                    LoadingDialogUtils.closeDialog(mLoadingDialog);
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }

    /**
     * The number obtained in auth. login reads it, so it stays null until auth succeeds.
     */
    private String mobile;
    /**
     * Sends mobile and a fixed type value to the login endpoint. On status 1, "list" is parsed
     * into a UserBean, marked logged in and saved under the user_bean/UserBean keys before
     * HomeActivity starts. An exception in those steps skips the navigation and leaves the user on
     * this screen.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type","5");

        HttpHelper.getRequest(LoginActivity.this, RequestUrl.login, map, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id, int status) {
                Log.v("登录",response);
                if (1 == status) {
                    try {
                        JSONObject object = new JSONObject(response);

                        UserBean userBean = JsonUtils.jsonToObject(object.getString("list"), UserBean.class);

                        userBean.setLogin(true);

                        SPUtils.saveObject(LoginActivity.this, "user_bean", "UserBean", userBean);

                        NToast.shortToast(LoginActivity.this, "登录成功");

                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // Runs after HomeActivity has been started, so the new screen is already
                        // launched when the others close.
                        AppManager.getAppManager().finishAllActivity();
                        finish();

                    } catch (Exception e) {

                    }
                }

                // Reached on every success callback, whether or not the status was 1, so the
                // dialog closes even after navigation.
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);
            }
        });
    }
}
