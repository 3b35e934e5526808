/*
 * Registers an account from a phone number, an SMS verification code, a password typed twice and
 * an invite code that is never checked. onViewClicked reads the inputs into the shared string
 * fields and validates them. It then opens a loading dialog and calls sendcode or register, and
 * their network callbacks close that dialog. A 60-second countdown locks the code button after
 * each send. When registration succeeds, the returned user record, the phone number and the
 * password are stored, AppManager's finishAllActivity runs, and HomeActivity is started.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class RegistActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.cb_pwd1)
    CheckBox cbPwd1;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * These fields are filled by onViewClicked just before sendcode or register runs, and the
     * request methods read them instead of taking parameters, so the values sent are the ones from
     * the latest click.
     */
    private String mobile;
    private String code;
    private String password;
    private String repassword;
    private String inviteCode;

    /**
     * Created once in onCreate; calling start() again on the same instance restarts the 60-second
     * countdown.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Holds the dialog from the most recent request; both callbacks close whatever this field
     * refers to when they run.
     */
    private Dialog mLoadingDialog;

    /**
     * Mirrors the agreement checkbox and starts false, so registration is refused until the user
     * checks the box.
     */
    private Boolean isAgreement=false;//是否同意协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must come before initViews, whose listeners are attached to the bound views.
        ButterKnife.bind(this);

        initViews();
        // The timer has to exist before the code button can be clicked, because that click calls
        // start() on it.
        initTimer();

    }

    private void initViews() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);

        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as readable text; unchecked restores the masked text
                // type, which needs the text class bit combined with the password variation.
                if (isChecked) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
            }
        });

        cbPwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Same toggle as above, applied to the confirmation field.
                if (isChecked) {
                    etPwd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPwd1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
            }
        });


        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The flag follows the checkbox state exactly, in both directions.
                if (isChecked){
                    isAgreement=true;
                }else {
                    isAgreement=false;
                }

            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_regist, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_code:
                // Sending a code needs only the phone number; an empty number after trimming
                // returns before the timer starts or any request is made.
                mobile = etTel.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    NToast.shortToast(this, "请输入手机号");
                    return;
                }

                // The countdown starts before the request, so the button stays locked for the full
                // minute even if sending fails.
                myCountDownTimer.start();
                mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "发送中...");

                sendcode();
                break;
            case R.id.btn_regist:
                // Every field is re-read and trimmed on each click. The checks run in order and
                // stop at the first failure, so only one toast appears.
                mobile = etTel.getText().toString().trim();
                code = etCode.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                repassword = etPwd1.getText().toString().trim();
                inviteCode = etInvite.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    NToast.shortToast(this, "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    NToast.shortToast(this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    NToast.shortToast(this, "请输入密码");
                    return;
                }

                // The two passwords are compared after trimming, so "abc " and "abc" count as
                // equal; an empty confirmation with a non-empty password fails here.
                if (!password.equals(repassword)) {
                    NToast.shortToast(this, "两次输入的密码不一致");
                    return;
                }

                // The agreement is checked last, only after all the input fields are valid.
                if (!isAgreement){
                    NToast.shortToast(this, "请同意用户使用协议");
                    return;
                }

                mLoadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");

                register();

                break;
            case R.id.tv_agreement:
                // Both protocol links open the same ProtocolActivity; the protocol_type extra
                // selects which text it shows.
                intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type",ProtocolActivity.USER_PROTOCOL);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("protocol_type",ProtocolActivity.PRIVACY_PROTOCOL);
                startActivity(intent);
                break;
        }
    }

    private void initTimer() {
        // A 60000 ms total with 1000 ms ticks gives roughly sixty onTick calls before onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    /**
     * An inner class, so its callbacks can change btnCode directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setEnabled(false);
            btnCode.setAlpha(0.6f);
            // Integer division truncates, so 59400 ms left shows as 59 seconds.
            btnCode.setText(millisUntilFinished/1000 + "s后重发送");
        }
        @Override
        public void onFinish() {
            // Restores the retry label, full opacity and the enabled state that onTick removed.
            btnCode.setText("重新获取");
            btnCode.setAlpha(1f);
            btnCode.setEnabled(true);

        }

    }

    private void sendcode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("action", "register");

        // The request is a GET. Both callbacks close the loading dialog, so it is dismissed
        // whatever the outcome.
        HttpHelper.getRequest(this, RequestUrl.sendcode, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int replyStatus) {
                Log.v("发送验证码", result);

                // Only reply status 1 leads to parsing. The server's msg is then shown whether its
                // status is "1" or not.
                if (1 == replyStatus) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        String msg=jsonObject.getString("msg");

                        if (status.equals("1")) {
                            NToast.shortToast(RegistActivity.this, msg);
                        } else {
                            NToast.shortToast(RegistActivity.this, msg);
                        }
                    } catch (Exception e) {

                    }
                }

                // Reached after a parse failure or a non-1 reply too, so the dialog never stays
                // open after a response.
                LoadingDialogUtils.closeDialog(mLoadingDialog);

            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);

            }
        });

    }

    private void register() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        // The invite code is sent as typed, which may be an empty string.
        params.put("invited_code", inviteCode);
        // Province and city come from MyApplication and are sent as empty strings when
        // StringUtils.isEmpty reports them empty.
        params.put("province",StringUtils.isEmpty(MyApplication.province)?"":MyApplication.province);
        params.put("city", (!StringUtils.isEmpty(MyApplication.city))? MyApplication.city:"");

        HttpHelper.postRequest(this, RequestUrl.register, params, new HttpHelper.SetOnRequestResultListenes() {
            @Override
            public void success(String result, int id, int status) {
                if (1 == status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The user record sits under the "list" key. It is mapped to a UserBean
                        // and marked as logged in before being saved.
                        String list = jsonObject.getString("list");

                        UserBean userBean = JsonUtils.jsonToObject(list, UserBean.class);
                        userBean.setLogin(true);
                        //保存用户信息
                        SPUtils.saveObject(RegistActivity.this, "user_bean", "UserBean", userBean);
                        //保存登录信息
                        SPUtils.put(RegistActivity.this, "app_infos", "user_name", mobile);
                        //保存密码
                        SPUtils.put(RegistActivity.this, "app_infos", "user_password", password);


                        // Other activities are finished through AppManager first, then
                        // HomeActivity is started and this screen finishes itself.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(RegistActivity.this, HomeActivity.class);
                        startActivity(intent);
                        RegistActivity.this.finish();

                    } catch (Exception e) {

                    }
                }

                // The dialog is closed even when the status is not 1 or parsing throws; in those
                // cases no message is shown and the user stays on this screen.
                LoadingDialogUtils.closeDialog(mLoadingDialog);

            }

            @Override
            public void fail(Call call, Exception e, int id) {
                LoadingDialogUtils.closeDialog(mLoadingDialog);

            }
        });
    }

}
