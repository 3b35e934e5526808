/*
 * Lets a user reset a forgotten password by phone number: the code button requests a verification
 * code, and the reset button posts the new password together with that code. Clicks reach
 * onViewClicked through the generated binding, which routes each button to a prepare method that
 * checks the input fields and only then calls the matching network method. A static countdown
 * timer is shared by every instance of this screen and is handed the newly bound code button each
 * time the screen is created.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.utils.CountDownTimer;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.LoadingDialogUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码页面
 */
public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.et_tel) EditText telEt;
    @BindView(R.id.et_pwd) EditText pwdEt;
    @BindView(R.id.et_code) EditText codeEt;
    @BindView(R.id.btn_code) Button codeBtn;
    @BindView(R.id.et_pwd1) EditText againPwdEt;

    //加载框
    private Dialog mLoadingDialog;

    /**
     * Static, so this one timer outlives any single instance of the screen and is shared by all of
     * them; the constructor arguments are passed straight to the utility class.
     */
    private static CountDownTimer mCountDown = new CountDownTimer(60,"重新发送（%s）","发送验证码",
            R.drawable.shape_corner_code1,R.drawable.shape_corner_code);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        // Binding has to come before the status bar and timer setup, because both use bound views
        // (rlTitle, codeBtn), which are null until this call.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);
        initViews();
    }

    private void initViews(){
        // The timer is static but the button is new on every creation, so each new instance has to
        // pass its own freshly bound button here.
        mCountDown.autoHandleWhenActivityCreate(codeBtn);
    }
    @OnClick({R.id.btn_reset, R.id.btn_code, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetPwdPrepare();
                break;
            case R.id.btn_code:
                sendCodePrepare();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


    /**
     * Only the phone field is required; if it is empty, its hint becomes the toast text, the timer
     * is not started and no request is sent.
     */
    private void sendCodePrepare(){
        String tel = telEt.getText().toString().trim();
        if(StringUtils.isEmpty(tel)) {
            NToast.shortToast(FindPwdActivity.this,telEt.getHint().toString().trim());
            return;
        }
        // The timer starts before the request is made, and neither callback in sendcode stops it,
        // so it keeps running even when sending fails.
        mCountDown.autoHandleRequestStartTimer();
        sendcode();
    }

    private void resetPwdPrepare(){
        String phone = "";
        String pwd = "";
        String againPwd = "";
        String code = "";
        phone = telEt.getText().toString().trim();
        //密码内容
        pwd = pwdEt.getText().toString().trim();
        //密码内容 验证
        againPwd = againPwdEt.getText().toString().trim();
        //验证码
        code = codeEt.getText().toString().trim();

        // Checks run in the order phone, code, password, confirm password; the first empty field
        // shows its hint as a toast and stops. Both passwords are then sent to the server as
        // password and repassword.
        if(StringUtils.isEmpty(phone)) {
            NToast.shortToast(FindPwdActivity.this,telEt.getHint().toString().trim());
            return;
        }
        if(StringUtils.isEmpty(code)) {
            NToast.shortToast(FindPwdActivity.this,codeEt.getHint().toString().trim());
            return;
        }
        if(StringUtils.isEmpty(pwd)) {
            NToast.shortToast(FindPwdActivity.this,pwdEt.getHint().toString().trim());
            return;
        }
        if(StringUtils.isEmpty(againPwd)) {
            NToast.shortToast(FindPwdActivity.this,againPwdEt.getHint().toString().trim());
            return;
        }

        // The values checked above are trimmed copies; resetPwd reads the views again and sends
        // their untrimmed text.
        resetPwd();

    }

    private void resetPwd(){

        // The dialog is kept in a field so that either callback can dismiss it, however the
        // request ends.
        mLoadingDialog=LoadingDialogUtils.createLoadingDialog(FindPwdActivity.this,"重置中...");
        Map<String, String> params=new HashMap<>();
        params.put("mobile",telEt.getText().toString());
        params.put("code",codeEt.getText().toString());
        params.put("password",pwdEt.getText().toString());
        params.put("repassword",againPwdEt.getText().toString());

        HttpHelper.postRequest(FindPwdActivity.this, RequestUrl.ResetPwdURL, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id,int status) {
                mLoadingDialog.dismiss();
                // Only status 1 counts as success and closes the screen; any other status just
                // dismisses the dialog, leaving the page open with no message.
                if(1==status){
                    NToast.shortToast(FindPwdActivity.this,"密码重置成功");
                    finish();
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void sendcode(){
        Map<String, String> params=new HashMap<>();
        params.put("mobile", telEt.getText().toString().trim());
        params.put("action","resetPwd");
        // The code request is a GET carrying the trimmed phone number and the fixed action
        // resetPwd; only status 1 gives a toast, and a failed request is ignored.
        HttpHelper.getRequest(FindPwdActivity.this, RequestUrl.sendcode, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String response, int id,int status) {
                Log.v("发送验证码",response);
                if(1==status){
                    NToast.shortToast(FindPwdActivity.this,"验证码发送成功");
                }
            }

            @Override
            public void fail(Call call, Exception e, int id) {}
        });
    }
}
