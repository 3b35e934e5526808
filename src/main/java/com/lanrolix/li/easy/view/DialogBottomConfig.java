/*
 * Sets up the one-key phone-number login page as a dialog anchored to the bottom of the screen and
 * half the screen height tall. configAuthPage first clears any custom layouts already registered
 * on the helper. It then picks the orientation, derives a vertical unit from the dialog height,
 * and registers two custom XML layouts with their click handlers. Last, it applies a UI config
 * whose vertical offsets are multiples of that unit. mAuthHelper, mActivity and mScreenHeightDp
 * come from BaseUIConfig, and updateScreenSize is called before mScreenHeightDp is read.
 */
package com.lanrolix.li.easy.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.activity.PasswordLoginActivity;
import com.lanrolix.li.easy.config.BaseUIConfig;
import com.lanrolix.li.easy.utils.AppUtils;
import com.lanrolix.li.easy.utils.RequestUrl;

public class DialogBottomConfig extends BaseUIConfig {

    public DialogBottomConfig(AppCompatActivity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // Registrations add to the helper, so clearing both kinds first keeps layouts from a
        // previous configuration call from stacking under the new ones.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // Android 8.0 rejects a fixed orientation request from a translucent activity, so only
        // that version inherits the orientation of the activity behind it; every other version
        // locks to sensor portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else{
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        updateScreenSize(screenOrientation);
        // All sizes here are in dp and use integer truncation, e.g. a screen height of 800 gives
        // dialogHeight 400, vHeight (400 - 50) / 10 = 35, btnHeight (int) 42.0 = 42 and
        // logBtnOffsetY 42 + 175 = 217.
        final int dialogHeight = (int) (mScreenHeightDp * 0.5f);
        final int vHeight = (dialogHeight - 50) / 10;

        final int btnHeight = (int) (vHeight * 1.2);
        // logBtnOffsetY is only used for the icon container margin below; the login button itself
        // is placed at vHeight * 4 in the UI config.
        final int logBtnOffsetY = btnHeight + 5 * vHeight;

        // The first layout holds the close button, the switch to password login and the icon
        // container, whose position is set from the offsets above.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.tv_pwd_title).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //隐藏loading
                                mAuthHelper.hideLoginLoading();
                                // 退出授权页，跳转账密登录页面
                                mAuthHelper.quitLoginPage();

                                // mActivity is the host passed to the constructor, so the new
                                // activity is started from it after the auth page has been closed.
                                Intent intent = new Intent(mActivity,
                                        PasswordLoginActivity.class);
                                mActivity.startActivity(intent);
                            }
                        });

                        // The margin is converted from dp to pixels because layout params are in
                        // pixels; with the example numbers it is 217 + 42 = 259 dp.
                        int actLogBtnOffsetY = AppUtils.dp2px(getContext(), logBtnOffsetY + btnHeight);
                        // The cast requires container_icon's parent in the layout to be a
                        // RelativeLayout, otherwise this throws ClassCastException.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (findViewById(R.id.container_icon).getLayoutParams());

                        layoutParams.topMargin = actLogBtnOffsetY;

                        layoutParams.width=AppUtils.getPhoneWidthPixels(mActivity);
                    }
                }).build());

        // The second layout only wires its own close button, which quits the login page the same
        // way as the first.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAuthHelper.quitLoginPage();
                            }
                        });


                    }
                }).build());
        // Offsets are measured inside the dialog, so they scale with vHeight; the privacy checkbox
        // is shown but starts unchecked, and setDialogHeight reuses the same dialogHeight the unit
        // was derived from.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", RequestUrl.About_Us_URL)
                .setAppPrivacyTwo("《隐私政策》", "http://terms.example/privacy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLogoImgPath("mytel_app_launcher")//设置logo图片
                .setLogoOffsetY(0)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setNumFieldOffsetY(vHeight + 10)
                .setNumberSizeDp(17)
                .setSloganText("为了您的账号安全，请先绑定手机号")
                .setSloganOffsetY(vHeight * 3)
                .setSloganTextSizeDp(11)
                .setLogBtnOffsetY(vHeight * 4)
                .setLogBtnHeight(btnHeight)
                .setLogBtnMarginLeftAndRight(30)
                .setLogBtnTextSizeDp(20)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setPageBackgroundPath("dialog_page_background")//弹窗模式
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                //弹窗模式参数
                .setDialogHeight(dialogHeight)
                .setDialogBottom(true)//弹窗居底
                .setScreenOrientation(screenOrientation)
                .create());

    }
}
