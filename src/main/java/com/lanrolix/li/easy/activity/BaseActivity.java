/*
 * Supplies shared behaviour for the app's screens: on create each one is added to AppManager,
 * locked to portrait, and given the saved user record in userinfo. The login, auth and VIP checks
 * re-read that record from SPUtils before testing it, so they reflect whatever was last saved.
 * isNeedLogin and isNeedVip also start the login flow or offer the membership page when their
 * check fails. bindInvite sends a stored invite code with the user's token. On destroy the
 * activity is passed to HttpHelper.cancel and removed from AppManager.
 */
package com.lanrolix.li.easy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.utils.AppManager;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.QuickLoginHelper;
import com.lanrolix.li.easy.utils.RequestUrl;
import com.lanrolix.li.easy.utils.SPUtils;
import com.lanrolix.li.easy.utils.StringUtils;
import com.lanrolix.li.easy.view.TipAlert2Dialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * AppBaseActivity，包含些通用方法
 */
public class BaseActivity extends AppCompatActivity {

    public UserBean userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fullScreen(false).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        initDefaultData();
    }


    /**
     * @Description: 设置一些基本数据
     */
    private void initDefaultData() {
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // A missing record gives a fresh empty UserBean, so userinfo is never null after this
        // call.
        Object o = SPUtils.readObject(this, "user_bean", "UserBean");
        if (o == null) {
            userinfo = new UserBean();
        } else {
            userinfo = (UserBean) o;
        }
    }

    public UserBean getUserinfo() {
        refreshUserInfo();
        return userinfo;
    }

    public Boolean isNeedLogin() {
        refreshUserInfo();
        if (userinfo != null && userinfo.isLogin()) {
            return false;
        } else {
            // Returns true after starting the quick-login flow, so callers should stop their
            // action; false means the user is already logged in.
            QuickLoginHelper.getInstance().startLogin(this);
            return true;
        }
    }

    public boolean isNeedVip() {
        if (isVip()) {
            //已是会员，可以继续
            return false;
        } else {
            // The dialog is shown without waiting: the method returns true at once, and only the
            // confirm button opens VipNewActivity.
            TipAlert2Dialog.showDialog(this, "提示", "您需要开通会员后才可查看", null, "去开通", new TipAlert2Dialog.OnClickItemListenes() {
                @Override
                public void confirmClick() {
                    Intent intent = new Intent(BaseActivity.this, VipNewActivity.class);
                    startActivity(intent);
                }

                @Override
                public void cancelClick() {
                }
            });
            return true;
        }
    }

    public boolean isLogin() {
        refreshUserInfo();
        return userinfo != null && userinfo.isLogin();
    }

    public boolean isAuth() {
        refreshUserInfo();
        // is_auth must be numeric text when present; for example "1" passes, "0" fails, and an
        // empty value fails without being parsed.
        return userinfo != null && userinfo.isLogin() && !StringUtils.isEmpty(userinfo.getIs_auth()) && Integer.parseInt(userinfo.getIs_auth()) == 1;
    }

    public boolean isVip() {
        refreshUserInfo();
        // Unlike isAuth this does not require login; is_vip values 1 and 2 both count, so "2"
        // returns true and "0" false.
        return userinfo != null && !StringUtils.isEmpty(userinfo.getIs_vip()) && (Integer.parseInt(userinfo.getIs_vip()) == 1 || Integer.parseInt(userinfo.getIs_vip()) == 2);
    }

    public void bindInvite() {
        if (!isLogin()) {
            return;
        }
        try {
            Object o = SPUtils.readObject(this, "app_invite_link", "inviteCode");
            if (o == null) {
                return;
            }
            String inviteCode = (String) o;
            if (inviteCode == null || inviteCode.isEmpty()) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("inviteCode", inviteCode);
            map.put("token", userinfo.getToken());
            // The code is removed from storage only in success, so a failed request leaves it in
            // place for a later call.
            HttpHelper.getRequest(BaseActivity.this, RequestUrl.BindInvite, map, new HttpHelper.SetOnRequestResultListenes() {
                @Override
                public void success(String res, int id, int status) {
                    SPUtils.clear(BaseActivity.this, "app_invite_link");

                }

                @Override
                public void fail(Call call, Exception e, int id) {
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpHelper.cancel(this);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While a view holds focus, a touch reaching the activity only hides the soft keyboard and
        // returns that result instead of passing the event to super.
        if (getCurrentFocus() != null) {
            // 点击空白位置 隐藏软键盘
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
